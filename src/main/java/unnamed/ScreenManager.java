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
        if (name != null && DeviceConfig.resourceRepo != null)
            DeviceConfig.resourceRepo.playSound(name);
    }

    /** plays the stream (playlist) item named. */
    public static void playStream(String name) {
        throw new UnsupportedOperationException();
    }

    /** moves the focus to the control (or menu) named. */
    public static void goTo(String id) {
        throw new UnsupportedOperationException();
    }
}
