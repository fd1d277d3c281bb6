package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.StringTokenizer;

/**
 * The session: the settings map (stream keys audioSetting, subType, subFlag,
 * SDLG, SREG, ...), the registered states and the current one.
 */
public class SessionState {

    private static SessionState instance = new SessionState();

    // settings and session values
    private HashMap values = new HashMap();

    // registered states by name, in the order registered
    private HashMap states = new HashMap();
    private ArrayList stateNames = new ArrayList();
    private BaseState currentState = null;

    // Japanese stream initialisation mode and option
    private int jpnMode = 0;
    private int jpnOption = 0;

    public static SessionState getInstance() {
        return instance;
    }

    protected SessionState() {
        setDefaults();
    }

    /**
     * Default settings from the player's languages: the audio types take its
     * audio language, the subtitle types its subtitle language; subtitles are
     * on when it has a subtitle language (the stream rules turn them off where
     * they match the audio).
     */
    public void setDefaults() {
        values.clear();
        String audioLanguage = RegionInfo.getInstance().getPreferredAudioLanguage(true);
        String subtitleLanguage = RegionInfo.getInstance().getPreferredSubtitleLanguage(true);
        if (audioLanguage == null || audioLanguage.length() == 0)
            audioLanguage = "eng";
        if (subtitleLanguage != null && subtitleLanguage.length() == 0)
            subtitleLanguage = null;
        // audio: the setting names the stream type, the type key holds its language
        values.put("audioSetting", "MLP");
        values.put("MLP", audioLanguage);
        values.put("ADES", audioLanguage);
        values.put("ACOM", audioLanguage);
        values.put("audioCodec", "MLP");
        values.put("AREG", "DM");
        // subtitles: the type names the key that holds its language
        values.put("subType", "SDLG");
        values.put("SDLG", subtitleLanguage == null ? audioLanguage : subtitleLanguage);
        values.put("SDH", subtitleLanguage == null ? audioLanguage : subtitleLanguage);
        values.put("SCOM", audioLanguage);
        values.put("subFlag", subtitleLanguage == null ? "false" : "true");
        values.put("subSetting", "NOR");
        values.put("SREG", "DM");
    }

    /*********************** values ***********************/

    public Object getValue(String key) {
        return values.get(key);
    }

    public void setValue(String key, Object value) {
        values.put(key, value);
    }

    public HashMap getValueMap() {
        return values;
    }

    public String getAudioSetting() {
        return (String) values.get("audioSetting");
    }

    public String getAudioLanguage() {
        String type = getAudioSetting();
        return type == null ? null : (String) values.get(type);
    }

    public String getAudioCodecType() {
        return (String) values.get("audioCodec");
    }

    public String getAudioCommentaryType() {
        return (String) values.get("ACOM_TYPE");
    }

    /**
     * @return the region of the current audio stream language
     */
    public String getStreamLanguageRegion() {
        return (String) values.get("AREG");
    }

    public String getSubtitleLanguage() {
        String type = (String) values.get("subType");
        return type == null ? null : (String) values.get(type);
    }

    public boolean getSubtitleFlag() {
        return "true".equals(values.get("subFlag"));
    }

    /**
     * @return the subtitle language saved before the commentary subtitles
     */
    public String getSavedSubtitleLanguage() {
        return (String) values.get("lang_back");
    }

    public void setLastSubtitle(String buttonId) {
        values.put("lastSubtitle", buttonId);
    }

    public int getJpnMode() {
        return jpnMode;
    }

    public int getJpnOption() {
        return jpnOption;
    }

    /*********************** languages and regions ***********************/

    /**
     * @return the region a language's streams default to ("DM" = any)
     */
    public String getDefaultRegionCodeForLanguage(String language) {
        return "DM";
    }

