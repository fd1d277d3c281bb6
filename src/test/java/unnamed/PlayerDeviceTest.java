package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.bluray.system.RegisterAccess;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class PlayerDeviceTest {

    /** records the playback events its page's PlaybackListener passes on */
    public static class Recorder extends BaseMenuController {
        final List events = Collections.synchronizedList(new ArrayList());

        public void playbackListener_onMediaStart(Object source, Object data) {
            events.add("start");
        }

        public void playbackListener_onMarkReached(Object source, Object data) {
            events.add("mark " + data);
        }

        public void playbackListener_onRateChangeEvent(Object source, Object data) {
            events.add("rate " + data);
        }

        public void playbackListener_onMediaEnd(Object source, Object data) {
            events.add("end");
        }
    }

    static class Page extends MenuPage {
        public void init() {
        }

        public String getId() {
            return "recorder";
        }
    }

    private PlayerController player = PlayerController.getInstance();

    @Before
    public void setUp() {
        StartSequenceTest.loadDisc();
    }

    @After
    public void tearDown() {
        player.stop();
    }

    @Test
    public void theDeviceReportsStartMarksRateAndEndToPlaybackListeners() throws InterruptedException {
        final Recorder recorder = new Recorder();
        Page page = new Page();
        page.setController(recorder);
        PlaybackListener listener = new PlaybackListener("playbackListener");
        listener.attach(page);

        // the last chapter (mark 16) of the 32 s feature, at double speed
        Playlist feature = PlaylistManager.getInstance().getPlaylistByName("Feature");
        Mark[] marks = feature.getMarkInfo();
        Mark last = marks[marks.length - 1];
        assertEquals(16, last.number);
        player.playFromTime(feature, last.time * 1000000L);
        assertEquals(16, AppState.getInstance().getPlayer().getStartMark());
        player.setRate(2f);
        StartSequenceTest.waitFor("end of media", new StartSequenceTest.Condition() {
            public boolean holds() {
                return recorder.events.contains("end");
            }
        });
        listener.detach();
        // the mark and the rate change race each other at the start
        assertEquals(4, recorder.events.size());
        assertEquals("start", recorder.events.get(0));
        assertTrue(recorder.events.contains("mark 16") && recorder.events.contains("rate 2.0"));
        assertEquals("end", recorder.events.get(3));
        assertEquals(32000L * 1000000L, AppState.getInstance().getPlayer().getPlaylistMediaTime());
    }

    @Test
    public void streamsSelectedThroughThePlayerControllerReachTheDevice() {
        player.playFromTime(PlaylistManager.getInstance().getPlaylistByName("Feature"), 0);
        player.setAudio(2);
        player.setSubtitle(2);
        player.setSubtitleFlag(true);
        assertEquals(2, RegisterAccess.getInstance().getPSR(1));
        assertEquals(0x80000002, RegisterAccess.getInstance().getPSR(2));

        // the feature has three audio streams: the device keeps the one it plays
        player.setAudio(4);
        assertEquals(2, player.getAudio());

        player.setSubtitleFlag(false);
        assertFalse(player.getSubtitleFlag());
        assertEquals(2, player.getSubtitle());
        assertTrue(player.getMediaTime() < 1000000000L);
    }
}
