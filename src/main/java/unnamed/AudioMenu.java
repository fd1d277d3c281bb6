/*
 * Runs a menu for choosing an audio stream. On load it looks up the list and arrow controls and
 * builds stream items from the list's control IDs, once per instance. It then checks the button
 * for the session's preferred stream. The same item-to-ID map turns the preferred stream into a
 * button ID, both on load and when the primary audio changes elsewhere. activatedButtonID holds
 * the checked button; an OK press moves the check to the focused button and hands the old and new
 * buttons to ControlUtils.applySelection.
 */
package unnamed;

import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.StringTokenizer;

public class AudioMenu extends MenuScreenController {

    protected MenuContainer audioList;
    protected String         activatedButtonID;

    /**
     * One StreamItem per list control except "none", in list order; SessionState picks the
     * preferred stream from this list.
     */
    protected ArrayList streamProperties;
    /**
     * Maps each StreamItem back to the ID of the control it came from, so a preferred stream can
     * be turned into a button ID.
     */
    protected HashMap   streamPropertiesMap;
 
    protected java.util.Hashtable mControlGroupsMap = new java.util.Hashtable();
    protected java.util.Hashtable mControlInfoMap   = new java.util.Hashtable();

    public void audioMenu_onInit(Object src, Object element) {
        onInit(src, element);
    }

    public void audioMenu_onLoad(Object src, Object element) {
        onLoad(src, element);
    }

    protected void onLoad(Object source, Object element) {
        // Controls must be looked up first, since initStreamProperties walks audioList.
        initControls();
        initMenuParameters();
        initStreamProperties();

        audioList.setInteractive(false);
        updateList();

        // Muted while the stored choice is restored, so selecting it does not play the focus sound
        // in audio_List_onSelectionChange.
        playButtonSounds = false;
        activatedButtonID = (String) streamPropertiesMap.get(SessionState.getInstance().getPreferredStream(streamProperties));
        MenuControl activatedButton = getCurrentActivatedButton();
        if (activatedButton != null) {
            activatedButton.setChecked(true);
            audioList.selectControl(activatedButton);
        }
        playButtonSounds = true;

        presentation.setLoaded(true);
        openFromParent(source, element);
    }

    /**
     * Builds both collections only while streamProperties is null, so later loads reuse them. For
     * example, an ID "Stereo_1" gives StreamItem("Stereo_1", "stereo"): the first "_"-separated
     * token, lower-cased.
     */
    protected void initStreamProperties() {
        if (streamProperties == null) {
            streamProperties = new ArrayList();
            java.util.Iterator iter = audioList.getControls().iterator();
            MenuControl control;
            StreamItem streamProperty;
            StringTokenizer st;
            String controlName;
            streamPropertiesMap = new java.util.HashMap();
            while (iter.hasNext()) {
                control = (MenuControl) iter.next();
                controlName = control.getId();
                // The "none" control gets no item, so it can never be the preferred stream.
                if (controlName.equals("none"))
                    continue;
                st = new StringTokenizer(controlName, "_", false);
                streamProperty = new StreamItem(controlName, st.nextToken()
                        .toLowerCase());
                streamProperties.add(streamProperty);
                streamPropertiesMap.put(streamProperty, controlName);
            }
        }

    }

    public void audioMenu_onUnload(Object src, Object element) {
        onUnload(src, element);
    }

    protected void initControls() {
        audioList = (MenuContainer) presentation.findControl("audio_List");
        rightArrow = presentation.findControl("right_Arrow_Audio");
        leftArrow = presentation.findControl("left_Arrow_Audio");
        if (audioList instanceof Button) {
            ((Button) audioList).refresh();
        }
    }

    public void audioMenu_onPrimaryAudioChange(Object src, Object element) {
        onAudioChangeFromRemote();
    }

