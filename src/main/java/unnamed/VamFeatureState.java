/*
 * A playback state for the playlist named by the session's "vamPieceName", which it looks up again
 * on every call. Entry sets default subtitles and commentary, and reuses a saved media time only
 * when it belongs to the same playlist. On presentation it snapshots the player's audio, subtitle
 * and subtitle flag, and may restore saved stream choices. Later change callbacks compare the
 * player against that snapshot to set the shared static isVAMSurfed. Subtitle selection draws on
 * the "MAIN_FEATURE" state's current streams and the session subtitle map, and keeps the map's
 * "subFlag" and subtitleFlagSet in step. Exit either saves the media time or marks completion.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class VamFeatureState extends PlaybackTrackSelector {

	//set when the user changed audio or subtitles during the VAM
	public static boolean isVAMSurfed = false;

	/**
	 * Set to true when the playlist reaches its end, before the base end handler runs.
	 */
	private boolean exitingVAM;

	/**
	 * Raised only for the duration of onPresented; the audio and subtitle change callbacks check
	 * it, so streams restored there are not counted as the user changing them.
	 */
	boolean changeStreamOnPresented = false;

	//streams selected when the VAM was presented
	int default_audio = -1;
	int default_subtitle = -1;
	boolean default_subFlag = false;
	
	/**
	 * Wall-clock milliseconds at media start, recorded in playlist_onMediaStart.
	 */
	protected long start_time;

	/**
	 * persistPlayerChanges is turned off, so the settings-map writes in
	 * saveCurrentSubtitlesSettings that are guarded by it are skipped for this state.
	 */
	public VamFeatureState(String name)
	{
		super(name);
		persistPlayerChanges = false;
		requiredTitle = 0x0003;

	}
	
	/**
	 * Returns true when this playlist has more than one subtitle stream and one matches the
	 * session's subtitle type, language and region, including the Chinese TM retry from
	 * hasSubtitleStream. The Japanese case always counts as a match. Otherwise, English audio
	 * combined with a forced-only non-English text subtitle in the main feature counts as no
	 * match.
	 */
	protected boolean isFeatureSubsExistsInVAMSubs(HashMap sessionSubtitleData)
	{
		String subType = (String)sessionSubtitleData.get("subType");
		// The subtitle type string is also the key under which the session map holds that type's
		// language.
		String subLanguage = (String)sessionSubtitleData.get(subType);
		String subRegion = (String)sessionSubtitleData.get("SREG");
		Playlist pList = getPlaylist();
		if(pList != null)
		{
			if(pList.getSubtitleStreams().length > 1 && hasSubtitleStream(subType, subLanguage, subRegion, false))
			{	
				if (("YES").equals(sessionSubtitleData.get("japaneseTitle")) || AppConfig.currentLoadedMenuLanguage.equals("_jpn"))
				{
					return true;
				}
				
				String defaultAudioSetting = (String) SessionState.getInstance().getValue("audioSetting");
				// The language is read indirectly: the "audioSetting" value names the session key
				// that holds it.
				String language = (String) SessionState.getInstance().getValue(defaultAudioSetting);
				
			
				SubtitleStream newSubStream = ((PlaybackTrackSelector) SessionState.getInstance().getBaseState("MAIN_FEATURE"))
						.getCurrentSubtitleObject();
				if (language.equals("eng") && newSubStream != null && !newSubStream.language.equals("eng") && newSubStream.subtitleStreamSetting.equals("TXT") && newSubStream.isForcedOnly) {
					return false;
				}
				
				return true;
			}
			
		}
		return false;
	}
	
	/**
	 * Retries a failed lookup for Chinese with region CAN using region TM; every other language
	 * and region gets the base result unchanged. Example: ("zho", "CAN") missing but ("zho", "TM")
	 * present gives true.
	 */
	public boolean hasSubtitleStream(String streamType, String language, String region, boolean checkStreamType)
	{
		boolean successful = super.hasSubtitleStream(streamType,language, region, checkStreamType);
		//if checking for chinese subtitles with CAN region and was not able to find one, see if you can find TM chinese instead
		if(!successful)
		{
			if(language.equals("zho"))
			{
				if(region.equals("CAN"))
				{
					successful = super.hasSubtitleStream(streamType,language, "TM", checkStreamType);
				}
			}
		}
		return successful;
	}
	
	/**
	 * True when the playlist has any audio stream and one matches the session's audio language and
	 * stream language region. The language is resolved through "audioSetting" in the same way as
	 * above.
	 */
	protected boolean isFeatureAudioExistsInVAMAudio()
	{
		Playlist pList = getPlaylist();
		if(pList != null && pList.getAudioStreams().length > 0)
		{
			String region = SessionState.getInstance().getStreamLanguageRegion();
			String defaultAudioSetting = (String) SessionState.getInstance().getValue("audioSetting");
			String language = (String) SessionState.getInstance().getValue(defaultAudioSetting);
			if (hasAudioStreamWithRegion(language, region))
			{
				return true;
			}
		}
		return false;
	}
	
	/**
	 * True when the playlist has more than one subtitle stream and at least one is in the language
	 * of the main feature's current audio stream.
	 */
	protected boolean isFeatureAudioExistsInVAMSubs()
	{
		Playlist pList = getPlaylist();
		if(pList != null)
		{
			if(pList.getSubtitleStreams().length > 1)
			{	
				AudioStream featureAudioStream = ((PlaybackTrackSelector) SessionState.getInstance().getBaseState("MAIN_FEATURE"))
						.getCurrentAudioStreamObject();
				List subsLanguageList = convertArrayToList(pList.getSubtitleStreams());
				List subsList = checkSubsLanguage(featureAudioStream.language, subsLanguageList);
				if(subsList != null && subsList.size() != 0)
				{
					return true;
				}
			}
		}
		return false;
	}
	
	/**
	 * Copies the array into a new list in the same order, because the check* filters below take
	 * lists.
	 */
	protected List convertArrayToList(Object[] streams) {
		List streamsList = new ArrayList();
		for (int count = 0; count < streams.length; count++)
		{			
			streamsList.add(streams[count]);
		}		
		return streamsList;
	}
	
	/**
	 * Picks this playlist's subtitle stream in tiers. First comes a Japanese initializer path.
	 * Then, if the feature's audio exists here, the session's subtitle choice is used; if not, a
	 * language-and-region match, then the feature's current subtitle, then the playlist default.
	 * Each tier sets the map's "subFlag" and subtitleFlagSet together. A null playlist, or one
	 * with fewer than two subtitle streams, goes to the base class.
	 */
	public SubtitleStream getSubtitleStreamObject(HashMap sessionSubtitleData, String language)
	{
		SubtitleStream newSubStream = null;
		if (("YES").equals(sessionSubtitleData.get("japaneseTitle")) || AppConfig.currentLoadedMenuLanguage.equals("_jpn"))
		{
			SubtitleStream subtitleStream = ((PlaybackTrackSelector) SessionState.getInstance().getBaseState("MAIN_FEATURE"))
			.getCurrentSubtitleObject();
			
			// The Japanese initializer runs on first setup without a manual subtitle choice, or
			// when the feature's current subtitle is forced-only text, or non-forced text with the
			// subtitle flag off.
			if (((isInitialize() && !ControlUtils.subtitleManuallySet) ||
					(subtitleStream.subtitleStreamSetting.equals("TXT") && subtitleStream.isForcedOnly)) ||
					(subtitleStream.subtitleStreamSetting.equals("TXT") && !subtitleStream.isForcedOnly && !getSubtitleFlag(sessionSubtitleData)))
			{
				JpnInitResult result = JpnInitializer.initializeJPN(language,
						SessionState.getInstance().getJpnMode(), this,
						getSubtitleFlag(sessionSubtitleData),
						(String) sessionSubtitleData.get("subType"),
						(String) sessionSubtitleData.get("subSetting"),
						SessionState.getInstance().getJpnOption());
				
				// Only a completed initialization is used; otherwise control falls through to the
				// general selection below.
				if(result.isJPNStreamInitDone)
				{
					Playlist pList = getPlaylist();
					if(pList != null)
					{
						if(pList.getSubtitleStreams().length > 0)
						{						
							// The initializer's flag is copied into both the field and the map, so
							// the two stay consistent.
							if(result.subtitleFlagSet)
							{
								this.subtitleFlagSet = true;
								sessionSubtitleData.put("subFlag", "true");
							}
							else
							{
								this.subtitleFlagSet = false;
								sessionSubtitleData.put("subFlag", "false");
							}
							
 							List subsLanguageList = convertArrayToList(pList.getSubtitleStreams());
							
							List subsList = checkSubsLanguage(result.subtitleLanguage, subsLanguageList);
							if(subsList != null && subsList.size() != 0)
							{
								// The first stream in the initializer's language wins; if none
								// matches, the general path below still runs.
								return  (SubtitleStream)subsList.get(0);
							}
						}	
					}
				}
			}
		}
		
		// Computed before the branches because both the matching-audio and non-matching-audio
		// paths below use it.
		boolean isFeatureSubsExists = isFeatureSubsExistsInVAMSubs(sessionSubtitleData);
		Playlist pList = getPlaylist();
		if(pList != null)
		{	
			if(pList.getSubtitleStreams().length > 1)
			{
				// defaultSubtitles is treated as a 1-based stream number, hence the minus one;
				// e.g. 2 selects the second array entry.
				SubtitleStream defaultSubtitleStream = pList.getSubtitleStreams()[defaultSubtitles - 1];

				if(isFeatureAudioExistsInVAMAudio())
				{
					// The feature's audio language also exists here, so the session's own subtitle
					// choice is followed if this playlist carries it.
					if(isFeatureSubsExists)
					{	String subType = (String)sessionSubtitleData.get("subType");
						String subLanguage = (String)sessionSubtitleData.get(subType);
						String subRegion = (String)sessionSubtitleData.get("SREG");
						 newSubStream = super.getSubtitleStreamObject(sessionSubtitleData, subLanguage);
						// If the base lookup returned a different language and the wanted one is
						// Chinese with region CAN, a TM Chinese stream is tried and returned when
						// its language matches; otherwise the base result stands.
						if (newSubStream != null && !newSubStream.language.equals(subLanguage)) {
							if (subLanguage.equals("zho")) {
								if (subRegion.equals("CAN")) {
									String subSetting = (String) sessionSubtitleData.get("subSetting");
									SubtitleStream tmSubStream = getSubtitleStreamObject(subType, subSetting, subLanguage, "TM");
									if (tmSubStream != null && tmSubStream.language.equals(subLanguage)) {
										return tmSubStream;
									}
								}
							}
						}
						return newSubStream;
					}
					else
					{
						// With no matching subtitle, the playlist default stream is returned with
						// the flag off in both the map and the field.
						sessionSubtitleData.put("subFlag", "false");
						subtitleFlagSet = false;
						return defaultSubtitleStream;
					}
				}
				else
				{
					PlaybackTrackSelector mainFeature = (PlaybackTrackSelector) SessionState.getInstance().getBaseState("MAIN_FEATURE");
					List subsLanguageList = convertArrayToList(pList.getSubtitleStreams());
					
					List subsList;
					// For English with no manual subtitle choice, the match uses the main
					// feature's current subtitle language and region instead of the requested
					// language.
					if(language.equals("eng") && !ControlUtils.subtitleManuallySet)
					{					
						AudioStream newSubStreamObject = mainFeature.getCurrentSubtitleObject();
						subsList = checkSubsLanguageAndRegion(newSubStreamObject.language, newSubStreamObject.streamLanguageRegion, subsLanguageList);
					}
					else
					{
						subsList = checkSubsLanguageAndRegion(language, SessionState.getInstance().getStreamLanguageRegion(), subsLanguageList);
					}
					// The first language-and-region match, in stream order, is returned with the
					// subtitle flag on.
					if(subsList != null && subsList.size() != 0)
					{
						sessionSubtitleData.put("subFlag", "true");
						subtitleFlagSet = true;
						return (SubtitleStream)subsList.get(0);
					}
					else if(isFeatureSubsExists)
					{
						// Next tier: look in this playlist for the feature's current subtitle
						// language and region.
						SubtitleStream currSubStreamObject = mainFeature.getCurrentSubtitleObject();
						subsList = checkSubsLanguageAndRegion(currSubStreamObject.language, currSubStreamObject.streamLanguageRegion, convertArrayToList(pList.getSubtitleStreams()));
						if(subsList != null && subsList.size() != 0)
						{
							sessionSubtitleData.put("subFlag", "true");
							subtitleFlagSet = true;
							return (SubtitleStream)subsList.get(0);
						}
						// Then the base lookup for that language, with the same CAN-to-TM Chinese
						// retry; this retry reads type, language and region from the session map
						// rather than from the feature stream.
						newSubStream = super.getSubtitleStreamObject(sessionSubtitleData, currSubStreamObject.language);
						if (newSubStream != null && !newSubStream.language.equals(currSubStreamObject.language)) {
							if (currSubStreamObject.language.equals("zho")) {
								if (currSubStreamObject.streamLanguageRegion.equals("CAN")) {
									String subType = (String) sessionSubtitleData.get("subType");
									String subLanguage = (String) sessionSubtitleData.get(subType);
									String subRegion = (String) sessionSubtitleData.get("SREG");
									SubtitleStream newStream = getSubtitleStreamObject(subType, (String) sessionSubtitleData.get("subSetting"), subLanguage, "TM");
									if (newStream != null && newStream.language.equals(subLanguage)) {
										return newStream;
									}
								}
							}
						}
					
						// Last step of this tier is the base lookup for the requested language.
						// The flag follows the feature's current subtitle: off for forced-only
						// text or for non-forced text with the flag off, otherwise on.
						SubtitleStream subStream = super.getSubtitleStreamObject(sessionSubtitleData, language);
						
						if (currSubStreamObject.subtitleStreamSetting.equals("TXT") && currSubStreamObject.isForcedOnly)
						{
							sessionSubtitleData.put("subFlag", "false");
							subtitleFlagSet = false;
						}
						else
						{
							if(currSubStreamObject.subtitleStreamSetting.equals("TXT") && !currSubStreamObject.isForcedOnly && !getSubtitleFlag(sessionSubtitleData))
							{
								sessionSubtitleData.put("subFlag", "false");
								subtitleFlagSet = false;
							}
							else
							{
								sessionSubtitleData.put("subFlag", "true");
								subtitleFlagSet = true;
							}
						}
						//prefer the feature's non-English subtitle over an English fallback
						if (!currSubStreamObject.language.equals("eng") && subStream.language.equals("eng")) 
						{
							return currSubStreamObject;							
						}						
						return subStream;
					}
					// Neither tier matched: the default stream is returned with the flag off, as
					// in the matching-audio branch.
					sessionSubtitleData.put("subFlag", "false");
					subtitleFlagSet = false;
					return defaultSubtitleStream;
						
				}
			}
			
		}
		// A null playlist, or one with fewer than two subtitle streams, defers to the base class
		// selection.
		return super.getSubtitleStreamObject(sessionSubtitleData, language);
	}

	/**
	 * Acts only once media has started. A change is detected by comparing the player's subtitle
	 * number and flag with subtitleSet and subtitleFlagSet. On a change it updates subtitleSet and
	 * writes the settings map only when persistPlayerChanges is on. It then calls
	 * onSubtitleChanged with the old number and notifies state listeners, even when only the flag
	 * changed.
	 */
	public void saveCurrentSubtitlesSettings(HashMap settingsMap) {
		// update the session state subtitle settings for the current playlist.
		if (stateMediaStarted) {
			Playlist pList = getPlaylist();
			if (pList != null) {
				if (pList.getSubtitleStreams().length > 0) {
					int currentSubtitle = PlayerController.getInstance().getSubtitle();
					int previousSubtitle = subtitleSet;

					if (currentSubtitle != subtitleSet || subtitleFlagSet != PlayerController.getInstance().getSubtitleFlag()) {
						Logger.log("current subtite:" + currentSubtitle + " subtitleSet:" + subtitleSet, 50);
						subtitleSet = currentSubtitle;

						if (pList.getSubtitleStreams().length > 0 && persistPlayerChanges) {
							settingsMap.put("lastStream", "subtitle");
							settingsMap.put("subsSet", "YES");
							// subtitleSet is used as a 1-based number; this bound keeps
							// subtitleSet - 1 inside the array, e.g. 3 streams allow numbers up to
							// 3.
							if (pList.getSubtitleStreams().length >= subtitleSet) {
								persistSubtitleSettingsToStatemap(settingsMap, (SubtitleStream) pList
										.getSubtitleStreams()[subtitleSet - 1]);
							}

						}

						// previousSubtitle was captured before subtitleSet was overwritten, so the
						// callback receives the old number.
						onSubtitleChanged(previousSubtitle);
						AppServices.getInstance().notifyStateChange(stateName, "onSubtitleChange");
					}
				}
			}

		}
	}
	/*************************************************************************
	 * Function :    onEntry
	 * DESCRIPTION : Prepares the VAM streams and media time before playback.
	 *
	 ************************************************************************/
	protected boolean onEntry()
	{
		if(AppConfig.CAN_PLAY_3D)
		{
			Platform.getInstance().reset3D();
		}

		//at first we have to put DEFAULT SUBTITLES values onto vam session
		setVAMSubtitles(0);
		
		// Commentary is set after subtitles; setVAMCommentary also decides whether state override
		// is allowed for this playlist.
		setVAMCommentary();

		// set the media start time to be the saved media time if we have one
		// make sure it is from the same playlist
		if (PlaybackState.getSavedPlaylistId() == getPlaylist().getId())
		{
			// A saved time is reused only when it belongs to this playlist and is positive; a zero
			// time leaves the session media time as it was.
			long time = PlaybackState.getSavedMediaTime();			
			if (time > 0)
			{
				SessionState.getInstance().setValue("mediaTime", new Long(time));
			}
		}
		else
		{
			// A different playlist discards the saved position, so it cannot carry over to this
			// one.
			PlaybackState.setSavedMediaTime(0);
		}
		// The completion and surf flags are reset on each entry; onExit sets completion again, and
		// the change callbacks set the surf flag.
		PlaybackState.setVamCompleted(false);

		isVAMSurfed = false;
		ControlUtils.vamSurfFlag = false;

		// The base entry runs last, after the session media time and stream settings are in place.
		return super.onEntry();
	}

	public boolean isValid()
	{
		return true;
	}


	/**
	 * Looked up fresh on every call, so any change to "vamPieceName" changes which playlist all
	 * methods here use.
	 */
	protected Playlist getPlaylist() {
		return PlaylistManager.getInstance().getPlaylistByName( (String) SessionState.getInstance().getValue("vamPieceName"));
	}

	//remember the default subtitle and default audio
	protected void onPresented() 
	{
		//what VAM is playing at the moment
		PlaybackState.setCurrentVamId((short)getPlaylist().getId());
		ControlUtils.currentStateName = this.stateName;
		ControlUtils.stateOverrideAllowed=false;
		
		// Set before any stream change, so callbacks triggered by restoreVAMSettings skip their
		// surf check; it is cleared at the end of this method.
		changeStreamOnPresented = true;
		
		//default values	
		default_audio = PlayerController.getInstance().getAudio();
		// The snapshot is taken before any restore, so later surf checks compare against the
		// streams that were active when the playlist was presented.
		default_subtitle = PlayerController.getInstance().getSubtitle();
		default_subFlag = PlayerController.getInstance().getSubtitleFlag();

		// Saved choices are restored only if all six saved fields are set and both the saved audio
		// and the saved subtitle exist in this playlist.
		if(ControlUtils.savedAudioLanguage != null && isAllSavedStreamExistsInCurrentEC())
		{
			restoreVAMSettings();
		}
		
		changeStreamOnPresented = false;

	}

	/**
	 * Scans streams from last to first and calls the player for every match on language, type and
	 * region, where DM on either side matches any region. When several streams match, the final
	 * call is for the lowest-indexed match. The saved subtitle flag is applied afterwards whether
	 * or not any stream matched.
	 */
	protected void restoreVAMSettings() {
		// Restore the last played audio and subtitle settings
		Playlist pList = getPlaylist();
		
		if (pList != null) {
			// Example: matches at indices 1 and 3 call setAudio for index 3 and then index 1,
			// leaving index 1's stream selected.
			for(int i = pList.getAudioStreams().length - 1; i >= 0; i--) {
				AudioStream audioStream = pList.getAudioStreams()[i];
				// if language match
				if (audioStream.language.equals(ControlUtils.savedAudioLanguage)) {
                    // if type match
                    if (audioStream.streamType.equals(ControlUtils.savedAudioType)) {
                        // if region match (or region is DM)
                        if (audioStream.streamLanguageRegion.equals("DM") ||
                                "DM".equals(ControlUtils.savedAudioRegion) ||
                                audioStream.streamLanguageRegion.equals(ControlUtils.savedAudioRegion))
                        {
                        	PlayerController.getInstance().setAudio(audioStream.number);
                        } // region match
                    } // type match
                } // language match
			}
		}
		if (pList != null) {
			for(int i = pList.getSubtitleStreams().length - 1; i >= 0; i--) {
				AudioStream subtitleStream = pList.getSubtitleStreams()[i];
				// if language match
				if (subtitleStream.language.equals(ControlUtils.savedSubtitleLanguage)) {
					// if type match
					if (subtitleStream.streamType.equals(ControlUtils.savedSubtitleType)) {
						// if region match (or region is DM)
						if (subtitleStream.streamLanguageRegion.equals("DM") ||
								"DM".equals(ControlUtils.savedSubtitleRegion) ||
								subtitleStream.streamLanguageRegion.equals(ControlUtils.savedSubtitleRegion))
						{
							PlayerController.getInstance().setSubtitle(subtitleStream.number);
						} // region match
					} // type match
				} // language match
			}
		}
		PlayerController.getInstance().setSubtitleFlag(ControlUtils.savedSubtitleFlag);
	}

	/**
	 * True only when all six saved audio and subtitle fields are non-null and both saved streams
	 * exist in this playlist; any null field gives false.
	 */
	private boolean isAllSavedStreamExistsInCurrentEC() {
		boolean toReturn = true;
		if(ControlUtils.savedAudioLanguage!= null && ControlUtils.savedAudioType!= null &&
				ControlUtils.savedAudioRegion!= null && ControlUtils.savedSubtitleLanguage!= null &&
				ControlUtils.savedSubtitleType!= null && ControlUtils.savedSubtitleRegion!= null
				){
			// The audio check runs first; the subtitle check is reached only if the saved audio
			// exists.
			if(!hasAudioStream(ControlUtils.savedAudioType,ControlUtils.savedAudioLanguage,ControlUtils.savedAudioRegion,false,null))
				toReturn = false;
			else if(!hasSubtitleStream(ControlUtils.savedSubtitleType,ControlUtils.savedSubtitleLanguage,ControlUtils.savedSubtitleRegion))
				toReturn = false;
		}else{
			toReturn = false;
		}
		return toReturn;
	}

	public void playlist_onMediaStart(Object source, Object param) 
	{
		//UHD discs on PC with mixed color spaces need an SDR VAM popup
		if(DiscInfo.isOnPC && !AppConfig.IsAllGraphicsSameColorSpace && DiscInfo.IS_UHD_DISC)
		{
			MenuContainer popUpVPU = ((FirstTierMenuController) AppServices.getInstance().getMenu(
					MenuIds.FIRST_TIER_MENU).getController()).getSDR_VPU();

			boolean isVamSdrPopupAvailable = ControlUtils.isSdrPopupAvailable();

			// Throws only when the first-tier menu has no SDR popup and ControlUtils also reports
			// none, which aborts media start under that condition.
			if (popUpVPU == null && isVamSdrPopupAvailable == false)
			{
				throw new com.a24.common.profile6.BugException("YOU NEED AN SDR VAM POPUP!!!!");
			}
		}

		// The start time is recorded before the base handler runs.
		start_time = System.currentTimeMillis();
		super.playlist_onMediaStart(source, param);

	}

	protected void onExit() 
	{
		// perform the VAM after action
		vamExitPatching();

		// A completed playlist clears the current state name and saved time and marks completion;
		// an interrupted one saves mediaTime, so a later entry into the same playlist resumes
		// there.
		if(this.isCompleted)
		{
			ControlUtils.currentStateName = null;
			PlaybackState.setSavedMediaTime(0);
			PlaybackState.setVamCompleted(true);
		}
		else
		{
			PlaybackState.setSavedMediaTime(mediaTime);
		}
		// AO_RETURN_FROM_VAM is set unless the previous state was the VAM play id or the
		// first-tier menu.
		if(!ControlUtils.previousStateName.equals(MenuIds.ID_VAM_PLAY) && !ControlUtils.previousStateName.equals(MenuIds.FIRST_TIER_MENU)) //between two vams
		{
			SessionState.getInstance().setValue("AO_RETURN_FROM_VAM", "YES");
		}

	}

	/**
	 * Always records the subtitle index; the surf check runs only after media is presented.
	 * isVAMSurfed becomes true when the audio number, subtitle number or flag differs from the
	 * onPresented snapshot, and false again when all three match; e.g. switching subtitles from 2
	 * to 3 and back to 2 clears it.
	 */
	protected void onSubtitleChanged(int oldStream)
	{
		PlaybackState.setSubtitleIndex(subtitleSet);
		
		if(stateMediaPresented && !changeStreamOnPresented){//ignore stream changes made by onPresented
	
			int currentAudio = PlayerController.getInstance().getAudio();
			int currentSubtitle = PlayerController.getInstance().getSubtitle();
			boolean currentSubtitleFlag = PlayerController.getInstance().getSubtitleFlag();
					
				if (currentAudio != default_audio  || currentSubtitle != default_subtitle || currentSubtitleFlag != default_subFlag)
				{
					isVAMSurfed = true;
				}
				else {
					isVAMSurfed = false;
				}
			

			if (AppConfig.IS_VAM_ONLY_DISC)
			{
				// On VAM-only discs the index is also saved as the saved subtitle index.
				PlaybackState.setSavedSubtitleIndex(subtitleSet);
			}
			ControlUtils.refreshVamState();
		}
	}
	
	/**
	 * Same surf comparison as onSubtitleChanged; the stored flag comes from the session state
	 * rather than from the player.
	 */
	protected void onSubtitleFlagChanged(boolean oldSubFlagSet) 
	{
		PlaybackState.setSubtitleFlag(SessionState.getInstance().getSubtitleFlag());//set the subflag to the session state subflag
		if(stateMediaPresented && !changeStreamOnPresented){//ignore stream changes made by onPresented
			int currentAudio = PlayerController.getInstance().getAudio();
			int currentSubtitle = PlayerController.getInstance().getSubtitle();
			boolean currentSubtitleFlag = PlayerController.getInstance().getSubtitleFlag();
					
				if (currentAudio != default_audio  || currentSubtitle != default_subtitle || currentSubtitleFlag != default_subFlag)
				{
					isVAMSurfed = true;
				}
				else{
					isVAMSurfed = false;
				}
			

			if (AppConfig.IS_VAM_ONLY_DISC)
			{
				PlaybackState.setSavedSubtitleFlag(currentSubtitleFlag);
			}
			ControlUtils.refreshVamState();
		}
	}
	/**
	 * Same surf comparison as the subtitle callbacks. Afterwards, for playlists listed in
	 * AppConfig.VamsWithComm, it stores YES or NO in "deletedScenesCommentary" depending on
	 * whether the current audio stream type is ACOM; setVAMCommentary reads that value on the next
	 * entry.
	 */
	protected void onPrimaryAudioChanged(int oldStream)
	{
		// audioSet is narrowed to a byte for storage.
		PlaybackState.setAudioIndex((byte)audioSet);
		
		if(stateMediaPresented && !changeStreamOnPresented){//ignore stream changes made by onPresented

			int currentAudio = PlayerController.getInstance().getAudio();
			int currentSubtitle = PlayerController.getInstance().getSubtitle();
			boolean currentSubtitleFlag = PlayerController.getInstance().getSubtitleFlag();
					
				if (currentAudio != default_audio  || currentSubtitle != default_subtitle || currentSubtitleFlag != default_subFlag)
				{
					isVAMSurfed = true;
				}
				else
				{
					isVAMSurfed = false;
				}
			

			if (AppConfig.IS_VAM_ONLY_DISC)
			{
				PlaybackState.setSavedAudioIndex((byte)audioSet);
			}
			ControlUtils.refreshVamState();
		}
		
		
		//remember in the session whether the deleted scenes commentary audio is selected
		String currentPlaylist = (String)SessionState.getInstance().getValue("vamPieceName");
		if (currentPlaylist != null)
		{
			if (AppConfig.VamsWithComm != null && AppConfig.VamsWithComm.contains(currentPlaylist)) 
			{
				if(getCurrentAudioStreamObject() != null)
				{
					if(getCurrentAudioStreamObject().streamType.equals("ACOM"))
					{
						SessionState.getInstance().setValue("deletedScenesCommentary", "YES");
					}	
					else
					{
						SessionState.getInstance().setValue("deletedScenesCommentary", "NO");

					}
				}
			}
		}
	}
	
	
	
	public void playlist_onMediaEnd(Object source, Object param) 
	{
		exitingVAM = true;
		// call the super
		super.playlist_onMediaEnd(source, param);
	}

	/**
	 * On VAM-only discs the base class decides the next state.
	 */
	public String getPreferredNextState()
	{
		if (AppConfig.IS_VAM_ONLY_DISC)
		{
			return super.getPreferredNextState();
		}
		else
		{
			// otherwise return to the previous state
			return (String) SessionState.getInstance().getValue("previousState");
		}
	}
	
	
	/**
	 * Returns a new list, possibly empty, of the subtitle streams whose language equals the given
	 * one, kept in input order.
	 */
	protected List checkSubsLanguage(String audioLanguage, List streams)
	{
		List subStreams = new ArrayList();
		SubtitleStream subStream;
		for(int i = 0; i < streams.size(); i++)
		{
			subStream = (SubtitleStream)streams.get(i);
			if(subStream.language.equals(audioLanguage))
			{
				subStreams.add((SubtitleStream)streams.get(i));
			}
		}
		return subStreams;
	}
	/**
	 * Like checkSubsLanguage but also requires a region match, where DM on either the stream or
	 * the requested region matches anything; e.g. a stream (fra, DM) matches a request (fra, CAN).
	 */
	protected List checkSubsLanguageAndRegion(String audioLanguage, String audioRegion, List streams)
	{
		List subStreams = new ArrayList();
		SubtitleStream subStream;
		for(int i = 0; i < streams.size(); i++)
		{
			subStream = (SubtitleStream)streams.get(i);
			if(subStream.language.equals(audioLanguage) && 
					(subStream.streamLanguageRegion.equals("DM") ||
					"DM".equals(audioRegion) ||
					subStream.streamLanguageRegion.equals(audioRegion)))
			{
				subStreams.add((SubtitleStream)streams.get(i));
			}
		}
		return subStreams;
	}
	
	/**
	 * Filters audio streams by language and also accepts spa streams when cat is requested; e.g. a
	 * request for cat returns both the cat and the spa streams.
	 */
	protected List checkLanguage(String language, List streams)
	{
		List strms = new ArrayList();
		AudioStream strm;
		for(int i = 0; i < streams.size(); i++)
		{
			strm = (AudioStream)streams.get(i);
			if(strm.language.equals(language) || (strm.language.equals("spa") && language.equals("cat")))
			{
				strms.add((AudioStream)streams.get(i));
			}
		}
		return strms;
		
	}
	
	/**
	 * Compares only the subtitle's language with the session's audio language; region and type are
	 * not checked.
	 */
	protected boolean checkIfSubsMatchesAudio(SubtitleStream subtitleStream)
	{
		boolean bStreamMatch = false;
		String audioLanguage = SessionState.getInstance().getAudioLanguage();
		if(subtitleStream.language.equals(audioLanguage))
		{
			bStreamMatch = true;
		}
		return bStreamMatch;
	}
	
	public Playlist getCurrentPlaylist(){
		
		return getPlaylist();
		
	}
	
	/**
	 * For playlists listed in AppConfig.VamsWithComm, allows state override and enables or
	 * disables commentary from the saved "deletedScenesCommentary" value; any value other than
	 * YES, including null, disables it. Other playlists disallow override.
	 */
	protected void setVAMCommentary(){
		
				//check if there is a Deleted Scene Commentary for the playlist
				String currentPlaylist = (String)SessionState.getInstance().getValue("vamPieceName");
				if (currentPlaylist != null && AppConfig.VamsWithComm != null && AppConfig.VamsWithComm.contains(currentPlaylist)) 
				{
					
					this.isAllowingStateOverride = true;
					//set or disable Commentary Audio according to the saved selection
					if("YES".equals(SessionState.getInstance().getValue("deletedScenesCommentary")))
					{
						ControlUtils.enableCommentary(this);
						
					}
					else
					{
						ControlUtils.disableCommentary(this);
					}
					
				}
				else
				{
					this.isAllowingStateOverride = false;
				}
	}
	
}
