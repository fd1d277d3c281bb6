package unnamed;

public class SpecialFeaturesController extends MenuScreenController {

    protected MenuContainer getMainContainer() {
        return (MenuContainer) presentation.findControl("specialFeaturesList");
    }
}
