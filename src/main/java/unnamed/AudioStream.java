package unnamed;

/**
 * A stream of a playlist: its number, language, type and region.
 * Base of the audio (StreamItem) and subtitle (SubtitleStream) streams.
 */
public class AudioStream {

    /** 1-based stream number in the playlist */
    public int number;
    /** ISO 639-2 language code ("eng", "spa", ...) */
    public String language;
    /** stream type ("MLP", "ADES", "ACOM", "SDLG", "SCOM", ...) */
    public String streamType;
    /** language region ("DM" matches any region) */
    public String streamLanguageRegion;
    /** commentary type of a commentary stream */
    public String commentaryType;

    public AudioStream() {
    }
}
