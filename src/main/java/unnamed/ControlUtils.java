package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.StringTokenizer;

/**
 * Shared menu state and helpers used by the controllers, transitions and states.
 * All members are static.
 */
public class ControlUtils {

    // sound names (as in the resource file), played through ScreenManager.playSound
    public static final String SOUND_ACCEPT = "accept";
    public static final String SOUND_ARROW = "arrow";
    public static final String SOUND_BLOCKED = "blocked";
    public static final String SOUND_CONFIRM = "confirm";
    public static final String SOUND_DENIED = "denied";
    public static final String SOUND_EXIT = "exit";
    public static final String SOUND_FOCUS = "focus";
    public static final String SOUND_INTRO = "intro";
    public static final String SOUND_SELECT = "select";

    public static String acceptSound = SOUND_ACCEPT;
    public static String focusSound = SOUND_FOCUS;
    public static boolean focusSoundEnabled = true;
    private static String savedFocusSound = null;

    // delay before a pending change is applied
    public static final long REFRESH_DELAY_MS = 200L;

    // presentation id -> id of the button to focus when it opens
    public static HashMap buttonTargets = new HashMap();

    // playlist names of the VAM play-all sequence
    public static List vamList = new ArrayList();
    public static boolean vamSequenceActive = false;

    // menu flags
    public static boolean audioPending = false;
    public static boolean blinkPending = false;
    public static boolean controlsHidden = false;
    public static boolean fadeOutActive = false;
    public static boolean visibilityLocked = false;
    public static boolean navigationEnabled = true;
    public static boolean playExitSound = false;
    public static boolean playParentSound = false;

    // deferred apply: a stream choice kept until the menu's animation ends
    public static boolean hasPending = false;
    public static boolean needsApply = false;
    private static MenuControl pendingAudio = null;
    private static MenuControl pendingSubtitle = null;
    // deferred playback and focus jumps
    public static boolean streamPending = false;
    public static boolean finishPending = false;
    public static boolean downPending = false;
    public static String nextStream = null;
    public static String nextFocusId = null;
    public static String downTarget = null;
    public static MenuControl downButton = null;

    // playback states
    public static boolean startupDone = false;
    public static boolean stateOverrideAllowed = false;
    public static boolean subtitleManuallySet = false;
    public static boolean suppressSubtitleChange = false;
    public static boolean vamSurfFlag = false;
    public static String currentStateName = null;
    public static String previousStateName = "";
    public static long mediaTime = 0L;
    public static String extendedFeature = null;
    public static String featurePlaylistName = "Feature";

    // streams saved while a VAM plays
    public static String savedAudioLanguage = null;
    public static String savedAudioType = null;
    public static String savedAudioRegion = null;
    public static String savedSubtitleLanguage = null;
    public static String savedSubtitleType = null;
    public static String savedSubtitleRegion = null;
    public static boolean savedSubtitleFlag = false;

    // streams to restore after a VAM
    public static String vamAudioLanguage = null;
    public static String vamAudioType = null;
    public static String vamAudioRegion = null;
    public static String vamSubtitleLanguage = null;
    public static String vamSubtitleType = null;
    public static String vamSubtitleRegion = null;
    public static boolean vamSubtitleFlag = false;

    // --- sounds ---

    public static void resetFocusSound() {
        // Only one sound is kept: a second call before restoreFocusSound saves SOUND_FOCUS.
        savedFocusSound = focusSound;
        focusSound = SOUND_FOCUS;
    }

    public static void restoreFocusSound() {
        // Without an earlier reset, focusSound stays as it is.
        if (savedFocusSound != null) {
            focusSound = savedFocusSound;
            savedFocusSound = null;
        }
    }

    public static void logEvent(String event, String message) {
        Logger.debug(event + ": " + message);
    }

    // --- deferred apply ---

    // the animation has started: the pending choice waits for its end
    public static void clearPending() {
        // The pending audio and subtitle and needsApply are kept for applyPending.
        hasPending = false;
    }

