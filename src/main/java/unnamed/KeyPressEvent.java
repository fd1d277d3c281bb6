/*
 * Event wrapping a java.awt KeyEvent, which getKeyEvent returns unchanged.
 */
package unnamed;

import java.awt.event.KeyEvent;

public class KeyPressEvent implements Event {
    private KeyEvent keyEvent;

    public KeyPressEvent(KeyEvent e){
        keyEvent = e;
    }

    public KeyEvent getKeyEvent(){
        return keyEvent;
    }
}
