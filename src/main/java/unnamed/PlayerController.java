/*
 * Singleton that plays one Blu-ray playlist at a time through a JMF Player and keeps the audio and
 * subtitle selection asked for. playFromTime works out the starting mark, start replaces any
 * current player and listens to the new one, and controllerUpdate turns that player's events into
 * calls on the current state and PlaybackListener.send. The requested streams and the subtitle
 * flag are stored even with no player, and they are applied again when each playlist first starts.
 */
package unnamed;

import java.io.IOException;

import javax.media.ControllerEvent;
import javax.media.ControllerListener;
import javax.media.EndOfMediaEvent;
import javax.media.Manager;
import javax.media.NoPlayerException;
import javax.media.Player;
import javax.media.RateChangeEvent;
import javax.media.StartEvent;
import javax.media.Time;

import org.bluray.media.PlaybackMarkEvent;
import org.bluray.media.PrimaryAudioControl;
import org.bluray.media.StreamNotAvailableException;
import org.bluray.media.SubtitlingControl;
import org.bluray.net.BDLocator;
import org.davic.media.MediaLocator;
import org.davic.net.InvalidLocatorException;

/**
 * Controls the playback of playlists and the selection of audio and subtitle streams.
 * Media start, marks, rate changes and end of media go to the current state
 * (playlist_onMediaStart / playlist_onMediaEnd) and to the attached PlaybackListeners.
 */
public class PlayerController implements ControllerListener {

    private static PlayerController instance;

    private Player player;
    private Playlist playlist;
    private int startMark = 1;
    private boolean mediaStarted = false;

    // stream selection asked for (1-based stream numbers), applied to each playlist that starts
    private int audio = 1;
    private int subtitle = 1;
    private boolean subtitleFlag = false;

    public static synchronized PlayerController getInstance() {
        if (instance == null) {
            instance = new PlayerController();
        }
        return instance;
    }

    /*********************** playback ***********************/

    public void play(Playlist pl) {
        playFromTime(pl, 0);
    }

    /**
     * @param mediaTime where to start, in nanoseconds
     */
    public void playFromTime(Playlist pl, long mediaTime) {
        // The starting mark is worked out from the playlist's marks before the player is created,
        // and getStartMark reports it later.
        start(pl, mediaTime, markAt(pl, mediaTime));
    }

    // the number of the last mark at or before the media time
    private int markAt(Playlist pl, long mediaTime) {
        Mark[] marks = pl.getMarkInfo();
        int number = 1;
        // Mark times are multiplied by 1,000,000 before the comparison, so they count as
        // milliseconds against a media time in nanoseconds. With marks 1, 2 and 3 at 0, 60000 and
        // 120000, a start of 90,000,000,000 ns gives mark 2. With no marks, or none early enough,
        // the result is 1; the last match in array order wins.
        for (int i = 0; i < marks.length; i++) {
            if (marks[i].time * 1000000L <= mediaTime)
                number = marks[i].number;
        }
        return number;
    }

    private synchronized void start(Playlist pl, long mediaTime, int mark) {
        // The previous player is closed first, so only one player exists at a time, and its late
        // events fail the source check in controllerUpdate.
        stop();
        try {
            player = Manager.createPlayer(new MediaLocator(new BDLocator("bd://PLAYLIST:" + pl.getId())));
        } catch (InvalidLocatorException e) {
            Logger.print("PlayerController: " + e.getMessage());
            // When creation fails nothing plays: stop has already cleared the player and the
            // playlist, and startMark keeps its earlier value.
            return;
        } catch (NoPlayerException e) {
            Logger.print("PlayerController: cannot play " + pl + ": " + e.getMessage());
            return;
        } catch (IOException e) {
            Logger.print("PlayerController: cannot play " + pl + ": " + e.getMessage());
            return;
        }
        playlist = pl;
        startMark = mark;
        mediaStarted = false;
        player.addControllerListener(this);
        player.prefetch();
        // A start of 0 or less leaves the player at its own start position; the Time value is in
        // nanoseconds.
        if (mediaTime > 0)
            player.setMediaTime(new Time(mediaTime));
        player.start();
    }

    /**
     * Stops and closes the playing playlist.
     */
    public synchronized void stop() {
        if (player != null) {
            // The listener is removed before stop and close, so the events those calls raise are
            // not passed on to the states.
            player.removeControllerListener(this);
            player.stop();
            player.close();
            player = null;
            playlist = null;
        }
    }

