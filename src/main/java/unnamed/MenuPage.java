package unnamed;

import java.util.LinkedList;

// A menu page: its controls, the container that has the focus, and its visible/interactive flags
public abstract class MenuPage extends ParentPresentation {

    public LinkedList controls = new LinkedList();
    protected Screen screen;
    protected MenuContainer currentContainer;
    protected boolean visible;
    protected boolean interactive = true;
    protected boolean loaded;
    protected boolean overlayVisible;
    protected boolean transitionsEnabled = true;
    protected int state;
    protected int scrollOffset;

    public abstract void init();

    public abstract String getId();

    public void addControl(MenuControl control) {
        controls.add(control);
        control.setOwner(this);
    }

    // finds a control by id, also inside containers; none for no id
    public MenuControl findControl(String id) {
        return id == null ? null : findControl(controls, id);
    }

    private static MenuControl findControl(java.util.List list, String id) {
        for (int i = 0; i < list.size(); i++) {
            MenuControl c = (MenuControl) list.get(i);
            if (id.equals(c.getId()))
                return c;
            if (c instanceof MenuContainer) {
                MenuControl found = findControl(((MenuContainer) c).getControls(), id);
                if (found != null)
                    return found;
            }
        }
        return null;
    }

    public void setScreen(Screen screen) {
        this.screen = screen;
        screen.setPresentation(this);
    }

    // lays the controls out again through the screen
    public void relayout() {
        screen.layout();
    }

    // the container that takes the keys: the one set, else the page's first container
    public MenuContainer getCurrentContainer() {
        for (int i = 0; currentContainer == null && i < controls.size(); i++) {
            if (controls.get(i) instanceof MenuContainer)
                currentContainer = (MenuContainer) controls.get(i);
        }
        return currentContainer;
    }

    public void setCurrentContainer(MenuContainer container) {
        this.currentContainer = container;
    }

    // the container that has the focus
    public MenuControl getFocusedControl() {
        return currentContainer;
    }

    // sends event <source id>_<eventName>(source, data) to the controller
    public void sendEvent(MenuControl source, Object data, String eventName) {
        AppServices.getInstance().sendNamedEvent(this, source.getId(), eventName, source, data);
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isActive() {
        return interactive;
    }

    public void setInteractive(boolean interactive) {
        this.interactive = interactive;
    }

    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void setOverlayVisible(boolean overlayVisible) {
        this.overlayVisible = overlayVisible;
    }

    public void setTransitionsEnabled(boolean transitionsEnabled) {
        this.transitionsEnabled = transitionsEnabled;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setScrollOffset(int scrollOffset) {
        this.scrollOffset = scrollOffset;
    }
}
