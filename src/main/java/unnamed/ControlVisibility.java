package unnamed;

/**
 * Ids of the controls shown over the video, and the feature they follow.
 */
public class ControlVisibility {

    public static final int TIMELINE = 1;

    /**
     * @return the playlist id of the main feature (-1 if it is not loaded)
     */
    public static int getFeatureId() {
        Playlist feature = PlaylistManager.getInstance().getPlaylistByName(ControlUtils.getFeaturePlaylistName());
        return feature == null ? -1 : feature.getId();
    }
}
