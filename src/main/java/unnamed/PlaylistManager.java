package unnamed;

import java.util.HashMap;

/**
 * Holds the playlists of the disc by name.
 */
public class PlaylistManager {

    private static PlaylistManager instance;

    private HashMap playlists = new HashMap();

    public static synchronized PlaylistManager getInstance() {
        if (instance == null) {
            instance = new PlaylistManager();
        }
        return instance;
    }

    /**
     * Loads the playlists of the disc data for the given menu language suffix.
     */
    public void loadPlaylists(String suffix) {
        throw new UnsupportedOperationException();
    }

    public void addPlaylist(Playlist playlist) {
        playlists.put(playlist.getName(), playlist);
    }

    /**
     * @return the playlist of that name, or null if there is none
     */
    public Playlist getPlaylistByName(String name) {
        if (name == null)
            return null;
        return (Playlist) playlists.get(name);
    }
}
