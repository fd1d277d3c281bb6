package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Container;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

// The menu jobs through remote keys from the first tier menu, with the player stand-in's device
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
        popUp.selectControl(popUp.getControlAt(0));
        SessionState.getInstance().setState(PlaybackStepNames.mainMenu);
        waitFor("first tier menu", new Check() { boolean ok() { return current().equals(MenuIds.FIRST_TIER_MENU); } });
        PlaybackState.setPlaybackPosition(0);
        PlaybackState.setResumable(false);
    }

    abstract static class Check {
        abstract boolean ok();
    }

    private static void waitFor(String what, Check check) {
        for (int i = 0; i < 300 && !check.ok(); i++)
            ScreenManager.pause(50);
        assertTrue(what, check.ok());
    }

    private static String current() {
        MenuPage page = services.getCurrentMenu();
        return page == null ? "" : page.getId();
    }

    private static String state() {
        return SessionState.getInstance().getCurrentState().getStateName();
    }

    private static MenuControl selected() {
        return services.getCurrentMenu().getCurrentContainer().getDefaultControl();
    }

    // presses the keys and waits until the key thread has handled them
    private static void keys(int[] codes) {
        for (int i = 0; i < codes.length; i++) {
            KeyEvent e = new KeyEvent(root, KeyEvent.KEY_PRESSED, 0, 0, codes[i], KeyEvent.CHAR_UNDEFINED);
            KeyListener[] l = root.getKeyListeners();
            for (int j = 0; j < l.length; j++)
                l[j].keyPressed(e);
        }
        // a last key no handler takes: once it leaves the queue the keys before it are handled
        KeyEvent marker = new KeyEvent(root, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_F12, KeyEvent.CHAR_UNDEFINED);
        root.getKeyListeners()[0].keyPressed(marker);
        waitFor("keys handled", new Check() { boolean ok() { return queued() == 0; } });
        ScreenManager.pause(100);
    }

    private static int queued() {
        try {
            java.lang.reflect.Field f = KeyManager.class.getDeclaredField("pending");
            f.setAccessible(true);
            synchronized (KeyManager.getInstance()) {
                return ((java.util.List) f.get(KeyManager.getInstance())).size();
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private static final int R = KeyEvent.VK_RIGHT, L = KeyEvent.VK_LEFT, OK = KeyEvent.VK_ENTER;

    // opens the first tier pop-up during the film
    private static void filmPopUp() {
        keys(new int[] { OK }); // Play: the menu slides away
        keys(new int[] { KeyCodes.KEY_POPUP_MENU });
        assertEquals(MenuIds.FIRST_TIER_MENU, current());
    }

    @Test
    public void focusMovesWithTheFocusSoundAndStopsAtTheEnd() {
        PrintStream out = System.out;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setOut(new PrintStream(log, true));
        try {
            keys(new int[] { R });
        } finally {
            System.setOut(out);
        }
        assertEquals("tm_SearchButton", selected().getId());
        assertTrue(log.toString().indexOf("Playing sound focus") >= 0);
        keys(new int[] { R, R, R, R });
        assertEquals("tm_ExtrasButton", selected().getId());
    }

    @Test
    public void playStartsTheFilm() {
        keys(new int[] { OK });
        assertEquals(PlaybackStepNames.mainFeature, state());
        assertFalse(services.getMenu(MenuIds.FIRST_TIER_MENU).isVisible());
    }

    @Test
    public void resumeMenuResumesOrStartsOver() {
        PlaybackState.setPlaybackPosition(8000000000L);
        PlaybackState.setResumable(true);
        keys(new int[] { OK });
        assertEquals(MenuIds.RESUME_MENU, current());
        keys(new int[] { OK }); // yes
        assertEquals(PlaybackStepNames.mainFeature, state());
        assertEquals(5, PlayerController.getInstance().getStartMark());

        SessionState.getInstance().setState(PlaybackStepNames.mainMenu);
        PlaybackState.setPlaybackPosition(8000000000L);
        keys(new int[] { OK, R, OK }); // no
        assertEquals(PlaybackStepNames.mainFeature, state());
        assertEquals(1, PlayerController.getInstance().getStartMark());
    }

    @Test
    public void popUpDuringTheFilmThenTopMenu() {
        filmPopUp();
        keys(new int[] { KeyCodes.KEY_POPUP_MENU });
        assertEquals(MenuIds.RESOURCE_CHECK, current());
        keys(new int[] { KeyCodes.KEY_POPUP_MENU });
        MenuControl popUp = services.getCurrentMenu().findControl("popupContainer");
        assertTrue(popUp.isVisible() && popUp.getY() + popUp.getHeight() <= VideoOutput.HEIGHT);
        assertEquals("fpu_TopMenuButton", selected().getId());
        keys(new int[] { OK });
        assertEquals(PlaybackStepNames.mainMenu, state());
        assertTrue(services.getCurrentMenu().findControl("mainMenuContainer").isVisible());

        // the top menu key works over the pop-up too
        ControlUtils.playFeatureAt(0);
        keys(new int[] { KeyCodes.KEY_POPUP_MENU, KeyCodes.KEY_TOP_MENU });
        assertEquals(PlaybackStepNames.mainMenu, state());
        assertEquals(MenuIds.FIRST_TIER_MENU, current());
    }

    @Test
    public void aKeyOverThePausedFilmShowsItsTimelineAgain() {
        ControlUtils.playFeatureAt(0);
        final MenuPage timeline = services.getMenu(MenuIds.TIMELINE);
        waitFor("film", new Check() { boolean ok() { return SessionState.getInstance().getCurrentState().stateMediaStarted; } });
        PlayerController.getInstance().setRate(0);
        waitFor("timeline shown", new Check() { boolean ok() { return timeline.isVisible(); } });
        waitFor("timeline hidden after its timeout", new Check() { boolean ok() { return !timeline.isVisible(); } });
        keys(new int[] { KeyEvent.VK_DOWN });
        assertTrue(timeline.isVisible());
    }

    @Test
    public void audioDescriptionIsChosenAndMarked() {
        filmPopUp();
        keys(new int[] { R, R, OK });
        assertEquals(MenuIds.AUDIO_MENU, current());
        keys(new int[] { R, OK });
        assertEquals(2, PlayerController.getInstance().getAudio()); // eng_ADES_
        assertTrue(services.getCurrentMenu().findControl("eng_ADES_").isChecked());
        assertFalse(services.getCurrentMenu().findControl("eng_MLP_").isChecked());
    }

    @Test
    public void spanishSubtitlesOnThenOff() {
        filmPopUp();
        keys(new int[] { R, R, R, OK });
        assertEquals(MenuIds.SUBTITLE_MENU, current());
        Button list = (Button) services.getCurrentMenu().findControl("subtitle_List");
        list.selectControl(list.getControlAt(0));
        keys(new int[] { R, OK });
        assertEquals(2, PlayerController.getInstance().getSubtitle()); // spa_SDLG_
        assertTrue(PlayerController.getInstance().getSubtitleFlag());
        keys(new int[] { R, OK });
        assertFalse(PlayerController.getInstance().getSubtitleFlag());
        assertTrue(list.getControlAt(2).isChecked());
    }

    @Test
    public void sceneFivePlaysFromMarkFive() {
        keys(new int[] { R, OK });
        assertEquals(MenuIds.SCENES_TIMELINE, current());
        // the menu background loops under the open menu
        PlayerController.getInstance().setRate(8f);
        ScreenManager.pause(1500);
        assertEquals(MenuIds.SCENES_TIMELINE, current());
        keys(new int[] { R, R, R, R, OK });
        assertEquals(PlaybackStepNames.mainFeature, state());
        assertEquals(5, PlayerController.getInstance().getStartMark());
    }

    @Test
    public void specialFeaturePlaysAfterTheDisclaimerAndReturns() {
        keys(new int[] { R, R, R, R, OK });
        assertEquals(MenuIds.SPECIAL_FEATURES_MENU, current());
        keys(new int[] { R, R, OK });
        assertEquals(PlaybackStepNames.vamDisclaimer, state());
        waitFor("VAM", new Check() { boolean ok() { return PlaybackStepNames.vam.equals(state()); } });
        assertEquals("SF_02_DS", SessionState.getInstance().getValue("vamPieceName"));
        waitFor("menu", new Check() { boolean ok() { return PlaybackStepNames.mainMenu.equals(state()); } });
        assertEquals(MenuIds.FIRST_TIER_MENU, current());
    }

    @Test
    public void commentaryPlaysTheFilmWithTheCommentary() {
        keys(new int[] { R, R, R, R, OK });
        keys(new int[] { L, L, L, OK });
        assertEquals(MenuIds.COMM_SUBS_MENU, current());
        keys(new int[] { OK }); // the handler drops the keys queued after it: wait for the film
        waitFor("film", new Check() { boolean ok() { return PlaybackStepNames.mainFeature.equals(state()); } });
        waitFor("commentary audio", new Check() { boolean ok() { return PlayerController.getInstance().getAudio() == 3; } });
    }
}
