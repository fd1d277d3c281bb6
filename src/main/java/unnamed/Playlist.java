package unnamed;

/**
 * A playlist of the disc: id, name, duration, marks and the streams of its play items.
 */
public class Playlist {

    /** the streams of one angle of a play item */
    public static class AngleInfo {
        public StreamItem[] PrimaryAudioStream = new StreamItem[0];
        public SubtitleStream[] PGtextSTStream = new SubtitleStream[0];
    }

    /** a play item: its angles */
    public static class PlayItemInfo {
        public AngleInfo[] Angle = new AngleInfo[0];
    }

    /** the play items of the playlist */
    public static class PlayListInfo {
        public PlayItemInfo[] PlayItem = new PlayItemInfo[0];
    }

    public int id;
    public String name;
    /** duration in milliseconds */
    public long duration;
    public Mark[] marks = new Mark[0];
    public PlayListInfo playListInfo = new PlayListInfo();

    public Playlist() {
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public long getDuration() {
        return duration;
    }

    public Mark[] getMarkInfo() {
        return marks;
    }

    public PlayListInfo getPlayListInfo() {
        return playListInfo;
    }

    // the first angle of the first play item
    private AngleInfo getFirstAngle() {
        return playListInfo.PlayItem[0].Angle[0];
    }

    public StreamItem[] getAudioStreams() {
        return getFirstAngle().PrimaryAudioStream;
    }

    public SubtitleStream[] getSubtitleStreams() {
        return getFirstAngle().PGtextSTStream;
    }

    public String toString() {
        return "Playlist " + id + " " + name;
    }
}
