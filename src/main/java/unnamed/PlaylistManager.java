package unnamed;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;

/**
 * Holds the playlists of the disc by name.
 */
public class PlaylistManager {

    private static PlaylistManager instance;

    // the disc data file, in DeviceConfig.RESOURCES_PATH
    public static final String DISC_DATA_FILE = "disc.txt";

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
        ObjectFromBin data = new ObjectFromBin();
        try {
            ResourceParser.parse(new ReaderWrapper(new InputStreamReader(
                    new FileInputStream(DeviceConfig.RESOURCES_PATH + DISC_DATA_FILE), "UTF-8")),
                    data, DISC_DATA_FILE);
        } catch (IOException e) {
            e.printStackTrace();
            return;
        } catch (ParseException e) {
            e.printStackTrace();
            return;
        }
        ObjectFromBin.objFromBin = data;
        playlists.clear();
        Playlist[] list = data.PlayList == null ? new Playlist[0] : data.PlayList;
        for (int i = 0; i < list.length; i++) {
            addPlaylist(list[i]);
        }
        // a variant for the menu language replaces the playlist of its base name
        for (int i = 0; suffix != null && suffix.length() > 0 && i < list.length; i++) {
            String name = list[i].getName();
            if (name != null && name.endsWith(suffix)) {
                playlists.put(name.substring(0, name.length() - suffix.length()), list[i]);
            }
        }
        Logger.print("PlaylistManager: " + list.length + " playlists loaded " + suffix);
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
