package unnamed;

/**
 * The player as the overlay controls see it: media time of the playing
 * playlist, its first mark, and the time format they show.
 */
public class OverlayPlayer {

    /**
     * @return the media time of the playing playlist, in nanoseconds
     */
    public long getPlaylistMediaTime() {
        // Nanoseconds, unlike Mark.time, which is milliseconds.
        return PlayerController.getInstance().getMediaTime();
    }

    /**
     * @return the number of the mark the playlist started from
     */
    public int getStartMark() {
        return PlayerController.getInstance().getStartMark();
    }

    /**
     * Tells that an overlay control (ControlVisibility id) was hidden.
     */
    public static void notifyHidden(int controlId) {
        Logger.debug("OverlayPlayer: overlay control " + controlId + " hidden");
    }

    /**
     * Formats a media time in nanoseconds as HH:MM:SS.
     *
     * @param time media time in nanoseconds
     * @param roundUp true to count a started second as a whole one
     */
    public static String formatTime(Long time, boolean roundUp) {
        // Null and negative times count as zero, so the result is never negative.
        long nanos = time == null ? 0 : time.longValue();
        if (nanos < 0)
            nanos = 0;
        // Example: 3,661,500,000,000 ns is 3661 s, giving 01:01:01, or 3662 s and 01:01:02 when
        // rounding up.
        long seconds = nanos / 1000000000L;
        if (roundUp && nanos % 1000000000L != 0)
            seconds++;
        // Hours are not wrapped: 100 hours shows as 100:00:00.
        long h = seconds / 3600;
        long m = (seconds / 60) % 60;
        long s = seconds % 60;
        return twoDigits(h) + ":" + twoDigits(m) + ":" + twoDigits(s);
    }

    private static String twoDigits(long value) {
        // Pads only below 10; the values here are never negative.
        return value < 10 ? "0" + value : String.valueOf(value);
    }
}
