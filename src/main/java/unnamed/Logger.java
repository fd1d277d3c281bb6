/*
 * Static helpers that print log lines to standard output, tagged as DEBUG, with a numeric level,
 * or untagged.
 */
package unnamed;

/**
 * Prints log lines on standard output.
 */
public class Logger {
    public static void debug(String msg) {
        System.out.println("[DEBUG] " + msg);
    }

    public static void log(String msg, int level) {
        System.out.println("[" + level + "] " + msg);
    }

    public static void print(String msg) {
        System.out.println(msg);
    }
}
