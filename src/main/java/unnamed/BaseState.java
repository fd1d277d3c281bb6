package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * A state of the playback sequence: plays its playlist and holds the
 * stream-matching helpers used by the stream rules of its subclasses.
 */
public abstract class BaseState {

    protected String stateName;

    // title the state needs
    protected int requiredTitle = 0;

    // true if changes made on the player are persisted in the session settings
    protected boolean persistPlayerChanges = true;
    protected boolean isAllowingStateOverride = false;

    // media state
    protected boolean stateMediaStarted = false;
    protected boolean stateMediaPresented = false;
    protected boolean isCompleted = false;
    protected long mediaTime = 0;

    // true once this state has chosen its streams
    private boolean streamsInitialized = false;

    // streams set by this state (1-based stream numbers)
    protected int audioSet = 1;
    protected int subtitleSet = 1;
    protected int defaultSubtitles = 1;
    protected boolean subtitleFlagSet = false;

    protected final Object lock = new Object();

    public BaseState(String name) {
        stateName = name;
    }

    public String getStateName() {
        return stateName;
    }

    /*********************** life cycle hooks ***********************/

    public boolean isValid() {
        return true;
    }

    protected boolean onEntry() {
        return true;
    }

    protected void onExit() {
    }

    protected void onPresented() {
    }

    protected Playlist getPlaylist() {
        return null;
    }

    protected void onSubtitleChanged(int oldStream) {
    }

    protected void onSubtitleFlagChanged(boolean oldSubFlagSet) {
    }

    protected void onPrimaryAudioChanged(int oldStream) {
    }

    /**
     * @return the state the sequence moves to when this state's playlist ends:
     *         by default the state registered after this one
     */
    public String getPreferredNextState() {
        // The state registered after this one in the session.
        return SessionState.getInstance().getStateAfter(stateName);
    }

    public void playlist_onMediaStart(Object source, Object param) {
        stateMediaStarted = true;
        // Streams are chosen before the state is marked presented and onPresented runs, so the
        // hook sees the chosen streams.
        applyStreams();
        stateMediaPresented = true;
        onPresented();
    }

    public void playlist_onMediaEnd(Object source, Object param) {
        isCompleted = true;
        // An ended playlist of a state that is no longer current must not move the session.
        if (SessionState.getInstance().getCurrentState() == this) {
            SessionState.getInstance().setState(getPreferredNextState());
        }
    }

    /**
     * Called by SessionState when the state is entered: clears the media flags.
     */
    void enter() {
        stateMediaStarted = false;
        stateMediaPresented = false;
        isCompleted = false;
    }

    /*********************** streams ***********************/

    /**
     * Chooses the audio and subtitle streams of this state's playlist from the
     * session settings, sets them on the player and tells the menus what changed.
     */
    public void applyStreams() {
        // With no playlist nothing is chosen and isInitialize stays true.
        if (getPlaylist() == null)
            return;
        HashMap settings = SessionState.getInstance().getValueMap();
        PlayerController player = PlayerController.getInstance();
        // The old values are read before any change, so the checks below see only what this call
        // changed.
        int oldAudio = player.getAudio();
        int oldSubtitle = player.getSubtitle();
        boolean oldFlag = player.getSubtitleFlag();

        // The player's audio is left as it is when the playlist has no audio streams.
        if (audioStreams().length > 0) {
            audioSet = getAudioStreamIndex(settings);
            player.setAudio(audioSet);
        }
        setSubtitle(settings);
        // Set only after the rules ran, so getAudioStreamIndex and setSubtitle see isInitialize
        // true on the first call.
        streamsInitialized = true;

        // Hooks and notifications follow only real changes; a setting that leaves the stream
        // number unchanged triggers nothing.
        if (player.getAudio() != oldAudio) {
            onPrimaryAudioChanged(oldAudio);
            AppServices.getInstance().notifyStateChange(stateName, "onPrimaryAudioChange");
        }
        if (player.getSubtitle() != oldSubtitle) {
            onSubtitleChanged(oldSubtitle);
            AppServices.getInstance().notifyStateChange(stateName, "onSubtitleChange");
        }
        if (player.getSubtitleFlag() != oldFlag) {
            onSubtitleFlagChanged(oldFlag);
            AppServices.getInstance().notifyStateChange(stateName, "onSubtitleFlagChange");
        }
    }

