/*
 * Chooses audio and subtitle stream numbers for a playback state from session settings and a
 * per-state map of stream settings, and applies the subtitle choice through PlayerController.
 * setSubtitle calls updateSubtitlesSelection, which calls getSubtitleStreamObject to filter the
 * playlist's streams by type, language, region and setting. When those filters find nothing, it
 * falls back to forced streams, to the cat and zho cases in adjustSubsSpecialCases, or to the
 * default stream. Results travel in the subtitleSet and subtitleFlagSet fields, which many helpers
 * change as side effects. getPlaylist returns null here, so subclasses supply the playlist. A
 * static snapshot shared by all instances carries subtitle settings from captureOldSubs to the VAM
 * restore methods.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * PlaybackTrackSelector Framework state
 */

public abstract class PlaybackTrackSelector extends BaseState{

    /**
     * Key that setSubtitle removes from the state map when the player's preferred subtitle
     * language turns subtitles on.
     */
    public static final String SP_COM_RESTORE = "COMMENTARY_RESTORE";
    public static final String DISABLE_COM_SUB_ONLY = "DISABLE_COM_SUB_ONLY";

    public static final String DISABLE_COM_BYPASS_JPN_LOGIC = "DISABLE_COM_BYPASS_JPN_LOGIC";

    public static final String LSM_AREG = "LSM_AREG";
    /**
     * Static, so every instance shares one snapshot. captureOldSubs fills it from the session, and
     * restoreAndResetVamOldSubs or resetVamOldSubs write it back and set it to null, so a state
     * can restore what another state captured. A capture must come before a restore, or nothing is
     * written back.
     */
    protected static String oldSubs = null;
    protected static String oldSCOM = null;

    /**
     * Subtitle flag at capture time. Only resetVamOldSubs resets it to false, so vamExitPatching
     * reapplies the last captured value each time it runs.
     */
    protected static boolean oldFlag = false;
    protected static String oldSubsSettings = null;
    protected static String oldSubsType = null;

    /**
     * Set by setVAMSubtitles from the session's ACOM audio setting and SCOM subtitle type, and
     * cleared again by vamExitPatching.
     */
    protected boolean featureCommentaryEnabled = false;
    protected boolean featureCommentarySubtitleEnabled = false;

    /**
     * Base constructor invoked by children.
     *
     * @param name of this state
     */
    public PlaybackTrackSelector(String name) {
        super(name);
    }

    /**
     * Provide custom state validation.
     *
     * @return true (always valid)
     */
    public boolean isValid() {
        return true;
    }


    /**
     * Default state entry.
     *
     * @return <code>true</code> (always successful)
     */
    protected boolean onEntry() {
        // Every entry restarts media time at zero, so a subclass that overrides onEntry loses this
        // unless it calls super.
        ControlUtils.setMediaTime(0L);
        return true;
    }

    /**
     * Get's the Playlist associated with this class
     *
     * @return the Playlist of this state, or null if there is none.
     */
    protected Playlist getPlaylist() {
        // Returns null in this class. getAudioStreamIndex, setSubtitle and the playlist-checking
        // lookups then fall back to stream 1, null or false. The count and has helpers that go
        // through getPlayListInfo() need a non-null playlist, so subclasses that use them must
        // override this.
        return null;
    }

    /**
     * Captures the current subtitle settings and turns subtitles on for VAM discs
     * when the subtitle language is not English.
     *
     * @param streamToUse the stream type
     */
    protected void setVAMSubtitles(int streamToUse) {
        // Both flags are recomputed from the session on each call. getAudioSetting() and the
        // subType value are dereferenced, so both must be set before this runs.
        featureCommentaryEnabled = SessionState.getInstance().getAudioSetting().equals("ACOM");
        featureCommentarySubtitleEnabled = SessionState.getInstance().getValue("subType").equals("SCOM");
        // The snapshot is taken before subtitles may be forced on below, so vamExitPatching can
        // put back the subtitle state that was in place before.
        captureOldSubs();
        // Only on a VAM-only disc whose current subtitle language is not eng are subtitles
        // switched on, in both the session and the player. getCurrentSubtitleLangauge reads as eng
        // when no language is stored, so an unset language leaves them alone.
        if (AppConfig.IS_VAM_ONLY_DISC && !getCurrentSubtitleLangauge().equals("eng")) {
            SessionState.getInstance().setValue("subFlag", "true");
            PlayerController.getInstance().setSubtitleFlag(true);
        }
    }

    /**
     * Copies the subtitle flag and the SDLG, subSetting, subType and SCOM values from the session
     * into the static snapshot. The flag becomes true only for the exact string "true", so a
     * missing value is captured as false.
     */
    public void captureOldSubs() {

        oldFlag = "true".equals(SessionState.getInstance().getValue("subFlag"));
        oldSubs = (String) SessionState.getInstance().getValue("SDLG");
        oldSubsSettings = (String) SessionState.getInstance().getValue("subSetting");
        oldSubsType = (String) SessionState.getInstance().getValue("subType");
        oldSCOM = (String) SessionState.getInstance().getValue("SCOM");
    }


    /**
     * Get the index of the audio stream that best matches the stream type, language,
     * region, commentary type and codec of the current settings.
     * <p/>
     * If no match can be made, stream 1 is returned.
     *
     * @param stateMap the hash table of stream settings
     * @return index of audio stream
     */
    protected int getAudioStreamIndex(HashMap stateMap) {
        String currStreamRegionLanguage = SessionState.getInstance().getStreamLanguageRegion();
        // The audio language is stored in the map under the audio type's own key. For example,
        // audioSetting=ADLG with ADLG=fra gives fra. audioSetting must be present, because its
        // equals is called below.
        String currAudioStreamType = (String) stateMap.get("audioSetting");
        String currAudioStreamLanguage = (String) stateMap.get(currAudioStreamType);
        String currAudioCodecType = SessionState.getInstance().getAudioCodecType();
        String currAudioCommentaryType = SessionState.getInstance().getAudioCommentaryType();

        // Find matching audio stream

        Logger.log("currAudioStreamType: " + currAudioStreamType + " currAudioStreamLanguage: " + currAudioStreamLanguage +
                " currAudioCodecType: " + currAudioCodecType + " currStreamLanguageRegion: " + currStreamRegionLanguage, 50);
        // Starts at stream 1. It stays 1 with no playlist or only one audio stream, and it falls
        // back to 1 whenever a narrowing step leaves nothing.
        int streamNumber = 1;
        Playlist pl = getPlaylist();
        if (pl != null) {
            if (pl.getAudioStreams().length > 1)
            {

                List typeMatches = checkStreamType(currAudioStreamType);
                List languageMatches = checkLanguage(currAudioStreamLanguage, typeMatches);
                // Fallback for ADES. When no ADES stream has the wanted language and changes are
                // not being persisted, the ADLG streams are tried instead. typeMatches is swapped
                // too, so the size checks below test the ADLG list.
                if (languageMatches.size() == 0 && !persistPlayerChanges && currAudioStreamType.equals("ADES")) {
                    languageMatches = checkStreamType("ADLG");
                    if (languageMatches.size() > 0) {
                        languageMatches = checkLanguage(currAudioStreamLanguage, languageMatches);
                        typeMatches = checkStreamType("ADLG");
                        Logger.debug("getAudioStreamIndex(): Substituting SP_ADLG for SP_ADES");
                    }
                }
                // With exactly one stream of the wanted type and at least one language match, that
                // single type match is used without any region or codec check.
                if (typeMatches.size() == 1 && languageMatches.size() > 0) {
                    streamNumber = ((StreamItem) typeMatches.get(0)).number;
                } else if (typeMatches.size() == 0) {
                    streamNumber = 1;  //error condition
                } else if (languageMatches.size() == 0) {

                    streamNumber = 1;  //error condition
                } else {
                    // With several language matches, narrow by the session's stream region. For
                    // ACOM only, narrow next by commentary type. checkCodec then picks among what
                    // is left. An empty result at any stage gives 1, and a single remaining stream
                    // is taken at once.
                    List regionMatches = checkRegionLanguage(currStreamRegionLanguage, languageMatches); // match all the valid streams in region
                    if (regionMatches.size() == 1) {
                        streamNumber = ((StreamItem) regionMatches.get(0)).number;
                    } else if (regionMatches.size() == 0) {
                        streamNumber = 1;  //error condition

                    } else {
                        if ("ACOM".equals(currAudioStreamType)) {
                            List commentaryMatches = this.checkAudioCommentaryType(currAudioCommentaryType, regionMatches); // match all the valid streams in commentary type
                            if (commentaryMatches.size() == 1) {
                                streamNumber = ((StreamItem) commentaryMatches.get(0)).number;
                            } else if (commentaryMatches.size() == 0) {
                                streamNumber = 1;// failback to 1, error condition

                            } else {
                                streamNumber = this.checkCodec(currAudioCodecType, commentaryMatches); // match all the streams on codec transport
                            }
                        } else {
                            streamNumber = this.checkCodec(currAudioCodecType, regionMatches); // match all the streams on codec transport
                        }


                    }
                }
            }
        }
        return streamNumber;
    }

