package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.LinkedList;

/**
 * Registry of the presentations, their screens and controllers; sends events to the controllers'
 * public void <id>_<event>(Object source, Object data) handlers.
 */
public class AppServices {
    private static AppServices instance;
    private static AnimationManager animationManager = new AnimationManager();
    private static final Class[] HANDLER_ARGS = new Class[] { Object.class, Object.class };

    /** page ids in registration order. */
    private LinkedList ids = new LinkedList();
    private HashMap menus = new HashMap();
    private HashMap screens = new HashMap();
    private HashMap controllers = new HashMap();
    private HashMap animations = new HashMap();
    private MenuPage currentMenu;

    public static synchronized AppServices getInstance() {
        if (instance == null)
            instance = new AppServices();
        return instance;
    }

    public static AnimationManager getAnimationManager() {
        return animationManager;
    }

    /** joins a page, its screen and its controller under the page's id. */
    public void register(MenuPage page, Screen screen, BaseMenuController controller) {
        String id = page.getId();
        if (!menus.containsKey(id))
            ids.add(id);
        menus.put(id, page);
        screens.put(id, screen);
        controllers.put(id, controller);
        page.setScreen(screen);
        if (screen != null)
            screen.setPresentation(page);
        if (controller != null) {
            controller.setPresentation(page);
            page.setController(controller);
        }
    }

    public MenuPage getMenu(String id) {
        return (MenuPage) menus.get(id);
    }

    public Screen getScreen(String id) {
        return (Screen) screens.get(id);
    }

    public BaseMenuController getController(String id) {
        return (BaseMenuController) controllers.get(id);
    }

    /** registered page ids in registration order. */
    public LinkedList getMenuIds() {
        return ids;
    }

    public MenuPage getCurrentMenu() {
        return currentMenu;
    }

    public void setCurrentMenu(MenuPage menu) {
        currentMenu = menu;
    }

    /** shows menu, opened from parent (null: none); closing a child returns to its parent. */
    public void showMenu(MenuPage menu, MenuPage parent, Object data, boolean animate) {
        throw new UnsupportedOperationException();
    }

    public void showMenu(MenuPage menu, Object data, boolean animate) {
        throw new UnsupportedOperationException();
    }

    public void registerAnimation(String id, Animation animation) {
        animations.put(id, animation);
    }

    public Animation getAnimation(String id) {
        return (Animation) animations.get(id);
    }

    /**
     * Sends an event to a presentation's controller (null target: to every registered one).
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
            invokeHandler(controllerOf(target), target.getId() + "_" + name, target, data);
        }
    }

    /** broadcasts event name with a payload to every registered controller. */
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
        if (target != null) {
            invokeHandler(controllerOf(target), handler, source, data);
            return;
        }
        Object[] all = controllers.values().toArray();
        for (int i = 0; i < all.length; i++)
            invokeHandler(all[i], handler, source, data);
    }

    private void broadcast(String name, Object data) {
        Object[] all = ids.toArray();
        for (int i = 0; i < all.length; i++) {
            String id = (String) all[i];
            invokeHandler(controllers.get(id), id + "_" + name, menus.get(id), data);
        }
    }

    private Object controllerOf(MenuPage page) {
        Object c = controllers.get(page.getId());
        if (c == null)
            c = page.getController();
        return c;
    }

    /** calls controller.<handler>(source, data) if it exists; returns whether it was found. */
    public boolean invokeHandler(Object controller, String handler, Object source, Object data) {
        if (controller == null)
            return false;
        Method m;
        try {
            m = controller.getClass().getMethod(handler, HANDLER_ARGS);
        } catch (NoSuchMethodException e) {
            return false;
        }
        try {
            m.invoke(controller, new Object[] { source, data });
        } catch (InvocationTargetException e) {
            Logger.print("AppServices: " + handler + " failed: " + e.getTargetException());
            e.getTargetException().printStackTrace();
        } catch (IllegalAccessException e) {
            Logger.print("AppServices: " + handler + " not accessible");
        }
        return true;
    }

    /**
     * Makes the shared animations by type.
     */
    public static class AnimationManager {
        public Animation create(int type) {
            Animation a = new Animation(0F);
            a.type = type;
            return a;
        }
    }
}
