package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Container;
import java.awt.event.KeyEvent;

import javax.tv.graphics.TVContainer;
import javax.tv.xlet.XletContext;

import org.junit.Test;

// Job 1: the player loads DiscXlet; the start-up sequence plays the warning cards and the forced trailers (job 12:
// their pop-up menu), then the main menu shows
public class DiscXletTest {

    @Test
    public void startPlaysTheWarningCardsThenShowsTheMainMenu() throws Exception {
        bdplayer.Device.install();
        XletContext context = new XletContext() {
            public Object getXletProperty(String key) {
                return ARGS.equals(key) ? new String[] { "disc/" } : null;
            }

            public void notifyDestroyed() {
            }
        };
        Container root = new Container();
        TVContainer.setRootContainer(context, root);
        DiscXlet xlet = new DiscXlet();
        xlet.initXlet(context);
        xlet.startXlet();

        final SessionState session = SessionState.getInstance();
        assertEquals(PlaybackStepNames.warningEur, session.getCurrentState().getStateName());
        waitFor(session, PlaybackStepNames.forcedTrailer);

        // the pop-up key over the forced trailers shows their menu; Down closes it
        press(root, KeyCodes.KEY_POPUP_MENU);
        assertEquals(MenuIds.FORCED_TRAILERS_MENU, AppServices.getInstance().getCurrentMenu().getId());
        assertEquals("playButton", AppServices.getInstance().getCurrentMenu().getCurrentContainer().getDefaultControl().getId());
        press(root, KeyEvent.VK_DOWN);
        assertEquals(MenuIds.RESOURCE_CHECK, AppServices.getInstance().getCurrentMenu().getId());

        waitFor(session, PlaybackStepNames.mainMenu);
        MenuPage menu = AppServices.getInstance().getCurrentMenu();
        assertEquals(MenuIds.FIRST_TIER_MENU, menu.getId());
        assertTrue(menu.isVisible());
        xlet.destroyXlet(true);
    }

    private static void waitFor(SessionState session, String state) throws InterruptedException {
        for (int i = 0; i < 200 && !state.equals(session.getCurrentState().getStateName()); i++)
            Thread.sleep(50);
        assertEquals(state, session.getCurrentState().getStateName());
    }

    // a remote key, and time for the key thread to handle it
    private static void press(Container root, int code) throws InterruptedException {
        root.getKeyListeners()[0].keyPressed(new KeyEvent(root, KeyEvent.KEY_PRESSED, 0, 0, code, KeyEvent.CHAR_UNDEFINED));
        Thread.sleep(600);
    }
}
