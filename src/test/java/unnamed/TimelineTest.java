/*
 * Checks when the timeline page shows during the feature: fast forward shows it, normal play hides
 * it, and pause after a jump shows it with the current chapter. The test loads the disc and its
 * resources, starts the main feature and polls the page's visibility as the player's rate changes.
 * The teardown stops the player.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.After;
import org.junit.Test;

// The timeline during the film, on the player stand-in's device
public class TimelineTest {

    @After
    public void tearDown() {
        PlayerController.getInstance().stop();
    }

    /**
     * Waits until the feature state reports that its media started, both at first play and after
     * the jump.
     */
    private static void waitForFilm(final BaseState feature) throws InterruptedException {
        StartSequenceTest.waitFor("feature started", new StartSequenceTest.Condition() {
            public boolean holds() {
                return feature.stateMediaStarted;
            }
        });
    }

    private static void waitForTimeline(String what, final MenuPage timeline, final boolean visible)
            throws InterruptedException {
        StartSequenceTest.waitFor(what, new StartSequenceTest.Condition() {
            public boolean holds() {
                return timeline.isVisible() == visible;
            }
        });
    }

    @Test
    public void trickPlayShowsTheTimelinePlayHidesItAndPauseShowsTheChapter() throws InterruptedException {
        StartSequenceTest.loadDisc();
        ResourceLoader.getInstance().loadResourceFile("resources.txt");
        SessionState session = SessionState.getInstance();
        session.registerState(PlaybackStepNames.mainFeature, new MainFeatureState(PlaybackStepNames.mainFeature));
        BaseState feature = session.getBaseState(PlaybackStepNames.mainFeature);
        session.setState(PlaybackStepNames.mainFeature);
        MenuPage timeline = AppServices.getInstance().getMenu(MenuIds.TIMELINE);
        waitForFilm(feature);
        assertFalse(timeline.isVisible());

        // trick play starts no timeout: only playing again hides the timeline
        PlayerController.getInstance().setRate(2);
        waitForTimeline("timeline shown on fast forward", timeline, true);
        PlayerController.getInstance().setRate(1);
        waitForTimeline("timeline hidden on play", timeline, false);

        // 7.5 s is in the fifth chapter (a mark every 2 s)
        ControlUtils.playFeatureAt(7500000000L);
        waitForFilm(feature);
        PlayerController.getInstance().setRate(0);
        waitForTimeline("timeline shown on pause", timeline, true);
        // The arrow control's text is the chapter over the chapter count, 5 of 16 at 7.5 s.
        assertEquals("5 / 16", ((DrawableControl) timeline.findControl("timeline_arrow")).getText());
    }
}
