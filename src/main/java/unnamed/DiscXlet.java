package unnamed;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Graphics;

import javax.tv.graphics.TVContainer;
import javax.tv.xlet.Xlet;
import javax.tv.xlet.XletContext;

/**
 * The start class the player loads from the disc: loads the resources, the disc data and
 * playlists, registers the menus and states, routes the keys and starts the start-up sequence.
 * Its first argument, if any, is the folder of the disc files.
 */
public class DiscXlet implements Xlet {

    private XletContext context;
    private AppLifecycleMenu lifecycle = new AppLifecycleMenu();

    public void initXlet(XletContext ctx) {
        context = ctx;
        String[] args = (String[]) ctx.getXletProperty(XletContext.ARGS);
        if (args != null && args.length > 0) {
            // Used as given, so like the default it must end with a separator.
            DeviceConfig.RESOURCES_PATH = args[0];
        }
    }

    public void startXlet() {
        Container root = TVContainer.getRootContainer(context);
        Component screen = new Component() {
            public void paint(Graphics g) {
                Renderer.getInstance().paint(g);
            }

            // Goes straight to paint, so nothing clears the background between frames.
            public void update(Graphics g) {
                paint(g);
            }
        };
        root.setLayout(new BorderLayout());
        root.add(screen, BorderLayout.CENTER);
        root.validate();
        // The renderer, video output and key manager all need the screen in place first.
        Renderer.getInstance().setRoot(root);
        VideoOutput.setScreen(screen);
        KeyManager.getInstance().attach(root);

        // Stored with a leading underscore, for example "_jpn", as the warning states compare it.
        AppConfig.currentLoadedMenuLanguage = "_" + RegionInfo.getInstance().getPreferredMenuLanguage(true);
        ResourceLoader.getInstance().loadResourceFile("resources.txt");

        // the loader animation shows while the disc data, playlists and menus load
        MenuPage loader = new LoaderPage();
        AppServices.getInstance().register(loader, new FoxAnimationScreen(), new BlankController());
        AppServices.getInstance().showMenu(loader, null, null, false);

        LanguageStarter.start();
        // resourceRepo must be set by now, or this throws NullPointerException.
        DeviceConfig.resourceRepo.loadSoundsIfBdmv();
        MenuRegistry.registerMenus(AppServices.getInstance());
        AppServices.getInstance().register(new ForcedTrailersPage(), new EmptyScreen(), new ForcedTrailersMenuController());
        AppServices.getInstance().register(new ThreeDErrorMenu(), new EmptyScreen(), new BlankController());
        // Set only after every menu above is registered.
        AppConfig.resourceLoaded = true;

        SessionState session = SessionState.getInstance();
        session.registerState(PlaybackStepNames.warningEur, new WarningEuroState(PlaybackStepNames.warningEur));
        session.registerState(PlaybackStepNames.warningLam, new WarningLamState(PlaybackStepNames.warningLam));
        session.registerState(PlaybackStepNames.forcedTrailer, new ForcedTrailerState(PlaybackStepNames.forcedTrailer));
        // the top menu checkpoint enters nothing: the sequence goes on to the main menu
        session.registerState(PlaybackStepNames.topMenuCheckpoint, new BaseState(PlaybackStepNames.topMenuCheckpoint) {
            protected boolean onEntry() {
                return false;
            }
        });
        session.registerState(PlaybackStepNames.mainMenu, new MainMenuState(PlaybackStepNames.mainMenu));
        session.registerState(PlaybackStepNames.mainFeature, new MainFeatureState(PlaybackStepNames.mainFeature));
        session.registerState(PlaybackStepNames.vamDisclaimer, new VamDisclaimerState(PlaybackStepNames.vamDisclaimer));
        session.registerState(PlaybackStepNames.vam, new VamFeatureState(PlaybackStepNames.vam));
        session.registerState(PlaybackStepNames.vamCopyright, new VamCopyrightState(PlaybackStepNames.vamCopyright));
        session.registerState(PlaybackStepNames.vamAutoPlay, new VamSequenceState(PlaybackStepNames.vamAutoPlay));

        // the blank page holds the keys while no menu shows
        ControlUtils.closeMenus();
        // Every state the sequence can reach must be registered before the first one is set.
        lifecycle.app_start(this, null);
        session.setState(PlaybackStepNames.warningEur);
    }

    public void pauseXlet() {
    }

    public void destroyXlet(boolean unconditional) {
        // The exit notice goes first, then the player stops; unconditional is ignored.
        lifecycle.app_exit(this, null);
        PlayerController.getInstance().stop();
    }
}
