/*
 * Builds the subtitle page: a bg_02 background, a left and a right arrow, and a subtitle_List
 * button holding three ActionButtons. For each option, the first two groups use its _sel image and
 * the last two use its _ind image. The whole build sits in one try block, so a failed load only
 * prints the exception and stops adding controls.
 */
package unnamed;

public class SubtitleMenu extends MenuPage {
	public void init() {
		try {
		ImageRegion image = ImageLoader.load("bg_02");
		addControl(new DrawableControl("drawablecontrol_10", 1920, 151, image));
		{
			ImageRegion backImage1 = ImageLoader.load("arrow_back");
			ImageRegion backImage2 = ImageLoader.load("arrow_back");
			addControl(new ActionButton("left_Arrow_Sub", 13, 23,backImage1,backImage2));
		}
		{
			ImageRegion nextImage1 = ImageLoader.load("arrow_next");
			ImageRegion nextImage2 = ImageLoader.load("arrow_next");
			addControl(new ActionButton("right_Arrow_Sub", 13, 23,nextImage1,nextImage2));
		}
		Button button;
		// The list is 423 wide, less than the 659 px that the three option widths add up to (233 +
		// 148 + 278).
		button = new Button("subtitle_List", 423, 43, new HorizontalLayout(225),new FlipTransition(0.3f, true) );
		{
			LayerGroup e5 = null;
			LayerGroup e6 = null;
			LayerGroup e7 = null;
			LayerGroup e8 = null;
			e5 = new LayerGroup(233, 43);
			e5.addLayer("layer_17", ImageLoader.load("en_sub_01_sel"));
			e6 = new LayerGroup(233, 43);
			e6.addLayer("layer_19", ImageLoader.load("en_sub_01_sel"));
			e7 = new LayerGroup(233, 43);
			e7.addLayer("layer_20", ImageLoader.load("en_sub_01_ind"));
			e8 = new LayerGroup(233, 43);
			e8.addLayer("layer_22", ImageLoader.load("en_sub_01_ind"));
			// The groups and the button share the 233x43 size. The other options follow the same
			// rule with their own widths.
			button.addControl(new ActionButton("eng_SDH_", 233, 43,e5,e6,e7,e8));
		}
		{
			LayerGroup e9 = null;
			LayerGroup e10 = null;
			LayerGroup e11 = null;
			LayerGroup e12 = null;
			e9 = new LayerGroup(148, 43);
			e9.addLayer("layer_28", ImageLoader.load("en_sub_02_sel"));
			e10 = new LayerGroup(148, 43);
			e10.addLayer("layer_37", ImageLoader.load("en_sub_02_sel"));
			e11 = new LayerGroup(148, 43);
			e11.addLayer("layer_38", ImageLoader.load("en_sub_02_ind"));
			e12 = new LayerGroup(148, 43);
			e12.addLayer("layer_39", ImageLoader.load("en_sub_02_ind"));
			button.addControl(new ActionButton("spa_SDLG_", 148, 43,e9,e10,e11,e12));
		}
		{
			LayerGroup e13 = null;
			LayerGroup e14 = null;
			LayerGroup e15 = null;
			LayerGroup e16 = null;
			e13 = new LayerGroup(278, 43);
			e13.addLayer("layer_40", ImageLoader.load("en_sub_off_sel"));
			e14 = new LayerGroup(278, 43);
			e14.addLayer("layer_43", ImageLoader.load("en_sub_off_sel"));
			e15 = new LayerGroup(278, 43);
			e15.addLayer("layer_45", ImageLoader.load("en_sub_off_ind"));
			e16 = new LayerGroup(278, 43);
			e16.addLayer("layer_54", ImageLoader.load("en_sub_off_ind"));
			// The option named none uses the en_sub_off artwork.
			button.addControl(new ActionButton("none", 278, 43,e13,e14,e15,e16));
		}
		// Added after both arrows, so it comes last in the page's control order. Any load failure
		// earlier in init means it is never added.
		addControl(button);
	}catch (Exception e) {
		e.printStackTrace();
	}
}

public String getId() {
	return MenuIds.SUBTITLE_MENU;
}
}
