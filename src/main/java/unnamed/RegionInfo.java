package unnamed;

/**
 * The player settings: region, country and preferred languages (player registers).
 */
public class RegionInfo {

    private static RegionInfo instance = new RegionInfo();

    public static RegionInfo getInstance() {
        return instance;
    }

    /**
     * @return the player region code (DiscInfo.REGION_A, ...)
     */
    public int getRegionCode() {
        throw new UnsupportedOperationException();
    }

    /**
     * @return the player's region id (65535 when not set)
     */
    public int getRegionId() {
        throw new UnsupportedOperationException();
    }

    /**
     * @return the player country code ("US", "CA", ...)
     */
    public String getCountryCode() {
        throw new UnsupportedOperationException();
    }

    /**
     * @param forStream true for the three-letter code used by the streams
     * @return the player's preferred audio language
     */
    public String getPreferredAudioLanguage(boolean forStream) {
        throw new UnsupportedOperationException();
    }

    /**
     * @param forStream true for the three-letter code used by the streams
     * @return the player's preferred subtitle language
     */
    public String getPreferredSubtitleLanguage(boolean forStream) {
        throw new UnsupportedOperationException();
    }
}
