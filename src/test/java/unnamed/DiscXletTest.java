package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Container;

import javax.tv.graphics.TVContainer;
import javax.tv.xlet.XletContext;

import org.junit.Test;

// Job 1: the player loads DiscXlet; the start-up sequence plays the warning cards, then the main menu shows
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

        SessionState session = SessionState.getInstance();
        assertEquals(PlaybackStepNames.warningEur, session.getCurrentState().getStateName());
        assertEquals("WRN_Europe", PlaylistManager.getInstance().getPlaylistByName("WRN_Europe").name);
        assertEquals(1, root.getKeyListeners().length);

        for (int i = 0; i < 200 && !PlaybackStepNames.mainMenu.equals(session.getCurrentState().getStateName()); i++)
            Thread.sleep(50);
        assertEquals(PlaybackStepNames.mainMenu, session.getCurrentState().getStateName());
        MenuPage menu = AppServices.getInstance().getCurrentMenu();
        assertEquals(MenuIds.FIRST_TIER_MENU, menu.getId());
        assertTrue(menu.isVisible());
        assertTrue(AppConfig.resourceLoaded);
        xlet.destroyXlet(true);
    }
}
