package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;

// The timeline during the film, on the player stand-in's device
public class TimelineTest {

    @After
    public void tearDown() {
        PlayerController.getInstance().stop();
    }

    @Test
    public void pauseShowsTheTimelineAndPlayHidesItAfterItsTimeout() throws InterruptedException {
        StartSequenceTest.loadDisc();
        ResourceLoader.getInstance().loadResourceFile("resources.txt");
        SessionState session = SessionState.getInstance();
        session.registerState(PlaybackStepNames.mainFeature, new MainFeatureState(PlaybackStepNames.mainFeature));
        final BaseState feature = session.getBaseState(PlaybackStepNames.mainFeature);
        session.setState(PlaybackStepNames.mainFeature);
        final MenuPage timeline = AppServices.getInstance().getMenu(MenuIds.TIMELINE);
        StartSequenceTest.waitFor("feature started", new StartSequenceTest.Condition() {
            public boolean holds() {
                return feature.stateMediaStarted;
            }
        });
        assertFalse(timeline.isVisible());

        PlayerController.getInstance().setRate(0);
        StartSequenceTest.waitFor("timeline shown on pause", new StartSequenceTest.Condition() {
            public boolean holds() {
                return timeline.isVisible();
            }
        });
        assertEquals("1 / 16", ((DrawableControl) timeline.findControl("timeline_arrow")).getText());

        PlayerController.getInstance().setRate(1);
        Thread.sleep(1000);
        assertTrue("still shown before its timeout", timeline.isVisible());
        StartSequenceTest.waitFor("timeline hidden after its timeout", new StartSequenceTest.Condition() {
            public boolean holds() {
                return !timeline.isVisible();
            }
        });
    }
}
