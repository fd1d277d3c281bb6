package unnamed;

import java.awt.Component;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.LinkedList;

/**
 * Receives the remote keys of the root container and routes them, one at a time on its own
 * thread, to the current presentation: <pageId>_onKeyPressed and <containerId>_onKeyPressed with
 * the KeyEvent, arrows move the focus, Enter sends onOK.
 */
public class KeyManager implements Runnable {
    private static KeyManager instance;
    /** keys received and not handled yet. */
    private LinkedList pending = new LinkedList();
    private Thread worker;

    public static synchronized KeyManager getInstance() {
        if (instance == null)
            instance = new KeyManager();
        return instance;
    }

    /** routes the key presses of the root container. */
    public void attach(Component root) {
        root.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent e) {
                post(e);
            }
        });
    }

    private synchronized void post(KeyEvent e) {
        pending.add(e);
        if (worker == null) {
            worker = new Thread(this, "KeyManager");
            worker.setDaemon(true);
            worker.start();
        }
        notifyAll();
    }

    /** drops the keys received and not handled yet. */
    public synchronized void flush() {
        pending.clear();
    }

    public void run() {
        while (true) {
            KeyEvent e;
            synchronized (this) {
                while (pending.isEmpty()) {
                    try {
                        wait();
                    } catch (InterruptedException ie) {
                        return;
                    }
                }
                e = (KeyEvent) pending.removeFirst();
            }
            route(e);
        }
    }

    private void route(KeyEvent e) {
        AppServices services = AppServices.getInstance();
        MenuPage page = services.getCurrentMenu();
        if (page == null)
            return;
        MenuContainer container = page.getCurrentContainer();
        services.sendNamedEvent(page, page.getId(), "onKeyPressed", page, e);
        if (container != null)
            services.sendNamedEvent(page, container.getId(), "onKeyPressed", container, e);
        // the handlers may have closed the page or taken its keys away
        container = page.getCurrentContainer();
        if (services.getCurrentMenu() != page || !page.isActive() || container == null
                || !container.isInteractive() || !container.isFocusable())
            return;
        switch (e.getKeyCode()) {
        case KeyEvent.VK_LEFT:
        case KeyEvent.VK_RIGHT:
        case KeyEvent.VK_UP:
        case KeyEvent.VK_DOWN:
            navigate(page, container, e.getKeyCode());
            break;
        case KeyEvent.VK_ENTER:
            services.sendNamedEvent(page, container.getId(), "onOK", container, e);
            MenuControl selected = container.getDefaultControl();
            if (selected != null)
                services.sendNamedEvent(page, selected.getId(), "onOK", selected, e);
            break;
        }
        Renderer.getInstance().repaint();
    }

    /**
     * Moves the selection along the container; where it cannot, the controller's navigateToControl
     * names the control to focus. The container holding it gets the focus, runs its transition and
     * tells <containerId>_onSelectionChange with the newly selected control.
     */
    private void navigate(MenuPage page, MenuContainer container, int keyCode) {
        MenuControl next = container.nextControl(keyCode);
        if (next == null && page.getController() != null)
            next = page.getController().navigateToControl(container, keyCode);
        if (next == null || next.getParentControl() == null)
            return;
        MenuContainer target = next.getParentControl();
        if (target.getDefaultControl() == next && target == container)
            return;
        page.setCurrentContainer(target);
        target.moveSelection(next, keyCode);
        AppServices.getInstance().sendNamedEvent(page, target.getId(), "onSelectionChange", target, next);
    }
}
