/*
 * Plays the playlists in ControlUtils.vamList one after another by stepping an index, reusing
 * VamFeatureState for each piece. getPlaylist writes the current entry into the session's
 * "vamPieceName", so the inherited logic sees it. onExit advances the index, and onEntry ends the
 * sequence once the index reaches the list size. setStartVAMIndex stores an index that is applied
 * on the next entry.
 */
package unnamed;

public class VamSequenceState extends VamFeatureState {

	int currVAMIndex = -1;
	int VAMIndexToPlay = -1;

	public VamSequenceState(String name) {
		super(name);
		persistPlayerChanges = false;
		requiredTitle = 0x0003;

		getAllPlaylists();
	}

	public boolean isValid() {

		getAllPlaylists();

		if (ControlUtils.vamSequenceActive &&
				ControlUtils.vamList != null &&
				ControlUtils.vamList.size() > 0)
		{
			return true;
		}

		return false;
	}

	public String getPreferredNextState() {
		return "VAMAutoPlay";
	}

	protected Playlist getPlaylist() {
		Playlist retval = null;

		if (currVAMIndex < ControlUtils.vamList.size()) {
			SessionState.getInstance().setValue("vamPieceName", ControlUtils.vamList.get(currVAMIndex));
			retval = PlaylistManager.getInstance().getPlaylistByName((String) ControlUtils.vamList.get(currVAMIndex));
		}

		return retval;
	}

	protected void getAllPlaylists() {
	}

	protected void onExit() {
		// Exit patching runs only after the last piece, not between pieces.
		if (isLastVAM()) {
			vamExitPatching();
		}

		// Advances after each piece. If the sequence is already inactive the index resets to -1,
		// and an incomplete piece turns the sequence off for later exits.
		currVAMIndex++;

		if (!ControlUtils.vamSequenceActive) {
			currVAMIndex = -1;
		}
		if (isCompleted == false) {
			//user has cancelled: the next VAM is not auto-played
			ControlUtils.vamSequenceActive = false;

		}
	}

	public void resetState() {
		currVAMIndex = -1;
	}

	protected boolean onEntry() {
		if (VAMIndexToPlay >= 0) {
			currVAMIndex = VAMIndexToPlay;
			VAMIndexToPlay = -1;
		}
		// An index equal to the list size means every piece has played, so the sequence ends and
		// entry reports false.
		if (currVAMIndex == ControlUtils.vamList.size()) {
			ControlUtils.vamSequenceActive = false;
			currVAMIndex = -1;
			return false;
		}
		if (AppConfig.CAN_PLAY_3D) {
			Platform.getInstance().reset3D();
		}
		super.onEntry();

		// Each piece starts from time zero, overriding any saved time the inherited entry may have
		// set.
		SessionState.getInstance().setValue("mediaTime", new Long(0));
		PlaybackState.setSavedMediaTime(0);

		return true;
	}

	public void initVAMs() {
		// clean previously set list if any
		ControlUtils.vamList.clear();
		currVAMIndex = -1;
	}

	public void setStartVAMIndex(int index) {
		this.VAMIndexToPlay = index;
	}

	public boolean isLastVAM() {
		if (ControlUtils.vamList != null && ControlUtils.vamList.size() != 0) {
			if (currVAMIndex == ControlUtils.vamList.size() - 1) {
				return true;
			}
			return false;
		}
		return false;
	}

	public int getCurrentVAMIndex() {
		return currVAMIndex;
	}

}
