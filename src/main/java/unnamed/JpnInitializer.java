package unnamed;

/**
 * Stream initialisation for the Japanese menus: Japanese subtitles, shown
 * unless the audio is Japanese.
 */
public class JpnInitializer {

    // true once the Japanese streams were initialised
    public static boolean isJPNStreamInitDone = false;

    /**
     * @param language the audio language
     * @return the subtitle language and flag for the state's playlist; not done
     *         (isJPNStreamInitDone false) when it has no Japanese subtitles
     */
    public static JpnInitResult initializeJPN(String language, int jpnMode, BaseState state, boolean subFlag,
            String subType, String subSetting, int jpnOption) {
        JpnInitResult result = new JpnInitResult();
        result.language = language;
        Playlist pl = state.getPlaylist();
        result.name = pl == null ? null : pl.getName();
        if (pl == null || !hasJapaneseSubtitles(pl)) {
            result.error = "no Japanese subtitles";
            return result;
        }
        result.subtitleLanguage = "jpn";
        result.subtitleFlagSet = !"jpn".equals(language);
        result.ready = true;
        result.isJPNStreamInitDone = true;
        isJPNStreamInitDone = true;
        return result;
    }

    private static boolean hasJapaneseSubtitles(Playlist pl) {
        SubtitleStream[] sstrm = pl.getSubtitleStreams();
        for (int i = 0; i < sstrm.length; i++) {
            if ("jpn".equals(sstrm[i].language))
                return true;
        }
        return false;
    }

    /**
     * Chooses the streams of the state again for the current settings.
     */
    public static void updateStateStatic(BaseState state) {
        if (state != null) {
            state.applyStreams();
        }
    }
}
