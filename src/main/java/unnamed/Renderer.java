package unnamed;

import java.awt.Container;
import java.awt.Graphics;

/**
 * Paints the visible presentations on the root container.
 */
public class Renderer {
    private static Renderer instance;
    private Container root;

    public static synchronized Renderer getInstance() {
        if (instance == null)
            instance = new Renderer();
        return instance;
    }

    public void setRoot(Container root) {
        this.root = root;
    }

    public Container getRoot() {
        return root;
    }

    public void repaint() {
        if (root != null)
            root.repaint();
    }

    /** draws the visible presentations' controls. */
    public void paint(Graphics g) {
        throw new UnsupportedOperationException();
    }
}
