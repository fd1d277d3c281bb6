package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.LinkedList;

/**
 * Registry of the presentations with their screens and controllers; opens and closes menus and
 * sends events to the controllers' public void <id>_<event>(Object source, Object data) handlers.
 */
public class AppServices {
    private static AppServices instance;
    private static AnimationManager animationManager = new AnimationManager();
    private static final Class[] HANDLER_ARGS = new Class[] { Object.class, Object.class };

    /** registered pages in registration order. */
    private LinkedList menus = new LinkedList();
    /** open menus, each opened from the one before it; the last one is the current menu. */
    private LinkedList open = new LinkedList();
    private HashMap animations = new HashMap();

    public static synchronized AppServices getInstance() {
        if (instance == null)
            instance = new AppServices();
        return instance;
    }

    public static AnimationManager getAnimationManager() {
        return animationManager;
    }

    /** joins a page, its screen and its controller; the page builds its controls and the screen places them. */
    public void register(MenuPage page, Screen screen, BaseMenuController controller) {
        menus.add(page);
        page.setScreen(screen);
        page.setController(controller);
        controller.setPresentation(page);
        page.init();
        page.relayout();
    }

    public MenuPage getMenu(String id) {
        for (int i = 0; i < menus.size(); i++) {
            MenuPage page = (MenuPage) menus.get(i);
            if (page.getId().equals(id))
                return page;
        }
        return null;
    }

    /** registered pages in registration order. */
    public LinkedList getMenus() {
        return menus;
    }

    public synchronized MenuPage getCurrentMenu() {
        return open.isEmpty() ? null : (MenuPage) open.getLast();
    }

    /** opens menu from the current one (showing the current menu again closes it). */
    public void showMenu(MenuPage menu, Object data, boolean animate) {
        showMenu(menu, getCurrentMenu(), data, animate);
    }

    /**
     * Opens menu from parent (null: from the menu it was registered under). The same menu as its own
     * parent closes it and returns the focus to the menu it was opened from; an open menu gets the
     * focus back, closing the ones opened from it. Without animate, closing menus do not animate
     * out (their onUnload gets "no").
     */
    public void showMenu(MenuPage menu, MenuPage parent, Object data, boolean animate) {
        if (menu == null)
            return;
        if (menu == parent) {
            if (!open.contains(menu))
                return;
            closeAbove(menu, data, animate);
            close(menu, data, animate);
            activate(getCurrentMenu(), data);
        } else if (open.contains(menu)) {
            if (closeAbove(menu, data, animate))
                activate(menu, data);
        } else {
            openMenu(menu, parent, data);
        }
        Renderer.getInstance().repaint();
    }

    private void openMenu(MenuPage menu, MenuPage parent, Object data) {
        if (parent != null && !isAncestor(menu, parent))
            menu.setParent(parent);
        MenuPage previous = getCurrentMenu();
        if (previous != null && previous == menu.getParent()) {
            previous.setInteractive(false);
            sendNamedEvent(previous, previous.getId(), "onDeactivate", previous, data);
        } else {
            while (!open.isEmpty())
                close((MenuPage) open.getLast(), null, false);
        }
        synchronized (this) {
            open.add(menu);
        }
        menu.relayout(); // its screen places the controls again (animations move them)
        menu.setVisible(true);
        sendNamedEvent(menu, menu.getId(), "onInit", menu, data);
        sendNamedEvent(menu, menu.getId(), "onLoad", menu, data);
        enableKeys(menu);
        if (previous != null && previous == menu.getParent())
            sendNamedEvent(previous, menu.getId(), "onOpened", menu, data);
    }

    /** closes the menus opened from menu; returns whether there were any. */
    private boolean closeAbove(MenuPage menu, Object data, boolean animate) {
        boolean closed = false;
        while (open.contains(menu) && getCurrentMenu() != menu) {
            close(getCurrentMenu(), data, animate);
            closed = true;
        }
        return closed;
    }

    private void close(MenuPage menu, Object data, boolean animate) {
        menu.setInteractive(false);
        sendNamedEvent(menu, menu.getId(), "onUnload", menu, animate ? data : "no");
        menu.setVisible(false);
        synchronized (this) {
            open.remove(menu);
        }
    }

