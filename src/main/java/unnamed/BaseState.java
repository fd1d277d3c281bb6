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

    public void resetState() {
    }

    protected void onSubtitleChanged(int oldStream) {
    }

    protected void onSubtitleFlagChanged(boolean oldSubFlagSet) {
    }

    protected void onPrimaryAudioChanged(int oldStream) {
    }

    public String getPreferredNextState() {
        throw new UnsupportedOperationException();
    }

    public void playlist_onMediaStart(Object source, Object param) {
        throw new UnsupportedOperationException();
    }

    public void playlist_onMediaEnd(Object source, Object param) {
        throw new UnsupportedOperationException();
    }

    /*********************** settings ***********************/

    /**
     * @return true during the first stream initialization pass
     */
    protected boolean isInitialize() {
        throw new UnsupportedOperationException();
    }

    /**
     * @return true if the subtitle settings of that language are kept
     */
    protected boolean keepSubtitlesSettings(String language) {
        throw new UnsupportedOperationException();
    }

    protected boolean getSubtitleFlag(HashMap stateMap) {
        return "true".equals(stateMap.get("subFlag"));
    }

    protected void updateSubtitleFlag(boolean flag) {
        subtitleFlagSet = flag;
    }

    /**
     * @return true if the two subtitle settings can stand for each other
     */
    protected boolean areStreamsCompatible(String setting1, String setting2) {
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
        return "DM".equals(streamRegion) || "DM".equals(region)
                || (streamRegion != null && streamRegion.equals(region));
    }

    public int getNumberOfSubtitles() {
        return subtitleStreams().length;
    }

    /**
     * @return the subtitle stream this state set, or null
     */
    public SubtitleStream getCurrentSubtitleObject() {
        SubtitleStream[] sstrm = subtitleStreams();
        if (subtitleSet >= 1 && subtitleSet <= sstrm.length)
            return sstrm[subtitleSet - 1];
        return null;
    }

    /**
     * @return the audio stream this state set, or null
     */
    public StreamItem getCurrentAudioStreamObject() {
        StreamItem[] astrm = audioStreams();
        if (audioSet >= 1 && audioSet <= astrm.length)
            return astrm[audioSet - 1];
        return null;
    }

    public boolean hasSubtitleStream(String streamType, String language, String region) {
        return hasSubtitleStream(streamType, language, region, false);
    }

    public boolean hasSubtitleStream(String streamType, String language, String region, boolean checkForSpaOnly) {
        SubtitleStream[] sstrm = subtitleStreams();
        for (int i = 0; i < sstrm.length; i++) {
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
            if (codecType != null && codecType.equals(strm.audioCodecType)) {
                return strm.number;
            }
        }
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
        return subtitleStream.language.equals(SessionState.getInstance().getAudioLanguage());
    }
}
