/*
 * Registers real pages and screens with AppServices under Recorder controllers, shows them, and
 * sends key presses through the listener that KeyManager attached to a bare root container. Each
 * Recorder method is named after a control or page id joined to an event name, and it appends a
 * string to its event list. The list is synchronized and polled by waitFor, because handling may
 * finish after press returns. The resource file is loaded once, in the static block, before any
 * page is built.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Container;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

/** Pages, screens and controllers joined by AppServices, driven by keys through KeyManager. */
public class KeyRoutingTest {

    /** Stands in for the menu controllers (FirstTierMenuController still needs ControlUtils). */
    public static class Recorder extends BaseMenuController {
        /**
         * Keeps events in arrival order; the closing test compares it with an exact list.
         */
        final List events = Collections.synchronizedList(new ArrayList());
        private final String container;

        Recorder(String container) {
            this.container = container;
        }

        private void load(String e) {
            // On load, the named container becomes the current one, so arrow keys move its
            // selection.
            presentation.setCurrentContainer((MenuContainer) presentation.findControl(container));
            events.add(e);
        }

        public void firstTierMenu_onLoad(Object s, Object d) { load("onLoad"); }
        public void subtitleMenu_onLoad(Object s, Object d) { load("onLoad"); }
        public void firstTierMenu_onKeyPressed(Object s, Object d) { events.add("key " + ((KeyEvent) d).getKeyCode()); }
        public void mainMenuContainer_onSelectionChange(Object s, Object d) { events.add("selection " + ((MenuControl) d).getId()); }
        public void subtitle_List_onSelectionChange(Object s, Object d) { events.add("selection " + ((MenuControl) d).getId()); }
        public void tm_SearchButton_onOK(Object s, Object d) { events.add("ok " + ((MenuControl) s).getId()); }
        public void firstTierMenu_onDeactivate(Object s, Object d) { events.add("deactivate"); }
        public void firstTierMenu_onActivate(Object s, Object d) { events.add("activate"); }
        public void subtitleMenu_onOpened(Object s, Object d) { events.add("opened subtitleMenu"); }
        public void subtitleMenu_onUnload(Object s, Object d) { events.add("unload"); }
        public void firstTierMenu_onPopUpOpening(Object s, Object d) { events.add("popup"); }
        public void subtitleMenu_onPopUpOpening(Object s, Object d) { events.add("popup"); }

        /**
         * Polls every 10 ms for up to 500 tries, about 5 seconds, then fails with the whole event
         * list in the message.
         */
        void waitFor(String event) throws InterruptedException {
            for (int i = 0; i < 500 && !events.contains(event); i++)
                Thread.sleep(10);
            assertTrue(event + " in " + events, events.contains(event));
        }
    }

    private static Container root = new Container();
    static {
        ResourceLoader.getInstance().loadResourceFile("resources.txt");
        // Attaching gives root its key listener; press uses the first one.
        KeyManager.getInstance().attach(root);
    }

    private static void press(int keyCode) {
        root.getKeyListeners()[0].keyPressed(new KeyEvent(root, KeyEvent.KEY_PRESSED, 0, 0, keyCode,
                KeyEvent.CHAR_UNDEFINED));
    }

    private static MenuPage show(MenuPage page, Screen screen, Recorder controller) {
        // Joins page, screen and controller before the page is shown; onLoad is recorded during
        // showMenu itself, as the first test asserts right after with no wait.
        AppServices.getInstance().register(page, screen, controller);
        AppServices.getInstance().showMenu(page, null, null, false);
        return page;
    }

    @Test
    public void keysReachTheCurrentPageAndMoveItsContainer() throws Exception {
        Recorder c = new Recorder("mainMenuContainer");
        MenuPage page = show(new MainMenuPage(), new MainMenuScreen(), c);
        MenuContainer menu = (MenuContainer) page.findControl("mainMenuContainer");
        assertTrue(c.events.contains("onLoad"));

        // the screen's setOpacity(5) is opaque; the focus state leaves the button the selection leaves
        assertEquals(1f, menu.getControlAt(0).getOpacity(), 0f);
        // Sets the first button to the focused state by hand, so the later check proves that
        // moving the selection put it back to normal.
        menu.getControlAt(0).setState(LayoutConstants.STATE_FOCUSED);
        press(KeyEvent.VK_RIGHT);
        c.waitFor("key " + KeyEvent.VK_RIGHT);
        c.waitFor("selection tm_SearchButton");
        assertEquals(LayoutConstants.STATE_NORMAL, menu.getControlAt(0).getState());
        press(KeyEvent.VK_ENTER);
        c.waitFor("ok tm_SearchButton");
    }

    @Test
    public void aWrappingListMovesThroughItsTransition() throws Exception {
        Recorder c = new Recorder("subtitle_List");
        MenuPage page = show(new SubtitleMenu(), new SubtitleScreen(), c);
        Button list = (Button) page.findControl("subtitle_List");
        list.setWrapping(true);

        press(KeyEvent.VK_LEFT);
        // With wrapping on, Left reaches the none entry.
        c.waitFor("selection none");
        MenuControl none = list.getDefaultControl();
        assertEquals("none", none.getId());
        // After the transition, the chosen item is centred: its x is half of the list width minus
        // its own width. For a list 600 wide and an item 200 wide, x is (600 - 200) / 2 = 200.
        assertEquals((list.getWidth() - none.getWidth()) / 2, none.getX());
    }

    @Test
    public void closingAChildMenuGivesTheFocusBackToItsParent() {
        Recorder top = new Recorder("mainMenuContainer");
        MenuPage parent = show(new MainMenuPage(), new MainMenuScreen(), top);
        Recorder sub = new Recorder("subtitle_List");
        MenuPage child = new SubtitleMenu();
        AppServices.getInstance().register(child, new SubtitleScreen(), sub);

        // The three-argument showMenu opens child over the current page. That page becomes its
        // parent and is deactivated before the child reports opened.
        AppServices.getInstance().showMenu(child, null, false);
        assertSame(parent, child.getParent());
        assertEquals(Arrays.asList("onLoad", "deactivate", "opened subtitleMenu"), top.events);

        // Passing child as the second argument closes it: child is unloaded, and parent is
        // activated and becomes current again.
        AppServices.getInstance().showMenu(child, child, null, false);
        assertTrue(sub.events.contains("unload"));
        assertEquals("activate", top.events.get(3));
        assertSame(parent, AppServices.getInstance().getCurrentMenu());
        assertTrue(parent.isVisible() && !child.isVisible());

        // a broadcast reaches the loaded pages only
        AppServices.getInstance().dispatchEvent(null, "onPopUpOpening");
        assertTrue(top.events.contains("popup"));
        assertFalse(sub.events.contains("popup"));
    }
}
