/*
 * Singleton that records whether 3D output is on. enable3D and reset3D both go through one
 * synchronized setter, which logs only when the mode actually changes.
 */
package unnamed;

/**
 * The player's 3D output mode.
 */
public class Platform {

    private static Platform instance = new Platform();

    private boolean enabled3D = false;

    public static Platform getInstance() {
        return instance;
    }

    public void enable3D() {
        set3D(true);
    }

    public void reset3D() {
        set3D(false);
    }

    private synchronized void set3D(boolean on) {
        if (enabled3D != on)
            Logger.print("Platform: 3D output " + (on ? "on" : "off"));
        enabled3D = on;
    }
}
