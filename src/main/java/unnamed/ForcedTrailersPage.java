/*
 * Builds the pop-up layer as one full-width container holding a play button and a top-menu button
 * side by side; each button gets its normal, selected and active images from the loaded resources.
 */
package unnamed;

// Page of the pop-up menu over the forced trailers: play the film or go to the top menu
public class ForcedTrailersPage extends MenuPage {
    public void init() {
        MenuContainer container = new MenuContainer("puContainer", 1920, 259);
        {
            ImageRegion img_nor = ImageLoader.load("en_mm_play_nor");
            ImageRegion img_focus = ImageLoader.load("en_mm_play_sel");
            ImageRegion img_act = ImageLoader.load("en_mm_play_act");
            MenuControl c = new ActionButton("playButton", 212, 43, img_nor, img_focus, img_act);
            c.setPosition(700, 64);
            // Both buttons sit at y 64 (x 700 and 1000), so MenuContainer.isHorizontal sees 300 >=
            // 0 and left/right arrows move between them.
            container.addControl(c);
        }
        {
            ImageRegion img_nor = ImageLoader.load("en_mm_discmenu_nor");
            ImageRegion img_focus = ImageLoader.load("en_mm_discmenu_sel");
            ImageRegion img_act = ImageLoader.load("en_mm_discmenu_act");
            MenuControl c = new ActionButton("topMenuButton", 192, 43, img_nor, img_focus, img_act);
            c.setPosition(1000, 64);
            container.addControl(c);
        }
        // Puts the container's bottom edge at 821 + 259 = 1080.
        container.setPosition(0, 821);
        this.addControl(container);
    }

    public String getId() {
        return MenuIds.FORCED_TRAILERS_MENU;
    }
}
