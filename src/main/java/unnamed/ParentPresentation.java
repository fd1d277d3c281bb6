package unnamed;

// Holds a page's controller and the page it was opened from
public class ParentPresentation {

    protected BaseMenuController controller;
    protected MenuPage parent;

    public BaseMenuController getController() {
        return controller;
    }

    public void setController(BaseMenuController controller) {
        this.controller = controller;
    }

    public MenuPage getParent() {
        return parent;
    }

    public void setParent(MenuPage parent) {
        this.parent = parent;
    }
}
