package unnamed;

// Page implementing audio selection in the main menu
public class AudioMenuPage extends Presentation {
    public void init() {
        DrawableControl dcbg = null;

        try {

            ImageRegion bg = ImageLoader.loadImage("bg_02");
            ;
            dcbg = new DrawableControl("drawablecontrol_4", 1920, 151, bg);
            addControl(dcbg);

            // Adding Left and Right Arrow of audio list
            {
                ImageRegion img_sel_sub = ImageLoader.loadImage("arrow_back");
                ImageRegion img_nor_sub = ImageLoader.loadImage("arrow_back");
                Control c = new ActionButton("left_Arrow_Audio", 13, 23, img_nor_sub, img_sel_sub);
                addControl(c);

            }
            {
                ImageRegion img_sel_sub = ImageLoader.loadImage("arrow_next");
                ImageRegion img_nor_sub = ImageLoader.loadImage("arrow_next");
                
                Control c = new ActionButton("right_Arrow_Audio", 13, 23, img_nor_sub, img_sel_sub);
                addControl(c);
            }

            // Audio List 
            {
                LayoutContainer cm = new LayoutContainer(
						"audio_List", 
						627,
						43, 
						new HorizontalLayout(325),
						new FlipTransition(0.3f, true));
                
                LayeredImage  l1 = new LayeredImage( 372, 43);
                l1.addLayer("layer", ImageLoader.loadImage("en_aud_01_sel"));
                LayeredImage  l2 = new LayeredImage( 372, 43);
                l2.addLayer("layer_7", ImageLoader.loadImage("en_aud_01_sel"));
                LayeredImage  l3 = new LayeredImage( 372, 43);
                l3.addLayer("layer_11", ImageLoader.loadImage("en_aud_01_ind"));
                LayeredImage  l4 = new LayeredImage( 372, 43);
                l4.addLayer("layer_12", ImageLoader.loadImage("en_aud_01_ind"));
                Control pax_lbl_US = new ActionButton("eng_MLP_", 372, 43,
                        l1,
                        l2,
                        l3,
                        l4);
                cm.addControl(pax_lbl_US);

                LayeredImage  l5 = new LayeredImage( 538, 43);
                l5.addLayer("layer_13", ImageLoader.loadImage("en_aud_02_sel"));
                LayeredImage  l6 = new LayeredImage( 538, 43);
                l6.addLayer("layer_14", ImageLoader.loadImage("en_aud_02_sel"));
                LayeredImage  l7 = new LayeredImage( 538, 43);
                l7.addLayer("layer_26", ImageLoader.loadImage("en_aud_02_ind"));
                LayeredImage  l8 = new LayeredImage( 538, 43);
                l8.addLayer("layer_27", ImageLoader.loadImage("en_aud_02_ind"));
                Control pax_lbl_FR = new ActionButton("eng_ADES_", 538,43,
                        l5,
                        l6,
                        l7,
                        l8);
                cm.addControl(pax_lbl_FR);

				addControl(cm);
                

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public String getId() {
        return PageIds.AUDIO_MENU;
    }

}
