package unnamed;

/**
 *	STATE FORCED_TRAILER
 *	Plays the disc's forced trailers, where it has them
 */
public class ForcedTrailerState extends PlaybackTrackSelector {

    public ForcedTrailerState(String name) {
        super(name);
        requiredTitle = 1;
    }

    protected Playlist getPlaylist() {
        return PlaylistManager.getInstance().getPlaylistByName("SF_ForcedTrailers_FR_0");
    }

    public boolean isValid() {
        return getPlaylist() != null;
    }
}
