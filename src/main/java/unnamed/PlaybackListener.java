package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Passes the player's playback events (start, rate change, marks, end) to the
 * controller of the presentation it is attached to, under its id.
 */
public class PlaybackListener {

    // listeners attached to a presentation
    private static List attached = new ArrayList();

    private String id;
    private MenuPage presentation;

    public PlaybackListener(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public MenuPage getPresentation() {
        return presentation;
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
     * @return the attached listeners (a copy)
     */
    public static List getAttached() {
        synchronized (attached) {
            return new ArrayList(attached);
        }
    }
}
