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

    public void setScrollOffset(int scrollOffset) {
        this.scrollOffset = scrollOffset;
    }

    protected boolean isHorizontal() {
        return !(layoutManager instanceof VerticalLayout);
    }

    // runs the transition from the selected child to control over the layout, then selects it
    public void moveSelection(MenuControl control, int keyCode) {
        MenuControl old = getDefaultControl();
        this.keyCode = keyCode;
        if (transition != null && layoutManager != null && old != null && old != control)
            transition.applyTransition(getStartPosition(), old, control, layoutManager);
        selectControl(control);
    }

    // lays the children out again around the selected one
    public void refresh() {
        MenuControl selected = getDefaultControl();
        if (layoutManager != null && selected != null)
            layoutManager.layoutFromItem(getStartPosition(), selected);
    }
}
