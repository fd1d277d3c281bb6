package unnamed;

public class BlankController extends MenuScreenController {

    // the resource check page has no container
    protected MenuContainer getMainContainer() {
        return null;
    }
}
