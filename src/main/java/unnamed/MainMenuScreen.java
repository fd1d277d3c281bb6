/*
 * Places the controls of up to three menu containers. Each container is looked up by name, its
 * buttons get fixed coordinates and low opacity, and then the container is reset to the normal
 * state, made opaque and given a background. Any lookup that returns null is skipped, so the other
 * controls are still placed. The inherited presentation field must be non-null when layout() runs.
 */
package unnamed;

public class MainMenuScreen extends Screen {
    public MainMenuScreen() {
    }
    
    /**
     * This method is used to redo the layout for all the menus
     */
    public void layout()
    {
        // This reset runs before any lookup, so it happens even when none of the three containers
        // exists.
        presentation.setState(0);
        MenuContainer menu;
        // The cast throws ClassCastException if a control of another type has this name. A null
        // result skips the whole group, buttons included, because the button lookups sit inside
        // this check.
        menu = (MenuContainer) presentation.findControl("mainMenuContainer");
        if (menu != null)
        {
            ActionButton button = (ActionButton) presentation.findControl("tm_PlayButton");
            if (button != null)
            {
                // Buttons get opacity 5 while their container gets 100 below; all five share y 64
                // and differ only in x, from 310 to 1267.
                button.setOpacity(5);
                button.setPosition(310,64);
            }
            button = (ActionButton) presentation.findControl("tm_SearchButton");
            if (button != null)
            {
                button.setOpacity(5);
                button.setPosition(602,64);
            }
            button = (ActionButton) presentation.findControl("tm_AudioButton");
            if (button != null)
            {
                button.setOpacity(5);
                button.setPosition(809,64);
            }
            button = (ActionButton) presentation.findControl("tm_SubtitleButton");
            if (button != null)
            {
                button.setOpacity(5);
                button.setPosition(995,64);
            }
            button = (ActionButton) presentation.findControl("tm_ExtrasButton");
            if (button != null)
            {
                button.setOpacity(5);
                button.setPosition(1267,64);
            }
            menu.setState(LayoutConstants.STATE_NORMAL);
            menu.setVisible(true);
            menu.setOpacity(100);
            menu.setPosition(0, 821);
            menu.setBackground("bg_01");
        }
        // Same pattern as the top menu, with x values near but not equal to those above (320
        // against 310, 592 against 602), then the same container settings.
        menu = (MenuContainer) presentation.findControl("popupContainer");
        if (menu != null)
        {
            ActionButton button = (ActionButton) presentation.findControl("fpu_TopMenuButton");
            if (button != null)
            {
                button.setOpacity(5);
                button.setPosition(320,64);
            }
            button = (ActionButton) presentation.findControl("fpu_SearchButton");
            if (button != null)
            {
                button.setOpacity(5);
                button.setPosition(592,64);
            }
            button = (ActionButton) presentation.findControl("fpu_AudioButton");
            if (button != null)
            {
                button.setOpacity(5);
                button.setPosition(798,64);
            }
            button = (ActionButton) presentation.findControl("fpu_SubtitlesButton");
            if (button != null)
            {
                button.setOpacity(5);
                button.setPosition(984,64);
            }
            button = (ActionButton) presentation.findControl("fpu_ExtrasButton");
            if (button != null)
            {
                button.setOpacity(5);
                button.setPosition(1256,64);
            }
            menu.setState(LayoutConstants.STATE_NORMAL);
            menu.setVisible(true);
            menu.setOpacity(100);
            menu.setPosition(0, 821);
            menu.setBackground("bg_01");
        }
        // Unlike the two containers above, this one never calls setVisible(true), so it keeps
        // whatever visibility it had; it places only two buttons and uses background bg_01_sdr.
        menu = (MenuContainer) presentation.findControl("addedValueContainer");
        if (menu != null)
        {
            ActionButton button = (ActionButton) presentation.findControl("vpu_TopMenuButton");
            if (button != null)
            {
                button.setOpacity(5);
                button.setPosition(643,64);
            }
            button = (ActionButton) presentation.findControl("vpu_ReturnToFilmButton");
            if (button != null)
            {
                button.setOpacity(5);
                button.setPosition(1061,64);
            }
            menu.setState(LayoutConstants.STATE_NORMAL);
            menu.setOpacity(100);
            menu.setPosition(0, 821);
            menu.setBackground("bg_01_sdr");
        }
    }
}
