/*
 * Event carrying a public int mode that defaults to 0 (MODE_0), plus four constants.
 */
package unnamed;

public class ModeEvent implements Event {
    public static final int MODE_0 = 0;
    public static final int MODE_1 = 1;
    public static final int MODE_2 = 2;
    public static final int MODE_3 = 3;

    public int mode = 0;
}
