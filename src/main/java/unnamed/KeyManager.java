package unnamed;

import java.awt.event.KeyEvent;
import java.util.LinkedList;

/**
 * Receives the remote keys and routes them to the current presentation.
 */
public class KeyManager {
    private static KeyManager instance;
    /** keys received and not handled yet. */
    private LinkedList pending = new LinkedList();

    public static synchronized KeyManager getInstance() {
        if (instance == null)
            instance = new KeyManager();
        return instance;
    }

    /** drops the keys received and not handled yet. */
    public synchronized void flush() {
        pending.clear();
    }

    public synchronized void postKey(KeyEvent e) {
        pending.add(e);
    }

    public synchronized KeyEvent nextKey() {
        if (pending.isEmpty())
            return null;
        return (KeyEvent) pending.removeFirst();
    }
}
