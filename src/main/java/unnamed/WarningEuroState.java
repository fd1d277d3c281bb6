/*
 * Warning playback step that plays the playlist named "WRN_Europe". It needs title 2 in binge mode
 * and title 1 otherwise, calls enable3D on entry when AppConfig.CAN_PLAY_3D is set, and does
 * nothing on exit.
 */
package unnamed;

public class WarningEuroState extends PlaybackTrackSelector {
 
    public WarningEuroState(String name) {
        super(name);

        if (AppConfig.IS_BINGE_MODE) {
            requiredTitle = 2;
        } else {
            requiredTitle = 1;
        }
    }

    protected boolean onEntry() {

        if (AppConfig.CAN_PLAY_3D) {
            Platform.getInstance().enable3D();
        }

        return true;
    }

    public boolean isValid() {

        // Valid only when the menu language isn't "_jpn" and PLAY_EURO_WRN is set. On VAM-only
        // discs the session's vamPieceName must also equal PLAY_WARNINGS_AFTER.
        if (AppConfig.IS_VAM_ONLY_DISC) {

            String vamPieceName = (String) SessionState.getInstance().getValue("vamPieceName");

            if (!"_jpn".equals(AppConfig.currentLoadedMenuLanguage)
                    && AppConfig.PLAY_WARNINGS_AFTER.equals(vamPieceName)
                    && AppConfig.PLAY_EURO_WRN) {
                return true;
            }

            return false;
        }

        if (!"_jpn".equals(AppConfig.currentLoadedMenuLanguage)
                && AppConfig.PLAY_EURO_WRN) {
            return true;
        }

        return false;
    }

    protected Playlist getPlaylist() {
        return PlaylistManager.getInstance().getPlaylistByName("WRN_Europe");
    }

    protected void onExit(){

    }
}
