package unnamed;

/**
 * STATE MAIN_MENU
 * Shows the first-tier menu over the menu background, which loops.
 */
public class MainMenuState extends BaseState {

    public MainMenuState(String name) {
        super(name);
    }

    protected Playlist getPlaylist() {
        return PlaylistManager.getInstance().getPlaylistByName("MenuBackground");
    }

    protected boolean onEntry() {
        ControlUtils.setMediaTime(0L);
        MenuPage menu = AppServices.getInstance().getMenu(MenuIds.FIRST_TIER_MENU);
        if (menu != null && !menu.isVisible()) {
            AppServices.getInstance().showMenu(menu, null, null, true);
        }
        return true;
    }

    // the menu background loops without leaving the state (the menus stay as they are)
    public void playlist_onMediaEnd(Object source, Object data) {
        if (SessionState.getInstance().getCurrentState() == this)
            PlayerController.getInstance().playFromTime(getPlaylist(), 0);
    }
}
