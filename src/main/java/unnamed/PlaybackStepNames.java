/*
 * Names playback steps as string constants, covering startup cards and warnings, menus, the main
 * feature, extras and resume. As public static final Strings with literal values, they are
 * compile-time constants that Java copies into each class that references them, so changing a
 * value needs those classes recompiled.
 */
package unnamed;

public class PlaybackStepNames {
    /**
     * Field names are camelCase while most values are upper snake case, so code should refer to
     * the constant rather than build the string from the field name.
     */
    public static final String postFeatureDiscBreak = "POST_FEATURE_DISC_BREAK";
    public static final String preFeatureDiscBreak = "PRE_FEATURE_DISC_BREAK";
    public static final String langSelect = "LANG_SELECT";

    /**
     * These are plain strings with no ordering; their sequence in this class says nothing about
     * the order in which steps run.
     */
    public static final String no4kWarning = "NO4K_WARNING";
    public static final String japanWarning = "JAPAN_WARNING";
    public static final String warnerLogo = "WARNER_LOGO";
    public static final String frenchVisa = "FRENCH_VISA";
    public static final String interpol = "INTERPOL";
    public static final String warningEur = "WARNING_EUR";
    public static final String warningLam = "WARNING_LAM";
    public static final String warningAsia = "WARNING_ASIA";
    public static final String indiaCert = "INDIA_CERT";
    public static final String forcedTrailersDisclaimer = "FORCEDTRAILERS_DISCLAIMER";
    public static final String threeDErrorCard = "THREE_D_ERROR_CARD";
    public static final String initDummy = "INIT_DUMMY";
    public static final String postLangSelect = "POST_LANG_SELECT";
    public static final String preDummy = "PRE_DUMMY";
    public static final String bdLogo = "BD_LOGO";
    public static final String fskCard = "FSK_CARD";
    public static final String forcedTrailer = "FORCED_TRAILER";
    public static final String intlForcedTrailer = "INTL_FORCED_TRAILER";
    public static final String fbi = "FBI";
    public static final String mainMenu = "MAIN_MENU";
    public static final String mpaa = "MPAA";
    public static final String mainFeature = "MAIN_FEATURE";
    public static final String dubCard = "DUB_CARD";
    public static final String vam = "VAM";
    public static final String vamPlayAll = "VAM_PLAY_ALL";
    public static final String vamDisclaimer = "VAM_DISCLAIMER";
    public static final String vamCopyright = "VAM_COPYRIGHT";
    public static final String copyrightCard = "COPYRIGHT_CARD";
    public static final String assetLoader ="ASSET_LOADER";
    /**
     * This value does not follow the upper snake case of the others, so a string comparison
     * against it must match this exact casing.
     */
    public static final String vamAutoPlay = "VAMAutoPlay";
    public static final String topMenuCheckpoint = "TOP_MENU_CHECKPOINT";

    public static final String postResumeDummy = "POST_RESUME_DUMMY";
    public static final String resume = "RESUME";
    public static final String specialCard ="SPECIAL_CARD";
    
    public static final String ukTrustIndustryTrailer = "UK_TRUST_INDUSTRY_TRAILER";
    
    public static final String preRoll = "PRE_ROLL";
}
