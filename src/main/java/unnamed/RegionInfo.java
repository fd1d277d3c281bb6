package unnamed;

import java.util.Locale;

import org.bluray.system.RegisterAccess;

/**
 * The player settings: region, country and preferred languages (player registers).
 */
public class RegionInfo {

    // player status registers
    private static final int PSR_AUDIO_LANGUAGE = 16;
    private static final int PSR_SUBTITLE_LANGUAGE = 17;
    private static final int PSR_MENU_LANGUAGE = 18;
    private static final int PSR_COUNTRY = 19;
    private static final int PSR_REGION = 20;

    private static RegionInfo instance = new RegionInfo();

    public static RegionInfo getInstance() {
        return instance;
    }

    /**
     * @return the player region code (DiscInfo.REGION_A, ...)
     */
    public int getRegionCode() {
        return RegisterAccess.getInstance().getPSR(PSR_REGION) & 0x7;
    }

    /**
     * @return the player's country register (65535 when not set)
     */
    public int getRegionId() {
        return RegisterAccess.getInstance().getPSR(PSR_COUNTRY);
    }

    /**
     * @return the player country code ("US", "CA", ...), "" when not set
     */
    public String getCountryCode() {
        if (getRegionId() == 0xFFFF)
            return "";
        return unpack(getRegionId()).toUpperCase();
    }

    /**
     * @param forStream true for the three-letter code used by the streams
     * @return the player's preferred audio language
     */
    public String getPreferredAudioLanguage(boolean forStream) {
        return language(PSR_AUDIO_LANGUAGE, forStream);
    }

    /**
     * @param forStream true for the three-letter code used by the streams
     * @return the player's preferred subtitle language
     */
    public String getPreferredSubtitleLanguage(boolean forStream) {
        return language(PSR_SUBTITLE_LANGUAGE, forStream);
    }

    /**
     * @param forStream true for the three-letter code ("jpn"), false for the two-letter one ("ja")
     * @return the player's preferred menu language
     */
    public String getPreferredMenuLanguage(boolean forStream) {
        return language(PSR_MENU_LANGUAGE, forStream);
    }

    // the register holds the ISO 639-2 code; the two-letter code is the ISO 639-1 one
    private String language(int psr, boolean forStream) {
        String code = unpack(RegisterAccess.getInstance().getPSR(psr));
        if (forStream)
            return code;
        String[] languages = Locale.getISOLanguages();
        for (int i = 0; i < languages.length; i++) {
            if (new Locale(languages[i]).getISO3Language().equals(code))
                return languages[i];
        }
        return code;
    }

    // a register holds a code one character per byte
    private static String unpack(int value) {
        StringBuffer code = new StringBuffer();
        for (; value != 0; value >>>= 8) {
            code.insert(0, (char) (value & 0xFF));
        }
        return code.toString();
    }
}
