/*
 * Builds the scene-selection page: a bg_03 background strip, then a scene_list button holding
 * sixteen thumbnail ActionButtons, then a right and a left arrow. Each thumbnail button gets four
 * LayerGroups that all use one ss_NN image; only the second and fourth groups also get a ch_sel
 * layer. All construction sits in one try block, so an exception from any ImageLoader.load ends
 * init early. Controls added before the throw stay on the page. scene_list, which is added only
 * after all sixteen children, is lost, and so are both arrows.
 */
package unnamed;

public class SceneListMenu extends MenuPage {
	public void init() {
		try {
		ImageRegion image = ImageLoader.load("bg_03");
		// The background becomes drawablecontrol_6 at 1920x279. It is the first control added, so
		// it is the one most likely to survive a later load failure.
		addControl(new DrawableControl("drawablecontrol_6", 1920, 279, image));
		Button button;
		// This button is the container for the thumbnails. Children attach through
		// button.addControl, not the page's addControl, and the button itself joins the page only
		// at the end.
		button = new Button("scene_list", 1262, 169, new HorizontalLayout(16),new FlipTransition(0.3f, true) );
		{
			// Each brace block declares its own four LayerGroup locals, so names cannot clash
			// between entries. The null initialisers are always overwritten before use.
			LayerGroup e1 = null;
			LayerGroup e2 = null;
			LayerGroup e3 = null;
			LayerGroup e4 = null;
			// Every group is 240x169, the same size as the ActionButton built from them. Groups
			// and button share one size per entry.
			e1 = new LayerGroup(240, 169);
			e1.addLayer("layer_79", ImageLoader.load("ss_01"));
			e2 = new LayerGroup(240, 169);
			e2.addLayer("layer_80", ImageLoader.load("ss_01"));
			// Only the second and fourth groups get the extra ch_sel layer; the first and third
			// hold the thumbnail alone.
			e2.addLayer("layer_151", ImageLoader.load("ch_sel"));
			e3 = new LayerGroup(240, 169);
			e3.addLayer("layer_81", ImageLoader.load("ss_01"));
			e4 = new LayerGroup(240, 169);
			e4.addLayer("layer_82", ImageLoader.load("ss_01"));
			e4.addLayer("layer_152", ImageLoader.load("ch_sel"));
			// The groups are passed in order e1 to e4. Reordering them changes which constructor
			// positions carry the ch_sel layer.
			button.addControl(new ActionButton("scenes_Button_1", 240, 169,e1,e2,e3,e4));
		}
		{
			LayerGroup e5 = null;
			LayerGroup e6 = null;
			LayerGroup e7 = null;
			LayerGroup e8 = null;
			e5 = new LayerGroup(240, 169);
			e5.addLayer("layer_83", ImageLoader.load("ss_02"));
			e6 = new LayerGroup(240, 169);
			e6.addLayer("layer_84", ImageLoader.load("ss_02"));
			e6.addLayer("layer_153", ImageLoader.load("ch_sel"));
			e7 = new LayerGroup(240, 169);
			e7.addLayer("layer_85", ImageLoader.load("ss_02"));
			e8 = new LayerGroup(240, 169);
			e8.addLayer("layer_88", ImageLoader.load("ss_02"));
			e8.addLayer("layer_154", ImageLoader.load("ch_sel"));
			// The second entry repeats the pattern with ss_02. Its ch_sel layers are named
			// layer_153 and layer_154.
			button.addControl(new ActionButton("scenes_Button_2", 240, 169,e5,e6,e7,e8));
		}
		{
			LayerGroup e9 = null;
			LayerGroup e10 = null;
			LayerGroup e11 = null;
			LayerGroup e12 = null;
			e9 = new LayerGroup(240, 169);
			e9.addLayer("layer_89", ImageLoader.load("ss_03"));
			e10 = new LayerGroup(240, 169);
			e10.addLayer("layer_90", ImageLoader.load("ss_03"));
			e10.addLayer("layer_155", ImageLoader.load("ch_sel"));
			e11 = new LayerGroup(240, 169);
			e11.addLayer("layer_91", ImageLoader.load("ss_03"));
			e12 = new LayerGroup(240, 169);
			e12.addLayer("layer_93", ImageLoader.load("ss_03"));
			e12.addLayer("layer_156", ImageLoader.load("ch_sel"));
			// The third entry uses ss_03. The same image is loaded once per group, four loads in
			// all, rather than shared.
			button.addControl(new ActionButton("scenes_Button_3", 240, 169,e9,e10,e11,e12));
		}
		{
			LayerGroup e13 = null;
			LayerGroup e14 = null;
			LayerGroup e15 = null;
			LayerGroup e16 = null;
			e13 = new LayerGroup(240, 169);
			e13.addLayer("layer_94", ImageLoader.load("ss_04"));
			e14 = new LayerGroup(240, 169);
			e14.addLayer("layer_95", ImageLoader.load("ss_04"));
			e14.addLayer("layer_157", ImageLoader.load("ch_sel"));
			e15 = new LayerGroup(240, 169);
			e15.addLayer("layer_96", ImageLoader.load("ss_04"));
			e16 = new LayerGroup(240, 169);
			e16.addLayer("layer_97", ImageLoader.load("ss_04"));
			e16.addLayer("layer_158", ImageLoader.load("ch_sel"));
			// The fourth entry uses ss_04 at 240x169.
			button.addControl(new ActionButton("scenes_Button_4", 240, 169,e13,e14,e15,e16));
		}
		{
			LayerGroup e17 = null;
			LayerGroup e18 = null;
			LayerGroup e19 = null;
			LayerGroup e20 = null;
			e17 = new LayerGroup(240, 169);
			e17.addLayer("layer_98", ImageLoader.load("ss_05"));
			e18 = new LayerGroup(240, 169);
			e18.addLayer("layer_99", ImageLoader.load("ss_05"));
			e18.addLayer("layer_159", ImageLoader.load("ch_sel"));
			e19 = new LayerGroup(240, 169);
			e19.addLayer("layer_100", ImageLoader.load("ss_05"));
			e20 = new LayerGroup(240, 169);
			e20.addLayer("layer_101", ImageLoader.load("ss_05"));
			e20.addLayer("layer_160", ImageLoader.load("ch_sel"));
			// After five entries the children already total 5 × 240 = 1200 px of width, against
			// the 1262 given to scene_list.
			button.addControl(new ActionButton("scenes_Button_5", 240, 169,e17,e18,e19,e20));
		}
		{
			LayerGroup e21 = null;
			LayerGroup e22 = null;
			LayerGroup e23 = null;
			LayerGroup e24 = null;
			e21 = new LayerGroup(240, 169);
			e21.addLayer("layer_102", ImageLoader.load("ss_06"));
			e22 = new LayerGroup(240, 169);
			e22.addLayer("layer_106", ImageLoader.load("ss_06"));
			e22.addLayer("layer_161", ImageLoader.load("ch_sel"));
			e23 = new LayerGroup(240, 169);
			e23.addLayer("layer_107", ImageLoader.load("ss_06"));
			e24 = new LayerGroup(240, 169);
			e24.addLayer("layer_108", ImageLoader.load("ss_06"));
			e24.addLayer("layer_162", ImageLoader.load("ch_sel"));
			// The sixth entry uses ss_06. Its layer names jump from layer_102 to layer_106, but
			// each name still appears only once in this page.
			button.addControl(new ActionButton("scenes_Button_6", 240, 169,e21,e22,e23,e24));
		}
		{
			LayerGroup e25 = null;
			LayerGroup e26 = null;
			LayerGroup e27 = null;
			LayerGroup e28 = null;
			e25 = new LayerGroup(240, 169);
			e25.addLayer("layer_109", ImageLoader.load("ss_07"));
			e26 = new LayerGroup(240, 169);
			e26.addLayer("layer_110", ImageLoader.load("ss_07"));
			e26.addLayer("layer_163", ImageLoader.load("ch_sel"));
			e27 = new LayerGroup(240, 169);
			e27.addLayer("layer_111", ImageLoader.load("ss_07"));
			e28 = new LayerGroup(240, 169);
			e28.addLayer("layer_113", ImageLoader.load("ss_07"));
			e28.addLayer("layer_164", ImageLoader.load("ch_sel"));
			// The seventh entry uses ss_07 with ch_sel layers layer_163 and layer_164.
			button.addControl(new ActionButton("scenes_Button_7", 240, 169,e25,e26,e27,e28));
		}
		{
			LayerGroup e29 = null;
			LayerGroup e30 = null;
			LayerGroup e31 = null;
			LayerGroup e32 = null;
			e29 = new LayerGroup(240, 169);
			e29.addLayer("layer_114", ImageLoader.load("ss_08"));
			e30 = new LayerGroup(240, 169);
			e30.addLayer("layer_115", ImageLoader.load("ss_08"));
			e30.addLayer("layer_165", ImageLoader.load("ch_sel"));
			e31 = new LayerGroup(240, 169);
			e31.addLayer("layer_116", ImageLoader.load("ss_08"));
			e32 = new LayerGroup(240, 169);
			e32.addLayer("layer_117", ImageLoader.load("ss_08"));
			e32.addLayer("layer_167", ImageLoader.load("ch_sel"));
			// The eighth entry uses ss_08. Its second ch_sel layer is layer_167, skipping
			// layer_166.
			button.addControl(new ActionButton("scenes_Button_8", 240, 169,e29,e30,e31,e32));
		}
		{
			LayerGroup e33 = null;
			LayerGroup e34 = null;
			LayerGroup e35 = null;
			LayerGroup e36 = null;
			e33 = new LayerGroup(240, 169);
			e33.addLayer("layer_118", ImageLoader.load("ss_09"));
			e34 = new LayerGroup(240, 169);
			e34.addLayer("layer_120", ImageLoader.load("ss_09"));
			e34.addLayer("layer_168", ImageLoader.load("ch_sel"));
			e35 = new LayerGroup(240, 169);
			e35.addLayer("layer_121", ImageLoader.load("ss_09"));
			e36 = new LayerGroup(240, 169);
			e36.addLayer("layer_122", ImageLoader.load("ss_09"));
			e36.addLayer("layer_169", ImageLoader.load("ch_sel"));
			// The ninth entry uses ss_09 at 240x169.
			button.addControl(new ActionButton("scenes_Button_9", 240, 169,e33,e34,e35,e36));
		}
		{
			LayerGroup e37 = null;
			LayerGroup e38 = null;
			LayerGroup e39 = null;
			LayerGroup e40 = null;
			e37 = new LayerGroup(240, 169);
			e37.addLayer("layer_123", ImageLoader.load("ss_10"));
			e38 = new LayerGroup(240, 169);
			e38.addLayer("layer_124", ImageLoader.load("ss_10"));
			e38.addLayer("layer_170", ImageLoader.load("ch_sel"));
			e39 = new LayerGroup(240, 169);
			e39.addLayer("layer_125", ImageLoader.load("ss_10"));
			e40 = new LayerGroup(240, 169);
			e40.addLayer("layer_126", ImageLoader.load("ss_10"));
			e40.addLayer("layer_174", ImageLoader.load("ch_sel"));
			// The tenth entry uses ss_10. Its last ch_sel layer is layer_174, after layer_170.
			button.addControl(new ActionButton("scenes_Button_10", 240, 169,e37,e38,e39,e40));
		}
		{
			LayerGroup e41 = null;
			LayerGroup e42 = null;
			LayerGroup e43 = null;
			LayerGroup e44 = null;
			// Entries 11, 12 and 14 use a height of 168 instead of 169, in all four groups and in
			// their ActionButton. When editing, keep each entry's group and button heights equal.
			e41 = new LayerGroup(240, 168);
			e41.addLayer("layer_127", ImageLoader.load("ss_11"));
			e42 = new LayerGroup(240, 168);
			e42.addLayer("layer_128", ImageLoader.load("ss_11"));
			e42.addLayer("layer_175", ImageLoader.load("ch_sel"));
			e43 = new LayerGroup(240, 168);
			e43.addLayer("layer_129", ImageLoader.load("ss_11"));
			e44 = new LayerGroup(240, 168);
			e44.addLayer("layer_130", ImageLoader.load("ss_11"));
			e44.addLayer("layer_176", ImageLoader.load("ch_sel"));
			button.addControl(new ActionButton("scenes_Button_11", 240, 168,e41,e42,e43,e44));
		}
		{
			LayerGroup e45 = null;
			LayerGroup e46 = null;
			LayerGroup e47 = null;
			LayerGroup e48 = null;
			e45 = new LayerGroup(240, 168);
			e45.addLayer("layer_131", ImageLoader.load("ss_12"));
			e46 = new LayerGroup(240, 168);
			e46.addLayer("layer_132", ImageLoader.load("ss_12"));
			e46.addLayer("layer_177", ImageLoader.load("ch_sel"));
			e47 = new LayerGroup(240, 168);
			e47.addLayer("layer_133", ImageLoader.load("ss_12"));
			e48 = new LayerGroup(240, 168);
			e48.addLayer("layer_134", ImageLoader.load("ss_12"));
			e48.addLayer("layer_178", ImageLoader.load("ch_sel"));
			// The twelfth entry also uses 168 high throughout, with ss_12.
			button.addControl(new ActionButton("scenes_Button_12", 240, 168,e45,e46,e47,e48));
		}
		{
			LayerGroup e49 = null;
			LayerGroup e50 = null;
			LayerGroup e51 = null;
			LayerGroup e52 = null;
			e49 = new LayerGroup(240, 169);
			e49.addLayer("layer_135", ImageLoader.load("ss_13"));
			e50 = new LayerGroup(240, 169);
			e50.addLayer("layer_136", ImageLoader.load("ss_13"));
			e50.addLayer("layer_179", ImageLoader.load("ch_sel"));
			e51 = new LayerGroup(240, 169);
			e51.addLayer("layer_137", ImageLoader.load("ss_13"));
			e52 = new LayerGroup(240, 169);
			e52.addLayer("layer_138", ImageLoader.load("ss_13"));
			e52.addLayer("layer_180", ImageLoader.load("ch_sel"));
			// The thirteenth entry returns to 169 high, with ss_13.
			button.addControl(new ActionButton("scenes_Button_13", 240, 169,e49,e50,e51,e52));
		}
		{
			LayerGroup e53 = null;
			LayerGroup e54 = null;
			LayerGroup e55 = null;
			LayerGroup e56 = null;
			e53 = new LayerGroup(240, 168);
			e53.addLayer("layer_139", ImageLoader.load("ss_14"));
			e54 = new LayerGroup(240, 168);
			e54.addLayer("layer_140", ImageLoader.load("ss_14"));
			e54.addLayer("layer_181", ImageLoader.load("ch_sel"));
			e55 = new LayerGroup(240, 168);
			e55.addLayer("layer_141", ImageLoader.load("ss_14"));
			e56 = new LayerGroup(240, 168);
			e56.addLayer("layer_142", ImageLoader.load("ss_14"));
			e56.addLayer("layer_182", ImageLoader.load("ch_sel"));
			// The fourteenth entry is the last of the 168-high entries.
			button.addControl(new ActionButton("scenes_Button_14", 240, 168,e53,e54,e55,e56));
		}
		{
			LayerGroup e57 = null;
			LayerGroup e58 = null;
			LayerGroup e59 = null;
			LayerGroup e60 = null;
			e57 = new LayerGroup(240, 169);
			e57.addLayer("layer_143", ImageLoader.load("ss_15"));
			e58 = new LayerGroup(240, 169);
			e58.addLayer("layer_144", ImageLoader.load("ss_15"));
			e58.addLayer("layer_183", ImageLoader.load("ch_sel"));
			e59 = new LayerGroup(240, 169);
			e59.addLayer("layer_145", ImageLoader.load("ss_15"));
			e60 = new LayerGroup(240, 169);
			e60.addLayer("layer_146", ImageLoader.load("ss_15"));
			e60.addLayer("layer_184", ImageLoader.load("ch_sel"));
			// The fifteenth entry uses ss_15 at 240x169.
			button.addControl(new ActionButton("scenes_Button_15", 240, 169,e57,e58,e59,e60));
		}
		{
			LayerGroup e61 = null;
			LayerGroup e62 = null;
			LayerGroup e63 = null;
			LayerGroup e64 = null;
			e61 = new LayerGroup(240, 169);
			e61.addLayer("layer_147", ImageLoader.load("ss_16"));
			e62 = new LayerGroup(240, 169);
			e62.addLayer("layer_148", ImageLoader.load("ss_16"));
			e62.addLayer("layer_185", ImageLoader.load("ch_sel"));
			e63 = new LayerGroup(240, 169);
			e63.addLayer("layer_149", ImageLoader.load("ss_16"));
			e64 = new LayerGroup(240, 169);
			e64.addLayer("layer_150", ImageLoader.load("ss_16"));
			e64.addLayer("layer_186", ImageLoader.load("ch_sel"));
			// This is the sixteenth and last entry. At 240 each, the children span 3840 px, a
			// little over three times the 1262 width of scene_list.
			button.addControl(new ActionButton("scenes_Button_16", 240, 169,e61,e62,e63,e64));
		}
		// The list is attached only here, after its children, so the page never holds a partly
		// filled scene_list.
		addControl(button);
		{
			ImageRegion nextImage1 = ImageLoader.load("arrow_next");
			ImageRegion nextImage2 = ImageLoader.load("arrow_next");
			// Two separate loads of arrow_next supply the two images this ActionButton constructor
			// takes. The button is 13x23.
			addControl(new ActionButton("right_Arrow_Search", 13, 23,nextImage1,nextImage2));
		}
		{
			ImageRegion backImage1 = ImageLoader.load("arrow_back");
			ImageRegion backImage2 = ImageLoader.load("arrow_back");
			// The left arrow is added after the right one here, the reverse of the subtitle page's
			// order.
			addControl(new ActionButton("left_Arrow_Search", 13, 23,backImage1,backImage2));
		}
		}catch (Exception e) {
			// Failures are only printed. init returns normally with whatever controls were added
			// before the throw.
			e.printStackTrace();
		}
	}
	
	public String getId() {
		// The id is the shared MenuIds.SCENES_TIMELINE constant rather than a string literal.
		return MenuIds.SCENES_TIMELINE;
	}

}
