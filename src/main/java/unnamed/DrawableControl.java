/*
 * Holds one image region and an optional text for a control of fixed size. setImage swaps the
 * region in place, so the same control can show another image; the text stays null until it is
 * set.
 */
package unnamed;

// A control that shows one image (and optionally a text)
public class DrawableControl extends MenuControl {

    protected ImageRegion image;
    protected String text;

    public DrawableControl(String id, int width, int height, ImageRegion image) {
        super(id, width, height);
        this.image = image;
    }

    public ImageRegion getImage() {
        return image;
    }

    public void setImage(ImageRegion image) {
        this.image = image;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
