package unnamed;

public class SubtitleMenuBase extends MenuScreenController {

    protected Button subtitleList;
    protected String activatedButtonID;

    public void subtitleMenu_onInit(Object sender, Object event) {
        onInit(sender, event);
    }

    public void subtitleMenu_onUnload(Object sender, Object event) {
        onUnload(sender, event);
    }

    public void subtitleMenu_onKeyPressed(Object sender, Object event) {
        onKeyPressed(sender, event);
    }

    // marks the button of the current subtitle stream
    public void subtitleMenu_onSubtitleChange(Object sender, Object event) {
        throw new UnsupportedOperationException();
    }

    // marks "none" or the current subtitle stream when subtitles are switched off or on
    public void subtitleMenu_onSubtitleFlagChange(Object sender, Object event) {
        throw new UnsupportedOperationException();
    }

    protected void initControls() {
        subtitleList = (Button) presentation.findControl("subtitle_List");
        leftArrow = presentation.findControl("left_Arrow_Sub");
        rightArrow = presentation.findControl("right_Arrow_Sub");
    }

    protected MenuContainer getMainContainer() {
        return subtitleList;
    }
}
