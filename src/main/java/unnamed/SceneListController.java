/*
 * Handles the events of the scene selection menu and passes its lifecycle events to
 * MenuScreenController. On OK it maps the selected button to a chapter mark of the feature
 * playlist and starts playback there. It also records the button so it can be selected again
 * later.
 */
package unnamed;

import java.awt.event.KeyEvent;

// The scene selection: the chosen scene plays the film from its chapter mark
public class SceneListController extends MenuScreenController {

    public void scenesTimeline_onInit(Object sender, Object args) {
        onInit(sender, args);
    }

    public void scenesTimeline_onLoad(Object sender, Object args) {
        onLoad(sender, args);
    }

    public void scenesTimeline_onUnload(Object sender, Object args) {
        onUnload(sender, args);
    }

    public void scenesTimeline_onKeyPressed(Object sender, Object args) {
        if (presentation.isActive() && ((KeyEvent) args).getKeyCode() == KeyEvent.VK_DOWN)
            onDownPressed();
    }

    public void scene_list_onSelectionChange(Object sender, Object args) {
        if (playButtonSounds)
            ScreenManager.playSound(ControlUtils.SOUND_FOCUS);
    }

    // "scenes_Button_<n>" plays the film from mark n
    public void scene_list_onOK(Object sender, Object args) {
        MenuControl button = getMainContainer().getDefaultControl();
        Playlist feature = PlaylistManager.getInstance().getPlaylistByName(ControlUtils.getFeaturePlaylistName());
        // With no selected button or no feature playlist loaded, OK does nothing, not even a
        // sound.
        if (button == null || feature == null)
            return;
        String id = button.getId();
        // The number after the last underscore is the chapter: "scenes_Button_12" gives 12. A
        // suffix that is not a number throws NumberFormatException.
        int chapter = Integer.parseInt(id.substring(id.lastIndexOf('_') + 1));
        Mark[] marks = feature.getMarkInfo();
        for (int i = 0; i < marks.length; i++) {
            if (marks[i].number == chapter) {
                ScreenManager.playSound(ControlUtils.acceptSound);
                // The chosen button is stored under this presentation's id in
                // ControlUtils.buttonTargets.
                ControlUtils.buttonTargets.put(presentation.getId(), id);
                // The mark's time is multiplied by 1000000 before it is passed on.
                ControlUtils.playFeatureAt(marks[i].time * 1000000L);
                return;
            }
        }
        // No mark has that number, so the denied sound plays and playback does not change.
        ScreenManager.playSound(ControlUtils.SOUND_DENIED);
    }

    /**
     * Sets the two arrow controls that MenuScreenController uses for this menu.
     */
    protected void initControls() {
        leftArrow = presentation.findControl("left_Arrow_Search");
        rightArrow = presentation.findControl("right_Arrow_Search");
    }

    protected MenuContainer getMainContainer() {
        return (MenuContainer) presentation.findControl("scene_list");
    }
}
