package unnamed;

/**
 * A feature: its playlist, duration and chapter start times (media time in nanoseconds).
 */
public class Feature {

    private Playlist playlist;
    private long duration;
    private long[] chapterTimes;

    public Feature(Playlist playlist) {
        this.playlist = playlist;
        // the playlist gives milliseconds
        this.duration = playlist.getDuration() * 1000000L;
        Mark[] marks = playlist.getMarkInfo();
        chapterTimes = new long[marks.length];
        for (int i = 0; i < marks.length; i++) {
            chapterTimes[i] = marks[i].time * 1000000L;
        }
    }

    public Playlist getPlaylist() {
        return playlist;
    }

    public long getDuration() {
        return duration;
    }

    public long[] getChapterTimes() {
        return chapterTimes;
    }
}