    public static void applyPending() {
        hasPending = false;
        needsApply = false;
        MenuControl audio = pendingAudio;
        MenuControl subtitle = pendingSubtitle;
        // The fields are cleared before applying, so a choice made during the apply is not lost or
        // applied twice. Audio goes before subtitle.
        pendingAudio = null;
        pendingSubtitle = null;
        if (audio != null)
            applySelection(audio, null, false);
        if (subtitle != null)
            applySubtitle(subtitle, null, false);
    }

    public static void prepareStream() {
        streamPending = false;
    }

    // plays the VAM kept for after the menu's exit
    public static void startPlayback() {
        finishPending = false;
        String name = nextStream;
        // Cleared before playVam, so a later call does not replay the same VAM.
        nextStream = null;
        if (name != null)
            playVam(name);
    }

    public static void prepareDown() {
        downPending = false;
    }

    public static void finishDown() {
        downTarget = null;
    }

    // --- state ---

    private static String currentState() {
        BaseState state = SessionState.getInstance().getCurrentState();
        return state == null ? null : state.getStateName();
    }

    // a VAM (or a VAM sequence) is the current state
    public static boolean isVamActive() {
        // Subclasses of VamFeatureState count too.
        return SessionState.getInstance().getCurrentState() instanceof VamFeatureState;
    }

    public static void setMediaTime(long time) {
        mediaTime = time;
    }

    public static void applyExtendedFeature(String feature) {
        extendedFeature = feature;
    }

    public static String getFeaturePlaylistName() {
        return featurePlaylistName;
    }

    public static String getPlayerLanguage() {
        return RegionInfo.getInstance().getPreferredSubtitleLanguage(true);
    }

    // the playlists are loaded: the menus show the streams the disc has
    public static void refreshAfterLanguage() {
        vamList.clear();
        vamSequenceActive = false;
        buttonTargets.clear();
    }

    // remembers the streams chosen during a VAM for the next VAM
    public static void refreshVamState() {
        BaseState state = SessionState.getInstance().getCurrentState();
        if (state == null)
            return;
        StreamItem audio = state.getCurrentAudioStreamObject();
        // A missing stream keeps the values saved earlier.
        if (audio != null) {
            savedAudioLanguage = audio.language;
            savedAudioType = audio.streamType;
            savedAudioRegion = audio.streamLanguageRegion;
        }
        SubtitleStream subtitle = state.getCurrentSubtitleObject();
        if (subtitle != null) {
            savedSubtitleLanguage = subtitle.language;
            savedSubtitleType = subtitle.streamType;
            savedSubtitleRegion = subtitle.streamLanguageRegion;
        }
        savedSubtitleFlag = PlayerController.getInstance().getSubtitleFlag();
        vamSurfFlag = true;
    }

    public static void restoreVAMStreams() {
        vamAudioLanguage = savedAudioLanguage;
        vamAudioType = savedAudioType;
        vamAudioRegion = savedAudioRegion;
        vamSubtitleLanguage = savedSubtitleLanguage;
        vamSubtitleType = savedSubtitleType;
        vamSubtitleRegion = savedSubtitleRegion;
        vamSubtitleFlag = savedSubtitleFlag;
    }

    // plays the commentary audio of the state's playlist
    public static void enableCommentary(PlaybackTrackSelector state) {
        // The first "ACOM" stream is used; with none, the audio stays. The state must have a
        // playlist.
        StreamItem[] streams = state.getPlaylist().getAudioStreams();
        for (int i = 0; i < streams.length; i++) {
            if ("ACOM".equals(streams[i].streamType)) {
                PlayerController.getInstance().setAudio(streams[i].number);
                return;
            }
        }
    }

