package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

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

    // deferred apply
    public static boolean hasPending = false;
    public static boolean needsApply = false;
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

    private ControlUtils() {
    }

    // --- sounds ---

    public static void resetFocusSound() {
        savedFocusSound = focusSound;
        focusSound = SOUND_FOCUS;
    }

    public static void restoreFocusSound() {
        if (savedFocusSound != null) {
            focusSound = savedFocusSound;
            savedFocusSound = null;
        }
    }

    public static void logEvent(String event, String message) {
        Logger.debug(event + ": " + message);
    }

    // --- deferred apply ---

    public static void clearPending() {
        hasPending = false;
    }

    public static void applyPending() {
        throw new UnsupportedOperationException();
    }

    public static void prepareStream() {
        streamPending = false;
    }

    public static void startPlayback() {
        throw new UnsupportedOperationException();
    }

    public static void prepareDown() {
        downPending = false;
    }

    public static void finishDown() {
        downTarget = null;
    }

    // --- state ---

    public static boolean isVamActive() {
        // set while a VAM state is presented (VamFeatureState)
        return currentStateName != null;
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
        throw new UnsupportedOperationException();
    }

    public static void refreshAfterLanguage() {
        throw new UnsupportedOperationException();
    }

    public static void refreshVamState() {
        throw new UnsupportedOperationException();
    }

    public static void restoreVAMStreams() {
        throw new UnsupportedOperationException();
    }

    public static void enableCommentary(PlaybackTrackSelector state) {
        throw new UnsupportedOperationException();
    }

    public static void disableCommentary(PlaybackTrackSelector state) {
        throw new UnsupportedOperationException();
    }

    public static boolean isAudioLanguageSet(String language) {
        throw new UnsupportedOperationException();
    }

    public static boolean isSdrDisabled() {
        throw new UnsupportedOperationException();
    }

    public static boolean isSdrPopupAvailable() {
        throw new UnsupportedOperationException();
    }

    // --- menus ---

    public static boolean isPopupMode() {
        throw new UnsupportedOperationException();
    }

    public static boolean isPopupVisible() {
        throw new UnsupportedOperationException();
    }

    public static boolean isMenuActive() {
        throw new UnsupportedOperationException();
    }

    public static boolean isInSubMenu() {
        throw new UnsupportedOperationException();
    }

    public static boolean hasOpenChildMenu() {
        throw new UnsupportedOperationException();
    }

    public static boolean hasOpenPanel() {
        throw new UnsupportedOperationException();
    }

    public static void closePanel() {
        throw new UnsupportedOperationException();
    }

    public static void resetPanel() {
        throw new UnsupportedOperationException();
    }

    public static void hideArrows() {
        throw new UnsupportedOperationException();
    }

    public static void updateArrows() {
        throw new UnsupportedOperationException();
    }

    public static void resetNavigation() {
        throw new UnsupportedOperationException();
    }

    public static void apply(MenuPage page, boolean close) {
        throw new UnsupportedOperationException();
    }

    public static void onChildMenuOpened(ActionButton button, Object sender, Object args, boolean animate) {
        throw new UnsupportedOperationException();
    }

    public static void openMenuItem(String menuId, MenuPage from, Object source, Object data) {
        throw new UnsupportedOperationException();
    }

    public static void openPlaylistItem(String playlistName, MenuControl source, Object data, MenuPage from) {
        throw new UnsupportedOperationException();
    }

    public static void openStreamItem(String streamId, MenuControl source, MenuControl target, boolean subtitle) {
        throw new UnsupportedOperationException();
    }

    public static void playAll(Object sender, Object args, MenuPage from, boolean animate) {
        throw new UnsupportedOperationException();
    }

    // --- events from controls ---

    public static void handleEvent(MenuControl control, Object source, Object data) {
        throw new UnsupportedOperationException();
    }

    public static void handleEvent(MenuControl control, Object source, Object data, MenuPage page) {
        throw new UnsupportedOperationException();
    }

    public static void handleEvent(MenuControl control, Object source, Object data, boolean popup) {
        throw new UnsupportedOperationException();
    }

    public static void handleEvent(String id, MenuControl source, MenuControl target, boolean animate) {
        throw new UnsupportedOperationException();
    }

    public static void handleEvent(String menuId, MenuPage from, Object source, Object data) {
        throw new UnsupportedOperationException();
    }

    public static void handleEvent(String menuId, MenuPage from, Object source, Object data, boolean animate) {
        throw new UnsupportedOperationException();
    }

    // --- focus and selection ---

    public static void onFocusChanged(MenuControl control) {
        throw new UnsupportedOperationException();
    }

    public static void markFocused(MenuControl control) {
        throw new UnsupportedOperationException();
    }

    public static void moveFocus(MenuControl control) {
        throw new UnsupportedOperationException();
    }

    public static void highlight(MenuControl control) {
        throw new UnsupportedOperationException();
    }

    public static void unhighlight(MenuControl control) {
        throw new UnsupportedOperationException();
    }

    public static void clearSelection(ActionButton button) {
        button.setChecked(false);
    }

    public static void resetSelection(ActionButton button) {
        throw new UnsupportedOperationException();
    }

    public static void applySelection(MenuControl selected, MenuControl previous, boolean animate) {
        throw new UnsupportedOperationException();
    }

    public static void applySubtitle(MenuControl selected, MenuControl previous, boolean animate) {
        throw new UnsupportedOperationException();
    }

    public static void disableSubtitles() {
        throw new UnsupportedOperationException();
    }
}
