package unnamed;

import java.awt.event.KeyEvent;

// The blank page holds the keys when no menu shows: the pop-up menu key
public class BlankController extends MenuScreenController {

    public void resourceCheck_onKeyPressed(Object sender, Object args) {
        int key = ((KeyEvent) args).getKeyCode();
        // the timeline over the film (loaded while the film plays) restarts its timer on keys
        MenuPage timeline = AppServices.getInstance().getMenu(MenuIds.TIMELINE);
        if (timeline != null && timeline.isLoaded())
            AppServices.getInstance().sendNamedEvent(timeline, "timeline", "onKeyPressed", timeline, args);
        if (key == KeyCodes.KEY_POPUP_MENU && ControlUtils.isPopupMode()) {
            // the first tier menu shows its feature (or VAM) pop-up
            AppServices.getInstance().showMenu(AppServices.getInstance().getMenu(MenuIds.FIRST_TIER_MENU), presentation,
                    new NavigationParams(NavigationActions.ACTION_FROM_PARENT), true);
        } else if (key == KeyCodes.KEY_POPUP_MENU
                && SessionState.getInstance().getCurrentState() instanceof ForcedTrailerState) {
            // over the forced trailers: play the film or go to the top menu
            AppServices.getInstance().showMenu(AppServices.getInstance().getMenu(MenuIds.FORCED_TRAILERS_MENU),
                    presentation, new NavigationParams(NavigationActions.ACTION_FROM_PARENT), true);
        }
    }

    // the resource check page has no container
    protected MenuContainer getMainContainer() {
        return null;
    }
}
