package unnamed;

// A leaf button with one image per state (normal, focused, active, checked+focused)
public class ActionButton extends MenuControl {

    protected Element[] images;

    public ActionButton(String id, int width, int height, Element normal, Element focused) {
        this(id, width, height, new Element[] { normal, focused });
    }

    public ActionButton(String id, int width, int height, Element normal, Element focused, Element active) {
        this(id, width, height, new Element[] { normal, focused, active });
    }

    public ActionButton(String id, int width, int height, Element normal, Element focused, Element active,
            Element checked) {
        this(id, width, height, new Element[] { normal, focused, active, checked });
    }

    protected ActionButton(String id, int width, int height, Element[] images) {
        super(id, width, height);
        this.images = images;
    }

    // image at the given index, or the first one when there is none
    public Element getImage(int index) {
        if (index >= 0 && index < images.length && images[index] != null)
            return images[index];
        return images.length > 0 ? images[0] : null;
    }

    public int getImageCount() {
        return images.length;
    }
}
