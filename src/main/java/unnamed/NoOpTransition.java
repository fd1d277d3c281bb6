/*
 * Transition in which applying and ending do nothing, setTransitionSpeed ignores its argument, and
 * getTransitionSpeed always returns 0.
 */
package unnamed;

import java.awt.Rectangle;

public class NoOpTransition implements Transition{

    public void applyTransition(Rectangle bounds, MenuControl oldFocus, MenuControl newFocus, LayoutManager layout) {

    }

    public void endTransition() {

    }

    public void setTransitionSpeed(float speed) {

    }

    public float getTransitionSpeed() {
        return 0;
    }
}
