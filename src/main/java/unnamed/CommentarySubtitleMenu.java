/*
 * Two-entry subtitle menu. On load it focuses and checks entry 0 or entry 1 based on session
 * state. On OK it either disables subtitles or applies the chosen one, then moves focus and
 * applies the presentation. Init, unload and key handling pass straight to SubtitleMenuBase, and
 * the two change handlers do so only while a menu is active. resetCommentarySubtitles restores
 * subtitle settings from the "_back" keys in the session value map.
 */
package unnamed;

import java.util.HashMap;

public class CommentarySubtitleMenu extends SubtitleMenuBase {

    public void commSubsMenu_onInit(Object sender, Object event) {
        super.subtitleMenu_onInit(sender, event);
    }

    public void commSubsMenu_onLoad(Object sender, Object event) {

        initControls();
        initMenuParameters();

        subtitleList.setWrapping(false);

        //disable navigation sounds
        playButtonSounds = false;

        // The cast throws ClassCastException if the MAIN_FEATURE base state is not a
        // PlaybackTrackSelector.
        PlaybackTrackSelector playbackTrack = (PlaybackTrackSelector) SessionState.getInstance().getBaseState("MAIN_FEATURE");

        // Focus starts on entry 0 when the stream exists, otherwise on entry 1; this only moves
        // focus, and the checked mark is set separately below.
        if (playbackTrack.hasJPNCommentraySubtitleStream()) {
            subtitleList.selectControl(subtitleList.getControlAt(0));
        } else {
            subtitleList.selectControl(subtitleList.getControlAt(1));
        }

        //check radio button for current selection
        String subType = (String) SessionState.getInstance().getValue("subType");

        // Entry 0 is checked only when the flag is on and subType is "SCOM"; the flag on with
        // "SENG", or the flag off, both check entry 1.
        if (SessionState.getInstance().getSubtitleFlag()) {
            if (subType.equals("SCOM")) {
                subtitleList.getControlAt(0).setChecked(true);
            } else {
                subtitleList.getControlAt(1).setChecked(true);
            }
        } else {
            subtitleList.getControlAt(1).setChecked(true);
        }

        //enable navigation sounds
        playButtonSounds = true;

        // open overlay menu
        openFromParent(sender, event);
    }

    public void commSubsMenu_onUnload(Object sender, Object event) {
        super.subtitleMenu_onUnload(sender, event);
    }

    public void commSubsMenu_onKeyPressed(Object sender, Object event) {
        super.subtitleMenu_onKeyPressed(sender, event);
    }

    public void commSubsMenu_onSubtitleChange(Object sender, Object event) {
        // Changes that arrive while no menu is active are dropped rather than passed to the base
        // handler.
        if (!ControlUtils.isMenuActive()) {
            return;
        }

        super.subtitleMenu_onSubtitleChange(sender, event);
    }

    public void commSubsMenu_onSubtitleFlagChange(Object sender, Object event) {
        if (!ControlUtils.isMenuActive()) {
            return;
        }

        super.subtitleMenu_onSubtitleFlagChange(sender, event);
    }

    public void subtitle_List_onOK(Object sender, Object event) {
        // Reads the focused entry, which may differ from the one checked on load.
        MenuControl button = subtitleList.getControlAt(subtitleList.getSelectedIndex());
        button.setChecked(true);
        disableExitSoundForParentMenu();
        // The same last-subtitle value is stored whichever entry was chosen, including "none".
        SessionState.getInstance().setLastSubtitle("eng_ACOM_");

        //apply subtites
        if (button.getId().equals("none")) {
            // Unchecks the other entry so that only the chosen one stays checked; the else branch
            // does the same for entry 1.
            subtitleList.getControlAt(0).setChecked(false);
            ControlUtils.disableSubtitles();

            //resume movie if the main feature is the current state
            if (SessionState.getInstance().getCurrentState().getStateName().equals("MAIN_FEATURE")) {
                // Playback resumes only when MAIN_FEATURE is the current state; from any other
                // state, subtitles are just turned off.
                SessionState.getInstance().resumeMainFeature();
            }
        } else {
            //reset Subtitles Off
            subtitleList.getControlAt(1).setChecked(false);

            //apply selected subtitle
            ControlUtils.suppressSubtitleChange = false;
            // suppressSubtitleChange is false only for the duration of this call and is left true
            // afterwards, whatever it was before.
            ControlUtils.applySubtitle(button, null, true);
            ControlUtils.suppressSubtitleChange = true;
        }

        //close the menu
        activatedButtonID = button.getId();
        // Pending key presses are discarded before navigating, so none are handled by the next
        // screen.
        KeyManager.getInstance().flush();
        ScreenManager.goTo(ControlUtils.nextFocusId);

        ControlUtils.apply(presentation, true);
    }

    protected void resetCommentarySubtitles() {

        // Edits the returned map in place, and the removes consume the backups. A second call
        // therefore puts null into every key, including put(null, null) when subType_back is gone,
        // which HashMap accepts.
        HashMap configSettings = SessionState.getInstance().getValueMap();

        //get commsubs settings
        String subSetting_back = (String) configSettings.remove("subSetting_back");
        String subFlag_back = (String) configSettings.remove("subFlag_back");
        String subType_back = (String) configSettings.remove("subType_back");
        String lang_back = (String) configSettings.remove("lang_back");
        String lang_reg_back = (String) configSettings.remove("lang_reg_back");

        //reset settings
        configSettings.put("subType", subType_back);
        configSettings.put("subFlag", subFlag_back);
        configSettings.put("subSetting", subSetting_back);
        // The language is stored under the key named by the saved subtitle type, for example
        // "SCOM" -> lang_back.
        configSettings.put(subType_back, lang_back);
        configSettings.put("SREG", lang_reg_back);
    }

    /**
     * True when japaneseTitle is "YES" or the loaded menu language is "_jpn". The "YES".equals
     * form tolerates a missing key, but currentLoadedMenuLanguage must be non-null.
     */
    protected boolean inJapaneseMenus(HashMap settings) {

        if ("YES".equals(settings.get("japaneseTitle"))) {
            return true;
        }

        if (AppConfig.currentLoadedMenuLanguage.equals("_jpn")) {
            return true;
        }

        return false;
    }

    protected void onDownPressed() {
        ControlUtils.moveFocus(ControlUtils.downButton);
        // A pending down move runs prepareDown, goTo and finishDown in that order.
        if (ControlUtils.downPending) {
            ControlUtils.prepareDown();
            ScreenManager.goTo(ControlUtils.downTarget);
            ControlUtils.finishDown();
        }
    }
}