    // leaves the commentary audio for the first other stream
    public static void disableCommentary(PlaybackTrackSelector state) {
        StreamItem current = state.getCurrentAudioStreamObject();
        // Changes the audio only while commentary plays; if every stream is "ACOM", the audio
        // stays.
        if (current == null || !"ACOM".equals(current.streamType))
            return;
        StreamItem[] streams = state.getPlaylist().getAudioStreams();
        for (int i = 0; i < streams.length; i++) {
            if (!"ACOM".equals(streams[i].streamType)) {
                PlayerController.getInstance().setAudio(streams[i].number);
                return;
            }
        }
    }

    public static boolean isAudioLanguageSet(String language) {
        return language != null && language.equals(SessionState.getInstance().getAudioLanguage());
    }

    // one pop-up serves all graphics
    public static boolean isSdrDisabled() {
        return AppConfig.IsAllGraphicsSameColorSpace || !DiscInfo.IS_UHD_DISC;
    }

    public static boolean isSdrPopupAvailable() {
        MenuPage menu = AppServices.getInstance().getMenu(MenuIds.FIRST_TIER_MENU);
        // Needs the first tier menu loaded and holding that control.
        return menu != null && menu.findControl("sdrAddedValueContainer") != null;
    }

    // --- menus ---

    // the film or a VAM plays: the first tier menu is a pop-up
    public static boolean isPopupMode() {
        return PlaybackStepNames.mainFeature.equals(currentState()) || isVamActive();
    }

    public static boolean isMenuActive() {
        MenuPage current = AppServices.getInstance().getCurrentMenu();
        return current != null && current.isVisible();
    }

    // the current menu was opened from another one
    public static boolean isInSubMenu() {
        MenuPage current = AppServices.getInstance().getCurrentMenu();
        return current != null && current.getParent() != null;
    }

    public static boolean hasOpenChildMenu() {
        return isInSubMenu() && isMenuActive();
    }

    // the commentary subtitles panel shows
    public static boolean hasOpenPanel() {
        MenuPage panel = AppServices.getInstance().getMenu(MenuIds.COMM_SUBS_MENU);
        return panel != null && panel.isVisible();
    }

    public static void closePanel() {
        closeMenu(AppServices.getInstance().getMenu(MenuIds.COMM_SUBS_MENU));
    }

    public static void resetPanel() {
        MenuPage panel = AppServices.getInstance().getMenu(MenuIds.COMM_SUBS_MENU);
        if (panel != null)
            buttonTargets.remove(panel.getId());
    }

    public static void hideArrows() {
        MenuPage current = AppServices.getInstance().getCurrentMenu();
        if (current == null)
            return;
        for (int i = 0; i < current.controls.size(); i++) {
            MenuControl c = (MenuControl) current.controls.get(i);
            // The match is case-sensitive; controls with no id are skipped.
            if (c.getId() != null && c.getId().indexOf("Arrow") != -1)
                c.setVisible(false);
        }
    }

    // shows the arrows toward the items before and after the selected one
    public static void updateArrows() {
        MenuPage current = AppServices.getInstance().getCurrentMenu();
        if (current == null || current.getCurrentContainer() == null)
            return;
        MenuContainer list = current.getCurrentContainer();
        int index = list.getSelectedIndex();
        for (int i = 0; i < current.controls.size(); i++) {
            MenuControl c = (MenuControl) current.controls.get(i);
            // Ids compare in lower case. For example, with 3 items and index 0 the up arrow hides
            // and the down arrow shows; at index 2 the down arrow hides.
            String id = c.getId() == null ? "" : c.getId().toLowerCase();
            if (id.startsWith("up_arrow") || id.startsWith("left_arrow"))
                c.setVisible(index > 0);
            else if (id.startsWith("down_arrow") || id.startsWith("right_arrow"))
                c.setVisible(index < list.getControls().size() - 1);
        }
    }

    // the menus open again on their first buttons
    public static void resetNavigation() {
        buttonTargets.clear();
    }

