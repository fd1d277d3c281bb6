package unnamed;

public class ResumeController extends MenuScreenController {

    protected MenuContainer getMainContainer() {
        return (MenuContainer) presentation.findControl("resumeContainer");
    }
}