    /**
     * @return the media time of the playing playlist in nanoseconds (0 if none plays)
     */
    public synchronized long getMediaTime() {
        return player == null ? 0 : player.getMediaNanoseconds();
    }

    public synchronized void setRate(float rate) {
        if (player != null)
            player.setRate(rate);
    }

    /**
     * @return the number of the mark the playlist started from
     */
    public synchronized int getStartMark() {
        return startMark;
    }

    /*********************** streams ***********************/

    private PrimaryAudioControl audioControl() {
        return player == null ? null
                : (PrimaryAudioControl) player.getControl("org.bluray.media.PrimaryAudioControl");
    }

    private SubtitlingControl subtitleControl() {
        return player == null ? null
                : (SubtitlingControl) player.getControl("org.bluray.media.SubtitlingControl");
    }

    public synchronized int getAudio() {
        PrimaryAudioControl control = audioControl();
        // With no player or no control, this returns the last requested stream number rather than
        // the one playing.
        return control == null ? audio : control.getCurrentStreamNumber();
    }

    public synchronized void setAudio(int stream) {
        PrimaryAudioControl control = audioControl();
        try {
            if (control != null && control.getCurrentStreamNumber() != stream)
                control.selectStreamNumber(stream);
            // This is reached only when the selection did not throw, so an unavailable stream
            // leaves the earlier request in place; with no control, the number is kept for the
            // next playlist.
            audio = stream;
        } catch (StreamNotAvailableException e) {
            Logger.print("PlayerController: " + e.getMessage());
        }
    }

    public synchronized int getSubtitle() {
        SubtitlingControl control = subtitleControl();
        return control == null ? subtitle : control.getCurrentStreamNumber();
    }

    public synchronized void setSubtitle(int stream) {
        SubtitlingControl control = subtitleControl();
        try {
            if (control != null && control.getCurrentStreamNumber() != stream)
                control.selectStreamNumber(stream);
            subtitle = stream;
        } catch (StreamNotAvailableException e) {
            Logger.print("PlayerController: " + e.getMessage());
        }
    }

    public synchronized boolean getSubtitleFlag() {
        SubtitlingControl control = subtitleControl();
        return control == null ? subtitleFlag : control.isSubtitlingOn();
    }

    public synchronized void setSubtitleFlag(boolean flag) {
        // Unlike the stream numbers, the flag is stored before the control is touched.
        subtitleFlag = flag;
        SubtitlingControl control = subtitleControl();
        if (control != null && control.isSubtitlingOn() != flag)
            control.setSubtitling(flag);
    }

    /*********************** player events ***********************/

    public void controllerUpdate(ControllerEvent event) {
        Playlist pl;
        synchronized (this) {
            // Events from a player that has since been replaced or closed are dropped.
            if (event.getSourceController() != player)
                return;
            // The playlist is copied under the lock because stop may clear it while the callbacks
            // below run.
            pl = playlist;
            if (event instanceof StartEvent) {
                // Only the first StartEvent after start reapplies the streams and notifies; later
                // StartEvents from the same player are ignored.
                if (mediaStarted)
                    return;
                mediaStarted = true;
                // the selection asked for sticks across playlists
                setAudio(audio);
                setSubtitle(subtitle);
                setSubtitleFlag(subtitleFlag);
            }
        }
        // The state callbacks and the listener sends run outside the lock, so the handlers do not
        // hold the controller's lock while they start or stop playback.
        BaseState state = SessionState.getInstance().getCurrentState();
        if (event instanceof StartEvent) {
            if (state != null)
                state.playlist_onMediaStart(pl, null);
            PlaybackListener.send("onMediaStart", pl);
        } else if (event instanceof PlaybackMarkEvent) {
            PlaybackListener.send("onMarkReached", new Integer(((PlaybackMarkEvent) event).getMarkId()));
        } else if (event instanceof RateChangeEvent) {
            PlaybackListener.send("onRateChangeEvent", new Float(((RateChangeEvent) event).getRate()));
        } else if (event instanceof EndOfMediaEvent) {
            // At the end of media the listeners hear onMediaEnd before the state does, because the
            // state's handler may start another playlist, as MainMenuState does with its
            // background.
            PlaybackListener.send("onMediaEnd", pl);
            if (state != null)
                state.playlist_onMediaEnd(pl, null);
        }
    }
}
