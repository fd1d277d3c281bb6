package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Passes the player's playback events (onMediaStart, onRateChangeEvent, onMarkReached,
 * onMediaEnd) to the controller of the presentation it is attached to, as
 * <id>_<event>(listener, data).
 */
public class PlaybackListener {

    // listeners attached to a presentation
    private static List attached = new ArrayList();

    private String id;
    private MenuPage presentation;

    public PlaybackListener(String id) {
        this.id = id;
    }

    public void attach(MenuPage page) {
        presentation = page;
        synchronized (attached) {
            if (!attached.contains(this))
                attached.add(this);
        }
    }

    public void detach() {
        synchronized (attached) {
            attached.remove(this);
        }
        presentation = null;
    }

    /**
     * Sends a playback event to every attached listener's presentation.
     */
    static void send(String event, Object data) {
        Object[] all;
        synchronized (attached) {
            all = attached.toArray();
        }
        for (int i = 0; i < all.length; i++) {
            PlaybackListener listener = (PlaybackListener) all[i];
            MenuPage page = listener.presentation;
            if (page != null)
                AppServices.getInstance().sendNamedEvent(page, listener.id, event, listener, data);
        }
    }
}
