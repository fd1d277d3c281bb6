package unnamed;

import java.awt.event.KeyEvent;

// The blank page holds the keys when no menu shows: the pop-up menu key and the top menu key
public class BlankController extends MenuScreenController {

    public void resourceCheck_onKeyPressed(Object sender, Object args) {
        int key = ((KeyEvent) args).getKeyCode();
        if (key == KeyCodes.KEY_POPUP_MENU && ControlUtils.isPopupMode()) {
            // the first tier menu shows its feature (or VAM) pop-up
            AppServices.getInstance().showMenu(AppServices.getInstance().getMenu(MenuIds.FIRST_TIER_MENU), presentation,
                    new NavigationParams(NavigationActions.ACTION_FROM_PARENT), true);
        } else if (key == KeyCodes.KEY_TOP_MENU) {
            SessionState.getInstance().setState(PlaybackStepNames.mainMenu);
        }
    }

    // the resource check page has no container
    protected MenuContainer getMainContainer() {
        return null;
    }
}
