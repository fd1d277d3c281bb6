/*
 * Builds the special-features page: a bg_03 background, then a MenuContainer holding four
 * ActionButtons, each built from four LayerGroups. In each button, the second and fourth groups
 * add an SF_sel or SF_04_sel layer to the same artwork that the first and third show alone.
 * Everything runs in one try block, so an exception from any load stops construction. The
 * container is added last, so after such a failure it never reaches the page.
 */
package unnamed;

public class SpecialFeaturesMenu extends MenuPage {
	public void init() {
		try {
		ImageRegion image = ImageLoader.load("bg_03");
		addControl(new DrawableControl("drawablecontrol_7", 1920, 279, image));
		MenuContainer container;
		container = new MenuContainer("specialFeaturesList", 1568, 238);
		{
			LayerGroup e1 = null;
			LayerGroup e2 = null;
			LayerGroup e3 = null;
			LayerGroup e4 = null;
			e1 = new LayerGroup(270, 187);
			e1.addLayer("layer_55", ImageLoader.load("en_sf_01"));
			e2 = new LayerGroup(270, 187);
			e2.addLayer("layer_56", ImageLoader.load("en_sf_01"));
			// This selection layer is moved to x 15 inside a 270-wide group. The second button
			// uses 24 inside 290, and the third adds SF_sel at its default position.
			Element layer57 = ImageLoader.load("SF_sel");
			layer57.setPosition(15, 0);
			e2.addLayer("layer_103", layer57);
			e3 = new LayerGroup(270, 187);
			e3.addLayer("layer_58", ImageLoader.load("en_sf_01"));
			e4 = new LayerGroup(270, 187);
			e4.addLayer("layer_59", ImageLoader.load("en_sf_01"));
			Element layer60 = ImageLoader.load("SF_sel");
			layer60.setPosition(15, 0);
			e4.addLayer("layer_104", layer60);
			container.addControl(new ActionButton("eng_ACOM_", 270, 187,e1,e2,e3,e4));
		}
		{
			LayerGroup e5 = null;
			LayerGroup e6 = null;
			LayerGroup e7 = null;
			LayerGroup e8 = null;
			e5 = new LayerGroup(290, 187);
			e5.addLayer("layer_62", ImageLoader.load("en_sf_02"));
			e6 = new LayerGroup(290, 187);
			e6.addLayer("layer_65", ImageLoader.load("en_sf_02"));
			Element layer121 = ImageLoader.load("SF_sel");
			layer121.setPosition(24, 0);
			e6.addLayer("layer_105", layer121);
			e7 = new LayerGroup(290, 187);
			e7.addLayer("layer_66", ImageLoader.load("en_sf_02"));
			e8 = new LayerGroup(290, 187);
			e8.addLayer("layer_68", ImageLoader.load("en_sf_02"));
			Element layer123 = ImageLoader.load("SF_sel");
			layer123.setPosition(24, 0);
			e8.addLayer("layer_112", layer123);
			container.addControl(new ActionButton("SF_01_Coming_Full_Circle", 290, 187,e5,e6,e7,e8));
		}
		{
			LayerGroup e9 = null;
			LayerGroup e10 = null;
			LayerGroup e11 = null;
			LayerGroup e12 = null;
			e9 = new LayerGroup(240, 187);
			e9.addLayer("layer_69", ImageLoader.load("en_sf_03"));
			e10 = new LayerGroup(240, 187);
			e10.addLayer("layer_72", ImageLoader.load("en_sf_03"));
			e10.addLayer("layer_187", ImageLoader.load("SF_sel"));
			e11 = new LayerGroup(240, 187);
			e11.addLayer("layer_73", ImageLoader.load("en_sf_03"));
			e12 = new LayerGroup(240, 187);
			e12.addLayer("layer_74", ImageLoader.load("en_sf_03"));
			e12.addLayer("layer_188", ImageLoader.load("SF_sel"));
			container.addControl(new ActionButton("SF_02_DS", 240, 187,e9,e10,e11,e12));
		}
		{
			LayerGroup e13 = null;
			LayerGroup e14 = null;
			LayerGroup e15 = null;
			LayerGroup e16 = null;
			// The fourth button is built differently. Its first and third groups are 202 wide and
			// are themselves moved to x 1099. Its second and fourth groups are 1301 wide, and each
			// of their layers is shifted to 1099 instead. Since 1099 + 202 = 1301, both forms
			// cover the same right-hand 202 px.
			e13 = new LayerGroup(202, 238);
			e13.addLayer("layer_75", ImageLoader.load("en_sf_04"));
			e13.setPosition(1099, 0);
			e14 = new LayerGroup(1301, 238);
			Element layer80 = ImageLoader.load("en_sf_04");
			layer80.setPosition(1099, 0);
			e14.addLayer("layer_76", layer80);
			Element layer81 = ImageLoader.load("SF_04_sel");
			layer81.setPosition(1099, 0);
			e14.addLayer("layer_189", layer81);
			e15 = new LayerGroup(202, 238);
			e15.addLayer("layer_77", ImageLoader.load("en_sf_04"));
			e15.setPosition(1099, 0);
			e16 = new LayerGroup(1301, 238);
			Element layer83 = ImageLoader.load("en_sf_04");
			layer83.setPosition(1099, 0);
			e16.addLayer("layer_78", layer83);
			Element layer84 = ImageLoader.load("SF_04_sel");
			layer84.setPosition(1099, 0);
			e16.addLayer("layer_190", layer84);
			// This button is 1301x238, matching the container's height of 238, while the other
			// three buttons are 187 high.
			container.addControl(new ActionButton("SF_EE_Found_Footage", 1301, 238,e13,e14,e15,e16));
		}
		// The container joins the page only after all four buttons are built.
		addControl(container);
	}catch (Exception e) {
		e.printStackTrace();
	}
}

public String getId() {
	return MenuIds.SPECIAL_FEATURES_MENU;
}
}
