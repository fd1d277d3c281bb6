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
        enabled3D = true;
    }

    public void reset3D() {
        enabled3D = false;
    }

    public boolean is3DEnabled() {
        return enabled3D;
    }
}
