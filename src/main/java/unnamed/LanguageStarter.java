package unnamed;

public class LanguageStarter {
    
    public static void start() {
        // the Japanese menu language uses playlists with the _JPN suffix
        String suffix = "";
        if ("_jpn".equals(AppConfig.currentLoadedMenuLanguage)) {
            suffix += "_JPN";
            ControlUtils.applyExtendedFeature(AppConfig.Extended_Feature);

        }
        
        PlaylistManager.getInstance().loadPlaylists(suffix);
        ControlUtils.refreshAfterLanguage();
    }
}