    /**
     * Applies the subtitle choice under the shared lock in three stages. First an optional quick
     * match to the session's subtitle language, then a first-pass check that may turn subtitles on
     * from the player's preferred language, then updateSubtitlesSelection to pick subtitleSet. The
     * final flag is pushed to the player at the end.
     */
    public void setSubtitle(HashMap stateMap) {
        synchronized (lock) {
            // Same test that updateSubtitlesSelection opens with. When subtitles are kept across
            // audio changes, the last change was not a subtitle change and subtitles are on,
            // nothing is touched, not even the player flag.
            if ("YES".equals(stateMap.get("keepSubsWithAudioChange")) && !"subtitle".equals(stateMap.get("lastStream")) && "true".equals(stateMap.get("subFlag"))) {
                return;

            }
            // Read before any change, so onSubtitleChanged can be given the stream number that was
            // playing.
            final int currentSubStreamNumber = PlayerController.getInstance().getSubtitle();
            Playlist pl = getPlaylist();


            // The quick path runs only when there is a playlist whose audio array length exceeds
            // audioSet - 1 and changes are not being persisted. It also needs subtitles to be off,
            // or vamSubsMatchAudio to be YES, which vamExitPatching sets.
            if (pl != null && pl.getAudioStreams() != null && pl.getAudioStreams().length > audioSet - 1 && !persistPlayerChanges && (!getSubtitleFlag(stateMap) || "YES".equals(SessionState.getInstance().getValue("vamSubsMatchAudio")))) {
                String activeSubLanguage = SessionState.getInstance().getSubtitleLanguage();

                // no Catalan subtitles on the disc: use Spanish
                if (SessionState.getInstance().getSubtitleLanguage().equals("cat") && !checkIfCatalanSubsExist()) {
                    activeSubLanguage = "spa";
                }
                // Uses the String overload of getSubtitleStreamObject with the session's subtitle
                // language, cat mapped to spa when the disc has no cat subtitles.
                AudioStream subStream = getSubtitleStreamObject(stateMap, activeSubLanguage);
                // Only a stream whose type equals the map's subType ends the method here. An eng
                // stream is then switched off when the player language is not eng; otherwise the
                // stored subtitleFlagSet is applied.
                if (subStream != null && subStream.streamType.equals(stateMap.get("subType"))) {
                    subtitleSet = subStream.number;
                    Logger.log("Set subtitle to: " + subtitleSet, 50);
                    PlayerController.getInstance().setSubtitle(subtitleSet);
                    if ((subStream.language.equals("eng")) && !subStream.language.equals(ControlUtils.getPlayerLanguage()))
                        PlayerController.getInstance().setSubtitleFlag(false);
                    else
                        PlayerController.getInstance().setSubtitleFlag(subtitleFlagSet);
                    return;

                } else {
                    // A stream of another type is still sent to the player, but the method
                    // continues, and updateSubtitlesSelection below may choose a different stream.
                    if (!persistPlayerChanges && subStream != null) {
                        subtitleSet = subStream.number;
                        Logger.log("Set subtitle to: " + subtitleSet, 50);

                        PlayerController.getInstance().setSubtitle(subtitleSet);
                        PlayerController.getInstance().setSubtitleFlag(subtitleFlagSet);

                    }
                }
            }

            // Neither subsSet nor audioSet is YES, so this is a first pass. Subtitles turn on when
            // the player's preferred language is allowed in the user's SREG region, and the
            // current language is one keepSubtitlesSettings accepts, does not match the audio
            // region, or forceMatchPlayerSubs is YES. The preferred language must also not be one
            // keepSubtitlesSettings accepts, unless forcing.
            if (!"YES".equals(stateMap.get("subsSet")) && !"YES".equals(stateMap.get("audioSet"))) {
                String playerSubtitleLanguage = RegionInfo.getInstance().getPreferredSubtitleLanguage(true);
                String currentSubLang = SessionState.getInstance().getSubtitleLanguage();
                String audioRegion = SessionState.getInstance().getStreamLanguageRegion();
                String userRegion = (String) SessionState.getInstance().getValue("SREG");
                boolean keepTrlSubsSetting = "YES".equals(SessionState.getInstance().getValue("forceMatchPlayerSubs"));
                if ((keepSubtitlesSettings(currentSubLang) || !SessionState.getInstance().languageMatchesRegion(currentSubLang, audioRegion) || keepTrlSubsSetting) && (!keepSubtitlesSettings(playerSubtitleLanguage) || keepTrlSubsSetting) && SessionState.getInstance().languageAllowedInRegion(playerSubtitleLanguage, userRegion)) {
                    // With defaultingSubsOff set to YES, subFlag is left alone. lastStream still
                    // becomes subtitle, which keeps updateSubtitlesSelection out of its
                    // audio-change branches.
                    if (!"YES".equals(SessionState.getInstance().getValue("defaultingSubsOff"))) {
                        stateMap.put("subFlag", "true");
                    }
                    stateMap.put("lastStream", "subtitle");
                    stateMap.remove(SP_COM_RESTORE);
                }
            }
            // The player's stream is changed only when updateSubtitlesSelection returns true and
            // the playlist has at least one subtitle stream.
            if (updateSubtitlesSelection(stateMap) && getNumberOfSubtitles() > 0) {
                Logger.log("Set subtitle to: " + subtitleSet, 50);
                boolean savedSubtitleFlag = this.subtitleFlagSet;
                // setting the subtitle stream must not change our subtitle flag
                this.subtitleFlagSet = PlayerController.getInstance().getSubtitleFlag();
                PlayerController.getInstance().setSubtitle(subtitleSet);
                this.subtitleFlagSet = savedSubtitleFlag;
                // onSubtitleChanged gets the stream number read at the start of this call, not the
                // one just set.
                onSubtitleChanged(currentSubStreamNumber);
            } else if (!"YES".equals(stateMap.get("subsSet"))) {
                    subtitleFlagSet=false;
            }
            // Reached unless one of the two early returns fired, so the player flag ends equal to
            // subtitleFlagSet.
            PlayerController.getInstance().setSubtitleFlag(subtitleFlagSet);

        }
    }

    /**
     * Copies the language, region, type, setting and commentary type of the given
     * subtitle stream into the state map.
     *
     * @param stateMap  the state map to update
     * @param subStream the subtitle stream to persist
     */
    protected void persistSubtitleSettingsToStatemap(HashMap stateMap, SubtitleStream subStream) {
        // The same language goes under SDLG, SCOM and STRI, so a lookup by any of those three
        // types finds it on the next pass.
        stateMap.put("SDLG", subStream.language);
        stateMap.put("SCOM", subStream.language);
        stateMap.put("STRI", subStream.language);
        String subRegion = subStream.streamLanguageRegion;
        // A DM region is replaced with the session's default region for the stream's language, so
        // SREG always holds the region that getDefaultRegionCodeForLanguage returns rather than
        // DM. streamLanguageRegion must be non-null.
        if (subStream.streamLanguageRegion.equals("DM")) {
            subRegion = SessionState.getInstance().getDefaultRegionCodeForLanguage(subStream.language);
        }
        stateMap.put("SREG", subRegion);
        stateMap.put("subType", subStream.streamType);
        stateMap.put("subSetting", subStream.subtitleStreamSetting);
        stateMap.put("SCOM_TYPE", subStream.commentaryType);

    }

