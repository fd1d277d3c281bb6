package unnamed;

import java.awt.Rectangle;
import java.util.List;

// Places the items of a list container (HorizontalLayout, VerticalLayout)
public interface LayoutManager {

    /**
     * bounds is the list container's area; the other placing methods take the same pair.
     */
    public void layoutFromItem(Rectangle bounds, MenuControl item);

    public void setRange(Rectangle bounds, MenuControl item);

    public void centerItem(Rectangle bounds, MenuControl item);

    public List getItems();

    public void addItem(MenuControl item);
}
