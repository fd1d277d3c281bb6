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
        if (PlaybackState.isResumable() && PlaybackState.getPlaybackPosition() > 0) {
            SessionState.getInstance().setValue("mediaTime", new Long(PlaybackState.getPlaybackPosition()));
        }
        return true;
    }

    protected void onExit() {
        // the resume position: none once the film has ended
        long position = isCompleted ? 0 : mediaTime;
        PlaybackState.setPlaybackPosition(position);
        PlaybackState.setResumable(position > 0);
    }

    public String getPreferredNextState() {
        return PlaybackStepNames.mainMenu;
    }
}