    /**
     * @return the number of the audio stream to play; the stream rules override it
     */
    protected int getAudioStreamIndex(HashMap stateMap) {
        // By default the audio the player already plays is kept.
        return PlayerController.getInstance().getAudio();
    }

    /**
     * Sets the subtitle stream and flag on the player; the stream rules override it.
     */
    public void setSubtitle(HashMap stateMap) {
    }

    /*********************** settings ***********************/

    /**
     * @return true until this state has chosen its streams the first time
     */
    protected boolean isInitialize() {
        return !streamsInitialized;
    }

    /**
     * @return true if the subtitle settings of that language are kept: the
     *         playlist can be heard in that language
     */
    protected boolean keepSubtitlesSettings(String language) {
        // "DM" matches any region, so this is true for any audio stream in that language.
        return language != null && hasAudioStreamWithRegion(language, "DM");
    }

    protected boolean getSubtitleFlag(HashMap stateMap) {
        // Only the exact string "true" counts; a missing key gives false.
        return "true".equals(stateMap.get("subFlag"));
    }

    protected void updateSubtitleFlag(boolean flag) {
        subtitleFlagSet = flag;
    }

    /**
     * @return true if the two subtitle settings can stand for each other
     */
    protected boolean areStreamsCompatible(String setting1, String setting2) {
        // Null never matches, not even null against null.
        if (setting1 == null || setting2 == null)
            return false;
        return setting1.equals(setting2);
    }

    /*********************** streams of the playlist ***********************/

    private StreamItem[] audioStreams() {
        Playlist pl = getPlaylist();
        if (pl == null)
            return new StreamItem[0];
        return pl.getAudioStreams();
    }

    private SubtitleStream[] subtitleStreams() {
        Playlist pl = getPlaylist();
        if (pl == null)
            return new SubtitleStream[0];
        return pl.getSubtitleStreams();
    }

    // "DM" on either side matches any region
    private static boolean regionMatches(String streamRegion, String region) {
        // For example, ("DM", "x") matches, and (null, "DM") matches, but (null, null) does not.
        return "DM".equals(streamRegion) || "DM".equals(region)
                || (streamRegion != null && streamRegion.equals(region));
    }

    public int getNumberOfSubtitles() {
        return subtitleStreams().length;
    }

    // true while this state is the current one: the player holds its streams
    private boolean isCurrent() {
        return SessionState.getInstance().getCurrentState() == this;
    }

    /**
     * @return the subtitle stream the player shows for this state (the one this
     *         state set when it is not the current state), or null
     */
    public SubtitleStream getCurrentSubtitleObject() {
        SubtitleStream[] sstrm = subtitleStreams();
        // Stream numbers are 1-based; a number of 0 or one past the end gives null.
        int number = isCurrent() ? PlayerController.getInstance().getSubtitle() : subtitleSet;
        if (number >= 1 && number <= sstrm.length)
            return sstrm[number - 1];
        return null;
    }

    /**
     * @return the audio stream the player plays for this state (the one this
     *         state set when it is not the current state), or null
     */
    public StreamItem getCurrentAudioStreamObject() {
        StreamItem[] astrm = audioStreams();
        int number = isCurrent() ? PlayerController.getInstance().getAudio() : audioSet;
        if (number >= 1 && number <= astrm.length)
            return astrm[number - 1];
        return null;
    }

    public boolean hasSubtitleStream(String streamType, String language, String region) {
        return hasSubtitleStream(streamType, language, region, false);
    }

