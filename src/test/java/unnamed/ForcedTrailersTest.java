/*
 * Tests the forced-trailer pop-up menu using DiscXletTest's helpers. trailerMenu waits for the
 * forced-trailer state, holds playback at rate 0, opens the menu and waits until playButton is its
 * focused control. The test reopens the menu before each of the three keys it checks.
 */
package unnamed;

import static unnamed.DiscXletTest.press;
import static unnamed.DiscXletTest.showing;
import static unnamed.DiscXletTest.waitFor;

import java.awt.event.KeyEvent;

import org.junit.Test;

// The pop-up key over the forced trailers shows their menu: Down closes it, Play starts the film, Top Menu
// goes to the main menu
public class ForcedTrailersTest {

    // the trailer held, so that it does not end under the menu
    private static void trailerMenu() throws InterruptedException {
        waitFor("forced trailer", showing(PlaybackStepNames.forcedTrailer));
        // Rate 0 holds the trailer, so its end cannot move the state on while the menu is being
        // checked.
        PlayerController.getInstance().setRate(0);
        press(KeyCodes.KEY_POPUP_MENU, "menu on playButton", new StartSequenceTest.Condition() {
            public boolean holds() {
                MenuPage menu = AppServices.getInstance().getCurrentMenu();
                return menu.getId().equals(MenuIds.FORCED_TRAILERS_MENU)
                        && menu.getCurrentContainer().getDefaultControl().getId().equals("playButton");
            }
        });
    }

    @Test
    public void playStartsTheFilmAndTopMenuShowsTheMainMenu() throws Exception {
        DiscXletTest.start();
        trailerMenu();
        // Down closes the menu; the check waits for RESOURCE_CHECK as either the current menu or
        // the state.
        press(KeyEvent.VK_DOWN, "menu closed", showing(MenuIds.RESOURCE_CHECK));
        trailerMenu();
        press(KeyEvent.VK_ENTER, "film", showing(PlaybackStepNames.mainFeature));

        // The film has started, so the state is set back directly to reach the trailer and its
        // menu again.
        SessionState.getInstance().setState(PlaybackStepNames.forcedTrailer);
        trailerMenu();
        // Right moves the focus from playButton to topMenuButton.
        press(KeyEvent.VK_RIGHT, "topMenuButton", new StartSequenceTest.Condition() {
            public boolean holds() {
                return AppServices.getInstance().getCurrentMenu().getCurrentContainer().getDefaultControl().getId()
                        .equals("topMenuButton");
            }
        });
        press(KeyEvent.VK_ENTER, "main menu", new StartSequenceTest.Condition() {
            public boolean holds() {
                // Both names must match: the state must be the main menu, and the page shown must
                // be the first tier menu.
                return showing(PlaybackStepNames.mainMenu).holds() && showing(MenuIds.FIRST_TIER_MENU).holds();
            }
        });
    }
}
