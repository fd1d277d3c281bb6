/*
 * Registers each menu page with its screen and controller through the given AppServices. It then
 * makes the scene list, audio, subtitle and special features pages children of the page that
 * AppServices.getInstance() returns for FIRST_TIER_MENU. The parents are set only after every
 * register call, so that lookup runs once all pages are registered.
 */
package unnamed;

public abstract class MenuRegistry {
    
    /**
     * Menu ids used as keys for AppServices lookups; they are public static but not final, so any
     * code can reassign them.
     */
    public static String FIRST_TIER_MENU = "firstTierMenu";
    public static String SCENES_TIMELINE = "scenesTimeline";
    public static String AUDIO_MENU="audioMenu";
    public static String SUBTITLE_MENU="subtitleMenu";
    public static String PLAYBACK_MENU="playbackMenu";
    public static String RESUME_MENU="resumeMenu";
    public static String SPECIAL_FEATURES_MENU="specialFeaturesMenu";
   
    /**
     * Each register call takes a page, a screen and a controller; the four child pages are kept in
     * locals so their parents can be set after registration.
     */
    public static void registerMenus(AppServices viewManager) {
        MenuPage presentation;
        MenuPage audioMenu;
        MenuPage subtitleMenu;
        MenuPage specialFeaturesMenu;
        MenuPage sceneList;

        viewManager.register(new MainMenuPage(), new MainMenuScreen(), new FirstTierMenuController());
        viewManager.register(sceneList = new SceneListMenu(), new SceneListScreen(), new SceneListController());
        viewManager.register(audioMenu = new AudioMenuPage(), new AudioMenuLayout(), new AudioMenu());
        viewManager.register(subtitleMenu = new SubtitleMenu(), new SubtitleScreen(), new SubtitleMenuBase());

        viewManager.register(new ResourceCheckPage(), new EmptyScreen(), new BlankController());
        viewManager.register(new ResumePage(), new ResumeScreen(), new ResumeController());

        
        viewManager.register(specialFeaturesMenu = new SpecialFeaturesMenu(), new SpecialFeaturesScreen(), new SpecialFeaturesController());
        viewManager.register(new CommentarySubtitlesPage(), new CommentarySubtitlesScreen(), new CommentarySubtitleMenu());

        // child menus return to the first tier menu
        presentation = AppServices.getInstance().getMenu(FIRST_TIER_MENU);
        sceneList.setParent(presentation);
        audioMenu.setParent(presentation);
        subtitleMenu.setParent(presentation);
        specialFeaturesMenu.setParent(presentation);
    }
}
