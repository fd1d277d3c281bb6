/*
 * Handles the events of the resume menu. The handler names join the control name and the event,
 * and the lifecycle events go to MenuScreenController. Yes resumes the feature through
 * ControlUtils; no plays it from position 0. Both play the accept sound first.
 */
package unnamed;

import java.awt.event.KeyEvent;

// The resume menu: yes resumes the film at the saved position, no starts it over
public class ResumeController extends MenuScreenController {

    public void resumeMenu_onInit(Object sender, Object args) {
        onInit(sender, args);
    }

    public void resumeMenu_onLoad(Object sender, Object args) {
        onLoad(sender, args);
    }

    public void resumeMenu_onUnload(Object sender, Object args) {
        onUnload(sender, args);
    }

    public void resumeMenu_onKeyPressed(Object sender, Object args) {
        // Down is acted on only while the presentation is active; all other keys are ignored here.
        if (presentation.isActive() && ((KeyEvent) args).getKeyCode() == KeyEvent.VK_DOWN)
            onDownPressed();
    }

    public void resumeContainer_onSelectionChange(Object sender, Object args) {
        ScreenManager.playSound(ControlUtils.SOUND_FOCUS);
    }

    public void yesButton_onOK(Object sender, Object args) {
        ScreenManager.playSound(ControlUtils.acceptSound);
        ControlUtils.resumeFeature();
    }

    public void noButton_onOK(Object sender, Object args) {
        ScreenManager.playSound(ControlUtils.acceptSound);
        ControlUtils.playFeatureAt(0);
    }

    protected MenuContainer getMainContainer() {
        return (MenuContainer) presentation.findControl("resumeContainer");
    }
}
