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

    private static final StreamItem[] NO_AUDIO = new StreamItem[0];
    private static final SubtitleStream[] NO_SUBTITLES = new SubtitleStream[0];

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
        if (playListInfo == null || playListInfo.PlayItem == null || playListInfo.PlayItem.length == 0)
            return null;
        PlayItemInfo item = playListInfo.PlayItem[0];
        if (item == null || item.Angle == null || item.Angle.length == 0)
            return null;
        return item.Angle[0];
    }

    public StreamItem[] getAudioStreams() {
        AngleInfo angle = getFirstAngle();
        if (angle == null || angle.PrimaryAudioStream == null)
            return NO_AUDIO;
        return angle.PrimaryAudioStream;
    }

    public SubtitleStream[] getSubtitleStreams() {
        AngleInfo angle = getFirstAngle();
        if (angle == null || angle.PGtextSTStream == null)
            return NO_SUBTITLES;
        return angle.PGtextSTStream;
    }

    public String toString() {
        return "Playlist " + id + " " + name;
    }
}
