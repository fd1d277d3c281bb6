/*
 * A playback state that plays the "VAM Disclaimer" playlist, resetting 3D first when 3D is
 * enabled, and accepts entry only for certain regions.
 */
package unnamed;

/**
 *	STATE
 *	Plays the VAM disclaimer playlist
 */

public class VamDisclaimerState extends PlaybackTrackSelector {
	
	public VamDisclaimerState(String name)
	{
		super(name);
		requiredTitle = 1;
		
	}
	
	protected boolean onEntry()
	{
		if(AppConfig.CAN_PLAY_3D)
		{
			// Runs before super.onEntry, so the 3D reset happens before the superclass entry
			// logic.
			Platform.getInstance().reset3D();
		}
		return super.onEntry();
	}
	
	protected Playlist getPlaylist() {
		
		return PlaylistManager.getInstance().getPlaylistByName("VAM Disclaimer");
	}
	
	public boolean isValid()
	{
		// Invalid for a rental without the "SF_ForcedTrailers_FR_0" playlist; otherwise needs
		// region A plus country US or CA (case-insensitive) or region id 65535.
		if(!( RentalInfo.isRental() && ( PlaylistManager.getInstance().getPlaylistByName("SF_ForcedTrailers_FR_0") == null)) &&
			( (RegionInfo.getInstance().getRegionCode() == DiscInfo.REGION_A)&&
				(("US".equalsIgnoreCase(RegionInfo.getInstance().getCountryCode()))|| ("CA".equalsIgnoreCase(RegionInfo.getInstance().getCountryCode())) ||(RegionInfo.getInstance().getRegionId() == 65535)))
			)
		{
			return true;

		}

		return false;

	}
}
