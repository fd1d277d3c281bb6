package unnamed;

/**
 * A PG / textST subtitle stream of a playlist.
 */
public class SubtitleStream extends AudioStream {

    /** subtitle setting ("NOR", "SDH", "TXT", "DUB", "FOR") */
    public String subtitleStreamSetting;
    /** true if the stream only holds forced subtitles */
    public boolean isForcedOnly;

    public SubtitleStream() {
    }
}
