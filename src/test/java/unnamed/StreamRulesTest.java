/*
 * Checks how the feature picks audio and subtitle streams from the player's language settings and
 * the session's stream values. It also checks that a user's subtitle choice lasts across an audio
 * change and a VAM round trip. Each test sets all three player languages, resets the session,
 * registers a new feature state, starts it without resuming and waits until its media is
 * presented. The teardown returns the languages to English and stops the player.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;

/** The stream rules on the feature of disc/disc.txt: audio 1 eng MLP, 2 eng ADES, 3 eng ACOM;
 *  subtitles 1 eng SDH, 2 spa SDLG, 3 eng SCOM. */
public class StreamRulesTest {

    private SessionState session = SessionState.getInstance();
    private PlayerController player = PlayerController.getInstance();

    // the player's languages, then the feature playing with its first stream choice
    private BaseState playFeature(String language) throws InterruptedException {
        StartSequenceTest.loadDisc();
        bdplayer.Device.setLanguages(language, language, language);
        session.setDefaults();
        final BaseState feature = new MainFeatureState(PlaybackStepNames.mainFeature);
        session.registerState(PlaybackStepNames.mainFeature, feature);
        PlaybackState.setResumable(false);
        session.setState(PlaybackStepNames.mainFeature);
        StartSequenceTest.waitFor("feature started", new StartSequenceTest.Condition() {
            public boolean holds() {
                return feature.stateMediaPresented;
            }
        });
        return feature;
    }

    @After
    public void tearDown() {
        bdplayer.Device.setLanguages("eng", "eng", "eng");
        player.stop();
    }

    @Test
    public void englishPlayerGetsEnglishAudioWithoutSubtitles() throws InterruptedException {
        playFeature("eng");
        // With English settings the feature picks audio 1, the English MLP, with subtitles off.
        assertEquals(1, player.getAudio());
        assertFalse(player.getSubtitleFlag());
    }

    @Test
    public void spanishPlayerGetsSpanishSubtitlesOnTheEnglishAudio() throws InterruptedException {
        // No Spanish audio is on the list, so English audio 1 stays and the Spanish subtitle 2 is
        // turned on.
        playFeature("spa");
        assertEquals(1, player.getAudio());
        assertEquals(2, player.getSubtitle());
        assertTrue(player.getSubtitleFlag());
    }

    @Test
    public void subtitlesTurnedOffStayOffAcrossAnAudioChange() throws InterruptedException {
        BaseState feature = playFeature("spa");
        // These values record that the user turned subtitles off last, and applying the streams
        // keeps them off.
        session.setValue("subFlag", "false");
        session.setValue("lastStream", "subtitle");
        session.setValue("subsSet", "YES");
        feature.applyStreams();
        assertFalse(player.getSubtitleFlag());

        // Choosing English ADES selects audio 2; subtitle stream 2 stays selected but hidden.
        session.setValue("audioSetting", "ADES");
        session.setValue("ADES", "eng");
        session.setValue("lastStream", "audio");
        session.setValue("audioSet", "YES");
        feature.applyStreams();
        assertEquals(2, player.getAudio());
        assertEquals(2, player.getSubtitle());
        assertFalse(player.getSubtitleFlag());
    }

    @Test
    public void vamEnteredAndLeftRestoresTheFeatureSubtitles() throws InterruptedException {
        final BaseState feature = playFeature("spa");
        final BaseState vam = new VamFeatureState(PlaybackStepNames.vam);
        session.registerState(PlaybackStepNames.vam, vam);
        // Sets the piece to play and the state to return to once it ends.
        session.setValue("vamPieceName", "SF_01_Coming_Full_Circle");
        session.setValue("previousState", PlaybackStepNames.mainFeature);
        session.setState(PlaybackStepNames.vam);
        StartSequenceTest.waitFor("VAM started", new StartSequenceTest.Condition() {
            public boolean holds() {
                return vam.stateMediaPresented;
            }
        });
        // subtitles off with the remote during the VAM, which then plays fast to its end
        player.setSubtitleFlag(false);
        // Rate 8 brings the VAM to its end sooner.
        player.setRate(8.0f);
        StartSequenceTest.waitFor("feature again", new StartSequenceTest.Condition() {
            public boolean holds() {
                return session.getCurrentState() == feature && feature.stateMediaPresented;
            }
        });
        // Back in the feature, its Spanish subtitles show again even though they were turned off
        // during the VAM.
        assertEquals(2, player.getSubtitle());
        assertTrue(player.getSubtitleFlag());
    }
}
