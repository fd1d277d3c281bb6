/* Stand-in for the BD-J event org.bluray.media.PlaybackMarkEvent: a playlist mark was reached. The real one goes to
   PlaybackControl listeners; the stand-in device sends it to the player's ControllerListeners. */
package org.bluray.media;

import javax.media.Controller;
import javax.media.ControllerEvent;

public class PlaybackMarkEvent extends ControllerEvent {
    private int mark;

    public PlaybackMarkEvent(Controller source, int mark) {
        super(source);
        this.mark = mark;
    }

    /** @return the number of the mark (as the disc data numbers it) */
    public int getMarkId() {
        return mark;
    }
}
