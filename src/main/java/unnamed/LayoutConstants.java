/*
 * Shared integer constants for item and button heights, control state codes and sentinel ids; the
 * screens here read only STATE_NORMAL from it.
 */
package unnamed;

public class LayoutConstants
{
    public static final int ITEM_HEIGHT_SMALL = 63;
    public static final int BUTTON_HEIGHT = 64;
    public static final int ITEM_HEIGHT_LARGE = 88;
    /**
     * Four state codes share the value 2, so a state number alone cannot tell them apart.
     */
    public static final int STATE_FOCUSED = 2;
    public static final int STATE_PRESSED = 2;
    public static final int STATE_SELECTED = 2;
    public static final int STATE_NORMAL = 0;
    public static final int STATE_ACTIVE = 1;
    public static final int STATE_CHECKED = 1;
    public static final int STATE_DISABLED = 2;
    public static final int STATE_LOADING = 3;
    public static final int NO_VALUE = 65535;
    public static final int ITEM_HEIGHT_MEDIUM = 65;
    public static final int INVALID_ID = 65535;
}
