/*
 * Flattens the queued animations into one item per control, records each control's opacity, x and
 * y at the start, then steps every item once per frame from those recorded values until the
 * longest duration has passed or stop is called. Each frame ends with a full Renderer repaint.
 * When a target page is set, AppServices notifies it before the first frame and after the last, so
 * setTarget has to be called before start for either notice to be sent.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs a set of animations on their controls, repainting each frame; tells the target
 * presentation's controller transaction_onTransactionStart / transaction_onTransactionEnd.
 */
public class Transaction {
    /**
     * start sleeps this long between frames, so each frame's fraction comes from elapsed wall
     * time, not from the frame count.
     */
    private static final long FRAME_MS = 40;

    /** Object[]{Animation, List of controls (null: the animation's own target)}. */
    private ArrayList entries = new ArrayList();
    private MenuPage target;
    /**
     * volatile so that a stop from another thread is seen by the frame loop on its next pass.
     */
    private volatile boolean stopped = false;

    public Transaction() {
    }

    public void add(Animation animation) {
        entries.add(new Object[] { animation, null });
    }

    public void attach(Animation animation, List controls) {
        entries.add(new Object[] { animation, new ArrayList(controls) });
    }

    public void setTarget(MenuPage target) {
        this.target = target;
    }

    /** ends the transaction early, its controls at the animations' end values. */
    public void stop() {
        stopped = true;
    }

    /** plays the animations, blocking until done (every caller waits). */
    public void start(boolean wait) {
        // one item per animated control, with its values at the start
        ArrayList anims = new ArrayList();
        ArrayList controls = new ArrayList();
        ArrayList starts = new ArrayList();
        for (int i = 0; i < entries.size(); i++) {
            Object[] e = (Object[]) entries.get(i);
            Animation a = (Animation) e[0];
            List list = (List) e[1];
            // A null list means the animation's own target; if that is null too, the animation
            // adds no item and is never applied.
            if (list == null) {
                list = new ArrayList();
                if (a.target != null)
                    list.add(a.target);
            }
            for (int j = 0; j < list.size(); j++) {
                MenuControl c = (MenuControl) list.get(j);
                // Null controls in an attached list are skipped, so they get no item and no
                // recorded start values.
                if (c == null)
                    continue;
                anims.add(a);
                controls.add(c);
                starts.add(new float[] { c.getOpacity(), c.getX(), c.getY() });
            }
        }
        if (target != null)
            AppServices.getInstance().sendNamedEvent(target, "transaction", "onTransactionStart", this, null);
        long begin = System.currentTimeMillis();
        boolean done = false;
        while (!done) {
            // With a 2 s duration and 0.5 s elapsed, f is 0.25; once past the duration, when
            // stopped, or for a zero duration, f is 1. The loop ends only after a pass in which
            // every item got 1, so the last repaint shows the end values.
            float secs = (System.currentTimeMillis() - begin) / 1000F;
            done = true;
            for (int i = 0; i < anims.size(); i++) {
                Animation a = (Animation) anims.get(i);
                float f = 1F;
                if (!stopped && a.duration > 0F && secs < a.duration) {
                    f = secs / a.duration;
                    done = false;
                }
                a.apply((MenuControl) controls.get(i), (float[]) starts.get(i), f);
            }
            Renderer.getInstance().repaint();
            if (!done) {
                try {
                    Thread.sleep(FRAME_MS);
                } catch (InterruptedException e) {
                    // An interrupt counts as a stop: the next pass moves every item to its end
                    // value, and the interrupt flag is restored for the caller.
                    stopped = true;
                    Thread.currentThread().interrupt();
                }
            }
        }
        if (target != null)
            AppServices.getInstance().sendNamedEvent(target, "transaction", "onTransactionEnd", this, null);
    }
}