    /**
     * Chooses the subtitle stream for the current settings and stores it in subtitleSet.
     *
     * @param stateMap the state map
     * @return false if the subtitles are kept unchanged; otherwise true
     */
    public boolean updateSubtitlesSelection(HashMap stateMap) {
        // Same guard as in setSubtitle. Returning false tells the caller to leave the player's
        // subtitle stream as it is.
        if ("YES".equals(stateMap.get("keepSubsWithAudioChange")) && !"subtitle".equals(stateMap.get("lastStream")) && "true".equals(stateMap.get("subFlag")))
            return false;
        // An audio change to ACOM keeps the subtitle that is playing, taking subtitleSet and the
        // flag from it. true is returned even when no current stream is found, and subtitleSet
        // then keeps its old value.
        if ("audio".equals(stateMap.get("lastStream")) && "ACOM".equals(stateMap.get("audioSetting"))) {
            SubtitleStream tempSubStream = getCurrentSubtitleObject();

            if (tempSubStream != null) {
                this.subtitleFlagSet = getSubtitleFlag(stateMap);
                this.subtitleSet = tempSubStream.number;
            }
            // Return true here so that an audio change does not override the commentary back
            return true;
        }

        // The current subtitle is read from the MAIN_FEATURE state, not from this one. The cast
        // requires that state to be a PlaybackTrackSelector.
        PlaybackTrackSelector state = (PlaybackTrackSelector) SessionState.getInstance().getBaseState("MAIN_FEATURE");
        String disableFeatureCommentary = (String) SessionState.getInstance().getValue("disableFeatureCommentary");

        SubtitleStream tempSubStream = state.getCurrentSubtitleObject();
        // Outside initialisation, and unless disableFeatureCommentary is YES, audioSet and subsSet
        // are cleared after an audio change. This happens when subtitles are off, or when they are
        // on and the main feature's current stream is a forced-only TXT stream. The keys are set
        // to null, not removed.
        if (!isInitialize() && !"YES".equals(disableFeatureCommentary) && ((!getSubtitleFlag(stateMap) && "audio".equals(stateMap.get("lastStream"))) || "audio".equals(stateMap.get("lastStream")) && getSubtitleFlag(stateMap) && (tempSubStream != null && "TXT".equals(tempSubStream.subtitleStreamSetting)) && tempSubStream.isForcedOnly)) {
            stateMap.put("audioSet", null);
            stateMap.put("subsSet", null);

        }
        SessionState.getInstance().setValue("disableFeatureCommentary", null); // only valid for this pass
        updateSubtitleFlag(getSubtitleFlag(stateMap));

        // getSubtitleStreamObject receives subtitleFlagSet and may change that field, so the
        // checks below read it after this call.
        SubtitleStream subStream = getSubtitleStreamObject(stateMap, subtitleFlagSet);

        if (subStream != null) {
            if (isInitialize() || !ControlUtils.startupDone) {
                // Subtitle stream matches audio, turn subs off unless only forced subs
                if (checkIfSubsMatchesAudio(subStream) && "TXT".equals(subStream.subtitleStreamSetting)) {
                    if (subStream.isForcedOnly) {
                        subtitleFlagSet = true;
                        stateMap.put("subFlag", "true");
                    } else {
                        subtitleFlagSet = false;
                        stateMap.put("subFlag", "false");
                    }
                } else if (subStream.language.equals("jpn")) {
                }


            }
            // Outside a subtitles-set pass, a forced-only stream that does not match the audio is
            // rejected. Subtitles go off, subtitleSet falls back to defaultSubtitles, and the
            // map's subType and language are rewritten from that stream. Stream numbers start at
            // 1, so the index is defaultSubtitles - 1.
            if (!"YES".equals(stateMap.get("subsSet"))) {
                if (subStream.isForcedOnly && !checkIfSubsMatchesAudio(subStream)) {
                    stateMap.put("subFlag", "false");
                    updateSubtitleFlag(getSubtitleFlag(stateMap));
                    subtitleSet = defaultSubtitles;
                    final Playlist pl = getPlaylist();
                    if (pl != null && pl.getSubtitleStreams().length > 0) {
                        stateMap.put("subType", pl.getSubtitleStreams()[subtitleSet - 1].streamType);
                        stateMap.put(pl.getSubtitleStreams()[subtitleSet - 1].streamType, pl.getSubtitleStreams()[subtitleSet - 1].language);
                    }
                    return true;
                }
            }
            // persisting subtitle changes that aren't tied to audio changes
            if (persistPlayerChanges && (("TXT".equals(subStream.subtitleStreamSetting) && !stateMap.get("audioSetting").equals("ACOM")) || (checkIfSubsMatchesAudio(subStream) && !subtitleFlagSet))) {
                if (subStream.streamType.equals(stateMap.get("subType")) && areStreamsCompatible(subStream.subtitleStreamSetting, (String) stateMap.get("subSetting"))) {
                    this.persistSubtitleSettingsToStatemap(stateMap, subStream);
                }
                if (subtitleFlagSet == false) {
                    stateMap.put("subFlag", "false");
                }
            }
            // subtitleSet now follows the chosen stream. The map records the stream's language
            // under its type, so the next pass starts from it.
            subtitleSet = subStream.number;
            stateMap.put(subStream.streamType, subStream.language); //we persist what is set


            // A stream number of -1 skips both flag adjustments below.
            if (subtitleSet != -1) {
                String audioLanguage = (String) stateMap.get((String) stateMap.get("audioSetting"));
                // Applies only to TXT streams, only when the last change was not a subtitle
                // change, and not when resetSubsOff is YES. For example, switching audio to fra
                // while fra TXT subtitles are on turns them off.
                if (this.subtitleFlagSet && "TXT".equals(subStream.subtitleStreamSetting)
                        && !"subtitle".equals(stateMap.get("lastStream")) &&
                        subStream.language.equals(audioLanguage) && !"YES".equals(SessionState.getInstance().getValue("resetSubsOff"))) {
                    // subtitles in the audio language: turn them off
                    stateMap.put("subFlag", "false");
                    updateSubtitleFlag(false);


                }
                // For a japaneseTitle, the default stream with subtitles off also writes subFlag
                // false into the map.
                if ("YES".equals(stateMap.get("japaneseTitle")) && !subtitleFlagSet && subtitleSet == defaultSubtitles) {
                    stateMap.put("subFlag", "false");
                }

            }

        } else {
            //no subtitle stream found so we just set subtitle stream to default
            subtitleSet = defaultSubtitles;
            // Stream numbers start at 1, so the map is filled from index defaultSubtitles - 1.
            // With no subtitle streams the map is left unchanged.
            final Playlist pl = getPlaylist();
            if (pl != null && pl.getSubtitleStreams().length > 0) {
                stateMap.put("subType", pl.getSubtitleStreams()[subtitleSet - 1].streamType);
                stateMap.put(pl.getSubtitleStreams()[subtitleSet - 1].streamType, pl.getSubtitleStreams()[subtitleSet - 1].language);

            }
        }
        return true;
    }

