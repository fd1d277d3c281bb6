package unnamed;

/**
 * An audio stream of a playlist (or the stream an audio menu button stands for).
 */
public class StreamItem extends AudioStream {

    /** name of the stream (the audio button id for menu items) */
    public String name;
    /** audio codec ("AC3", "DTS", "MLP", ...) */
    public String audioCodecType;

    public StreamItem() {
    }

    public StreamItem(String name, String language) {
        this.name = name;
        this.language = language;
    }
}
