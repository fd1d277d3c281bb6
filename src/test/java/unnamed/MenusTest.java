/*
 * Exercises the menus through remote keys against the full application built once in world:
 * resources, playlists, sounds, the four playback states and the menus from MenuRegistry, with
 * KeyManager listening on root. Before each test, mainMenu resets session defaults, closes menus,
 * resets navigation, and puts the first tier pop-up back on its first control. It then enters the
 * main menu state, waits for the first tier menu, and clears the saved position and resume flag.
 * Each press sends a key and polls a Check until the expected menu, state, focus or player setting
 * appears.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Container;
import java.awt.Graphics;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

// The menus through remote keys from the first tier menu, with the player stand-in's device
public class MenusTest {
    private static final Container root = new Container();
    private static final AppServices services = AppServices.getInstance();

    @BeforeClass
    public static void world() {
        bdplayer.Device.install();
        DiscInfo.isOnPC = true; // sounds are logged
        ResourceLoader.getInstance().loadResourceFile("resources.txt");
        PlaylistManager.getInstance().loadPlaylists("");
        DeviceConfig.resourceRepo.loadSoundsIfBdmv();
        SessionState session = SessionState.getInstance();
        session.registerState(PlaybackStepNames.mainMenu, new MainMenuState(PlaybackStepNames.mainMenu));
        session.registerState(PlaybackStepNames.mainFeature, new MainFeatureState(PlaybackStepNames.mainFeature));
        session.registerState(PlaybackStepNames.vamDisclaimer, new VamDisclaimerState(PlaybackStepNames.vamDisclaimer));
        session.registerState(PlaybackStepNames.vam, new VamFeatureState(PlaybackStepNames.vam));
        MenuRegistry.registerMenus(services);
        KeyManager.getInstance().attach(root);
    }

    @Before
    public void mainMenu() {
        SessionState.getInstance().setDefaults();
        ControlUtils.closeMenus();
        ControlUtils.resetNavigation();
        MenuContainer popUp = (MenuContainer) services.getMenu(MenuIds.FIRST_TIER_MENU).findControl("popupContainer");
        // Selecting the first control clears any pop-up focus a previous test left behind.
        popUp.selectControl(popUp.getControlAt(0));
        SessionState.getInstance().setState(PlaybackStepNames.mainMenu);
        waitFor("first tier menu", new Check() { boolean ok() { return current().equals(MenuIds.FIRST_TIER_MENU); } });
        // Cleared after the menu appears, so a test has a resume point only if it sets one itself.
        PlaybackState.setPlaybackPosition(0);
        PlaybackState.setResumable(false);
    }

    abstract static class Check {
        abstract boolean ok();
    }

    private static void waitFor(String what, Check check) {
        // Polls every 50 ms for up to 300 tries, about 15 seconds, then asserts the check once
        // more so that a failure names what was awaited.
        for (int i = 0; i < 300 && !check.ok(); i++)
            ScreenManager.pause(50);
        assertTrue(what, check.ok());
    }

    private static String current() {
        MenuPage page = services.getCurrentMenu();
        // An empty string when no menu is shown, so the equals comparisons never meet a null.
        return page == null ? "" : page.getId();
    }

    private static String state() {
        return SessionState.getInstance().getCurrentState().getStateName();
    }

    private static MenuControl selected() {
        return services.getCurrentMenu().getCurrentContainer().getDefaultControl();
    }

    // presses a remote key, then waits for its visible result
    private static void press(int code, String what, Check result) {
        KeyEvent e = new KeyEvent(root, KeyEvent.KEY_PRESSED, 0, 0, code, KeyEvent.CHAR_UNDEFINED);
        root.getKeyListeners()[0].keyPressed(e);
        waitFor(what, result);
    }

    private static void press(int code, final String selectedId) {
        // Waits until the current container's default control has the given id; a missing page,
        // container or control counts as not yet.
        press(code, selectedId + " selected", new Check() { boolean ok() {
            MenuPage page = services.getCurrentMenu();
            MenuContainer c = page == null ? null : page.getCurrentContainer();
            return c != null && c.getDefaultControl() != null && selectedId.equals(c.getDefaultControl().getId()); } });
    }

    private static Check filmFromMark(final int mark) {
        return new Check() { boolean ok() {
            // The film must be playing and must have started from the given chapter mark.
            return PlaybackStepNames.mainFeature.equals(state()) && PlayerController.getInstance().getStartMark() == mark; } };
    }

    private static void pressFor(int code, final String menuOrState) {
        // Accepts either a menu id or a state name.
        press(code, menuOrState, new Check() { boolean ok() { return menuOrState.equals(current()) || menuOrState.equals(state()); } });
    }

    // the focused container's buttons are drawn in a frame rendered off screen
    private static boolean buttonsDrawn() {
        // Paints the whole renderer into a new frame, which starts all black, then samples the
        // centre pixel of each button in the focused row, offset by the row's position. A centre
        // that lies off the frame or is still black means that button was not drawn.
        BufferedImage frame = new BufferedImage(VideoOutput.WIDTH, VideoOutput.HEIGHT, BufferedImage.TYPE_INT_RGB);
        Graphics g = frame.getGraphics();
        Renderer.getInstance().paint(g);
        g.dispose();
        MenuContainer row = services.getCurrentMenu().getCurrentContainer();
        for (int i = 0; i < row.getControls().size(); i++) {
            MenuControl c = row.getControlAt(i);
            int x = row.getX() + c.getX() + c.getWidth() / 2;
            int y = row.getY() + c.getY() + c.getHeight() / 2;
            if (x < 0 || x >= frame.getWidth() || y < 0 || y >= frame.getHeight() || frame.getRGB(x, y) == Color.black.getRGB())
                return false;
        }
        return true;
    }

    private static final int R = KeyEvent.VK_RIGHT, L = KeyEvent.VK_LEFT, OK = KeyEvent.VK_ENTER;

    // opens the first tier pop-up during the film
    private static void filmPopUp() {
        pressFor(OK, PlaybackStepNames.mainFeature); // Play: the menu slides away
        pressFor(KeyCodes.KEY_POPUP_MENU, MenuIds.FIRST_TIER_MENU);
    }

    // opens the special features from the main menu
    private static void specialFeatures() {
        // Four presses of Right move the focus from the first button to the extras button, and
        // each step is awaited before the next press.
        press(R, "tm_SearchButton");
        press(R, "tm_AudioButton");
        press(R, "tm_SubtitleButton");
        press(R, "tm_ExtrasButton");
        pressFor(OK, MenuIds.SPECIAL_FEATURES_MENU);
    }

    @Test
    public void focusMovesWithTheFocusSoundAndStopsAtTheEnd() {
        // Standard output is captured because, with isOnPC set, every sound played is logged
        // there; the finally block restores it.
        PrintStream out = System.out;
        final ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setOut(new PrintStream(log, true));
        // Five presses but only four distinct ids: the last Right must leave the focus on the
        // extras button while still playing a focus sound.
        String[] ids = { "tm_SearchButton", "tm_AudioButton", "tm_SubtitleButton", "tm_ExtrasButton", "tm_ExtrasButton" };
        try {
            for (int i = 0; i < ids.length; i++) {
                final int sounds = i + 1;
                press(R, "focus sound " + sounds, new Check() { boolean ok() {
                    // Splitting with limit -1 gives one more piece than there are matches, so more
                    // than n pieces means at least n focus sounds have been logged.
                    return log.toString().split("Playing sound focus", -1).length > sounds; } });
                assertEquals(ids[i], selected().getId());
            }
        } finally {
            System.setOut(out);
        }
    }

    @Test
    public void playStartsTheFilm() {
        pressFor(OK, PlaybackStepNames.mainFeature);
        assertFalse(services.getMenu(MenuIds.FIRST_TIER_MENU).isVisible());
    }

    @Test
    public void resumeMenuResumesOrStartsOver() {
        // A saved position with resumable set makes OK open the resume menu instead of starting
        // the film.
        PlaybackState.setPlaybackPosition(8000000000L);
        PlaybackState.setResumable(true);
        pressFor(OK, MenuIds.RESUME_MENU);
        // OK on the default button, yes, resumes; for this position the check expects mark 5.
        press(OK, "film from mark 5", filmFromMark(5)); // yes

        SessionState.getInstance().setState(PlaybackStepNames.mainMenu);
        // The position is set again before the second run; resumable is left as the first run left
        // it.
        PlaybackState.setPlaybackPosition(8000000000L);
        pressFor(OK, MenuIds.RESUME_MENU);
        press(R, "noButton");
        // Choosing no starts the film from its first mark.
        press(OK, "film from the start", filmFromMark(1));
    }

    @Test
    public void popUpDuringTheFilmThenTopMenu() {
        filmPopUp();
        // A second pop-up key closes the pop-up; the check waits for RESOURCE_CHECK as the current
        // menu or state.
        pressFor(KeyCodes.KEY_POPUP_MENU, MenuIds.RESOURCE_CHECK);
        final MenuControl popUp = services.getMenu(MenuIds.FIRST_TIER_MENU).findControl("popupContainer");
        // The third press reopens the pop-up, which must be visible and lie wholly above the
        // bottom of the 1080-high frame.
        press(KeyCodes.KEY_POPUP_MENU, "pop-up on screen", new Check() { boolean ok() {
            return current().equals(MenuIds.FIRST_TIER_MENU) && popUp.isVisible()
                    && popUp.getY() + popUp.getHeight() <= VideoOutput.HEIGHT; } });
        // When reopened, the pop-up focuses its top menu button.
        assertEquals("fpu_TopMenuButton", selected().getId());
        press(OK, "main menu", new Check() { boolean ok() {
            return PlaybackStepNames.mainMenu.equals(state()) && current().equals(MenuIds.FIRST_TIER_MENU)
                    && services.getCurrentMenu().findControl("mainMenuContainer").isVisible(); } });
    }

    @Test
    public void aKeyOverThePausedFilmShowsItsTimelineAgain() {
        // Starts the film at position 0 without going through the menus.
        ControlUtils.playFeatureAt(0);
        final MenuPage timeline = services.getMenu(MenuIds.TIMELINE);
        waitFor("film", new Check() { boolean ok() { return SessionState.getInstance().getCurrentState().stateMediaStarted; } });
        // Pausing shows the timeline; the test waits for it to hide on its own, then Down must
        // bring it back.
        PlayerController.getInstance().setRate(0);
        waitFor("timeline shown", new Check() { boolean ok() { return timeline.isVisible(); } });
        waitFor("timeline hidden after its timeout", new Check() { boolean ok() { return !timeline.isVisible(); } });
        press(KeyEvent.VK_DOWN, "timeline shown again", new Check() { boolean ok() { return timeline.isVisible(); } });
    }

    @Test
    public void audioDescriptionIsChosenAndMarkedAndThePopUpShowsAgain() {
        filmPopUp();
        press(R, "fpu_SearchButton");
        press(R, "fpu_AudioButton");
        pressFor(OK, MenuIds.AUDIO_MENU);
        // Right moves the focus to the audio description track; OK selects it, and the player then
        // reports audio 2.
        press(R, "eng_ADES_");
        press(OK, "audio 2", new Check() { boolean ok() { return PlayerController.getInstance().getAudio() == 2; } });
        // Only the chosen track is checked; the MLP track is not.
        assertTrue(services.getCurrentMenu().findControl("eng_ADES_").isChecked());
        assertFalse(services.getCurrentMenu().findControl("eng_MLP_").isChecked());
        // leaving the audio menu shows the pop-up row again, focused where its controller puts it
        press(L, "pop-up row drawn", new Check() { boolean ok() {
            return current().equals(MenuIds.FIRST_TIER_MENU) && "fpu_ExtrasButton".equals(selected().getId()) && buttonsDrawn(); } });
    }

    @Test
    public void spanishSubtitlesOnThenOff() {
        filmPopUp();
        press(R, "fpu_SearchButton");
        press(R, "fpu_AudioButton");
        press(R, "fpu_SubtitlesButton");
        pressFor(OK, MenuIds.SUBTITLE_MENU);
        Button list = (Button) services.getCurrentMenu().findControl("subtitle_List");
        // Puts the list on its first item by hand, so the Right presses land on known items.
        list.selectControl(list.getControlAt(0));
        press(R, "spa_SDLG_");
        press(OK, "subtitle 2 on", new Check() { boolean ok() {
            return PlayerController.getInstance().getSubtitle() == 2 && PlayerController.getInstance().getSubtitleFlag(); } });
        press(R, "none");
        // Index 2 of the list is the none item, reached by the last Right.
        final MenuControl none = list.getControlAt(2);
        press(OK, "subtitles off", new Check() { boolean ok() { return !PlayerController.getInstance().getSubtitleFlag() && none.isChecked(); } });
    }

    @Test
    public void sceneFivePlaysFromMarkFive() {
        press(R, "tm_SearchButton");
        pressFor(OK, MenuIds.SCENES_TIMELINE);
        // the menu background plays to its end and loops under the open menu
        PlayerController.getInstance().setRate(8f);
        waitFor("background near its end", new Check() { boolean ok() { return PlayerController.getInstance().getMediaTime() > 8000000000L; } });
        waitFor("background again", new Check() { boolean ok() { return PlayerController.getInstance().getMediaTime() < 8000000000L; } });
        // After the loop, the menu and the main menu state are unchanged.
        assertEquals(MenuIds.SCENES_TIMELINE, current());
        assertEquals(PlaybackStepNames.mainMenu, state());
        press(R, "scenes_Button_2");
        press(R, "scenes_Button_3");
        press(R, "scenes_Button_4");
        press(R, "scenes_Button_5");
        press(OK, "film from mark 5", filmFromMark(5));
    }

    @Test
    public void specialFeaturePlaysAfterTheDisclaimerAndReturns() {
        specialFeatures();
        press(R, "SF_01_Coming_Full_Circle");
        press(R, "SF_02_DS");
        // OK on SF_02_DS first enters the disclaimer state, then VAM, and the piece name is stored
        // in the session.
        pressFor(OK, PlaybackStepNames.vamDisclaimer);
        waitFor("VAM", new Check() { boolean ok() { return PlaybackStepNames.vam.equals(state()); } });
        assertEquals("SF_02_DS", SessionState.getInstance().getValue("vamPieceName"));
        // With no further keys, the state returns to the main menu and the first tier menu is
        // shown.
        waitFor("menu", new Check() { boolean ok() { return PlaybackStepNames.mainMenu.equals(state()); } });
        assertEquals(MenuIds.FIRST_TIER_MENU, current());
    }

    @Test
    public void commentaryPlaysTheFilmWithTheCommentaryAndItsSubtitles() {
        specialFeatures();
        // it opens on no subtitles; the commentary subtitles are chosen
        press(OK, "none");
        assertEquals(MenuIds.COMM_SUBS_MENU, current());
        press(L, "eng_SCOM_");
        // OK on the commentary subtitles starts the film.
        pressFor(OK, PlaybackStepNames.mainFeature);
        waitFor("commentary audio and subtitles", new Check() { boolean ok() {
            PlayerController p = PlayerController.getInstance();
            // Commentary playback means audio 3 and subtitle 3, with subtitles shown.
            return p.getAudio() == 3 && p.getSubtitle() == 3 && p.getSubtitleFlag(); } });
    }
}
