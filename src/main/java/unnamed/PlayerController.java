package unnamed;

/**
 * Controls the playback of playlists and the selection of audio and subtitle streams.
 */
public class PlayerController {

    private static PlayerController instance;

    // current stream selection (1-based stream numbers)
    private int audio = 1;
    private int subtitle = 1;
    private boolean subtitleFlag = false;

    public static synchronized PlayerController getInstance() {
        if (instance == null) {
            instance = new PlayerController();
        }
        return instance;
    }

    public int getAudio() {
        return audio;
    }

    public void setAudio(int stream) {
        audio = stream;
    }

    public int getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(int stream) {
        subtitle = stream;
    }

    public boolean getSubtitleFlag() {
        return subtitleFlag;
    }

    public void setSubtitleFlag(boolean flag) {
        subtitleFlag = flag;
    }
}
