/*
 * Builds the audio selection page: a full-width background, left and right arrow buttons, and a
 * horizontal list named audio_List holding two entry buttons. Each control is built from images
 * fetched through ImageLoader.load and added to its parent as soon as it is built. Any exception
 * while building is printed and swallowed, so a failed image load leaves a partly built page
 * rather than stopping the caller. getId ties the page to MenuIds.AUDIO_MENU.
 */
package unnamed;

// Page implementing audio selection in the main menu
public class AudioMenuPage extends MenuPage {
    public void init() {
        try {
            // The background goes in first, so it stays on the page even if a later image load
            // throws and cuts init short.
            addControl(new DrawableControl("drawablecontrol_4", 1920, 151, ImageLoader.load("bg_02")));

            // Adding Left and Right Arrow of audio list
            {
                // Both the normal and the selected argument get the same image name, so the arrow
                // has one image for either state; the right arrow below does the same with
                // arrow_next.
                ImageRegion img_sel_sub = ImageLoader.load("arrow_back");
                ImageRegion img_nor_sub = ImageLoader.load("arrow_back");
                MenuControl c = new ActionButton("left_Arrow_Audio", 13, 23, img_nor_sub, img_sel_sub);
                addControl(c);

            }
            {
                ImageRegion img_sel_sub = ImageLoader.load("arrow_next");
                ImageRegion img_nor_sub = ImageLoader.load("arrow_next");
                
                MenuControl c = new ActionButton("right_Arrow_Audio", 13, 23, img_nor_sub, img_sel_sub);
                addControl(c);
            }

            // Audio List 
            {
                // audio_List is added to the page only after both entries are built, so a failed
                // load of any entry image leaves the whole list off the page while the background
                // and arrows stay.
                Button audioList = new Button(
						"audio_List", 
						627,
						43, 
						new HorizontalLayout(325),
						new FlipTransition(0.3f, true));
                
                // Each entry button gets four LayerGroups of the button's own size, each wrapping
                // one freshly loaded image. The first two use one image name and the last two
                // another, and no group is shared between states.
                LayerGroup  l1 = new LayerGroup( 372, 43);
                l1.addLayer("layer", ImageLoader.load("en_aud_01_sel"));
                LayerGroup  l2 = new LayerGroup( 372, 43);
                l2.addLayer("layer_7", ImageLoader.load("en_aud_01_sel"));
                LayerGroup  l3 = new LayerGroup( 372, 43);
                l3.addLayer("layer_11", ImageLoader.load("en_aud_01_ind"));
                LayerGroup  l4 = new LayerGroup( 372, 43);
                l4.addLayer("layer_12", ImageLoader.load("en_aud_01_ind"));
                MenuControl engMlpButton = new ActionButton("eng_MLP_", 372, 43,
                        l1,
                        l2,
                        l3,
                        l4);
                audioList.addControl(engMlpButton);

                // The second entry is wider, 538 against 372, so its four groups are built at that
                // width to match its button.
                LayerGroup  l5 = new LayerGroup( 538, 43);
                l5.addLayer("layer_13", ImageLoader.load("en_aud_02_sel"));
                LayerGroup  l6 = new LayerGroup( 538, 43);
                l6.addLayer("layer_14", ImageLoader.load("en_aud_02_sel"));
                LayerGroup  l7 = new LayerGroup( 538, 43);
                l7.addLayer("layer_26", ImageLoader.load("en_aud_02_ind"));
                LayerGroup  l8 = new LayerGroup( 538, 43);
                l8.addLayer("layer_27", ImageLoader.load("en_aud_02_ind"));
                MenuControl engAdesButton = new ActionButton("eng_ADES_", 538,43,
                        l5,
                        l6,
                        l7,
                        l8);
                audioList.addControl(engAdesButton);

				addControl(audioList);
                

            }
        } catch (Exception e) {
            // Printing and going on means init returns normally with whatever controls were added
            // before the failure.
            e.printStackTrace();
        }

    }

    public String getId() {
        return MenuIds.AUDIO_MENU;
    }

}
