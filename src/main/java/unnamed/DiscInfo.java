package unnamed;

/**
 * Facts about the disc and the device it runs on.
 */
public class DiscInfo {

    // player region codes (PSR 20)
    public static final int REGION_A = 1;

    public static final boolean IS_UHD_DISC = false;

    // true when running on a PC (simulator) rather than a player
    public static boolean isOnPC = false;

    // on a PC, scale clip rectangles to the simulator window
    public static boolean USE_NEW_DRAWER = false;
}
