/* Stand-in for the BD-J class org.bluray.system.RegisterAccess: reads the player status registers (PSRs)
   of the player stand-in (bdplayer.Device). */
package org.bluray.system;

public class RegisterAccess {
    private static RegisterAccess instance = new RegisterAccess();

    public static RegisterAccess getInstance() {
        return instance;
    }

    public int getPSR(int num) {
        return bdplayer.Device.getPSR(num);
    }
}
