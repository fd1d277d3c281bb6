package unnamed;

import java.awt.Rectangle;
import java.awt.event.KeyEvent;

/**
 * Base of the menu controllers: holds the presentation it controls; AppServices calls its
 * <id>_<event>(Object, Object) handlers.
 */
public abstract class BaseMenuController implements ResourceSource {
    protected MenuPage presentation;

    public BaseMenuController() {
    }

    public void setPresentation(MenuPage presentation) {
        this.presentation = presentation;
    }

    /**
     * Asked when an arrow key cannot move the selection inside the focused container (an end of a
     * list that does not wrap, or a key across it): returns the control to focus, null to stay.
     * By default the focus goes to the selected child of the nearest visible container of the page
     * in the key's direction.
     */
    public MenuControl navigateToControl(MenuControl parent, int keyCode) {
        if (presentation == null || parent == null)
            return null;
        Rectangle from = parent.getBounds();
        MenuControl best = null;
        int bestDistance = Integer.MAX_VALUE;
        for (int i = 0; i < presentation.controls.size(); i++) {
            MenuControl c = (MenuControl) presentation.controls.get(i);
            if (c == parent || !c.isVisible() || !(c instanceof MenuContainer))
                continue;
            MenuContainer container = (MenuContainer) c;
            if (!container.isFocusable() || container.getDefaultControl() == null)
                continue;
            Rectangle to = c.getBounds();
            int dx = (int) (to.getCenterX() - from.getCenterX());
            int dy = (int) (to.getCenterY() - from.getCenterY());
            int along;
            if (keyCode == KeyEvent.VK_LEFT)
                along = -dx;
            else if (keyCode == KeyEvent.VK_RIGHT)
                along = dx;
            else if (keyCode == KeyEvent.VK_UP)
                along = -dy;
            else if (keyCode == KeyEvent.VK_DOWN)
                along = dy;
            else
                return null;
            int across = (keyCode == KeyEvent.VK_LEFT || keyCode == KeyEvent.VK_RIGHT) ? dy : dx;
            int distance = along + 2 * Math.abs(across);
            if (along > 0 && distance < bestDistance) {
                best = container.getDefaultControl();
                bestDistance = distance;
            }
        }
        return best;
    }
}
