/* Stand-in for the BD-J control org.bluray.media.PrimaryAudioControl: the primary audio stream of a playlist player. */
package org.bluray.media;

import javax.media.Control;

public interface PrimaryAudioControl extends Control {
    /** @param num 1-based stream number of the playing playlist */
    public void selectStreamNumber(int num) throws StreamNotAvailableException;

    public int getCurrentStreamNumber();
}
