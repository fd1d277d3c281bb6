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

    public String getPreferredNextState() {
        return stateName;
    }
}
