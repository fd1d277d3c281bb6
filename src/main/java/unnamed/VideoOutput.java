package unnamed;

import java.awt.Component;
import java.awt.Graphics;

/**
 * The screen the menus are drawn on.
 */
public class VideoOutput {
    public static Graphics graphics;
    private static Component screen;

    public static Component getScreen() {
        return screen;
    }

    public static void setScreen(Component c) {
        screen = c;
        graphics = c == null ? null : c.getGraphics();
    }
}
