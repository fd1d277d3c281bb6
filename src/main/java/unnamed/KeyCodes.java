package unnamed;

import java.awt.event.KeyEvent;

/**
 * Remote control key codes (HAVi / BD-J values).
 */
public class KeyCodes {
    public static final int KEY_PAUSE = KeyEvent.VK_PAUSE;     // 19
    public static final int KEY_REWIND = 412;                  // HRcEvent.VK_REWIND
    public static final int KEY_PLAY = 415;                    // HRcEvent.VK_PLAY
    public static final int KEY_FAST_FORWARD = 417;            // HRcEvent.VK_FAST_FWD
    public static final int KEY_POPUP_MENU = 461;              // org.bluray HRcEvent.VK_POPUP_MENU
}
