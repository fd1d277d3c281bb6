package unnamed;

// Places the controls of its presentation (page)
public abstract class Screen {

    protected MenuPage presentation;

    public Screen() {
    }

    public abstract void layout();

    public void setPresentation(MenuPage presentation) {
        this.presentation = presentation;
    }
}
