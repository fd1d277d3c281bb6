/*
 * Lays menu controls out in one row. The anchor control keeps its layout x, controls after it in
 * list order go rightward and those before it go leftward, with itemSpacing between each pair.
 * centerItem first moves the anchor to the horizontal middle of the bounds.
 */
package unnamed;

import java.awt.Rectangle;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;

public class HorizontalLayout implements LayoutManager{

    private int itemSpacing;
    private LinkedList items;

    public HorizontalLayout(int itemSpacing){
        this.itemSpacing = itemSpacing;
        items = new LinkedList();
    }

    private void updateOpacity(Rectangle bounds, MenuControl item){

        if(isSceneListButton(item))
            item.setOpacity(AppConfig.SS_NOR_OPACITY_LEVEL);
        else
            item.setOpacity(1);

    }

    private boolean isSceneListButton(MenuControl item){

        String itemId = "";

        if(item != null){
            itemId = item.getId();
        }

        if(DiscInfo.IS_UHD_DISC){

            // Both the id prefix and the parent's id must match. For a null item the id stays
            // empty, so the prefix test fails before getParentControl is reached.
            if(itemId.startsWith("scenes_Button") && item.getParentControl().getId().equals("scene_list")){
                return true;
            }

        }

        return false;

    }

    public void layoutFromItem(Rectangle bounds, MenuControl item){

        int indexOfFocus = 0,
                focusX = 0;

        if(item != null){
            // A non-null item must be in the list, since index -1 makes listIterator throw
            // IndexOutOfBoundsException. A null item starts the row at index 0 and x 0.
            indexOfFocus = items.indexOf(item);
            focusX = item.getLayoutX();
        }

        ListIterator itemsFromIndex = items.listIterator(indexOfFocus);
        ListIterator itemsBeforeIndex = items.listIterator(indexOfFocus);

        int xpos = focusX;
        while(itemsFromIndex.hasNext()){
            MenuControl child = (MenuControl)itemsFromIndex.next();
            child.setX(xpos);
            xpos += child.getWidth()+itemSpacing;
            updateOpacity(bounds, child);
        }

        xpos = focusX;
        while(itemsBeforeIndex.hasPrevious()){
            MenuControl child = (MenuControl)itemsBeforeIndex.previous();
            // Example: spacing 10, every width 100, anchor at x 200. The next control goes to 310
            // and the one before to 90.
            xpos -= (child.getWidth()+itemSpacing);
            child.setX(xpos);
            updateOpacity(bounds, child);
        }

    }

    public void removeItem(MenuControl item) {
        items.remove(item);
    }

    public void insertAfter(MenuControl sibling, MenuControl item) {
        int index = items.indexOf(sibling);
        // If sibling is absent, indexOf gives -1 and the item goes to the head of the list.
        items.add(index+1, item);
    }

    public void addItem(MenuControl item) {
        items.add(item);
    }

    public List getItems(){
        return items;
    }

    public void centerItem(Rectangle bounds, MenuControl item){
        if(items.size() > 0){
            item.setX((bounds.width-item.getWidth())/2);
            layoutFromItem(bounds, item);

            // Restores full opacity on the centered scene list button after layoutFromItem dimmed
            // it.
            if(isSceneListButton(item))
                item.setOpacity(1);
        }
    }

    public int getItemSpacing(){
        return itemSpacing;
    }

    // lays the items out from the given item within the bounds
    public void setRange(Rectangle bounds, MenuControl item){
        layoutFromItem(bounds, item);
    }

}