    public boolean hasSubtitleStream(String streamType, String language, String region, boolean checkForSpaOnly) {
        SubtitleStream[] sstrm = subtitleStreams();
        for (int i = 0; i < sstrm.length; i++) {
            // A null argument never matches, because equals gives false.
            if (sstrm[i].language.equals(language) && sstrm[i].streamType.equals(streamType)
                    && regionMatches(sstrm[i].streamLanguageRegion, region)) {
                return true;
            }
        }
        return false;
    }

    public boolean hasSubtitleStreamWithSetting(String setting, String language, String region) {
        SubtitleStream[] sstrm = subtitleStreams();
        for (int i = 0; i < sstrm.length; i++) {
            if (sstrm[i].language.equals(language) && setting != null && setting.equals(sstrm[i].subtitleStreamSetting)
                    && regionMatches(sstrm[i].streamLanguageRegion, region)) {
                return true;
            }
        }
        return false;
    }

    /**
     * @return the subtitle stream of that type, setting, language and region, or null
     */
    public SubtitleStream getSubtitleStreamObject(String streamType, String setting, String language, String region) {
        SubtitleStream[] sstrm = subtitleStreams();
        for (int i = 0; i < sstrm.length; i++) {
            if (sstrm[i].language.equals(language) && sstrm[i].streamType.equals(streamType)
                    && (setting == null || setting.equals(sstrm[i].subtitleStreamSetting))
                    && regionMatches(sstrm[i].streamLanguageRegion, region)) {
                return sstrm[i];
            }
        }
        return null;
    }

    /**
     * @return true if the subtitle streams of that language have more than one region
     */
    public boolean hasMultipleDialects(String language) {
        SubtitleStream[] sstrm = subtitleStreams();
        // The first non-null region of the language is the reference. Regions compare with equals,
        // so "DM" counts as a region of its own here.
        String region = null;
        for (int i = 0; i < sstrm.length; i++) {
            if (sstrm[i].language.equals(language)) {
                if (region == null)
                    region = sstrm[i].streamLanguageRegion;
                else if (!region.equals(sstrm[i].streamLanguageRegion))
                    return true;
            }
        }
        return false;
    }

    /**
     * @param codecType codec to match as well, or null for any
     */
    public boolean hasAudioStream(String streamType, String language, String region, boolean checkForSpaOnly, String codecType) {
        StreamItem[] astrm = audioStreams();
        for (int i = 0; i < astrm.length; i++) {
            if (astrm[i].language.equals(language) && astrm[i].streamType.equals(streamType)
                    && regionMatches(astrm[i].streamLanguageRegion, region)
                    && (codecType == null || codecType.equals(astrm[i].audioCodecType))) {
                return true;
            }
        }
        return false;
    }

    public boolean hasAudioStreamWithRegion(String language, String region) {
        StreamItem[] astrm = audioStreams();
        for (int i = 0; i < astrm.length; i++) {
            if (astrm[i].language.equals(language) && regionMatches(astrm[i].streamLanguageRegion, region)) {
                return true;
            }
        }
        return false;
    }

    /*********************** audio stream filters ***********************/

    /**
     * @return the audio streams of that type
     */
    protected List checkStreamType(String streamType) {
        List result = new ArrayList();
        StreamItem[] astrm = audioStreams();
        for (int i = 0; i < astrm.length; i++) {
            if (astrm[i].streamType.equals(streamType)) {
                result.add(astrm[i]);
            }
        }
        return result;
    }

    protected List checkLanguage(String language, List streams) {
        List result = new ArrayList();
        for (int i = 0; i < streams.size(); i++) {
            // The list elements must be AudioStream; other types throw ClassCastException. Each
            // filter returns a new list and leaves its input as it is.
            AudioStream strm = (AudioStream) streams.get(i);
            if (strm.language.equals(language)) {
                result.add(strm);
            }
        }
        return result;
    }

