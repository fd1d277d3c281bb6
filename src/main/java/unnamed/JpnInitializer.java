package unnamed;

/**
 * Stream initialisation for the Japanese menus.
 */
public class JpnInitializer {

    // true once the Japanese streams were initialised
    public static boolean isJPNStreamInitDone = false;

    public static JpnInitResult initializeJPN(String language, int jpnMode, BaseState state, boolean subFlag,
            String subType, String subSetting, int jpnOption) {
        throw new UnsupportedOperationException();
    }

    public static void updateStateStatic(BaseState state) {
        throw new UnsupportedOperationException();
    }
}
