/* Stand-in for the BD-J class org.bluray.net.BDLocator: "bd://" locators of playlists and sounds. */
package org.bluray.net;

import org.davic.net.InvalidLocatorException;
import org.davic.net.Locator;

public class BDLocator extends Locator {
    public BDLocator(String url) throws InvalidLocatorException {
        super(url);
    }

    /** A sound of the disc's sound.bdmv (disc, title and JAR are not used). */
    public BDLocator(String disc, int titleNum, int jar, int sound) throws InvalidLocatorException {
        super("bd://SOUND:" + Integer.toHexString(sound));
    }
}
