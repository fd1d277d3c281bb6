/* Part of the player stand-in (no BD-J class): the JMF DataSource for "bd://" locators, found by
   javax.media.Manager through the "bdplayer" protocol prefix (bdplayer.Device.install). It reads the locator:
   bd://PLAYLIST:n (decimal) names a playlist of the disc data, bd://SOUND:n (hex) a sound. */
package bdplayer.media.protocol.bd;

import java.io.IOException;

import javax.media.Time;

import unnamed.ObjectFromBin;
import unnamed.Playlist;

public class DataSource extends javax.media.protocol.DataSource {
    public static final String CONTENT_TYPE = "bluray";
    /** a sound plays this long */
    public static final long SOUND_DURATION_MS = 300;

    private Playlist playlist;
    private int sound = -1;

    public void connect() throws IOException {
        String url = getLocator().toExternalForm();
        int at = url.indexOf("PLAYLIST:");
        if (at >= 0) {
            int id = Integer.parseInt(url.substring(at + 9));
            Playlist[] list = ObjectFromBin.objFromBin.PlayList;
            for (int i = 0; list != null && i < list.length; i++) {
                if (list[i].id == id)
                    playlist = list[i];
            }
            if (playlist == null)
                throw new IOException("no playlist " + id + " on the disc: " + url);
        } else if ((at = url.indexOf("SOUND:")) >= 0) {
            sound = Integer.parseInt(url.substring(at + 6), 16);
        } else {
            throw new IOException("not a playlist or sound: " + url);
        }
    }

    /** @return the playlist of the disc data, or null for a sound */
    public Playlist getPlaylist() {
        return playlist;
    }

    public int getSound() {
        return sound;
    }

    public String getContentType() {
        return CONTENT_TYPE;
    }

    public void disconnect() {
    }

    public void start() {
    }

    public void stop() {
    }

    public Object getControl(String type) {
        return null;
    }

    public Object[] getControls() {
        return new Object[0];
    }

    public Time getDuration() {
        long ms = playlist != null ? playlist.duration : SOUND_DURATION_MS;
        return new Time(ms * 1000000L);
    }
}
