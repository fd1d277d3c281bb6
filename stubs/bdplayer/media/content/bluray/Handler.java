/* Part of the player stand-in (no BD-J class): the JMF Player for "bd://" locators, found by javax.media.Manager
   through the "bdplayer" content prefix (bdplayer.Device.install). A playlist plays on a clock for the duration the
   disc data gives it, at the rate set, and sends start, rate change, marks (org.bluray.media.PlaybackMarkEvent) and
   end of media to its ControllerListeners; its controls select the audio stream, the subtitle stream and subtitles
   on or off (PSR 1 and 2 of bdplayer.Device). A sound plays for a short time and reports start and end. */
package bdplayer.media.content.bluray;

import java.awt.Component;
import java.util.TimerTask;
import java.util.Vector;

import javax.media.Control;
import javax.media.Controller;
import javax.media.ControllerClosedEvent;
import javax.media.ControllerEvent;
import javax.media.ControllerListener;
import javax.media.EndOfMediaEvent;
import javax.media.GainControl;
import javax.media.IncompatibleTimeBaseException;
import javax.media.MediaTimeSetEvent;
import javax.media.Player;
import javax.media.PrefetchCompleteEvent;
import javax.media.RateChangeEvent;
import javax.media.RealizeCompleteEvent;
import javax.media.StartEvent;
import javax.media.StopByRequestEvent;
import javax.media.SystemTimeBase;
import javax.media.Time;
import javax.media.TimeBase;

import org.bluray.media.PlaybackMarkEvent;
import org.bluray.media.PrimaryAudioControl;
import org.bluray.media.StreamNotAvailableException;
import org.bluray.media.SubtitlingControl;

import bdplayer.Device;
import bdplayer.media.protocol.bd.DataSource;
import unnamed.AudioStream;
import unnamed.Mark;
import unnamed.Playlist;

public class Handler implements Player {
    private static final long TICK_MS = 20;
    private static final int SUBTITLES_ON = 0x80000000;

    private Playlist playlist;
    private String name;
    private long duration;
    private Control[] controls = new Control[0];

    private int state = Unrealized;
    private Vector listeners = new Vector();
    private float rate = 1f;
    private long anchorMedia = 0;
    private long anchorSystem;
    private long lastTime;
    private TimerTask ticker;

    public void setSource(javax.media.protocol.DataSource source) {
        DataSource bd = (DataSource) source;
        playlist = bd.getPlaylist();
        duration = bd.getDuration().getNanoseconds();
        if (playlist != null) {
            name = "playlist " + playlist.id + " (" + playlist.name + ")";
            controls = new Control[] { new AudioControl(), new SubtitleControl() };
            // a stream number past the playlist's streams goes back to the first value: stream 1, subtitles off
            if (Device.getPSR(Device.PSR_AUDIO_STREAM) > playlist.getAudioStreams().length)
                Device.setPSR(Device.PSR_AUDIO_STREAM, 1);
            if ((Device.getPSR(Device.PSR_SUBTITLE_STREAM) & 0xFFF) > playlist.getSubtitleStreams().length)
                Device.setPSR(Device.PSR_SUBTITLE_STREAM, 1);
        } else {
            name = "sound " + bd.getSound();
        }
    }

    // ---- life cycle ----

    public synchronized void realize() {
        if (state < Realized) {
            int previous = state;
            state = Realized;
            post(new RealizeCompleteEvent(this, previous, Realized, Realized));
        }
    }

    public synchronized void prefetch() {
        realize();
        if (state < Prefetched) {
            state = Prefetched;
            post(new PrefetchCompleteEvent(this, Realized, Prefetched, Prefetched));
        }
    }

    public void start() {
        syncStart(null);
    }

