/* Stand-in for the disc maker's profile-6 library class com.a24.common.profile6.ToneMappingController
 * (not obtainable): it only prints the tone-mapping mode the player would switch to. */
package com.a24.common.profile6;

public class ToneMappingController {
    public static final int CONSTANT_TONE_MAPPING_MODE = 0;
    public static final int DYNAMIC_TONE_MAPPING_MODE = 1;

    private static ToneMappingController instance = new ToneMappingController();

    public static ToneMappingController getInstance() {
        return instance;
    }

    public void setToneMappingMode(int mode, int transitionDuration) {
        System.out.println("[player] tone mapping " + (mode == CONSTANT_TONE_MAPPING_MODE ? "constant" : "dynamic")
                + " over " + transitionDuration + " ms");
    }
}
