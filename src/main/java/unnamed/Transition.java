package unnamed;

import java.awt.Rectangle;

/**
 * Moves the items of a list container when its focus changes.
 */
public interface Transition {

    /**
     * oldFocus loses the focus and newFocus gains it; layout holds the items.
     */
    public void applyTransition(Rectangle bounds, MenuControl oldFocus, MenuControl newFocus, LayoutManager layout);
}