    /**
     * The at argument is ignored, and playback begins at once; JMF's syncStart instead starts the
     * clock when the time base reaches that time.
     */
    public synchronized void syncStart(Time at) {
        if (state == Started)
            return;
        prefetch();
        long now = anchorMedia;
        if (rate > 0 && now >= duration)
            now = 0; // played to the end: from the start again
        anchor(now);
        lastTime = now - 1;
        state = Started;
        if (playlist != null)
            Device.playing = this;
        ticker = new TimerTask() {
            public void run() {
                tick();
            }
        };
        Device.clock.schedule(ticker, 0, TICK_MS);
        Device.print(name + (playlist == null ? " played" : " started at " + ms(now) + " rate " + rate));
        post(new StartEvent(this, Prefetched, Started, Started, new Time(now), new SystemTimeBase().getTime()));
    }

    public synchronized void stop() {
        if (state != Started)
            return;
        halt();
        Device.print(name + " stopped at " + ms(anchorMedia));
        post(new StopByRequestEvent(this, Started, Prefetched, Prefetched, new Time(anchorMedia)));
    }

    /**
     * A Started player simply drops to Realized here, whereas JMF throws ClockStartedError when
     * deallocate is called on a Started controller.
     */
    public synchronized void deallocate() {
        if (state > Realized)
            state = Realized;
    }

    public synchronized void close() {
        if (state == Started)
            halt();
        state = Unrealized;
        if (Device.playing == this)
            Device.playing = null;
        post(new ControllerClosedEvent(this));
    }

    private void halt() {
        anchorMedia = current();
        ticker.cancel();
        state = Prefetched;
    }

    // ---- the clock ----

    private void anchor(long mediaTime) {
        anchorMedia = mediaTime;
        anchorSystem = System.nanoTime();
    }

    private long current() {
        if (state != Started)
            return anchorMedia;
        long t = anchorMedia + (long) ((System.nanoTime() - anchorSystem) * (double) rate);
        return Math.max(0, Math.min(duration, t));
    }

    private synchronized void tick() {
        if (state != Started)
            return;
        long now = current();
        Mark[] marks = playlist == null ? new Mark[0] : playlist.marks;
        for (int i = 0; i < marks.length; i++) {
            long t = marks[i].time * 1000000L;
            if (t > Math.min(lastTime, now) && t <= Math.max(lastTime, now)) {
                Device.print(name + " mark " + marks[i].number + " reached");
                post(new PlaybackMarkEvent(this, marks[i].number));
            }
        }
        lastTime = now;
        if (rate > 0 && now >= duration) {
            halt();
            Device.print(name + " end of media");
            post(new EndOfMediaEvent(this, Started, Prefetched, Prefetched, new Time(now)));
        } else if (rate < 0 && now <= 0) {
            setRate(1f); // rewound to the start: plays on
        }
    }

    public synchronized void setMediaTime(Time time) {
        long t = Math.max(0, Math.min(duration, time.getNanoseconds()));
        anchor(t);
        lastTime = t - 1;
        Device.print(name + " media time set to " + ms(t));
        post(new MediaTimeSetEvent(this, new Time(t)));
    }

    public synchronized Time getMediaTime() {
        return new Time(current());
    }

    public synchronized long getMediaNanoseconds() {
        return current();
    }

    public synchronized float setRate(float newRate) {
        anchor(current());
        rate = newRate;
        Device.print(name + " rate " + rate);
        post(new RateChangeEvent(this, rate));
        return rate;
    }

    public synchronized float getRate() {
        return rate;
    }

    /**
     * Stop times are ignored, and getStopTime always reports RESET, so playback runs on to the
     * duration; JMF stops the clock when media time reaches a stop time that has been set.
     */
    public void setStopTime(Time time) { }

    public Time getStopTime() { return RESET; }

    public Time getDuration() {
        return new Time(duration);
    }

    public Time getSyncTime() {
        return getMediaTime();
    }

    public TimeBase getTimeBase() {
        return new SystemTimeBase();
    }

    /**
     * Every time base is refused, and addController likewise always throws; JMF throws only when
     * the player cannot use the given time base or controller.
     */
    public void setTimeBase(TimeBase master) throws IncompatibleTimeBaseException {
        throw new IncompatibleTimeBaseException("the device runs on its own clock");
    }

    public Time mapToTimeBase(Time t) { return t; }

