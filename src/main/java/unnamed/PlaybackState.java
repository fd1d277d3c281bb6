/*
 * Static fields that keep playback facts between states. They hold the feature's resume position
 * and flag, the media time and playlist saved when leaving a playlist, the current and saved audio
 * and subtitle selections, and the VAM in use. MainFeatureState writes the position and the flag
 * on exit, and on entry it reads them to seed the media time.
 */
package unnamed;

/**
 * What is kept about playback between states: the resume position, the saved
 * streams, the VAM being played.
 */
public class PlaybackState {

    // resume position of the feature (media time, 0 = none)
    private static long playbackPosition = 0;
    /**
     * MainFeatureState sets this true exactly when the position it stores is above 0, and on entry
     * it needs both before it reuses the position.
     */
    private static boolean resumable = false;
    private static boolean playbackActive = false;

    // media time and playlist saved when leaving a playlist
    private static long savedMediaTime = 0;
    /**
     * -1 until a playlist id is saved.
     */
    private static int savedPlaylistId = -1;

    // current and saved streams
    private static byte audioIndex = 1;
    /**
     * Stream numbers start at 1 here, as PlayerController's requested streams do; audio indices
     * are bytes while subtitle indices are ints.
     */
    private static byte savedAudioIndex = 1;
    private static int subtitleIndex = 1;
    private static int savedSubtitleIndex = 1;
    private static boolean subtitleFlag = false;
    private static boolean savedSubtitleFlag = false;

    // VAM
    private static short currentVamId = -1;
    private static boolean vamCompleted = false;

    public static long getPlaybackPosition() {
        return playbackPosition;
    }

    /**
     * MainFeatureState stores 0 here once the film has completed, and it also clears the resumable
     * flag in that case.
     */
    public static void setPlaybackPosition(long position) {
        playbackPosition = position;
    }

    public static boolean isResumable() {
        return resumable;
    }

    public static void setResumable(boolean value) {
        resumable = value;
    }

    public static void setPlaybackActive(boolean value) {
        playbackActive = value;
    }

    public static long getSavedMediaTime() {
        return savedMediaTime;
    }

    public static void setSavedMediaTime(long time) {
        savedMediaTime = time;
    }

    public static int getSavedPlaylistId() {
        return savedPlaylistId;
    }

    public static void setSavedPlaylistId(int id) {
        savedPlaylistId = id;
    }

    public static void setAudioIndex(byte index) {
        audioIndex = index;
    }

    public static void setSavedAudioIndex(byte index) {
        savedAudioIndex = index;
    }

    public static void setSubtitleIndex(int index) {
        subtitleIndex = index;
    }

    public static void setSavedSubtitleIndex(int index) {
        savedSubtitleIndex = index;
    }

    public static void setSubtitleFlag(boolean flag) {
        subtitleFlag = flag;
    }

    public static void setSavedSubtitleFlag(boolean flag) {
        savedSubtitleFlag = flag;
    }

    public static void setCurrentVamId(short id) {
        currentVamId = id;
    }

    public static void setVamCompleted(boolean value) {
        vamCompleted = value;
    }
}
