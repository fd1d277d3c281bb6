/*
 * Base of the controls on a menu page. It holds the id used to route named events, display flags,
 * a state value, and links to the parent container and the owning page. MenuContainer.addControl
 * sets the parent. MenuPage.addControl sets the owner, and MenuContainer.setOwner passes it on to
 * the children. KeyManager reads the parent to pick the container that takes the focus.
 */
package unnamed;

// A control of a menu page: id, visibility, opacity, state, parent container and owning page
public abstract class MenuControl extends Element {

    /**
     * MenuPage.findControl compares against this id, and events are sent under it, as in
     * <id>_onOK; findControl never matches a control whose id is null.
     */
    protected String id;
    protected boolean visible = true;
    protected float opacity = 1.0f;
    /**
     * MenuContainer.selectControl puts a child that is in STATE_FOCUSED back to STATE_NORMAL when
     * the selection moves to another child.
     */
    protected int state = LayoutConstants.STATE_NORMAL;
    protected boolean checked;
    /**
     * Set by MenuContainer.addControl; KeyManager.navigate does not move to a control whose parent
     * is null.
     */
    protected MenuContainer parent;
    protected MenuPage owner;
    protected Renderer renderer;
    protected int offsetX;
    protected int offsetY;

    public MenuControl(String id, int width, int height) {
        super(width, height);
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public float getOpacity() {
        return opacity;
    }

    // opacity from 0.0 (transparent) to 1.0 (opaque); larger values are opaque
    public void setOpacity(float opacity) {
        // Out-of-range values are pulled to the nearest end, so -0.2 is stored as 0.0 and the
        // field always stays within 0.0 to 1.0.
        if (opacity < 0.0f)
            opacity = 0.0f;
        if (opacity > 1.0f)
            opacity = 1.0f;
        this.opacity = opacity;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public MenuContainer getParentControl() {
        return parent;
    }

    public void setParentControl(MenuContainer parent) {
        this.parent = parent;
    }

    public MenuPage getOwner() {
        return owner;
    }

    public void setOwner(MenuPage owner) {
        this.owner = owner;
    }

    public void setRenderer(Renderer renderer) {
        this.renderer = renderer;
    }

    /**
     * These offsets are stored apart from the position; getLayoutX and getLayoutY do not add them.
     */
    public void setOffset(int offsetX, int offsetY) {
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }

    public int getOffsetX() {
        return offsetX;
    }

    public int getOffsetY() {
        return offsetY;
    }

    // position used by the layouts
    public int getLayoutX() {
        // Returns the inherited x alone, without the offset set by setOffset.
        return x;
    }

    public int getLayoutY() {
        return y;
    }
}