    /**
     * Chooses the subtitle stream that best matches the user settings, the audio and
     * the special rules.
     *
     * @return SubtitleStream object to be persisted and set, or null if there is none.
     */
    public SubtitleStream getSubtitleStreamObject(HashMap stateMap, boolean subStreamFlag) {

        // Languages are stored in the map under their type keys. For example, subType=SCOM with
        // SCOM=deu gives deu. The audio language must be non-null for the equals calls below.
        String currStreamType = (String) stateMap.get("subType");
        String currSubStreamLanguage = (String) stateMap.get(currStreamType);
        String currAudioStreamType = (String) stateMap.get("audioSetting");
        String currAudioStreamLanguage = (String) stateMap.get(currAudioStreamType);


        if (currAudioStreamLanguage.equals("cat") && !checkIfCatalanSubsExist()) {
            /*
            If there are no Catalan subtitles, subtitles are matched to Spanish instead.
            */
            currAudioStreamLanguage = "spa";
        }

        // At first start-up the player's preferred audio language is also checked. If it is cat
        // and the disc has no cat subtitles, the audio language becomes spa, whatever the map
        // holds.
        if (isInitialize() && !ControlUtils.startupDone && RegionInfo.getInstance().getPreferredAudioLanguage(
                true).equals("cat") && !checkIfCatalanSubsExist()) {
            currAudioStreamLanguage = "spa";
        }


        final Playlist pl = getPlaylist();
        if (pl != null && pl.getSubtitleStreams().length > 0) {
            if (!isInitialize() && !subStreamFlag) {
                // subtitles are off: keep the current language, region and setting if such a stream exists
                List lang_list = checkSubsLanguage(currSubStreamLanguage, checkSubsType("SDLG"));
                List reg_list = checkSubsRegionLanguage((String) SessionState.getInstance().getValue("SREG"), lang_list);
                List match_list = checkSubsStreamSetting((String) stateMap.get("subSetting"), reg_list);

                // The first stream matching language, SREG region and subSetting is returned. This
                // exit sets subtitleSet itself, unlike most of the others.
                if (match_list.size() > 0) {
                    SubtitleStream chosenStream = (SubtitleStream) match_list.get(0);
                    subtitleSet = chosenStream.number;
                    return chosenStream;
                }
            }

            if (isInitialize() && currAudioStreamType.equals("ADES")) {
                // descriptive audio: take the first subtitle stream in the audio language that is not forced only
                List lang_list = checkSubsLanguage(currAudioStreamLanguage, checkSubsType("SDLG"));
                // The flag is forced off for the chosen stream. When every stream in the audio
                // language is forced only, the search continues below.
                for (int i = 0; i < lang_list.size(); i++) {
                    SubtitleStream chosenStream = (SubtitleStream) lang_list.get(i);
                    if (!chosenStream.isForcedOnly) {
                        this.subtitleFlagSet = false;
                        return chosenStream;
                    }

                }
            }
            int indexOf = 0; // 1 once forced subtitles in the audio language were found
            List sub_list = checkSubsType(currStreamType);
            // Without persistence, an empty list for subType is replaced by the SDLG streams in
            // the subtitle language. This happens only when hasSubtitleStreamWithoutCheckingType
            // finds that language in the SREG region or DM.
            if (!persistPlayerChanges && (sub_list.size() == 0 || sub_list == null) && hasSubtitleStreamWithoutCheckingType(currSubStreamLanguage, (String) SessionState.getInstance().getValue("SREG"), false)) {
                sub_list = checkSubsLanguage(currSubStreamLanguage, checkSubsType("SDLG"));
            }
            // dubbed subtitles in another language than the audio turn the subtitle flag off
            if (disableDubSubs(stateMap, pl, currAudioStreamLanguage, currSubStreamLanguage, subStreamFlag)) {
                // The lowered flag is used for the rest of this call and passed on through
                // updateSubtitleFlag.
                subStreamFlag = false;
                updateSubtitleFlag(subStreamFlag);
            }
            // With subtitles off and ACOM audio, only the subtitle-language filter applies, and
            // the forced and default fallbacks below are skipped.
            if (isCommSubsOffCase(stateMap, subStreamFlag)) {
                sub_list = checkSubsLanguage(currSubStreamLanguage, sub_list); // now we look for a matching language
            } else {
                // Subtitles are on, and either the last change was not an audio change, or
                // keepSubtitlesSettings holds for the audio language, the audio is not ACOM and
                // the current stream is not forced only (what the inner clause reduces to). The
                // user's subtitle language is then kept. subtitleSet must be at least 1 for the
                // array access.
                if (subStreamFlag && (!"audio".equals(stateMap.get("lastStream")) || (keepSubtitlesSettings(currAudioStreamLanguage) && !"ACOM".equals(stateMap.get("audioSetting")) && (!keepSubtitlesSettings(currAudioStreamLanguage) || "ACOM".equals(stateMap.get("audioSetting")) || !pl.getSubtitleStreams()[subtitleSet - 1].isForcedOnly)))) {
                    sub_list = checkSubsLanguage(currSubStreamLanguage, sub_list); // now we look for a matching language
                    // No stream in that language. The flag goes off when persisting, or when
                    // subFlag_back is false and the session subtitle language equals the saved
                    // one. It also goes off with isAllowingStateOverride and SCOM subtitles over
                    // ACOM audio. Otherwise the SDLG streams in that language are tried.
                    if (sub_list.size() == 0) {
                        if ((persistPlayerChanges || ("false".equals(stateMap.get("subFlag_back")) && SessionState.getInstance().getSubtitleLanguage().equals(SessionState.getInstance().getSavedSubtitleLanguage())))) {
                            subtitleFlagSet = false;
                        } else if (isAllowingStateOverride && "SCOM".equals(currStreamType) && "ACOM".equals(currAudioStreamType)) {
                            subtitleFlagSet = false;
                        } else
                            sub_list = checkSubsLanguage(currSubStreamLanguage, checkSubsType("SDLG"));
                    }
                } else {
                    boolean defaultingToEngOrDefaultSub = false;
                    // The resetSubsOff path runs only with subtitles off after a set pass, meaning
                    // subsSet or audioSet is YES. The current stream, at index subtitleSet - 1, is
                    // compared with the map.
                    if ("YES".equals(SessionState.getInstance().getValue("resetSubsOff")) && !subStreamFlag && ("YES".equals(stateMap.get("subsSet")) || "YES".equals(stateMap.get("audioSet")))) {
                        SubtitleStream subStreamObject = pl.getSubtitleStreams()[subtitleSet - 1];
                        boolean subTypeAndLangSameAsAudioLang = currSubStreamLanguage.equals(currAudioStreamLanguage);
                        // Subtitle and audio languages are the same, and the current stream
                        // matches type and language. Unless the language is a dual spa or fra case
                        // or zho, the current stream is kept when no TXT or DUB stream exists in
                        // that language and SREG region, or when the current stream is TXT.
                        if (subTypeAndLangSameAsAudioLang && (subStreamObject == null || (subStreamObject.streamType.equals(currStreamType) && subStreamObject.language.equals(currSubStreamLanguage)))) {
                            if (!isDualSpaAudAndSub(currAudioStreamLanguage) && !isDualFraAudAndSub(currAudioStreamLanguage) && !currAudioStreamLanguage.equals("zho")) {
                                boolean hasMatchingSubs = hasSubtitleStreamWithSetting("TXT", currAudioStreamLanguage, (String) SessionState.getInstance().getValue("SREG"));
                                if (!hasMatchingSubs) {
                                    hasMatchingSubs = hasSubtitleStreamWithSetting("DUB", currAudioStreamLanguage, (String) SessionState.getInstance().getValue("SREG"));
                                }
                                if (!hasMatchingSubs) {
                                    return pl.getSubtitleStreams()[subtitleSet - 1];
                                }
                                if (subStreamObject == null || subStreamObject.subtitleStreamSetting.equals("TXT")) {
                                    return pl.getSubtitleStreams()[subtitleSet - 1];
                                }
                            }


                        } else {
                            // The languages differ, so SDLG subtitles in the audio language are
                            // looked for, cat mapped to spa. With none, the default stream's
                            // language is written under SDLG, SCOM and STRI with setting NOR, and
                            // that stream is returned.
                            if ((currAudioStreamLanguage.equals("cat") && !checkIfCatalanSubsExist())) {
                                currAudioStreamLanguage = "spa";
                            }
                            sub_list = checkSubsLanguage(currAudioStreamLanguage, checkSubsType("SDLG"));
                            if (sub_list.size() == 0) {  // no subtitles in the audio language: use the default subtitle stream
                                SubtitleStream defaultStream = pl.getSubtitleStreams()[defaultSubtitles - 1];
                                stateMap.put("SDLG", defaultStream.language);
                                stateMap.put("SCOM", defaultStream.language);
                                stateMap.put("STRI", defaultStream.language);
                                stateMap.put("subSetting", "NOR");
                                return defaultStream; // this is default subtitle
                            }
                            // A non-empty list in the audio language skips the forced-subtitle
                            // search and goes straight to region matching.
                            defaultingToEngOrDefaultSub = true;
                        }
                    }
                    if (!defaultingToEngOrDefaultSub) {
                        // look for forced subtitles in the audio language
                        List subsMatchingCurrentAudio = null;
                        // With an empty list, the forced search covers every SDLG stream.
                        // Otherwise, for non-ACOM audio only, it searches just the current list.
                        if (sub_list.size() == 0) {
                            subsMatchingCurrentAudio = checkForcedSubsLanguage(currAudioStreamLanguage, checkSubsType("SDLG"));
                        } else if (!"ACOM".equals(stateMap.get("audioSetting"))) {
                            if ((currAudioStreamLanguage.equals("cat") && !checkIfCatalanSubsExist())) {
                                /*
                                 * No Catalan subtitles: use forced Spanish subtitles of region CS.
                                 */
                                subsMatchingCurrentAudio = checkForcedSubsLanguage(currAudioStreamLanguage, sub_list);
                                if (subsMatchingCurrentAudio == null || subsMatchingCurrentAudio.size() == 0) {
                                    subsMatchingCurrentAudio = checkForcedSubsLanguage("spa", sub_list);
                                    if (subsMatchingCurrentAudio != null && subsMatchingCurrentAudio.size() != 0) {
                                        subsMatchingCurrentAudio = checkSubsRegionLanguage("CS", subsMatchingCurrentAudio);
                                        if (subsMatchingCurrentAudio != null && subsMatchingCurrentAudio.size() != 0) {
                                            // Forced spa subtitles in region CS also turn
                                            // subtitles on.
                                            subtitleFlagSet = true;
                                        }
                                    }
                                }

                            } else {
                                // For other audio, forced subtitles in the audio language are
                                // found first, then narrowed to the session's stream region.
                                List oldSubsMatchingCurrentAudio = checkForcedSubsLanguage(currAudioStreamLanguage, sub_list);
                                subsMatchingCurrentAudio = checkSubsRegionLanguage(SessionState.getInstance().getStreamLanguageRegion(), oldSubsMatchingCurrentAudio);
                            }

                        }
                        // Forced matches replace the list and set indexOf to 1. Region matching
                        // then uses the stream region instead of SREG, and multi-dialect languages
                        // skip the SREG filter.
                        if (subsMatchingCurrentAudio != null && subsMatchingCurrentAudio.size() != 0) {
                            indexOf = 1;
                            sub_list = subsMatchingCurrentAudio;
                        } else {
                            // No forced match. This branch applies when subtitles are off, or when
                            // the current stream is forced only and the audio is not ACOM, because
                            // && binds tighter than ||.
                            if (!subStreamFlag || pl.getSubtitleStreams()[subtitleSet - 1].isForcedOnly && !"ACOM".equals(stateMap.get("audioSetting"))) {
                                // On a first initialising pass, a single SDLG stream in the
                                // subtitle language is returned. If it is not forced only and a
                                // non-forced TXT stream exists, a single SDLG stream in the audio
                                // language is returned instead. With several, the first that is
                                // not forced only is returned.
                                if (isInitialize(true)) {
                                    sub_list = checkSubsLanguage(currSubStreamLanguage, checkSubsType("SDLG"));
                                    if (sub_list.size() == 1) {
                                        SubtitleStream chosenStream = (SubtitleStream) sub_list.get(0);
                                        if (!chosenStream.isForcedOnly && hasAtLeastOneEmbededSubtitleStream()) {
                                            List audioLangList = checkSubsLanguage(currAudioStreamLanguage, checkSubsType("SDLG"));
                                            if (audioLangList.size() == 1) {
                                                return (SubtitleStream) audioLangList.get(0);
                                            }
                                            return chosenStream;
                                        }
                                        return chosenStream;
                                    }
                                    for (int i = 0; i < sub_list.size(); i++) {
                                        SubtitleStream chosenStream = (SubtitleStream) sub_list.get(i);
                                        if (!chosenStream.isForcedOnly) {
                                            return chosenStream;
                                        }
                                    }
                                } else {
                                    // Outside initialisation, the list becomes the SDLG streams in
                                    // the audio language.
                                    sub_list = checkSubsLanguage(currAudioStreamLanguage, checkSubsType("SDLG"));
                                }
                                // The flag then goes off. Unless resetSubsOff is YES, the default
                                // stream is returned with subSetting NOR when persisting, when
                                // subSetting is not TXT, or when no stream of subType exists in
                                // the subtitle language and SREG. Otherwise the flag comes back on
                                // and the search continues.
                                subtitleFlagSet = false;
                                if (!"YES".equals(SessionState.getInstance().getValue("resetSubsOff"))) {
                                    if (persistPlayerChanges || !"TXT".equals(stateMap.get("subSetting")) || !hasSubtitleStream(currStreamType, currSubStreamLanguage, (String) stateMap.get("SREG"))) {
                                        SubtitleStream defaultStream = pl.getSubtitleStreams()[defaultSubtitles - 1];
                                        stateMap.put("SDLG", defaultStream.language);
                                        stateMap.put("SCOM", defaultStream.language);
                                        stateMap.put("STRI", defaultStream.language);
                                        stateMap.put("subSetting", "NOR");
                                        return defaultStream;
                                    }
                                    subtitleFlagSet = true;
                                }
                            }
                            // adjustSubsSpecialCases gets the first say for cat and zho audio, and
                            // a non-null result ends the search.
                            SubtitleStream specialCaseStream = adjustSubsSpecialCases(sub_list, currAudioStreamLanguage, SessionState.getInstance().getStreamLanguageRegion());
                            if (specialCaseStream != null)
                                return specialCaseStream;

                            // At first start-up the list is rebuilt from streams of subType. The
                            // subtitle language is used when the loaded menu is _jpn and
                            // JpnInitializer.isJPNStreamInitDone is true, or when the audio is eng
                            // and differs from the player's preferred audio. Otherwise the audio
                            // language is used if hasSubtitleStream finds an SDLG stream in it for
                            // DM. When the player prefers eng, the subtitle language stands in for
                            // the audio language.
                            if (isInitialize() && !ControlUtils.startupDone) {
                                String playerAudioLanguage = RegionInfo.getInstance().getPreferredAudioLanguage(true);

                                List type_list = checkSubsType(currStreamType);
                                if (AppConfig.currentLoadedMenuLanguage.equals("_jpn") && (!AppConfig.currentLoadedMenuLanguage.equals("_jpn") || JpnInitializer.isJPNStreamInitDone)) {
                                    sub_list = checkSubsLanguage(currSubStreamLanguage, type_list);
                                } else if (!playerAudioLanguage.equals(currAudioStreamLanguage) && currAudioStreamLanguage.equals("eng")) {
                                    sub_list = checkSubsLanguage(currSubStreamLanguage, type_list);

                                } else {
                                    if (playerAudioLanguage.equals("eng")) {
                                        currAudioStreamLanguage = currSubStreamLanguage;
                                    }
                                    if (hasSubtitleStream("SDLG", currAudioStreamLanguage, "DM")) {
                                        sub_list = checkSubsLanguage(currAudioStreamLanguage, type_list);
                                    } else {
                                        sub_list = checkSubsLanguage(currSubStreamLanguage, type_list);
                                    }
                                }
                            }
                            // Same empty-list fallback as in the subtitles-on branch above.
                            if (sub_list.size() == 0) {
                                if ((persistPlayerChanges || ("false".equals(stateMap.get("subFlag_back")) && SessionState.getInstance().getSubtitleLanguage().equals(SessionState.getInstance().getSavedSubtitleLanguage())))) {
                                    subtitleFlagSet = false;
                                } else if (isAllowingStateOverride && "SCOM".equals(currStreamType) && "ACOM".equals(currAudioStreamType)) {
                                    subtitleFlagSet = false;
                                } else {
                                    sub_list = checkSubsLanguage(currSubStreamLanguage, checkSubsType("SDLG"));
                                }
                            }
                        }
                    }
                }
            }

            // A non-empty list is narrowed by region, then by setting, then by commentary type. An
            // empty list ends in adjustSubsSpecialCases over all SDLG streams.
            if (sub_list.size() > 0) {
                List temp_list = null;
                List reg_list;
                // The region comes from the session after a non-ACOM audio change where
                // keepSubtitlesSettings is false for the audio language. It also does when
                // subtitles are off outside the ACOM case.
                if (("audio".equals(stateMap.get("lastStream")) && !"ACOM".equals(stateMap.get("audioSetting")) && (!keepSubtitlesSettings(currAudioStreamLanguage) || "ACOM".equals(stateMap.get("audioSetting")))) || !subStreamFlag && !isCommSubsOffCase(stateMap, subStreamFlag)) {
                    // locate a subtitle stream with a matching region
                    String currStreamRegion;
                    // Forced matches, dual spa or fra audio and subtitles, and zho use the audio
                    // stream region; other cases use SREG. For example, zho audio with stream
                    // region TC keeps only TC streams.
                    if (indexOf != 0 || isDualSpaAudAndSub(currAudioStreamLanguage) || isDualFraAudAndSub(currAudioStreamLanguage) || currAudioStreamLanguage.equals("zho"))
                        currStreamRegion = SessionState.getInstance().getStreamLanguageRegion();
                    else
                        currStreamRegion = (String) SessionState.getInstance().getValue("SREG");

                    if (!persistPlayerChanges && currSubStreamLanguage.equals("eng")) {
                        "false".equals(stateMap.get("subFlag"));
                    }
                    reg_list = checkSubsRegionLanguage(currStreamRegion, sub_list);
                    // No region match returns the special-case result, which may be null. A single
                    // match is returned at once.
                    if (reg_list.size() == 0) {
                        return adjustSubsSpecialCases(sub_list, currAudioStreamLanguage, currStreamRegion);
                    }
                    if (reg_list.size() == 1) {
                        return (SubtitleStream) reg_list.get(0);
                    }
                } else {

                    // Otherwise the map's SREG is used. For a language with multiple dialects and
                    // no forced match, finding no region match turns subtitles off, sets
                    // subtitleSet to the default and returns null.
                    String currStreamRegion = (String) stateMap.get("SREG");
                    if (hasMultipleDialects(currSubStreamLanguage)) {
                        if (indexOf == 0)
                            reg_list = checkSubsRegionLanguage(currStreamRegion, sub_list);
                        else
                            reg_list = sub_list;
                        if (reg_list.size() == 0) {
                            updateSubtitleFlag(false); // subs off
                            subtitleSet = defaultSubtitles; // set default subs
                            return null;
                        } else if (reg_list.size() == 1) {
                            return (SubtitleStream) reg_list.get(0);
                        }
                    } else {
                        reg_list = checkSubsRegionLanguage(currStreamRegion, sub_list);
                    }

                    if (reg_list.size() == 0) {
                        // subtitles matched language and type but not region
                        subtitleFlagSet = false;
                        return pl.getSubtitleStreams()[defaultSubtitles - 1];
                    }
                }

                // With subtitles on and persisting, the stored subSetting is preferred. TXT or SDH
                // falls back to NOR, and NOR falls back to TXT. Without persistence, any region
                // match is accepted.
                if (subStreamFlag) {
                    if (persistPlayerChanges) {

                        String currStreamSetting = (String) stateMap.get("subSetting");
                        temp_list = checkSubsStreamSetting(currStreamSetting, reg_list);
                        if (temp_list.size() == 0) {
                            if ("TXT".equals(currStreamSetting) || "SDH".equals(currStreamSetting)) {
                                temp_list = checkSubsStreamSetting("NOR", reg_list);
                            } else if ("NOR".equals(currStreamSetting)) {
                                temp_list = checkSubsStreamSetting("TXT", reg_list);
                            }

                        }
                    } else {
                        temp_list = reg_list;
                    }
                } else {
                    if (isInitialize()) {
                        // English takes the first stream; otherwise try FOR, then NOR, then SDH
                        if ("eng".equals(currSubStreamLanguage)) {
                            temp_list = new ArrayList();
                            temp_list.add(reg_list.get(0));
                        }
                        else {
                            temp_list = checkSubsStreamSetting("FOR", reg_list);
                            if (temp_list.size() == 0) {
                                temp_list = checkSubsStreamSetting("NOR", reg_list);
                                if (temp_list.size() == 0) {
                                    temp_list = checkSubsStreamSetting("SDH", reg_list);
                                }
                            }
                        }

                        // The log only records the choice. An empty list here leads to the default
                        // stream further down.
                        if (temp_list.size() != 0) {
                            Logger.log("Updating initialization from WBStreamSetterState and setting subtitles to " + currSubStreamLanguage + "_" + ((SubtitleStream) temp_list.get(0)).subtitleStreamSetting, 30);

                        }
                    }
                    else if (isCommSubsOffCase(stateMap, subStreamFlag)) {
                        // ACOM audio with subtitles off keeps every region match, whatever its
                        // setting.
                        temp_list = reg_list;
                    } else {

                        // Otherwise only TXT streams are accepted, with DUB as a second choice
                        // when subSetting is DUB. subSetting must be non-null for that check.
                        temp_list = checkSubsStreamSetting("TXT", reg_list);

                        if (temp_list.size() == 0 && stateMap.get("subSetting").equals("DUB")) {
                            temp_list = checkSubsStreamSetting("DUB", reg_list);
                        }
                    }
                }

                if (temp_list.size() > 0) {

                    // List order settles ties. The first entry is returned when the subtitle type
                    // is not SCOM, when no SCOM_TYPE is stored, or when no stream matches that
                    // commentary type.
                    final SubtitleStream subStreamObject = ((SubtitleStream) temp_list.get(0));// get first from the list
                    // if subType is SCOM prefer a matching commentary type
                    final String subCommentaryType = (String) stateMap.get("SCOM_TYPE");
                    if ("SCOM".equals(currStreamType) && subCommentaryType != null) {
                        List subStreamList = this.checkSubsCommentaryType(subCommentaryType, temp_list);
                        if (subStreamList.size() > 0)
                            return ((SubtitleStream) subStreamList.get(0));
                    }

                    return subStreamObject;

                } else {
                    // Nothing passed the setting filters, so subtitles go off and the default
                    // stream, numbered from 1, is returned.
                    subtitleFlagSet = false;
                    return pl.getSubtitleStreams()[defaultSubtitles - 1];
                }

            }
            // An empty list at this point means only the cat and zho special cases can still
            // return a stream; otherwise the result is null.
            return adjustSubsSpecialCases(checkSubsType("SDLG"), currAudioStreamLanguage, SessionState.getInstance().getStreamLanguageRegion());
        }
        // No playlist or no subtitle streams gives null. updateSubtitlesSelection handles that by
        // falling back to defaultSubtitles.
        return null;
    }

