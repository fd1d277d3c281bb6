package unnamed;

/**
 * Prints log lines on standard output.
 */
public class Logger {
    /** lines logged with a level above this one are not printed. */
    public static int maxLevel = 100;
    public static boolean enabled = true;

    public static void debug(String msg) {
        if (enabled)
            System.out.println("[DEBUG] " + msg);
    }

    public static void log(String msg, int level) {
        if (enabled && level <= maxLevel)
            System.out.println("[" + level + "] " + msg);
    }

    public static void print(String msg) {
        if (enabled)
            System.out.println(msg);
    }
}
