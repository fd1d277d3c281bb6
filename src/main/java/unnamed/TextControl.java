package unnamed;

// A control that shows a line of text
public class TextControl extends MenuControl {

    protected String text;

    public TextControl(String id, int width, int height) {
        super(id, width, height);
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
