/*
 * Base of anything placed on screen. The no-argument constructor leaves the size at 0 for
 * subclasses that set width and height themselves, as ImageRegion does; no setter changes the size
 * afterwards.
 */
package unnamed;

import java.awt.Rectangle;

// Anything with a position and a size on screen (images, layers, controls)
public abstract class Element {

    protected int x;
    protected int y;
    protected int width;
    protected int height;

    public Element() {
    }

    public Element(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void setPosition(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public void setX(int x) {
        this.x = x;
    }

    public void setY(int y) {
        this.y = y;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /**
     * Builds a new Rectangle on each call, so a caller may change it without moving the element.
     */
    public Rectangle getBounds() {
        return new Rectangle(x, y, width, height);
    }
}
