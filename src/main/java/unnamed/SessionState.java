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
     * Default settings: English audio, English subtitles turned off.
     */
    public void setDefaults() {
        // audio: the setting names the stream type, the type key holds its language
        values.put("audioSetting", "MLP");
        values.put("MLP", "eng");
        values.put("ADES", "eng");
        values.put("ACOM", "eng");
        values.put("audioCodec", "MLP");
        values.put("AREG", "DM");
        // subtitles: the type names the key that holds its language
        values.put("subType", "SDLG");
        values.put("SDLG", "eng");
        values.put("SDH", "eng");
        values.put("SCOM", "eng");
        values.put("subFlag", "false");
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

    public void setJpnMode(int mode) {
        jpnMode = mode;
    }

    public int getJpnOption() {
        return jpnOption;
    }

    public void setJpnOption(int option) {
        jpnOption = option;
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

    public ArrayList getStateNames() {
        return stateNames;
    }

    public BaseState getCurrentState() {
        return currentState;
    }

    /**
     * Leaves the current state and enters the named one if it is valid,
     * playing its playlist.
     */
    public void setState(String name) {
        throw new UnsupportedOperationException();
    }

    /**
     * Returns to the main feature where it was left.
     */
    public void resumeMainFeature() {
        throw new UnsupportedOperationException();
    }
}
