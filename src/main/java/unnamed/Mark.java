package unnamed;

/**
 * A mark (chapter) of a playlist.
 */
public class Mark {

    /** mark number */
    public int number;
    /** media time of the mark in milliseconds */
    public long time;

    /**
     * Fields stay 0 until set; time is milliseconds, not nanoseconds as in OverlayPlayer.
     */
    public Mark() {
    }
}
