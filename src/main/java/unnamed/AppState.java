package unnamed;

/**
 * The running application: gives the player.
 */
public class AppState {

    private static AppState instance = new AppState();

    private Player2 player = new Player2();

    public static AppState getInstance() {
        return instance;
    }

    public Player2 getPlayer() {
        return player;
    }
}
