package unnamed;

public class SceneListController extends MenuScreenController {

    protected MenuContainer getMainContainer() {
        return (MenuContainer) presentation.findControl("scene_list");
    }
}