    protected List checkRegionLanguage(String region, List streams) {
        List result = new ArrayList();
        for (int i = 0; i < streams.size(); i++) {
            AudioStream strm = (AudioStream) streams.get(i);
            if (regionMatches(strm.streamLanguageRegion, region)) {
                result.add(strm);
            }
        }
        return result;
    }

    protected List checkAudioCommentaryType(String commentaryType, List streams) {
        List result = new ArrayList();
        for (int i = 0; i < streams.size(); i++) {
            AudioStream strm = (AudioStream) streams.get(i);
            // A null commentaryType matches nothing.
            if (commentaryType != null && commentaryType.equals(strm.commentaryType)) {
                result.add(strm);
            }
        }
        return result;
    }

    /**
     * @return the number of the first stream with that codec, else of the first stream (1 if none)
     */
    protected int checkCodec(String codecType, List streams) {
        for (int i = 0; i < streams.size(); i++) {
            StreamItem strm = (StreamItem) streams.get(i);
            // The first stream with that codec wins, so the list order decides.
            if (codecType != null && codecType.equals(strm.audioCodecType)) {
                return strm.number;
            }
        }
        // If no codec matches, the first stream is used; an empty list gives stream 1.
        if (streams.size() > 0)
            return ((AudioStream) streams.get(0)).number;
        return 1;
    }

    /*********************** subtitle stream filters ***********************/

    /**
     * @return the subtitle streams of that type
     */
    protected List checkSubsType(String streamType) {
        List result = new ArrayList();
        SubtitleStream[] sstrm = subtitleStreams();
        for (int i = 0; i < sstrm.length; i++) {
            if (sstrm[i].streamType.equals(streamType)) {
                result.add(sstrm[i]);
            }
        }
        return result;
    }

    protected List checkSubsLanguage(String language, List streams) {
        List result = new ArrayList();
        for (int i = 0; i < streams.size(); i++) {
            SubtitleStream strm = (SubtitleStream) streams.get(i);
            if (strm.language.equals(language)) {
                result.add(strm);
            }
        }
        return result;
    }

    protected List checkSubsRegionLanguage(String region, List streams) {
        List result = new ArrayList();
        for (int i = 0; i < streams.size(); i++) {
            SubtitleStream strm = (SubtitleStream) streams.get(i);
            if (regionMatches(strm.streamLanguageRegion, region)) {
                result.add(strm);
            }
        }
        return result;
    }

    protected List checkSubsStreamSetting(String setting, List streams) {
        List result = new ArrayList();
        for (int i = 0; i < streams.size(); i++) {
            SubtitleStream strm = (SubtitleStream) streams.get(i);
            if (setting != null && setting.equals(strm.subtitleStreamSetting)) {
                result.add(strm);
            }
        }
        return result;
    }

    protected List checkForcedSubsLanguage(String language, List streams) {
        List result = new ArrayList();
        for (int i = 0; i < streams.size(); i++) {
            SubtitleStream strm = (SubtitleStream) streams.get(i);
            // Only forced-only streams are kept.
            if (strm.isForcedOnly && strm.language.equals(language)) {
                result.add(strm);
            }
        }
        return result;
    }

    protected List checkSubsCommentaryType(String commentaryType, List streams) {
        List result = new ArrayList();
        for (int i = 0; i < streams.size(); i++) {
            SubtitleStream strm = (SubtitleStream) streams.get(i);
            if (commentaryType != null && commentaryType.equals(strm.commentaryType)) {
                result.add(strm);
            }
        }
        return result;
    }

    /**
     * @return true if the subtitle stream is in the language of the current audio
     */
    protected boolean checkIfSubsMatchesAudio(SubtitleStream subtitleStream) {
        // Compared with the session's audio language, not with the stream the player plays.
        return subtitleStream.language.equals(SessionState.getInstance().getAudioLanguage());
    }
}
