package unnamed;

/**
 * Screen-wide helpers: waits, sounds, focus jumps.
 */
public class ScreenManager {

    public static void pause(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
        }
    }

    public static void playSound(String name) {
        DeviceConfig.resourceRepo.playSound(name);
    }

    /** plays the stream (playlist) item named. */
    public static void playStream(String name) {
        Playlist playlist = name == null ? null : PlaylistManager.getInstance().getPlaylistByName(name);
        if (playlist == null) {
            Logger.log("ScreenManager: no playlist " + name, 100);
            return;
        }
        PlayerController.getInstance().play(playlist);
    }

    /**
     * Moves the focus to the menu named, or to the control named in the current menu or a menu it
     * was opened from (closing the menus above that one).
     */
    public static void goTo(String id) {
        if (id == null)
            return;
        AppServices services = AppServices.getInstance();
        MenuPage current = services.getCurrentMenu();
        MenuPage menu = services.getMenu(id);
        if (menu != null) {
            if (menu != current)
                services.showMenu(menu, null, true);
            return;
        }
        for (MenuPage page = current; page != null; page = page.getParent()) {
            MenuControl control = page.findControl(id);
            if (control == null)
                continue;
            if (page != current)
                services.showMenu(page, null, true);
            MenuContainer container = control instanceof MenuContainer ? (MenuContainer) control
                    : control.getParentControl();
            if (container != null) {
                container.selectControl(control);
                page.setCurrentContainer(container);
            }
            Renderer.getInstance().repaint();
            return;
        }
    }
}
