package unnamed;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Named timer: sends <name>_onTimerTick to the controller of the presentation it was started for.
 * With mediaTime the period is in nanoseconds and the tick carries the playlist media time (Long).
 */
public class MediaTimer {
    private String name;
    private long period;
    /** number of ticks, -1 for no end. */
    private int repeat;
    private boolean mediaTime;
    private Timer timer;
    private MenuPage target;

    public MediaTimer(String name, long period, int repeat, boolean mediaTime) {
        this.name = name;
        this.period = period;
        this.repeat = repeat;
        this.mediaTime = mediaTime;
    }

    public synchronized void start(MenuPage target) {
        stop();
        this.target = target;
        long ms = mediaTime ? period / 1000000L : period;
        if (ms <= 0)
            ms = 1;
        timer = new Timer(true);
        TimerTask task = new TimerTask() {
            int count = 0;

            public void run() {
                tick();
                count++;
                if (repeat >= 0 && count >= repeat)
                    cancel();
            }
        };
        if (repeat == 1)
            timer.schedule(task, ms);
        else
            timer.schedule(task, ms, ms);
    }

    public synchronized void stop() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    private void tick() {
        Object data = null;
        if (mediaTime)
            data = new Long(AppState.getInstance().getPlayer().getPlaylistMediaTime());
        AppServices.getInstance().sendNamedEvent(target, name, "onTimerTick", this, data);
    }
}
