/*
 * Gives every caller one shared instance, made when the class loads, and the one OverlayPlayer it
 * owns.
 */
package unnamed;

/**
 * The running application: gives the player.
 */
public class AppState {

    private static AppState instance = new AppState();

    private OverlayPlayer player = new OverlayPlayer();

    public static AppState getInstance() {
        return instance;
    }

    public OverlayPlayer getPlayer() {
        return player;
    }
}