    // applies the choices of the page, closes it (close) and plays the film with them
    public static void apply(MenuPage page, boolean close) {
        // Pending choices are applied first, so the film plays with them.
        applyPending();
        if (close)
            closeMenu(page);
        BaseState state = SessionState.getInstance().getCurrentState();
        // When the film is already the current state, only the streams are re-chosen and it does
        // not restart.
        if (state != null && PlaybackStepNames.mainFeature.equals(state.getStateName()))
            state.applyStreams();
        else
            playFeatureAt(0);
    }

    public static void onChildMenuOpened(MenuControl button, Object sender, Object args, boolean animate) {
        handleEvent(button, sender, args, animate);
    }

    public static void openPlaylistItem(String playlistName, MenuControl source, Object data, MenuPage from) {
        // Remembered so the page opens again on this button.
        if (source != null && from != null)
            buttonTargets.put(from.getId(), source.getId());
        playVam(playlistName);
    }

    // plays the stream numbered streamId (audio, or subtitle) and marks its button
    public static void openStreamItem(String streamId, MenuControl source, MenuControl target, boolean subtitle) {
        int number;
        try {
            // A non-numeric id plays the denied sound and changes nothing.
            number = Integer.parseInt(streamId);
        } catch (NumberFormatException e) {
            ScreenManager.playSound(SOUND_DENIED);
            return;
        }
        if (subtitle) {
            PlayerController.getInstance().setSubtitle(number);
            // Choosing a subtitle also turns subtitles on.
            PlayerController.getInstance().setSubtitleFlag(true);
        } else {
            PlayerController.getInstance().setAudio(number);
        }
        // Unchecked before source is checked, so source ends checked even when both are the same
        // control. Source must not be null.
        if (target != null)
            target.setChecked(false);
        source.setChecked(true);
    }

    // plays every special feature of the page in turn
    public static void playAll(Object sender, Object args, MenuPage from, boolean animate) {
        vamList.clear();
        addVams(from.controls);
        // With no playable SF_ item nothing changes, not even vamSequenceActive.
        if (vamList.size() == 0)
            return;
        vamSequenceActive = true;
        // Called while the old state is still current, before the menus close and the state
        // changes.
        rememberState();
        SessionState.getInstance().setValue("vamPieceName", "SF_Play All");
        closeMenus();
        SessionState.getInstance().setState(PlaybackStepNames.vamPlayAll);
    }

    private static void addVams(List controls) {
        for (int i = 0; i < controls.size(); i++) {
            MenuControl c = (MenuControl) controls.get(i);
            if (c instanceof MenuContainer)
                addVams(((MenuContainer) c).getControls());
            else if (c.getId().startsWith("SF_") && PlaylistManager.getInstance().getPlaylistByName(c.getId()) != null)
                vamList.add(c.getId());
        }
    }

    // --- playback through the states ---

    // the state a VAM returns to
    private static void rememberState() {
        String state = currentState();
        // From any other state, previousState keeps its earlier value.
        if (PlaybackStepNames.mainFeature.equals(state) || PlaybackStepNames.mainMenu.equals(state))
            SessionState.getInstance().setValue("previousState", state);
    }

    // plays the VAM playlist of that name, after the VAM disclaimer where it is valid
    public static void playVam(String name) {
        if (PlaylistManager.getInstance().getPlaylistByName(name) == null) {
            ScreenManager.playSound(SOUND_DENIED);
            return;
        }
        rememberState();
        SessionState.getInstance().setValue("vamPieceName", name);
        closeMenus();
        BaseState disclaimer = SessionState.getInstance().getBaseState(PlaybackStepNames.vamDisclaimer);
        // The disclaimer plays only if it is registered and valid.
        if (disclaimer != null && disclaimer.isValid())
            SessionState.getInstance().setState(PlaybackStepNames.vamDisclaimer);
        else
            SessionState.getInstance().setState(PlaybackStepNames.vam);
    }