    /**
     * @return true if the language's default region is the given region ("DM" matches any)
     */
    public boolean languageMatchesRegion(String language, String region) {
        String langRegion = getDefaultRegionCodeForLanguage(language);
        return region == null || "DM".equals(region) || "DM".equals(langRegion) || langRegion.equals(region);
    }

    /**
     * @return true if streams of the language may play in the given region
     */
    public boolean languageAllowedInRegion(String language, String region) {
        return language != null && languageMatchesRegion(language, region);
    }

    /**
     * @param streams StreamItems named after the audio buttons ("eng_MLP_", ...)
     * @return the one matching the current audio setting and language, else null
     */
    public Object getPreferredStream(ArrayList streams) {
        String type = getAudioSetting();
        String language = getAudioLanguage();
        for (int i = 0; i < streams.size(); i++) {
            StreamItem item = (StreamItem) streams.get(i);
            if (item.name == null)
                continue;
            StringTokenizer st = new StringTokenizer(item.name, "_", false);
            String itemLanguage = st.hasMoreTokens() ? st.nextToken() : "";
            String itemType = st.hasMoreTokens() ? st.nextToken() : "";
            if (itemType.equals(type) && (language == null || itemLanguage.equalsIgnoreCase(language)))
                return item;
        }
        return null;
    }

    /*********************** states ***********************/

    public void registerState(String name, BaseState state) {
        if (!states.containsKey(name))
            stateNames.add(name);
        states.put(name, state);
    }

    public BaseState getBaseState(String name) {
        return (BaseState) states.get(name);
    }

    public BaseState getCurrentState() {
        return currentState;
    }

    /**
     * @return the name of the state registered after the named one, or null
     */
    public String getStateAfter(String name) {
        int i = stateNames.indexOf(name);
        if (i < 0 || i + 1 >= stateNames.size())
            return null;
        return (String) stateNames.get(i + 1);
    }

    /**
     * Leaves the current state and enters the named one if it is valid,
     * playing its playlist; a state that is not valid, or does not enter, is
     * skipped for its preferred next state. When no state can be entered the
     * sequence returns to the "previousState" setting.
     */
    public void setState(String name) {
        BaseState leaving = currentState;
        if (leaving != null) {
            leaving.mediaTime = PlayerController.getInstance().getMediaTime();
            Playlist pl = leaving.getPlaylist();
            if (pl != null)
                PlaybackState.setSavedPlaylistId(pl.getId());
            leaving.onExit();
            ControlUtils.previousStateName = leaving.getStateName();
            currentState = null;
        }
        ArrayList tried = new ArrayList();
        while (name != null && !tried.contains(name)) {
            tried.add(name);
            BaseState state = getBaseState(name);
            if (state == null) {
                Logger.print("SessionState: no state " + name);
                break;
            }
            if (state.isValid()) {
                state.enter();
                currentState = state;
                if (state.onEntry()) {
                    Logger.print("SessionState: state " + name);
                    play(state);
                    return;
                }
                currentState = null;
            }
            name = state.getPreferredNextState();
        }
        String back = (String) values.get("previousState");
        if (back != null && !tried.contains(back) && states.containsKey(back)) {
            setState(back);
        }
    }

    // plays the state's playlist from the "mediaTime" setting (nanoseconds, consumed)
    private void play(BaseState state) {
        Playlist pl = state.getPlaylist();
        if (pl == null) {
            PlayerController.getInstance().stop();
            return;
        }
        Object time = values.remove("mediaTime");
        long start = (time instanceof Long) ? ((Long) time).longValue() : 0;
        PlayerController.getInstance().playFromTime(pl, start);
    }

    /**
     * Returns to the main feature: plays on where it was left if it is the
     * current state, else enters it.
     */
    public void resumeMainFeature() {
        if (currentState != null && PlaybackStepNames.mainFeature.equals(currentState.getStateName())) {
            currentState.applyStreams();
            PlayerController.getInstance().setRate(1.0f);
        } else {
            setState(PlaybackStepNames.mainFeature);
        }
    }
}
