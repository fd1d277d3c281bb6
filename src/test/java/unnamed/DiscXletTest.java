/*
 * Drives the disc application end to end. start builds an XletContext whose only property is the
 * disc root under ARGS, hands the shared root container to it, and runs initXlet then startXlet.
 * waitFor polls a condition every 50 ms for up to 200 tries, about 10 seconds, before asserting
 * it. showing matches either the current menu id or the session state name. press feeds a key to
 * the first key listener on root.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Container;
import java.awt.event.KeyEvent;

import javax.tv.graphics.TVContainer;
import javax.tv.xlet.XletContext;

import org.junit.Test;

// The player loads DiscXlet; the start-up sequence plays the warning cards and the forced trailers, then the
// main menu shows
public class DiscXletTest {
    /**
     * Shared by every test that calls start; press relies on the application having added its key
     * listener to this container.
     */
    static final Container root = new Container();

    // starts the disc as the player stand-in does, its remote keys going to root
    static DiscXlet start() throws Exception {
        bdplayer.Device.install();
        XletContext context = new XletContext() {
            public Object getXletProperty(String key) {
                // Any key other than ARGS yields null.
                return ARGS.equals(key) ? new String[] { "disc/" } : null;
            }

            public void notifyDestroyed() {
            }
        };
        TVContainer.setRootContainer(context, root);
        DiscXlet xlet = new DiscXlet();
        xlet.initXlet(context);
        xlet.startXlet();
        return xlet;
    }

    static void waitFor(String what, StartSequenceTest.Condition c) throws InterruptedException {
        for (int i = 0; i < 200 && !c.holds(); i++)
            Thread.sleep(50);
        assertTrue(what, c.holds());
    }

    static StartSequenceTest.Condition showing(final String menuOrState) {
        return new StartSequenceTest.Condition() {
            public boolean holds() {
                MenuPage menu = AppServices.getInstance().getCurrentMenu();
                // True when either the menu id or the state name matches, so one helper serves
                // both kinds of name.
                return (menu != null && menuOrState.equals(menu.getId()))
                        || menuOrState.equals(SessionState.getInstance().getCurrentState().getStateName());
            }
        };
    }

    // a remote key, then its visible result
    static void press(int code, String what, StartSequenceTest.Condition result) throws InterruptedException {
        root.getKeyListeners()[0].keyPressed(new KeyEvent(root, KeyEvent.KEY_PRESSED, 0, 0, code, KeyEvent.CHAR_UNDEFINED));
        waitFor(what, result);
    }

    @Test
    public void startPlaysTheWarningCardsThenShowsTheMainMenu() throws Exception {
        DiscXlet xlet = start();
        // the loader animation steps through the frames of its sheet
        ImageRegion[] frames = ((AnimatedControl) AppServices.getInstance().getMenu("loader").findControl("fox_anim")).frames;
        // Frames 0 and 29 must differ in at least one source coordinate, which also requires the
        // sheet to hold at least 30 frames.
        assertTrue("frames differ", frames[0].srcX != frames[29].srcX || frames[0].srcY != frames[29].srcY);
        // Checked as soon as startXlet returns, before any waiting, so the first warning state
        // must already be set by then.
        assertEquals(PlaybackStepNames.warningEur, SessionState.getInstance().getCurrentState().getStateName());
        waitFor("forced trailer", showing(PlaybackStepNames.forcedTrailer));
        waitFor("main menu", showing(PlaybackStepNames.mainMenu));
        MenuPage menu = AppServices.getInstance().getCurrentMenu();
        assertEquals(MenuIds.FIRST_TIER_MENU, menu.getId());
        assertTrue(menu.isVisible());
        // Destroyed at the end so that the next call to start begins with a new xlet.
        xlet.destroyXlet(true);
    }
}