    /** gives the focus back to menu. */
    private void activate(MenuPage menu, Object data) {
        if (menu == null)
            return;
        menu.relayout(); // as on opening: what slid away when the child opened shows again
        menu.setVisible(true);
        sendNamedEvent(menu, menu.getId(), "onActivate", menu, data);
        enableKeys(menu);
    }

    /** a shown menu takes keys once it has loaded. */
    private void enableKeys(MenuPage menu) {
        if (getCurrentMenu() != menu)
            return;
        menu.setInteractive(true);
        if (menu.getCurrentContainer() != null)
            menu.getCurrentContainer().setInteractive(true);
    }

    private static boolean isAncestor(MenuPage menu, MenuPage page) {
        for (MenuPage p = page; p != null; p = p.getParent()) {
            if (p == menu)
                return true;
        }
        return false;
    }

    /** the shared animation named id (MenuIds.PAGE_FLIP: the page-flip step), made on first use. */
    public Animation getAnimation(String id) {
        Animation a = (Animation) animations.get(id);
        if (a == null && MenuIds.PAGE_FLIP.equals(id)) {
            a = animationManager.create(AnimationType.FLIP);
            animations.put(id, a);
        }
        return a;
    }

    /**
     * Sends an event to a presentation's controller (null target: to every loaded one).
     * A String is the event name (handler <pageId>_<name>); any other object is passed as
     * the data of <pageId>_onUserEvent.
     */
    public void dispatchEvent(MenuPage target, Object event) {
        String name = "onUserEvent";
        Object data = event;
        if (event instanceof String) {
            name = (String) event;
            data = null;
        }
        if (target == null) {
            broadcast(name, data);
        } else {
            invokeHandler(target.getController(), target.getId() + "_" + name, target, data);
        }
    }

    /** broadcasts event name with a payload to the controllers of the loaded pages. */
    public void dispatch(Object payload, String name) {
        broadcast(name, payload);
    }

    /** broadcasts a state's event (e.g. onSubtitleChange); the data is the state name. */
    public void notifyStateChange(String stateName, String name) {
        broadcast(name, stateName);
    }

    /**
     * Sends <sourceId>_<name>(source, data) to the controller of target (null: every registered controller).
     */
    public void sendNamedEvent(MenuPage target, String sourceId, String name, Object source, Object data) {
        String handler = sourceId + "_" + name;
        if (target != null && sourceId.equals(target.getId())) {
            // a page takes broadcasts between its onLoad and its onUnload
            if ("onLoad".equals(name))
                target.setLoaded(true);
            else if ("onUnload".equals(name))
                target.setLoaded(false);
        }
        if (target != null) {
            invokeHandler(target.getController(), handler, source, data);
            return;
        }
        Object[] all = menus.toArray();
        for (int i = 0; i < all.length; i++)
            invokeHandler(((MenuPage) all[i]).getController(), handler, source, data);
    }

    private void broadcast(String name, Object data) {
        Object[] all = menus.toArray();
        for (int i = 0; i < all.length; i++) {
            MenuPage page = (MenuPage) all[i];
            if (page.isLoaded())
                invokeHandler(page.getController(), page.getId() + "_" + name, page, data);
        }
    }

    /** calls controller.<handler>(source, data) if it exists. */
    private void invokeHandler(Object controller, String handler, Object source, Object data) {
        if (controller == null)
            return;
        Method m;
        try {
            m = controller.getClass().getMethod(handler, HANDLER_ARGS);
        } catch (NoSuchMethodException e) {
            return;
        }
        try {
            m.invoke(controller, new Object[] { source, data });
        } catch (InvocationTargetException e) {
            Logger.print("AppServices: " + handler + " failed: " + e.getTargetException());
            e.getTargetException().printStackTrace();
        } catch (IllegalAccessException e) {
            Logger.print("AppServices: " + handler + " not accessible");
        }
    }

    /**
     * Makes the shared animations by type.
     */
    public static class AnimationManager {
        public Animation create(int type) {
            return new Animation(0F);
        }
    }
}