    // ---- Controller and Player ----

    public synchronized int getState() {
        return state;
    }

    /**
     * The target state always equals the current state because each transition here finishes
     * within the call; in JMF it can run ahead during an asynchronous transition.
     */
    public synchronized int getTargetState() {
        return state;
    }

    public Time getStartLatency() {
        return new Time(0);
    }

    public Control[] getControls() {
        return controls;
    }

    /** @param type the name of a control interface, e.g. "org.bluray.media.PrimaryAudioControl" */
    public Control getControl(String type) {
        for (int i = 0; i < controls.length; i++) {
            try {
                if (Class.forName(type).isInstance(controls[i]))
                    return controls[i];
            } catch (ClassNotFoundException e) {
                return null;
            }
        }
        return null;
    }

    public void addControllerListener(ControllerListener listener) {
        if (!listeners.contains(listener))
            listeners.addElement(listener);
    }

    public void removeControllerListener(ControllerListener listener) {
        listeners.removeElement(listener);
    }

    private void post(final ControllerEvent event) {
        Device.post(new Runnable() {
            public void run() {
                Object[] all = listeners.toArray();
                for (int i = 0; i < all.length; i++)
                    ((ControllerListener) all[i]).controllerUpdate(event);
            }
        });
    }

    public Component getVisualComponent() {
        return null;
    }

    public Component getControlPanelComponent() {
        return null;
    }

    public GainControl getGainControl() {
        return null;
    }

    public void addController(Controller controller) throws IncompatibleTimeBaseException {
        throw new IncompatibleTimeBaseException("the device runs on its own clock");
    }

    public void removeController(Controller controller) {
    }

    private static String ms(long nanos) {
        return (nanos / 1000000L) + " ms";
    }

    private static String describe(AudioStream[] streams, int num) {
        AudioStream s = streams[num - 1];
        return num + " (" + s.language + " " + s.streamType + ")";
    }

    // ---- stream controls ----

    private class AudioControl implements PrimaryAudioControl {
        public void selectStreamNumber(int num) throws StreamNotAvailableException {
            AudioStream[] streams = playlist.getAudioStreams();
            if (num < 1 || num > streams.length)
                throw new StreamNotAvailableException(name + " has no audio stream " + num);
            Device.setPSR(Device.PSR_AUDIO_STREAM, num);
            Device.print(name + " audio stream " + describe(streams, num) + " selected");
        }

        public int getCurrentStreamNumber() {
            return Device.getPSR(Device.PSR_AUDIO_STREAM);
        }

        public Component getControlComponent() {
            return null;
        }
    }

    private class SubtitleControl implements SubtitlingControl {
        public void selectStreamNumber(int num) throws StreamNotAvailableException {
            AudioStream[] streams = playlist.getSubtitleStreams();
            if (num < 1 || num > streams.length)
                throw new StreamNotAvailableException(name + " has no subtitle stream " + num);
            int psr = Device.getPSR(Device.PSR_SUBTITLE_STREAM);
            Device.setPSR(Device.PSR_SUBTITLE_STREAM, (psr & SUBTITLES_ON) | num);
            Device.print(name + " subtitle stream " + describe(streams, num) + " selected");
        }

        public int getCurrentStreamNumber() {
            return Device.getPSR(Device.PSR_SUBTITLE_STREAM) & 0xFFF;
        }

        public boolean isSubtitlingOn() {
            return (Device.getPSR(Device.PSR_SUBTITLE_STREAM) & SUBTITLES_ON) != 0;
        }

        public boolean setSubtitling(boolean on) {
            boolean was = isSubtitlingOn();
            int psr = Device.getPSR(Device.PSR_SUBTITLE_STREAM) & ~SUBTITLES_ON;
            Device.setPSR(Device.PSR_SUBTITLE_STREAM, on ? psr | SUBTITLES_ON : psr);
            Device.print(name + " subtitles " + (on ? "on" : "off"));
            return was;
        }

        public Component getControlComponent() {
            return null;
        }
    }
}
