/* Stand-in for the BD-J class org.bluray.net.BDLocator: "bd://" locators of playlists and sounds. */
package org.bluray.net;

import org.davic.net.InvalidLocatorException;
import org.davic.net.Locator;

public class BDLocator extends Locator {
    public BDLocator(String url) throws InvalidLocatorException {
        super(url);
        if (url == null || !url.startsWith("bd://")) {
            throw new InvalidLocatorException("not a bd:// locator: " + url);
        }
    }

    /** A sound of the disc's sound.bdmv (disc, title and JAR are -1 when not given). */
    public BDLocator(String disc, int titleNum, int jar, int sound) throws InvalidLocatorException {
        super("bd://" + (disc == null ? "" : disc + ".") + "SOUND:" + Integer.toHexString(sound));
        if (sound < 0) {
            throw new InvalidLocatorException("no sound id");
        }
    }
}
