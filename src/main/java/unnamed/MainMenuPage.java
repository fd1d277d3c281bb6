/*
 * Builds the main menu page from three button containers, each 1920 by 259, and three hidden
 * full-page drawables. Every button is an ActionButton fed three images loaded by the _nor, _sel
 * and _act names and passed in that order as normal, focus and active. mainMenuContainer holds
 * five tm_ buttons, popupContainer five fpu_ buttons, and addedValueContainer two vpu_ buttons
 * built from _sdr images. Any exception is printed and swallowed, and everything after the failing
 * load is skipped.
 */
package unnamed;

// Page implementing the main menu
public class MainMenuPage extends MenuPage {
    public void init() {
        try {
            // Buttons go into the container first and the container joins the page only after all
            // five are built, so one failed image load leaves the page with no main buttons at
            // all.
            MenuContainer mainMenuContainer = new MenuContainer("mainMenuContainer", 1920, 259 );
            
            {
                ImageRegion img_nor=ImageLoader.load("en_mm_play_nor");
                ImageRegion img_focus = ImageLoader.load("en_mm_play_sel");
                ImageRegion img_act = ImageLoader.load("en_mm_play_act");
                // Each button gets its own width (212 here, then 127, 106, 192 and 343), and every
                // button height is 43; later buttons that reuse an image name repeat the width
                // used with it here.
                MenuControl c = new ActionButton("tm_PlayButton", 212, 43, img_nor,//
                        img_focus, img_act);
                
                // Buttons are added in the order they appear on screen in the layout built here:
                // play, search, audio, subtitle, extras.
                mainMenuContainer.addControl(c);              
            }
            {
                ImageRegion img_nor=ImageLoader.load("en_mm_ss_nor");
                ImageRegion img_focus = ImageLoader.load("en_mm_ss_sel");
                ImageRegion img_act = ImageLoader.load("en_mm_ss_act");

                MenuControl c = new ActionButton("tm_SearchButton", 127, 43, img_nor, //
                        img_focus, img_act);
                mainMenuContainer.addControl(c);           
            }
            {
                ImageRegion img_nor=ImageLoader.load("en_mm_aud_nor");
                ImageRegion img_focus = ImageLoader.load("en_mm_aud_sel");
                ImageRegion img_act = ImageLoader.load("en_mm_aud_act");
                MenuControl c = new ActionButton("tm_AudioButton", 106, 43, img_nor, //
                        img_focus, img_act);
                mainMenuContainer.addControl(c);
            }
            {
                ImageRegion img_nor=ImageLoader.load("en_mm_sub_nor");
                ImageRegion img_focus = ImageLoader.load("en_mm_sub_sel");
                ImageRegion img_act = ImageLoader.load("en_mm_sub_act");
                MenuControl c = new ActionButton("tm_SubtitleButton", 192, 43, img_nor,
                        img_focus, img_act);                
                mainMenuContainer.addControl(c);
            }
            {
                ImageRegion img_nor=ImageLoader.load("en_mm_sf_nor");
                ImageRegion img_focus = ImageLoader.load("en_mm_sf_sel");
                ImageRegion img_act = ImageLoader.load("en_mm_sf_act");
                MenuControl c = new ActionButton("tm_ExtrasButton", 343, 43, img_nor,
                        img_focus, img_act);
                mainMenuContainer.addControl(c);
            }
            
            // The main container is added before the popup and added-value containers, so a
            // failure in either of those still leaves the main buttons in place.
            this.addControl(mainMenuContainer);
            
            {
            	// Built like the main container but with fpu_ ids; its first button uses the
            	// en_mm_discmenu images where the main container has the play button. The other
            	// four load the same image names and sizes as their tm_ counterparts.
            	MenuContainer popupContainer = new MenuContainer("popupContainer", 1920, 259 );
                {
                    ImageRegion img_nor=ImageLoader.load("en_mm_discmenu_nor");
                    ImageRegion img_focus = ImageLoader.load("en_mm_discmenu_sel");
                    ImageRegion img_act = ImageLoader.load("en_mm_discmenu_act");
                    // The disc menu button takes 192 as its width, the same as the subtitle
                    // button.
                    MenuControl c = new ActionButton("fpu_TopMenuButton", 192, 43, img_nor,//
                            img_focus, img_act);
                    
                    popupContainer.addControl(c);
                }
                {
                    ImageRegion img_nor=ImageLoader.load("en_mm_ss_nor");
                    ImageRegion img_focus = ImageLoader.load("en_mm_ss_sel");
                    ImageRegion img_act = ImageLoader.load("en_mm_ss_act");
                    MenuControl c = new ActionButton("fpu_SearchButton", 127, 43, img_nor, //
                            img_focus, img_act);
                    popupContainer.addControl(c);                
                }
                {
                    ImageRegion img_nor=ImageLoader.load("en_mm_aud_nor");
                    ImageRegion img_focus = ImageLoader.load("en_mm_aud_sel");
                    ImageRegion img_act = ImageLoader.load("en_mm_aud_act");

                    MenuControl c = new ActionButton("fpu_AudioButton", 106, 43, img_nor, //
                            img_focus, img_act);

                    popupContainer.addControl(c);    
                }
                {
                    ImageRegion img_nor=ImageLoader.load("en_mm_sub_nor");
                    ImageRegion img_focus = ImageLoader.load("en_mm_sub_sel");
                    ImageRegion img_act = ImageLoader.load("en_mm_sub_act");
                    MenuControl c = new ActionButton("fpu_SubtitlesButton", 192, 43, img_nor,
                            img_focus, img_act);
                    popupContainer.addControl(c);    
                }
                {
                    ImageRegion img_nor=ImageLoader.load("en_mm_sf_nor");
                    ImageRegion img_focus = ImageLoader.load("en_mm_sf_sel");
                    ImageRegion img_act = ImageLoader.load("en_mm_sf_act");
                    MenuControl c = new ActionButton("fpu_ExtrasButton", 343, 43, img_nor,
                            img_focus, img_act);
                    popupContainer.addControl(c);
                }
                
                this.addControl(popupContainer);
            }
            
            {
            	// Holds only two buttons, and every image name in it carries the _sdr suffix.
            	MenuContainer addedValueContainer = new MenuContainer("addedValueContainer", 1920, 259 );
            	
                {
                    ImageRegion img_nor=ImageLoader.load("en_mm_discmenu_nor_sdr");
                    ImageRegion img_focus = ImageLoader.load("en_mm_discmenu_sel_sdr");
                    ImageRegion img_act = ImageLoader.load("en_mm_discmenu_act_sdr");
                    MenuControl c = new ActionButton("vpu_TopMenuButton", 192, 43, img_nor,//
                            img_focus, img_act);
                    
                    addedValueContainer.addControl(c);
                }
            	
                {
                    ImageRegion img_nor=ImageLoader.load("en_mm_play_nor_sdr");
                    ImageRegion img_focus = ImageLoader.load("en_mm_play_sel_sdr");
                    ImageRegion img_act = ImageLoader.load("en_mm_play_act_sdr");
                    // Reuses the 212 width of the main play button, whose images share the
                    // en_mm_play stem.
                    MenuControl c = new ActionButton("vpu_ReturnToFilmButton", 212, 43, img_nor,//
                            img_focus, img_act);
                    
                    addedValueContainer.addControl(c);
                }
                
                this.addControl(addedValueContainer);
            }

            // the background the child menus fade in and out with over a VAM, the top menu's
            // background and the next arrow: hidden until used
            {
                // Unlike the buttons, these three get explicit positions and are set invisible, so
                // they only appear once something makes them visible by their ids.
                MenuControl c = new DrawableControl("sub_background", 1920, 279, ImageLoader.load("bg_03"));
                c.setPosition(0, 542);
                c.setVisible(false);
                this.addControl(c);
                // c is reassigned for each drawable, so each one must be positioned, hidden and
                // added before the next assignment or the earlier control is lost.
                c = new DrawableControl("fb_background_topMenu", 1920, 151, ImageLoader.load("bg_02"));
                c.setPosition(0, 929);
                c.setVisible(false);
                this.addControl(c);
                c = new DrawableControl("next_arrow", 13, 23, ImageLoader.load("arrow_next"));
                c.setPosition(1711, 662);
                c.setVisible(false);
                this.addControl(c);
            }
        } catch (Exception e) {
            // A failure in the hidden-drawable block still leaves all three containers on the
            // page; a failure earlier drops every control after it.
            e.printStackTrace();
        }
    }

    public String getId() {
        return MenuIds.FIRST_TIER_MENU;
    }
}
