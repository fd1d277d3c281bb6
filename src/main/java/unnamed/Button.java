package unnamed;

// A list container whose children are placed by a LayoutManager and moved by a Transition
public class Button extends MenuContainer {

    private LayoutManager layoutManager;
    private Transition transition;
    private int keyCode;
    private int scrollOffset;

    public Button(String id, int width, int height, LayoutManager layoutManager, Transition transition) {
        super(id, width, height);
        this.layoutManager = layoutManager;
        this.transition = transition;
    }

    public void addControl(MenuControl control) {
        super.addControl(control);
        if (layoutManager != null)
            layoutManager.addItem(control);
    }

    public LayoutManager getLayoutManager() {
        return layoutManager;
    }

    public Transition getTransition() {
        return transition;
    }

    // last navigation key that moved the selection
    public int getKeyCode() {
        return keyCode;
    }

    public void setKeyCode(int keyCode) {
        this.keyCode = keyCode;
    }

    public int getScrollOffset() {
        return scrollOffset;
    }

    public void setScrollOffset(int scrollOffset) {
        this.scrollOffset = scrollOffset;
    }

    // lays the children out again around the selected one
    public void refresh() {
        throw new UnsupportedOperationException();
    }
}