    // plays the film from media time (ns; 0: the start), not resuming
    public static void playFeatureAt(long time) {
        closeMenus();
        PlaybackState.setResumable(false);
        // With position 0, a Return or Play button pressed before it changes starts the film from
        // the beginning.
        PlaybackState.setPlaybackPosition(0);
        // Stored as a Long in the session map.
        SessionState.getInstance().setValue("mediaTime", new Long(time));
        SessionState.getInstance().setState(PlaybackStepNames.mainFeature);
    }

    // plays the film where it was left
    public static void resumeFeature() {
        closeMenus();
        PlaybackState.setResumable(true);
        SessionState.getInstance().resumeMainFeature();
    }

    public static void closeMenu(MenuPage page) {
        if (page != null && page.isVisible())
            AppServices.getInstance().showMenu(page, page, null, false);
    }

    // closes the open menus; the blank page then holds the keys (pop-up menu)
    public static void closeMenus() {
        MenuPage page;
        // Repeats until no menu is current, so nested menus close from the top down.
        while ((page = AppServices.getInstance().getCurrentMenu()) != null)
            AppServices.getInstance().showMenu(page, page, null, false);
        AppServices.getInstance().showMenu(AppServices.getInstance().getMenu(MenuIds.RESOURCE_CHECK), null, null, false);
    }

    // --- events from controls ---

    // a button that leaves the menu: remembered for the page; Play and Return to film play the
    // film, Top Menu closes the pop-up for the main menu
    public static void handleEvent(MenuControl control, Object source, Object data) {
        MenuPage page = control.getOwner();
        // Page id to button id, so the page opens again on this button.
        if (page != null)
            buttonTargets.put(page.getId(), control.getId());
        // Lower-case substrings are tested in order: an id containing both "return" and "play"
        // counts as return.
        String id = control.getId().toLowerCase();
        if (id.indexOf("return") != -1) {
            if (PlaybackState.getPlaybackPosition() > 0)
                resumeFeature();
            else
                playFeatureAt(0);
        } else if (id.indexOf("play") != -1) {
            // If the film has started and the page is known, the Resume menu opens; otherwise the
            // film starts from the beginning.
            if (PlaybackState.getPlaybackPosition() > 0 && page != null)
                handleEvent(MenuIds.RESUME_MENU, page, control, data);
            else
                playFeatureAt(0);
        } else if (id.indexOf("topmenu") != -1) {
            closeMenus();
        }
    }

    // the page has the focus again: its button shows focused
    public static void handleEvent(MenuControl control, Object source, Object data, MenuPage page) {
        onFocusChanged(control);
    }

    // a child menu opened from the button: it shows active
    public static void handleEvent(MenuControl control, Object source, Object data, boolean popup) {
        control.setState(LayoutConstants.STATE_ACTIVE);
    }

    // an audio stream chosen elsewhere (language starter): the audio button of that id
    public static void handleEvent(String id, MenuControl source, MenuControl target, boolean animate) {
        selectAudio(id);
    }

    // opens the child menu menuId from the page from
    public static void handleEvent(String menuId, MenuPage from, Object source, Object data) {
        handleEvent(menuId, from, source, data, true);
    }

    public static void handleEvent(String menuId, MenuPage from, Object source, Object data, boolean animate) {
        MenuPage menu = AppServices.getInstance().getMenu(menuId);
        // An unknown menu or no parent page plays the denied sound and opens nothing.
        if (menu == null || from == null) {
            ScreenManager.playSound(SOUND_DENIED);
            return;
        }
        if (source instanceof MenuControl)
            buttonTargets.put(from.getId(), ((MenuControl) source).getId());
        AppServices.getInstance().showMenu(menu, from, new NavigationParams(NavigationActions.ACTION_FROM_PARENT), animate);
    }

    // --- focus and selection ---

    // the control is the focused one of its container
    public static void onFocusChanged(MenuControl control) {
        if (control == null)
            return;
        MenuContainer parent = control.getParentControl();
        if (parent != null) {
            // Every sibling, this control included, is reset before this one is focused; the
            // reverse order would leave it normal.
            for (int i = 0; i < parent.getControls().size(); i++)
                unhighlight((MenuControl) parent.getControls().get(i));
        }
        highlight(control);
    }

