/*
 * Handles the special features menu. Init, load and unload go to the shared menu screen handling,
 * and Down leaves the menu. OK on an "SF_" button opens its playlist item, while OK on eng_ACOM_
 * applies that selection and passes the event on to the commentary subtitles menu.
 */
package unnamed;

import java.awt.event.KeyEvent;

// The special features: SF_ buttons play their VAM; eng_ACOM_ turns the film's commentary on
public class SpecialFeaturesController extends MenuScreenController {

    public void specialFeaturesMenu_onInit(Object sender, Object args) {
        onInit(sender, args);
    }

    public void specialFeaturesMenu_onLoad(Object sender, Object args) {
        onLoad(sender, args);
    }

    public void specialFeaturesMenu_onUnload(Object sender, Object args) {
        onUnload(sender, args);
    }

    public void specialFeaturesMenu_onKeyPressed(Object sender, Object args) {
        // Only Down is handled, and only while the presentation is active; args must be a
        // KeyEvent, or the cast throws.
        if (presentation.isActive() && ((KeyEvent) args).getKeyCode() == KeyEvent.VK_DOWN)
            onDownPressed();
    }

    public void specialFeaturesList_onSelectionChange(Object sender, Object args) {
        if (playButtonSounds)
            ScreenManager.playSound(ControlUtils.SOUND_FOCUS);
    }

    public void specialFeaturesList_onOK(Object sender, Object args) {
        // The container's default control is taken as the chosen button; when it is null, no sound
        // plays and nothing happens.
        MenuControl button = getMainContainer().getDefaultControl();
        if (button == null)
            return;
        ScreenManager.playSound(ControlUtils.acceptSound);
        // An id that has neither the "SF_" prefix nor equals eng_ACOM_ still plays the accept
        // sound but does nothing more.
        if (button.getId().startsWith("SF_")) {
            ControlUtils.openPlaylistItem(button.getId(), button, args, presentation);
        } else if (button.getId().equals("eng_ACOM_")) {
            // the commentary audio, with the subtitles chosen in the commentary subtitles menu
            ControlUtils.applySelection(button, null, true);
            ControlUtils.handleEvent(MenuIds.COMM_SUBS_MENU, presentation, button, args);
        }
    }

    protected void initControls() {
        setVAMWithCommArray(getMainContainer());
    }

    protected MenuContainer getMainContainer() {
        return (MenuContainer) presentation.findControl("specialFeaturesList");
    }
}
