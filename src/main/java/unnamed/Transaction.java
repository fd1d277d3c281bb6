package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs a set of animations on their controls; tells the target presentation's controller
 * transaction_onTransactionStart / transaction_onTransactionEnd.
 */
public class Transaction {
    /** Object[]{Animation, List of controls (null: the animation's own target)}. */
    private ArrayList entries = new ArrayList();
    private MenuPage target;
    private boolean running = false;
    private boolean stopped = false;

    public Transaction() {
    }

    public void add(Animation animation) {
        if (animation != null)
            entries.add(new Object[] { animation, null });
    }

    public void attach(Animation animation, List controls) {
        if (animation != null)
            entries.add(new Object[] { animation, controls == null ? null : new ArrayList(controls) });
    }

    public void setTarget(MenuPage target) {
        this.target = target;
    }

    public MenuPage getTarget() {
        return target;
    }

    /** the Object[]{Animation, List} entries. */
    public List getEntries() {
        return entries;
    }

    public boolean isRunning() {
        return running;
    }

    public boolean isStopped() {
        return stopped;
    }

    /** plays the animations; blocks until done when wait is true. */
    public void start(boolean wait) {
        throw new UnsupportedOperationException();
    }

    public void stop() {
        stopped = true;
        running = false;
    }
}
