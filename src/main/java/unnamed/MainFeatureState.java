package unnamed;

/**
 * STATE MAIN_FEATURE
 * Plays the film with the stream rules; resumes where it was left.
 */
public class MainFeatureState extends PlaybackTrackSelector {

    public MainFeatureState(String name) {
        super(name);
    }

    protected Playlist getPlaylist() {
        return PlaylistManager.getInstance().getPlaylistByName(ControlUtils.getFeaturePlaylistName());
    }

    protected boolean onEntry() {
        super.onEntry();
        // resumes where it was left, unless a time is asked
        if (PlaybackState.isResumable() && PlaybackState.getPlaybackPosition() > 0
                && SessionState.getInstance().getValue("mediaTime") == null) {
            SessionState.getInstance().setValue("mediaTime", new Long(PlaybackState.getPlaybackPosition()));
        }
        loadTimeline();
        return true;
    }

    protected void onExit() {
        // the resume position: none once the film has ended
        long position = isCompleted ? 0 : mediaTime;
        PlaybackState.setPlaybackPosition(position);
        PlaybackState.setResumable(position > 0);
        unloadTimeline();
    }

    /**
     * Loads the timeline over the film (registered on first use), telling it whether the film shows yet.
     * It is not opened as a menu: the blank page keeps the keys (pop-up menu).
     */
    private void loadTimeline() {
        AppServices services = AppServices.getInstance();
        MenuPage timeline = services.getMenu(MenuIds.TIMELINE);
        if (timeline == null) {
            timeline = new TimelinePage();
            services.register(timeline, new TimelineScreen(), new TimelineController());
        }
        services.sendNamedEvent(timeline, timeline.getId(), "onLoad", timeline, new FlagEvent(stateMediaPresented));
    }

    private void unloadTimeline() {
        MenuPage timeline = AppServices.getInstance().getMenu(MenuIds.TIMELINE);
        if (timeline != null) {
            AppServices.getInstance().sendNamedEvent(timeline, timeline.getId(), "onUnload", timeline, "no");
            timeline.setVisible(false);
        }
    }

    public String getPreferredNextState() {
        return PlaybackStepNames.mainMenu;
    }
}
