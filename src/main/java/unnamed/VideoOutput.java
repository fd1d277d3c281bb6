package unnamed;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.image.BufferedImage;

/**
 * The screen the menus are drawn on: an off-screen 1920x1080 frame (shown on the screen
 * component by Renderer); graphics is the frame's Graphics, whose clip limits what
 * Renderer redraws during an animation.
 */
public class VideoOutput {
    public static final int WIDTH = 1920;
    public static final int HEIGHT = 1080;

    private static BufferedImage frame = new BufferedImage(WIDTH, HEIGHT, BufferedImage.TYPE_INT_RGB);
    public static Graphics graphics = frame.createGraphics();
    private static Component screen;

    public static Component getScreen() {
        return screen;
    }

    public static void setScreen(Component c) {
        screen = c;
    }

    public static BufferedImage getFrame() {
        return frame;
    }
}
