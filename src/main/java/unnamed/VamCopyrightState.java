/*
 * A playback state that plays the playlist named "SF_DS_Copyright", resetting 3D first when the
 * platform supports it, and then returns to whatever state the session stored as "previousState".
 */
package unnamed;

/**
 *	STATE
 *	Plays the special features copyright playlist before the play-all VAM
 */

public class VamCopyrightState extends PlaybackTrackSelector 
{
	Playlist playlist;
	public VamCopyrightState(String name)
	{
		super(name);
		requiredTitle = 0x0003;
	}
	
	protected Playlist getPlaylist()
	{
		playlist = PlaylistManager.getInstance().getPlaylistByName("SF_DS_Copyright");
		return playlist;
	}
	
	protected boolean onEntry()
	{
		if(AppConfig.CAN_PLAY_3D)
		{
			Platform.getInstance().reset3D();
		}
		// Entry reports true only when the session's "vamPieceName" is exactly "SF_Play All"; any
		// other piece gives false.
		return SessionState.getInstance().getValue("vamPieceName").equals("SF_Play All");
	}
	
	public boolean isValid()
	{
		return true;
	}
	
	public String getPreferredNextState()
	{
		return (String)SessionState.getInstance().getValue("previousState");
	}
}
