/*
 * Keeps the subtitle list's check mark in step with the session's subtitle language, type and
 * on/off flag. The mark is refreshed on load, on each subtitle or flag change and after OK. Before
 * re-reading the session, OK hands applySubtitle the chosen button and the button checked until
 * then. initControls must run before the handlers, because a null list makes the marking do
 * nothing.
 */
package unnamed;

import java.awt.event.KeyEvent;
import java.util.StringTokenizer;

// The subtitle menu: chooses a subtitle stream ("language_TYPE_" buttons) or none
public class SubtitleMenuBase extends MenuScreenController {

    protected Button subtitleList;
    protected String activatedButtonID;

    public void subtitleMenu_onInit(Object sender, Object event) {
        onInit(sender, event);
    }

    public void subtitleMenu_onLoad(Object sender, Object event) {
        onLoad(sender, event);
        // Focus sounds are switched off while the load-time marking selects the current button, so
        // any selection change this causes stays silent.
        playButtonSounds = false;
        markCurrentSubtitle(true);
        playButtonSounds = true;
    }

    public void subtitleMenu_onUnload(Object sender, Object event) {
        onUnload(sender, event);
    }

    // the list is horizontal: Down leaves the menu
    public void subtitleMenu_onKeyPressed(Object sender, Object event) {
        if (presentation.isActive() && ((KeyEvent) event).getKeyCode() == KeyEvent.VK_DOWN)
            onDownPressed();
    }

    // marks the button of the current subtitle stream
    public void subtitleMenu_onSubtitleChange(Object sender, Object event) {
        markCurrentSubtitle(false);
    }

    // marks "none" or the current subtitle stream when subtitles are switched off or on
    public void subtitleMenu_onSubtitleFlagChange(Object sender, Object event) {
        markCurrentSubtitle(false);
    }

    public void subtitle_List_onOK(Object sender, Object event) {
        MenuControl button = subtitleList.getDefaultControl();
        if (button == null)
            return;
        ScreenManager.playSound(ControlUtils.SOUND_SELECT);
        // activatedButtonID still holds the previously checked id here, so applySubtitle gets the
        // old and the new button; marking afterwards moves the check to what the session now
        // holds.
        ControlUtils.applySubtitle(button, presentation.findControl(activatedButtonID), false);
        markCurrentSubtitle(false);
    }

    public void subtitle_List_onSelectionChange(Object sender, Object event) {
        if (playButtonSounds)
            ScreenManager.playSound(ControlUtils.SOUND_FOCUS);
    }

    // checks the button of the session's subtitle (none when they are off); select: focus it too
    protected void markCurrentSubtitle(boolean select) {
        if (subtitleList == null)
            return;
        SessionState session = SessionState.getInstance();
        String type = (String) session.getValue("subType");
        String language = session.getSubtitleLanguage();
        // Starting from "none" means that with subtitles off, or with no matching button, only a
        // control whose id is "none" ends up checked.
        activatedButtonID = "none";
        for (int i = 0; i < subtitleList.getControls().size(); i++) {
            MenuControl c = subtitleList.getControlAt(i);
            // An id such as "eng_SDH_" splits into eng and SDH; it matches a session language of
            // eng in any letter case and a subType of exactly SDH. Because && evaluates left to
            // right, tokens are read only when the flag is on and at least two exist. If several
            // buttons match, the last one wins.
            StringTokenizer st = new StringTokenizer(c.getId(), "_", false);
            if (session.getSubtitleFlag() && st.countTokens() >= 2 && st.nextToken().equalsIgnoreCase(language)
                    && st.nextToken().equals(type))
                activatedButtonID = c.getId();
        }
        // A second pass is needed because the match is known only after the whole list is scanned;
        // it unchecks every other button.
        for (int i = 0; i < subtitleList.getControls().size(); i++) {
            MenuControl c = subtitleList.getControlAt(i);
            c.setChecked(c.getId().equals(activatedButtonID));
            if (select && c.isChecked())
                subtitleList.selectControl(c);
        }
    }

    protected void initControls() {
        // The cast requires subtitle_List to be a Button; the two arrows are inherited fields.
        subtitleList = (Button) presentation.findControl("subtitle_List");
        leftArrow = presentation.findControl("left_Arrow_Sub");
        rightArrow = presentation.findControl("right_Arrow_Sub");
    }

    protected MenuContainer getMainContainer() {
        return subtitleList;
    }
}