    public static void moveFocus(MenuControl control) {
        if (control == null)
            return;
        MenuContainer parent = control.getParentControl();
        if (parent != null) {
            // The page's current container changes too, so updateArrows and key handling follow
            // the new list.
            parent.selectControl(control);
            if (control.getOwner() != null)
                control.getOwner().setCurrentContainer(parent);
        }
        onFocusChanged(control);
    }

    public static void highlight(MenuControl control) {
        if (control != null)
            control.setState(LayoutConstants.STATE_FOCUSED);
    }

    public static void unhighlight(MenuControl control) {
        if (control != null)
            control.setState(LayoutConstants.STATE_NORMAL);
    }

    public static void clearSelection(MenuControl button) {
        button.setChecked(false);
    }

    // unchecked, still focused
    public static void resetSelection(MenuControl button) {
        button.setChecked(false);
        highlight(button);
    }

    // the audio button chosen (animate: after the menu's animation)
    public static void applySelection(MenuControl selected, MenuControl previous, boolean animate) {
        if (animate) {
            // Only the latest choice is kept; a second one before applyPending replaces it.
            pendingAudio = selected;
            hasPending = true;
            needsApply = true;
            return;
        }
        // Choosing the same button again changes nothing.
        if (selected != previous)
            selectAudio(selected.getId());
    }

    // the subtitle button chosen ("none": subtitles off)
    public static void applySubtitle(MenuControl selected, MenuControl previous, boolean animate) {
        if (animate) {
            pendingSubtitle = selected;
            hasPending = true;
            needsApply = true;
            return;
        }
        // The id must be exactly "none", in lower case.
        if ("none".equals(selected.getId())) {
            disableSubtitles();
            return;
        }
        String[] stream = parseStreamId(selected.getId());
        // Ids with fewer than two parts are ignored.
        if (stream == null)
            return;
        HashMap settings = SessionState.getInstance().getValueMap();
        // Keyed by type. For example, "eng_SDH" stores subType "SDH" and "SDH" -> "eng".
        settings.put("subType", stream[1]);
        settings.put(stream[1], stream[0]);
        settings.put("subFlag", "true");
        settings.put("lastStream", "subtitle");
        settings.put("subsSet", "YES");
        subtitleManuallySet = true;
        // The current state re-chooses its streams from these settings.
        applyStreams();
    }

    public static void disableSubtitles() {
        HashMap settings = SessionState.getInstance().getValueMap();
        settings.put("subFlag", "false");
        settings.put("lastStream", "subtitle");
        subtitleManuallySet = true;
        applyStreams();
    }

    // the audio of a button id "language_TYPE_" (eng_ADES_)
    private static void selectAudio(String id) {
        String[] stream = parseStreamId(id);
        if (stream == null)
            return;
        HashMap settings = SessionState.getInstance().getValueMap();
        // For example, "ENG_ADES_" stores audioSetting "ADES" and "ADES" -> "eng".
        settings.put("audioSetting", stream[1]);
        settings.put(stream[1], stream[0]);
        settings.put("lastStream", "audio");
        settings.put("audioSet", "YES");
        applyStreams();
    }

    // { language, type } of a stream button id, or null
    private static String[] parseStreamId(String id) {
        if (id == null)
            return null;
        // Empty tokens are skipped, so "eng__ADES" parses like "eng_ADES"; tokens after the second
        // are ignored.
        StringTokenizer st = new StringTokenizer(id, "_", false);
        if (st.countTokens() < 2)
            return null;
        // The language is lower-cased; the type keeps its case.
        return new String[] { st.nextToken().toLowerCase(), st.nextToken() };
    }

    // the current state plays the streams of the settings
    private static void applyStreams() {
        BaseState state = SessionState.getInstance().getCurrentState();
        if (state != null)
            state.applyStreams();
    }
}
