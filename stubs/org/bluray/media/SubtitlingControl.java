/* Stand-in for the BD-J control org.bluray.media.SubtitlingControl (with the javax.tv.media.SubtitlingControl
   on/off members): the PG/textST subtitle stream of a playlist player. */
package org.bluray.media;

import javax.media.Control;

public interface SubtitlingControl extends Control {
    /** @param num 1-based stream number of the playing playlist */
    public void selectStreamNumber(int num) throws StreamNotAvailableException;

    public int getCurrentStreamNumber();

    public boolean isSubtitlingOn();

    /** @return the previous setting */
    public boolean setSubtitling(boolean on);
}
