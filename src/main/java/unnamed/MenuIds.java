/*
 * String identifiers for menus, timelines and one animation, kept as static fields of an abstract
 * class so callers use them without an instance. Some constants share a value, so any lookup by
 * string treats them as the same menu.
 */
package unnamed;

public abstract class MenuIds {
    
    public static String LANGUAGE_SELECT = "languageselect";
    public static String BOOKMARKS_TIMELINE = "bookmarksTimeline";
    public static String PLAYBACK_MENU = "playbackMenu";
    /**
     * Same string as SPECIAL_FEATURES_MENU, so either constant selects the same menu.
     */
    public static String EXTRAS_MENU = "specialFeaturesMenu";
    public static String COMM_MENU = "commMenu";
    public static String RESUME_MENU = "resumeMenu";
    public static String VAM_TIMELINE = "vamTimeline";
    public static String FIRST_TIER_MENU = "firstTierMenu";
    public static String SD_WARNING_POPUP_MENU = "sDWarningPopupMenu";
    public static String SETUP_MENU = "setupMenu";
    /**
     * Same string as SCENES_TIMELINE; by value, a search request cannot be told apart from a
     * scenes timeline request.
     */
    public static String SEARCH_MENU = "scenesTimeline";
    public static String AUDIO_MENU = "audioMenu";
    public static String TIMELINE = "timeline";
    public static String SUBTITLE_MENU = "subtitleMenu";
    public static String SCENES_TIMELINE = "scenesTimeline";
    public static String LIVE_EXTRAS = "liveExtras";
    public static String SPECIAL_FEATURES_MENU = "specialFeaturesMenu";
    public static String COMM_SUBS_MENU = "commSubsMenu";
    public static String FORCED_TRAILERS_MENU = "forcedTrailersMenu";
    public static String SPECIAL_FEATURES_MENU_2 = "specialFeaturesMenu_2";
    public static String RESOURCE_CHECK = "resourceCheck";
    public static String BINGE_MENU = "bingeMenu";
    // animation id
    public static String PAGE_FLIP = "pageFlip";
    public static String ID_VAM_PLAY = "VAM";
    
   
}
