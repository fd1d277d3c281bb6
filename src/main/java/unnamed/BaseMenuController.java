package unnamed;

/**
 * Base of the menu controllers: holds the presentation it controls; AppServices calls its
 * <id>_<event>(Object, Object) handlers.
 */
public abstract class BaseMenuController implements ResourceSource {
    protected MenuPage presentation;

    public BaseMenuController() {
    }

    public MenuPage getPresentation() {
        return presentation;
    }

    public void setPresentation(MenuPage presentation) {
        this.presentation = presentation;
    }

    /** moves the focus inside parent for an arrow key; returns the newly focused control. */
    public MenuControl navigateToControl(MenuControl parent, int keyCode) {
        throw new UnsupportedOperationException();
    }
}