    /**
     * If the preferred stream still maps to the checked button, nothing changes. If it maps to no
     * button, the old button is reset or cleared but activatedButtonID is kept. Otherwise the old
     * button is unchecked, and the new ID is stored and checked. Key input is flushed whenever a
     * button changes.
     */
    protected void onAudioChangeFromRemote() {
        String newId = (String) streamPropertiesMap.get(SessionState.getInstance().getPreferredStream(streamProperties));

        if ((activatedButtonID != null) && (activatedButtonID.equals(newId))) {
            return;
        }
        
        MenuControl oldActivatedButton = getCurrentActivatedButton();
        if (newId == null) {
            if (oldActivatedButton != null) {
                // The list's default control is reset instead of cleared.
                if (audioList.getDefaultControl().getId().equals(oldActivatedButton.getId())) {
                    ControlUtils.resetSelection(oldActivatedButton);
                } else {
                    ControlUtils.clearSelection(oldActivatedButton);
                }
                KeyManager.getInstance().flush();
            }
            return;
        }
        
        if (oldActivatedButton != null) {
            if (audioList.getDefaultControl().getId().equals(oldActivatedButton.getId())) {
                ControlUtils.resetSelection(oldActivatedButton);
            } else {
                ControlUtils.clearSelection(oldActivatedButton);
            }
        }

        activatedButtonID = newId;
        MenuControl newActivatedButton = getCurrentActivatedButton();
        // newId came from the map, so it names a control in audioList.
        newActivatedButton.setChecked(true);
        KeyManager.getInstance().flush();
    }


    protected void initMenuParameters() {
        if (rightArrow != null)
            rightArrow.setVisible(false);
        if (leftArrow != null)
            leftArrow.setVisible(false);
        super.initMenuParameters();
    }

    protected MenuControl getCurrentActivatedButton() {
        return presentation.findControl(activatedButtonID);
    }

    public void audioMenu_onKeyPressed(Object src, Object element) {
    // Up and down are handled here and never reach onKeyPressed. With navigation enabled and a
    // non-Button main container they only play the arrow sound and redraw the arrows.
    if (!presentation.isActive()) return;
    switch(((KeyEvent)element).getKeyCode()) {
            case KeyEvent.VK_UP:
            case KeyEvent.VK_DOWN:
                if (ControlUtils.navigationEnabled && !(getMainContainer() instanceof Button)) {
                    ControlUtils.hideArrows();
                    ScreenManager.playSound(ControlUtils.SOUND_ARROW);
                    ControlUtils.updateArrows();

                }
                break;
            default:
                onKeyPressed(src, element);
        }
    }

    public void audio_List_onOK(Object src, Object element) {
        ScreenManager.playSound(ControlUtils.SOUND_SELECT);
        ScreenManager.playSound(ControlUtils.SOUND_CONFIRM);
        // An open panel is closed and reset before the selection moves.
        if (ControlUtils.hasOpenPanel()) {
            ControlUtils.closePanel();
            ControlUtils.resetPanel();
        }

        MenuControl selectedButton = audioList.getControlAt(audioList.getSelectedIndex());
        MenuControl activatedButton = getCurrentActivatedButton();
        if (activatedButton != null) {
            ControlUtils.clearSelection(activatedButton);
        }
        selectedButton.setChecked(true);

        Logger.debug("AUDIO BUTTON: " + selectedButton.getId());

        // Outside a submenu the exit sound plays and the parent sound does not.
        if (!ControlUtils.isInSubMenu()) {
            ControlUtils.playExitSound = true;
            ControlUtils.playParentSound = false;
        } else {
            disableExitSoundForParentMenu();
        }

        // activatedButtonID is updated only afterwards, so the second argument is the button that
        // was checked before this press.
        ControlUtils.applySelection(selectedButton, getCurrentActivatedButton(), false);
        activatedButtonID = selectedButton.getId();
    }

    public void audio_List_onKeyPressed(Object src, Object element) {

    }

    protected MenuContainer getMainContainer() {
        return audioList;
    }

    /**
     * playButtonSounds is false while onLoad restores the choice.
     */
    public void audio_List_onSelectionChange(Object src, Object element) {
        if (playButtonSounds)
            ScreenManager.playSound(ControlUtils.SOUND_FOCUS);
    }

    
	protected void GenerateControlsInfo() 	{ }
}
