/*
 * Checks the start states: which warning card is shown, when the disclaimer applies, and that the
 * main feature resumes, plays to its end and hands over to the main menu. The setup installs the
 * device, loads the disc's playlists and registers the states under their names in the shared
 * session. The teardown puts the flags, menu language and country back and stops the player.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class StartSequenceTest {

    private SessionState session = SessionState.getInstance();

    /**
     * Polls up to 200 times, 25 ms apart, so for about 5 s. It then asserts once more so that a
     * timeout fails with the given description.
     */
    static void waitFor(String what, Condition c) throws InterruptedException {
        for (int i = 0; i < 200 && !c.holds(); i++)
            Thread.sleep(25);
        assertTrue(what, c.holds());
    }

    interface Condition {
        boolean holds();
    }

    static void loadDisc() {
        bdplayer.Device.install();
        DeviceConfig.RESOURCES_PATH = "disc/";
        PlaylistManager.getInstance().loadPlaylists("");
    }

    @Before
    public void setUp() {
        loadDisc();
        session.registerState(PlaybackStepNames.warningEur, new WarningEuroState(PlaybackStepNames.warningEur));
        session.registerState(PlaybackStepNames.warningLam, new WarningLamState(PlaybackStepNames.warningLam));
        session.registerState(PlaybackStepNames.mainMenu, new MainMenuState(PlaybackStepNames.mainMenu));
        session.registerState(PlaybackStepNames.mainFeature, new MainFeatureState(PlaybackStepNames.mainFeature));
    }

    @After
    public void tearDown() {
        AppConfig.PLAY_EURO_WRN = true;
        AppConfig.currentLoadedMenuLanguage = "_eng";
        bdplayer.Device.setCountry("US");
        PlayerController.getInstance().stop();
    }

    @Test
    public void warningCardsFollowTheFlagsAndTheMenuLanguage() {
        session.setState(PlaybackStepNames.warningEur);
        assertEquals(PlaybackStepNames.warningEur, session.getCurrentState().getStateName());

        AppConfig.PLAY_EURO_WRN = false;
        session.setState(PlaybackStepNames.warningEur);
        // Setting a state that does not apply moves on. Without the European card, warningEur goes
        // to warningLam, and a Japanese menu language ends on the main menu.
        assertEquals(PlaybackStepNames.warningLam, session.getCurrentState().getStateName());

        AppConfig.PLAY_EURO_WRN = true;
        AppConfig.currentLoadedMenuLanguage = "_jpn";
        session.setState(PlaybackStepNames.warningEur);
        assertEquals(PlaybackStepNames.mainMenu, session.getCurrentState().getStateName());
    }

    @Test
    public void vamDisclaimerOnlyInRegionAForUsAndCanada() {
        VamDisclaimerState disclaimer = new VamDisclaimerState(PlaybackStepNames.vamDisclaimer);
        // The disclaimer is valid with the default country US and region 1, invalid for FR, valid
        // again with no country set, and invalid in region 2.
        assertTrue(disclaimer.isValid());
        bdplayer.Device.setCountry("FR");
        assertFalse(disclaimer.isValid());
        bdplayer.Device.setCountry(null);
        assertTrue(disclaimer.isValid());
        bdplayer.Device.setRegion(2);
        assertFalse(disclaimer.isValid());
        // The region goes back here; the country goes back in the teardown.
        bdplayer.Device.setRegion(1);
    }

    @Test
    public void mainFeaturePlaysTheFeatureAndItsEndReturnsToTheMainMenu() throws InterruptedException {
        // resume one second before the end of the 32 s feature
        PlaybackState.setPlaybackPosition(31000L * 1000000L);
        PlaybackState.setResumable(true);
        final BaseState feature = session.getBaseState(PlaybackStepNames.mainFeature);
        session.setState(PlaybackStepNames.mainFeature);
        assertEquals(feature, session.getCurrentState());
        waitFor("feature started", new Condition() {
            public boolean holds() {
                return feature.stateMediaStarted;
            }
        });
        // The media time starts at the resume position, not at zero.
        assertTrue(PlayerController.getInstance().getMediaTime() >= 31000L * 1000000L);
        waitFor("main menu after the feature", new Condition() {
            public boolean holds() {
                return session.getCurrentState().getStateName().equals(PlaybackStepNames.mainMenu);
            }
        });
        // Reaching the end clears the stored position.
        assertEquals(0, PlaybackState.getPlaybackPosition());
    }
}
