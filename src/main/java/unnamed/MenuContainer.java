package unnamed;

import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

// A control holding child controls, one of which is selected (focused)
public class MenuContainer extends MenuControl {

    protected LinkedList controls = new LinkedList();
    protected int selectedIndex = 0;
    protected boolean focusable = true;
    protected boolean interactive = true;
    protected boolean active;
    protected boolean circular;
    protected String background;

    public MenuContainer(String id, int width, int height) {
        super(id, width, height);
    }

    public void addControl(MenuControl control) {
        controls.add(control);
        control.setParentControl(this);
        control.setOwner(owner);
    }

    public void setOwner(MenuPage owner) {
        super.setOwner(owner);
        for (int i = 0; i < controls.size(); i++)
            ((MenuControl) controls.get(i)).setOwner(owner);
    }

    public List getControls() {
        return controls;
    }

    public MenuControl getControlAt(int index) {
        if (index < 0 || index >= controls.size())
            return null;
        return (MenuControl) controls.get(index);
    }

    public int indexOf(MenuControl control) {
        return controls.indexOf(control);
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    // the selected (focused) child
    public MenuControl getDefaultControl() {
        return getControlAt(selectedIndex);
    }

    public void selectControl(MenuControl control) {
        int index = controls.indexOf(control);
        if (index >= 0) {
            // the focus leaves the child selected before
            MenuControl previous = getDefaultControl();
            if (previous != null && previous != control && previous.getState() == LayoutConstants.STATE_FOCUSED)
                previous.setState(LayoutConstants.STATE_NORMAL);
            selectedIndex = index;
        }
    }

    /**
     * The visible child an arrow key moves the selection to along the container's direction;
     * null for the other arrows and past either end when the container does not wrap.
     */
    public MenuControl nextControl(int keyCode) {
        int step = 0;
        if (isHorizontal()) {
            if (keyCode == KeyEvent.VK_LEFT)
                step = -1;
            else if (keyCode == KeyEvent.VK_RIGHT)
                step = 1;
        } else if (keyCode == KeyEvent.VK_UP) {
            step = -1;
        } else if (keyCode == KeyEvent.VK_DOWN) {
            step = 1;
        }
        int n = controls.size();
        if (step == 0 || n == 0)
            return null;
        int i = selectedIndex;
        if (i < 0)
            i = step > 0 ? -1 : n;
        for (int k = 0; k < n; k++) {
            i += step;
            if (i < 0 || i >= n) {
                if (!circular)
                    return null;
                i = (i + n) % n;
            }
            MenuControl c = getControlAt(i);
            if (c.isVisible())
                return c;
        }
        return null;
    }

    // children spread wider than tall are navigated with left and right, others with up and down
    protected boolean isHorizontal() {
        int minX = Integer.MAX_VALUE, maxX = Integer.MIN_VALUE, minY = Integer.MAX_VALUE, maxY = Integer.MIN_VALUE;
        for (int i = 0; i < controls.size(); i++) {
            MenuControl c = (MenuControl) controls.get(i);
            minX = Math.min(minX, c.getX());
            maxX = Math.max(maxX, c.getX());
            minY = Math.min(minY, c.getY());
            maxY = Math.max(maxY, c.getY());
        }
        return controls.isEmpty() || maxX - minX >= maxY - minY;
    }

    // moves the selection to a child (Button runs its transition first)
    public void moveSelection(MenuControl control, int keyCode) {
        selectControl(control);
    }

    public void clearSelection() {
        selectedIndex = -1;
    }

    public int getFocusableCount() {
        int n = 0;
        for (int i = 0; i < controls.size(); i++) {
            if (((MenuControl) controls.get(i)).isVisible())
                n++;
        }
        return n;
    }

    // number of distinct rows (y positions) of the children
    public int getRowCount() {
        ArrayList rows = new ArrayList();
        for (int i = 0; i < controls.size(); i++) {
            Integer y = new Integer(((MenuControl) controls.get(i)).getY());
            if (!rows.contains(y))
                rows.add(y);
        }
        return rows.size();
    }

    public boolean isCircular() {
        return circular;
    }

    public void setWrapping(boolean wrapping) {
        this.circular = wrapping;
    }

    // area the children are laid out in, in the container's coordinates
    public Rectangle getStartPosition() {
        return new Rectangle(0, 0, width, height);
    }

    // the child a transition ends on (the selected one)
    public MenuControl getEndPosition() {
        return getDefaultControl();
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public String getBackground() {
        return background;
    }

    // name of the image drawn behind the children
    public void setBackground(String background) {
        this.background = background;
    }

    public boolean isFocusable() {
        return focusable;
    }

    public void setFocusable(boolean focusable) {
        this.focusable = focusable;
    }

    public boolean isInteractive() {
        return interactive;
    }

    public void setInteractive(boolean interactive) {
        this.interactive = interactive;
    }
}