    /**
     * Reports whether any subtitle stream has the language in the region, whatever its type,
     * scanning from the last stream. DM on either side matches any region, so a spa/DM stream
     * gives true for spa in region SM. With checkForSpaOnly and language cat, a second scan looks
     * for spa.
     */
    public boolean hasSubtitleStreamWithoutCheckingType(String langType, String region, boolean checkForSpaOnly) {
        final Playlist pl = getPlaylist();
        String currentLang = langType;
        String currentReg = region;
        if (pl != null) {
            for (int i = pl.getSubtitleStreams().length - 1; i >= 0; i--) {
                AudioStream streamItem = pl.getSubtitleStreams()[i];
                if (streamItem.language.equals(currentLang) && (streamItem.streamLanguageRegion.equals("DM") || "DM".equals(currentReg) || streamItem.streamLanguageRegion.equals(currentReg))) {
                    return true;
                }
            }
        }
        if (checkForSpaOnly) {
            boolean currLangCatalan = false;
            if (langType.equals("cat")) {
                currentLang = "spa";
                currLangCatalan = true;
            }
            if (currLangCatalan && pl != null) {
                for (int i = pl.getSubtitleStreams().length - 1; i >= 0; i--) {
                    AudioStream streamItem = pl.getSubtitleStreams()[i];
                    if (streamItem.language.equals(currentLang) && (streamItem.streamLanguageRegion.equals("DM") || "DM".equals(currentReg) || streamItem.streamLanguageRegion.equals(currentReg))) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    protected boolean isInitialize(boolean checkIfFirstPass) {
        // When asked to check for a first pass, returns false if the session map holds both
        // subsSet and audioSet with null values. In every other case it returns isInitialize().
        if (checkIfFirstPass && SessionState.getInstance().getValueMap().containsKey("subsSet") && SessionState.getInstance().getValueMap().containsKey("audioSet") && SessionState.getInstance().getValue("subsSet") == null && SessionState.getInstance().getValue("audioSet") == null)
            return false;
        else
            return isInitialize();
    }

    protected List checkSubsRegionLanguage(String language, List streams) {
        // Delegates to the base implementation unchanged. Callers in this class pass a region code
        // as the first argument.
        return super.checkSubsRegionLanguage(language, streams);
    }

    private boolean isCommSubsOffCase(HashMap stateMap, boolean subStreamFlag) {
        // True only when subtitles are off and the audio is ACOM. Selection then keeps the user's
        // subtitle language instead of matching it to the audio.
        if (!subStreamFlag && "ACOM".equals(stateMap.get("audioSetting")))
            return true;
        return false;
    }

    private boolean isDualSpaAudAndSub(String currAudioStreamLanguage) {
        // True for spa audio only when the disc has more than one NOR spa subtitle stream and more
        // than one spa ADLG audio stream. For example, 2 and 2 gives true, while 2 and 1 gives
        // false.
        if (!currAudioStreamLanguage.equals("spa")) {
            return false;
        } else {
            int numNorSPASubs = getSubCountForTypeAndLang("spa", "NOR");
            int numSPAAudios = getAudCountForSettingAndLang("spa", "ADLG");
            if (numNorSPASubs > 1 && numSPAAudios > 1) {
                return true;
            } else {
                return false;
            }

        }
    }

    private boolean isDualFraAudAndSub(String currAudioStreamLanguage) {
        // Same test as isDualSpaAudAndSub, applied to fra.
        if (!currAudioStreamLanguage.equals("fra")) {
            return false;
        } else {

            int numNorFRASubs = getSubCountForTypeAndLang("fra", "NOR");
            int numFRAAudios = getAudCountForSettingAndLang("fra", "ADLG");
            if (numNorFRASubs > 1 && numFRAAudios > 1) {
                return true;
            } else {
                return false;
            }

        }
    }

    /**
     * Gets subtitle count by subtitle setting and by language
     *
     * @param lang     the language
     * @param subsType the subtitle stream setting
     * @return the number of matching subtitle streams
     */
    protected int getSubCountForTypeAndLang(String lang, String subsType) {
        // Counts only play item 0, angle 0, and needs a non-null playlist. For example, two spa
        // NOR streams among five subtitle streams gives 2.
        SubtitleStream[] sstrm = getPlaylist().getPlayListInfo().PlayItem[0].Angle[0].PGtextSTStream;
        int numOf = 0;
        for (int i = 0; i < sstrm.length; i++) {
            SubtitleStream as = sstrm[i];
            if (as.language.equals(lang) && as.subtitleStreamSetting.equals(subsType)) {
                numOf++;
            }
        }
        return numOf;

    }

    /**
     * Gets subtitle count by streamType and by language
     *
     * @param lang     the language
     * @param subsType the stream type
     * @return the number of matching subtitle streams
     */
    protected int getSubCountForSettingAndLang(String lang, String subsType) {
        // Like getSubCountForTypeAndLang, but compares streamType instead of
        // subtitleStreamSetting.
        SubtitleStream[] sstrm = getPlaylist().getPlayListInfo().PlayItem[0].Angle[0].PGtextSTStream;
        int numOf = 0;
        for (int i = 0; i < sstrm.length; i++) {
            AudioStream as = sstrm[i];
            if (as.language.equals(lang) && as.streamType.equals(subsType)) {
                numOf++;
            }
        }
        return numOf;

    }

    /**
     * Gets audio count by streamType and by language
     *
     * @param lang    the language
     * @param audType the stream type
     * @return the number of matching audio streams
     */
    protected int getAudCountForSettingAndLang(String lang, String audType) {
        // Counts primary audio streams of play item 0, angle 0 whose language and type both match.
        StreamItem[] astrm = getPlaylist().getPlayListInfo().PlayItem[0].Angle[0].PrimaryAudioStream;
        int numOf = 0;
        for (int i = 0; i < astrm.length; i++) {
            AudioStream as = astrm[i];
            if (as.language.equals(lang) && as.streamType.equals(audType)) {
                numOf++;
            }
        }
        return numOf;

    }

    private boolean disableDubSubs(HashMap stateMap, Playlist pl, String currAudioStreamLanguage, String currSubStreamLanguage, boolean subStreamFlag) {
        // SCOM subtitles are never disabled, and neither are jpn DUB subtitles under a _jpn menu.
        // Otherwise a DUB setting whose language differs from the audio disables them, for example
        // DUB eng subtitles with fra audio.
        if ("SCOM".equals(stateMap.get("subType")))
            return false;
        String currSubsSetting = (String) stateMap.get("subSetting");
        if (AppConfig.currentLoadedMenuLanguage.equals("_jpn") && currSubStreamLanguage.equals("jpn") && currSubsSetting.equals("DUB")) {
            return false;
        }
        if ("DUB".equals(currSubsSetting) && !currAudioStreamLanguage.equals(currSubStreamLanguage)) {
            return true;
        }
        return false;
    }

    /**
     * Returns the language of the current subtitle.
     *
     * @return <code>String</code> of the current subtitle language.
     */
    protected String getCurrentSubtitleLangauge() {
        String type = (String) SessionState.getInstance().getValue("subType");
        // The language is read under the session's subType key and defaults to eng when no value
        // is stored.
        String value = (String) SessionState.getInstance().getValue(type);
        String lang = "eng";
        if (value != null) {
            lang = value;
        }

        return lang;
    }

    /**
     * Returns the language of the current audio.
     *
     * @return <code>String</code> of the current audio language.
     */
    protected String getCurrentAudioLangauge() {
        String type = (String) SessionState.getInstance().getValue("audioSetting");
        // Same lookup as getCurrentSubtitleLangauge, keyed by the session's audioSetting.
        String value = (String) SessionState.getInstance().getValue(type);
        String lang = "eng";
        if (value != null) {
            lang = value;
        }

        return lang;
    }

    /**
     * Checks the Playlist to see if the subtitle stream exsist.
     *
     * @param subtitleLang The language of the stream ("spa", "eng", etc...).
     * @param streamType   the stream type to match
     * @return <code>true</code> if the stream is found; <code>false</code>otherwise.
     */
    public boolean hasSubtitleStreamBasic(String subtitleLang, String streamType) {
        // Passes null settings, so any subtitleStreamSetting matches.
        return hasSubtitleStreamBasic(subtitleLang, streamType, null);
    }

    /**
     * Checks the Playlist to see if the subtitle stream exsist.
     *
     * @param subtitleLang   The language of the stream ("spa", "eng", etc...).
     * @param streamType     the stream type to match
     * @param streamSettings stream settings to match as well, or null for any
     * @return <code>true</code> if the stream is found; <code>false</code>otherwise.
     */
    public boolean hasSubtitleStreamBasic(String subtitleLang, String streamType, String streamSettings) {
        // Needs a playlist. Scans play item 0, angle 0 in order and stops at the first hit.
        SubtitleStream[] sstrm = getPlaylist().getPlayListInfo().PlayItem[0].Angle[0].PGtextSTStream;

        for (int i = 0; i < sstrm.length; i++) {
            SubtitleStream as = sstrm[i];
            if (as.language.equals(subtitleLang) && as.streamType.equals(streamType) && (streamSettings == null || as.subtitleStreamSetting.equals(streamSettings))) {
                return true;
            }
        }
        return false;
    }

    public boolean hasSubtitleStreamType(String streamType) {
        // True when any subtitle stream of play item 0, angle 0 has the type, whatever its
        // language.
        SubtitleStream[] sstrm = getPlaylist().getPlayListInfo().PlayItem[0].Angle[0].PGtextSTStream;

        for (int i = 0; i < sstrm.length; i++) {
            if (sstrm[i].streamType.equals(streamType)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Check if the Disc has Japanese subtitles that are commentary.
     *
     * @return <code>true</code> if such a stream is found; <code>false</code>otherwise.
     */
    public boolean hasJPNCommentraySubtitleStream() {
        SubtitleStream[] sstrm = getPlaylist().getPlayListInfo().PlayItem[0].Angle[0].PGtextSTStream;
        for (int i = 0; i < sstrm.length; i++) {
            AudioStream as = sstrm[i];
            // Only a stream with both type SCOM and language jpn counts.
            if (as.streamType.equals("SCOM") && as.language.equals("jpn")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Retrieves the subtitle stream type given the stream number.
     *
     * @param streamNumber The number of the stream.
     * @return A <code>String</code> containing the stream type or <code>null</code> if none is found.
     */
    public String getSubtitleTypeFromStreamNum(int streamNumber) {
        return getSubtitleTypeFromStreamNum(getPlaylist(), streamNumber);
    }

    public String getFirstCommentarySubtitleStreamLanguage() {
        // Returns the language of the first SCOM subtitle stream in playlist order. It returns
        // null when there is no playlist, no subtitle stream or no SCOM stream.
        Playlist pl = getPlaylist();
        if (pl == null) return null;
        SubtitleStream[] sstrm = pl.getSubtitleStreams();
        if (sstrm == null || sstrm.length <= 0)
            return null;

        for (int i = 0; i < sstrm.length; i++) {
            AudioStream as = sstrm[i];
            if (as.streamType.equals("SCOM")) {
                return as.language;
            }
        }

        return null;
    }

    /**
     * Retrieves the subtitle stream type given the stream number.
     *
     * @param pl           the playlist to look in
     * @param streamNumber The number of the stream.
     * @return A <code>String</code> containing the stream type or <code>null</code> if none is found.
     */
    public String getSubtitleTypeFromStreamNum(Playlist pl, int streamNumber) {
        // Accepts 1-based numbers, so 0 and 1 both read the first stream. A number past the array
        // gives null. pl must be non-null.
        if (streamNumber > 0)
            streamNumber -= 1;
        SubtitleStream[] sstrm = pl.getSubtitleStreams();
        if (sstrm == null || sstrm.length <= 0)
            return null;

        if ((streamNumber < sstrm.length)) {
            AudioStream as = sstrm[streamNumber];
            return as.streamType;
        }


        return null;
    }

    /**
     * This method is a collection patches to break out the special cases when
     * it comes to setting subtitles. For example, Spanish Subtitles that should
     * be forced for Catalan Audio, or choosing Chinese subtitles by region.
     *
     * @return <code>SubtitleStream</code> object for the stream you're changing to.
     * Null if the new stream could not be found.
     */
    private SubtitleStream adjustSubsSpecialCases(List subsList, String currAudioStreamLanguage, String currPlayingRegion) {

        // Only cat and zho audio are handled here; any other audio language returns null. Every
        // stream returned here also sets subtitleFlagSet, which callers pass on to the player.
        List result = null;
        if (currAudioStreamLanguage.equals("cat")) {
            /*
             * Catalan audio: use forced Spanish subtitles of region CS.
             */
            result = checkForcedSubsLanguage("spa", subsList);
            if (result != null && result.size() != 0) {
                result = checkSubsRegionLanguage("CS", result);
                if (result != null && result.size() != 0) {
                    final SubtitleStream subStreamObject = ((SubtitleStream) result.get(0));
                    subtitleFlagSet = true;
                    return subStreamObject;
                }
            }
        } else if (currAudioStreamLanguage.equals("zho")) {

            //region language
            result = checkSubsLanguage(currAudioStreamLanguage, checkSubsType("SDLG"));
            // The zho case ignores subsList and searches all SDLG zho streams. A single match in
            // the playing region is returned, with subtitles on only if it is TXT. With several
            // matches, the first forced one is returned with subtitles on.
            if (result == null || result.size() == 0) {

            } else {


                List reg_list = checkSubsRegionLanguage(currPlayingRegion, result);
                if (reg_list == null || reg_list.size() == 0) {
                    //do nothing
                } else if (reg_list.size() == 1) {
                    SubtitleStream subStreamObject = ((SubtitleStream) reg_list.get(0));
                    if ("TXT".equals(subStreamObject.subtitleStreamSetting))
                        subtitleFlagSet = true;
                    else
                        subtitleFlagSet = false;
                    return subStreamObject;
                } else {
                    List forcedList = checkForcedSubsLanguage(currAudioStreamLanguage, reg_list);
                    if (forcedList != null && forcedList.size() != 0) {
                        final SubtitleStream subStreamObject = ((SubtitleStream) forcedList.get(0));
                        subtitleFlagSet = true;
                        return subStreamObject;
                    }

                }

            }

            // Still no match. Regions TC and SM fall back to TM streams, while TM tries SM first
            // and then TC, each with the same single-or-forced rule. For example, playing region
            // TC with only a TM zho TXT stream returns that stream with subtitles on.
            if ((currPlayingRegion.equals("TC") || currPlayingRegion.equals("SM"))) {

                result = checkSubsLanguage(currAudioStreamLanguage, checkSubsType("SDLG"));


                if (result != null && result.size() != 0) {

                    List reg_list = checkSubsRegionLanguage("TM", result);
                    if (reg_list != null && reg_list.size() != 0) {
                        if (reg_list.size() == 1) {
                            SubtitleStream subStreamObject = ((SubtitleStream) reg_list.get(0));
                            if ("TXT".equals(subStreamObject.subtitleStreamSetting))
                                subtitleFlagSet = true;
                            else
                                subtitleFlagSet = false;
                            return subStreamObject;
                        } else {
                            List forcedList = checkForcedSubsLanguage(currAudioStreamLanguage, reg_list);
                            if (forcedList != null && forcedList.size() != 0) {
                                final SubtitleStream subStreamObject = ((SubtitleStream) forcedList.get(0));
                                subtitleFlagSet = true;
                                return subStreamObject;
                            }

                        }


                    }

                }
            } else if ((currPlayingRegion.equals("TM"))) {

                result = checkSubsLanguage(currAudioStreamLanguage, checkSubsType("SDLG"));

                if (result != null && result.size() != 0) {

                    List reg_list = checkSubsRegionLanguage("SM", result);
                    if (reg_list != null && reg_list.size() != 0) {
                        if (reg_list.size() == 1) {
                            SubtitleStream subStreamObject = ((SubtitleStream) reg_list.get(0));
                            if ("TXT".equals(subStreamObject.subtitleStreamSetting))
                                subtitleFlagSet = true;
                            else
                                subtitleFlagSet = false;
                            return subStreamObject;
                        } else {
                            List forcedList = checkForcedSubsLanguage(currAudioStreamLanguage, reg_list);
                            if (forcedList != null && forcedList.size() != 0) {
                                final SubtitleStream subStreamObject = ((SubtitleStream) forcedList.get(0));
                                subtitleFlagSet = true;
                                return subStreamObject;
                            }
                        }
                    }
                    // then try region TC
                    reg_list = checkSubsRegionLanguage("TC", checkSubsLanguage(currAudioStreamLanguage, checkSubsType("SDLG")));
                    if (reg_list != null && reg_list.size() != 0) {
                        if (reg_list.size() == 1) {
                            SubtitleStream subStreamObject = ((SubtitleStream) reg_list.get(0));
                            if ("TXT".equals(subStreamObject.subtitleStreamSetting))
                                subtitleFlagSet = true;
                            else
                                subtitleFlagSet = false;
                            return subStreamObject;
                        } else {
                            List forcedList = checkForcedSubsLanguage(currAudioStreamLanguage, reg_list);
                            if (forcedList != null && forcedList.size() != 0) {
                                final SubtitleStream subStreamObject = ((SubtitleStream) forcedList.get(0));
                                subtitleFlagSet = true;
                                return subStreamObject;
                            }
                        }
                    }
                }
            }

        }

        // Null means no special case applied. Some callers continue their own search; others
        // return the null as their result.
        return null;
    }


    /**
     * Simpler lookup used by setSubtitle. It picks streams of subType (SDLG when there are no SCOM
     * streams) in the given language, narrowed by region: SREG when subtitles are on, the session
     * stream region otherwise. Several region matches prefer the map's subSetting, otherwise the
     * first. With no language or region match it returns the default stream, and it returns null
     * only without a playlist or subtitle streams.
     */
    public SubtitleStream getSubtitleStreamObject(HashMap stateMap, String currAudioStreamLanguage) {

        String currStreamType = (String) stateMap.get("subType");
        final Playlist pl = getPlaylist();
        if (pl != null && pl.getSubtitleStreams().length > 0) {
            List sub_list = checkSubsType(currStreamType);
            if (sub_list.size() == 0 && "SCOM".equals(currStreamType)) {
                // no commentary subtitles: use any subtitle of the same language
                sub_list = checkSubsType("SDLG");

            }
            sub_list = checkSubsLanguage(currAudioStreamLanguage, sub_list);
            if (sub_list.size() > 0) {

                // check region

                String currStreamRegion = SessionState.getInstance().getStreamLanguageRegion();

                if (getSubtitleFlag(stateMap)) {
                    currStreamRegion = (String) stateMap.get("SREG");
                }
                List reg_list = checkSubsRegionLanguage(currStreamRegion, sub_list);

                if (reg_list.size() == 0) {
                    return pl.getSubtitleStreams()[defaultSubtitles - 1]; // this is default subtitle
                } else if (reg_list.size() == 1) {
                    return (SubtitleStream) reg_list.get(0);
                }

                List temp_list = checkSubsStreamSetting((String) stateMap.get("subSetting"), reg_list);

                if (temp_list.size() > 0)
                    return ((SubtitleStream) temp_list.get(0));
                else
                    return ((SubtitleStream) reg_list.get(0));
            }

            // There is no subtitle in the language so use the default stream.
            return pl.getSubtitleStreams()[defaultSubtitles - 1];
        }
        return null;
    }


    /**
     * Scans subtitle streams from last to first for a matching type and language in the region,
     * with DM on either side matching any region. With checkForSpaOnly and language cat, the scan
     * is repeated for spa, so a spa stream counts as a cat match.
     */
    public boolean hasSubtitleStream(String streamType, String subtitleLanguage, String currSubStreamRegion, boolean checkForSpaOnly) {
        final Playlist pl = getPlaylist();
        String currentLang = subtitleLanguage;
        String currentStrm = streamType;
        String currentReg = currSubStreamRegion;
        if (pl != null) {
            for (int i = pl.getSubtitleStreams().length - 1; i >= 0; i--) {
                AudioStream streamItem = pl.getSubtitleStreams()[i];
                if (streamItem.language.equals(currentLang) && streamItem.streamType.equals(currentStrm) && (streamItem.streamLanguageRegion.equals("DM") || "DM".equals(currentReg) || streamItem.streamLanguageRegion.equals(currentReg))) {
                    return true;
                }
            }
        }
        if (checkForSpaOnly) {
            boolean currLangCatalan = false;
            if (subtitleLanguage.equals("cat")) {
                currentLang = "spa";
                currLangCatalan = true;
            }
            if (currLangCatalan && pl != null) {
                for (int i = pl.getSubtitleStreams().length - 1; i >= 0; i--) {
                    AudioStream streamItem = pl.getSubtitleStreams()[i];
                    if (streamItem.language.equals(currentLang) && streamItem.streamType.equals(currentStrm) && (streamItem.streamLanguageRegion.equals("DM") || "DM".equals(currentReg) || streamItem.streamLanguageRegion.equals(currentReg))) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Sets vamSubsMatchAudio to YES, so setSubtitle's quick audio-matching path also runs with
     * subtitles on. It then restores the snapshot and puts the captured flag back into both
     * session and player. oldFlag is not cleared here, so a second call reapplies the same flag.
     */
    public void vamExitPatching() {
        SessionState.getInstance().setValue("vamSubsMatchAudio", "YES");
        this.restoreAndResetVamOldSubs();
        featureCommentaryEnabled = false;
        SessionState.getInstance().setValue("subFlag", oldFlag ? "true" : "false");
        PlayerController.getInstance().setSubtitleFlag(oldFlag);
        // Only VAM-only discs also restore the VAM audio and subtitle streams.
        if (AppConfig.IS_VAM_ONLY_DISC) {
            ControlUtils.restoreVAMStreams();
        }
    }

    protected void restoreAndResetVamOldSubs() {

        // Writes back only captured values that are non-null, then sets all four to null, so a
        // second restore changes nothing. oldFlag is left to the caller.
        if (oldSubs != null)
            SessionState.getInstance().setValue("SDLG", oldSubs);
        if (oldSubsSettings != null)
            SessionState.getInstance().setValue("subSetting", oldSubsSettings);

        if (oldSubsType != null)
            SessionState.getInstance().setValue("subType", oldSubsType);
        if (oldSCOM != null)
            SessionState.getInstance().setValue("SCOM", oldSCOM);


        oldSubs = null;
        oldSubsSettings = null;

        oldSubsType = null;
        oldSCOM = null;
    }


    /**
     * Applies the audio and subtitle streams that match the language, type and region in
     * ControlUtils' vam fields, with DM matching any region. The scan runs from last to first and
     * applies every match, so the lowest-numbered match is applied last. The saved flag is applied
     * even without a playlist.
     */
    protected void restoreVAMSettings() {
        final Playlist pl = getPlaylist();
        if (pl != null) {
            for (int i = pl.getAudioStreams().length - 1; i >= 0; i--) {
                AudioStream streamItem = pl.getAudioStreams()[i];
                if (streamItem.language.equals(ControlUtils.vamAudioLanguage) && streamItem.streamType.equals(ControlUtils.vamAudioType) && (streamItem.streamLanguageRegion.equals("DM") || "DM".equals(ControlUtils.vamAudioRegion) || streamItem.streamLanguageRegion.equals(ControlUtils.vamAudioRegion))) {
                    PlayerController.getInstance().setAudio(streamItem.number);
                }
            }
        }

        if (pl != null) {
            for (int i = pl.getSubtitleStreams().length - 1; i >= 0; i--) {
                AudioStream streamItem = pl.getSubtitleStreams()[i];
                if (streamItem.language.equals(ControlUtils.vamSubtitleLanguage) && streamItem.streamType.equals(ControlUtils.vamSubtitleType) && (streamItem.streamLanguageRegion.equals("DM") || "DM".equals(ControlUtils.vamSubtitleRegion) || streamItem.streamLanguageRegion.equals(ControlUtils.vamSubtitleRegion))) {
                    PlayerController.getInstance().setSubtitle(streamItem.number);
                }
            }
        }
        PlayerController.getInstance().setSubtitleFlag(ControlUtils.vamSubtitleFlag);
    }

    /**
     * Lighter restore that puts back subFlag, SDLG and subSetting, then clears them and oldFlag.
     * oldSubsType and oldSCOM are left for a later restoreAndResetVamOldSubs, and the player is
     * not touched.
     */
    public void resetVamOldSubs() {
        SessionState.getInstance().setValue("subFlag", oldFlag ? "true" : "false");
        oldFlag = false;
        if (oldSubs != null)
            SessionState.getInstance().setValue("SDLG", oldSubs);
        if (oldSubsSettings != null)
            SessionState.getInstance().setValue("subSetting", oldSubsSettings);

        oldSubs = null;
        oldSubsSettings = null;
    }

    /**
     * True as soon as any subtitle stream of play item 0, angle 0 is cat. The playlist must be
     * non-null. Several selection steps map cat audio to spa when this is false.
     */
    protected boolean checkIfCatalanSubsExist() {
        Playlist pl = getPlaylist();
        boolean catalanFound = false;
        SubtitleStream[] sstrm = pl.getPlayListInfo().PlayItem[0].Angle[0].PGtextSTStream;
        for (int i = 0; i < sstrm.length; i++) {
            if ("cat".equals(sstrm[i].language)) {
                catalanFound = true;
                break;
            }
        }
        return catalanFound;
    }

    /**
     * Returns the language of the given audio stream of the feature playlist.
     *
     * @param streamNumber the 1-based stream number; values below 1 mean stream 1
     * @return the language of the audio stream
     */
    protected String getAudLangFromFeature(int streamNumber) {
        // Reads from the feature playlist named by ControlUtils, not from getPlaylist(). Numbers
        // start at 1, and 0 or less reads stream 1.
        StreamItem[] astrm = PlaylistManager.getInstance().getPlaylistByName(ControlUtils.getFeaturePlaylistName()).getPlayListInfo().PlayItem[0].Angle[0].PrimaryAudioStream;
        if (streamNumber <= 0) {
            streamNumber = 1;
        }
        return astrm[streamNumber - 1].language;
    }

    public String getAudLang(Playlist pl, int streamNumber) {
        StreamItem[] astrm = pl.getPlayListInfo().PlayItem[0].Angle[0].PrimaryAudioStream;
        // Returns null for a missing or empty stream list, or for a number past its length. 0 or
        // less reads stream 1, so 0 and 1 both give the first language.
        if (astrm != null && astrm.length > 0 && streamNumber <= astrm.length) {
            if (streamNumber <= 0) {
                streamNumber = 1;
            }
            return astrm[streamNumber - 1].language;
        }
        return null;
    }

    public String getAudLang(int streamNumber) {
        return getAudLang(getPlaylist(), streamNumber);
    }

    public boolean hasAudioStream(String audioLang, String streamType) {
        // Matches language and type on play item 0, angle 0 and needs a non-null playlist.
        StreamItem[] astrm = getPlaylist().getPlayListInfo().PlayItem[0].Angle[0].PrimaryAudioStream;
        for (int i = 0; i < astrm.length; i++) {
            AudioStream as = astrm[i];
            if (as.language.equals(audioLang) && as.streamType.equals(streamType)) {
                return true;
            }
        }
        return false;
    }

    public StreamItem getAudioStreamWithRegion(String audioLang, String region) {
        final Playlist pl = getPlaylist();
        if (pl != null) {
            // Scans backwards, so the highest-numbered audio stream with the language in the
            // region is returned, with DM matching any region.
            for (int i = pl.getAudioStreams().length - 1; i >= 0; i--) {
                StreamItem streamItem = pl.getAudioStreams()[i];
                if (streamItem.language.equals(audioLang) && (streamItem.streamLanguageRegion.equals("DM") || "DM".equals(region) || streamItem.streamLanguageRegion.equals(region))) {
                    return streamItem;
                }
            }
            return null;
        }
        return null;
    }

    public String getSubsLang(Playlist pl, int streamNumber) {
        // Same bounds rules as getAudLang, applied to the subtitle streams of play item 0, angle
        // 0.
        SubtitleStream[] sstrm = pl.getPlayListInfo().PlayItem[0].Angle[0].PGtextSTStream;
        if (sstrm != null && sstrm.length > 0 && streamNumber <= sstrm.length) {
            if (streamNumber <= 0) {
                streamNumber = 1;
            }
            return sstrm[streamNumber - 1].language;
        }
        return null;
    }

    public String getSubsLang(int streamNumber) {
        return getSubsLang(getPlaylist(), streamNumber);
    }

    /**
     * Checks for an audio stream in the given language whose codec is AC3 or matches the given codec.
     */
    public boolean hasAudioStreamWithCodec(String audioLang, String codecType) {
        final Playlist pl = getPlaylist();
        if (pl != null) {
            for (int i = pl.getAudioStreams().length - 1; i >= 0; i--) {
                StreamItem streamItem = pl.getAudioStreams()[i];
                // Passing AC3 as codecType accepts every stream in the language.
                if (streamItem.language.equals(audioLang)
                        && (streamItem.audioCodecType.equals("AC3") || "AC3".equals(codecType) || streamItem.audioCodecType.equals(codecType))) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    public boolean hasSubtitleStreamAndSubType(String streamType, String streamSetting, String subtitleLanguage, String region, boolean checkForSpaOnly) {
        final Playlist pl = getPlaylist();
        if (pl != null && pl.getSubtitleStreams().length > 0) {
            for (int i = pl.getSubtitleStreams().length - 1; i >= 0; i--) {
                SubtitleStream streamItem = pl.getSubtitleStreams()[i];
                // The setting must match exactly, while DM on either side of the region test
                // matches any region.
                if (streamItem.language.equals(subtitleLanguage) && streamItem.streamType.equals(streamType) && streamItem.subtitleStreamSetting.equals(streamSetting)
                        && (streamItem.streamLanguageRegion.equals("DM") || "DM".equals(region)
                        || streamItem.streamLanguageRegion.equals(region))) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    /**
     * Checks for a forced-only TXT subtitle stream of the given type, language and region.
     */
    public boolean hasSubtitleStreamWithForced(String streamType, String subtitleLanguage, String region, boolean checkForSpaOnly) {
        final Playlist pl = getPlaylist();
        if (pl != null && pl.getSubtitleStreams().length > 0) {
            for (int i = pl.getSubtitleStreams().length - 1; i >= 0; i--) {
                SubtitleStream streamItem = pl.getSubtitleStreams()[i];
                // Only TXT streams that are forced only count, and DM on either side of the region
                // test matches any region.
                if (streamItem.language.equals(subtitleLanguage) && streamItem.streamType.equals(streamType) && streamItem.subtitleStreamSetting.equals("TXT")
                        && streamItem.isForcedOnly && (streamItem.streamLanguageRegion.equals("DM") || "DM".equals(region)
                        || streamItem.streamLanguageRegion.equals(region))) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    /**
     * Checks for a TXT subtitle stream that is not forced only.
     */
    public boolean hasAtLeastOneEmbededSubtitleStream() {
        final Playlist pl = getPlaylist();
        if (pl != null && pl.getSubtitleStreams().length > 0) {
            for (int i = pl.getSubtitleStreams().length - 1; i >= 0; i--) {
                SubtitleStream streamItem = pl.getSubtitleStreams()[i];
                // Any such stream counts, whatever its language, type or region.
                if (!streamItem.isForcedOnly && streamItem.subtitleStreamSetting.equals("TXT")) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }
}
