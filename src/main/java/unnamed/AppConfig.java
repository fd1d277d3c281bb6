package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Configuration of this disc: one film, not a VAM-only disc, no 3D, no binge mode.
 * The flags of the disc kind and the start-up sequence may be set before the start.
 */
public class AppConfig {

    // disc kind
    public static boolean IS_VAM_ONLY_DISC = false;
    public static final boolean IS_BINGE_MODE = false;
    public static final boolean IS_PART1_AND_PART2 = false;
    public static final boolean IS_PROFILE_6 = false;
    public static final boolean CAN_PLAY_3D = false;
    public static final boolean IsAllGraphicsSameColorSpace = true;
    public static final boolean USE_ABS_LAYOUT = false;

    // multi-disc titles: chapter offset of this disc and chapters of the whole title
    public static final int MULTI_DISC_OFFSET = 0;
    public static final int TOTAL_CHAPTER_NUM = 16;

    // warning cards of the start-up sequence
    public static boolean PLAY_EURO_WRN = true;
    public static boolean PLAY_LAM_WRN = true;
    // on a VAM-only disc, the warnings play after this VAM piece
    public static final String PLAY_WARNINGS_AFTER = "SF_Play All";

    // extended feature applied with the Japanese menus
    public static final String Extended_Feature = "";

    // opacity of a normal (not focused) scene selection item, 0..1
    public static final float SS_NOR_OPACITY_LEVEL = 0.6f;

    // tone mapping transition in milliseconds (profile 6 only)
    public static final int TONE_MAPPING_TRANSITION_DURATION = 500;

    // horizontal shifts of the pop-up, VAM pop-up and top menu containers
    public static int popupShift = 0;
    public static int avPopupShift = 0;
    public static int tmShift = 0;

    // menu language suffix of the loaded resources ("_eng", "_jpn", ...)
    public static String currentLoadedMenuLanguage = "_eng";

    // true once the resource file is loaded
    public static boolean resourceLoaded = false;

    // audio button chosen in the language selection menu, if any
    public static String selectedAudioButtonLanguageFromILSM = null;

    // names of the VAM playlists that have a commentary
    public static List VamsWithComm = new ArrayList();
}
