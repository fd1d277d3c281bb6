/*
 * Stacks menu controls in a column and tracks which of them lie inside the bounds. In flow mode
 * the anchor's layout y fixes the column: later controls go below it and earlier ones above, each
 * centered horizontally. updateVisibility then hides any control not fully inside the bounds and
 * updates focusedItems, visibleItems and the atFirst and atLast flags. With
 * AppConfig.USE_ABS_LAYOUT set, no positions are written. Controls are instead split into runs by
 * their current y and only the anchor's run is shown.
 */
package unnamed;

import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;

public class VerticalLayout implements LayoutManager{

    private int itemSpacing;
    private LinkedList items;
    private LinkedList focusedItems;
    private ArrayList visibleItems;
    /**
     * Set by updateVisibility from the first and last list items: true when that item lies outside
     * the bounds, false when it lies inside.
     */
    private boolean atFirst, atLast;
    boolean centerVertically = true;

    public LinkedList getFocusedItems() {
        return focusedItems;
    }

    public void setFocusedItems(LinkedList focusedItems) {
        this.focusedItems = focusedItems;
    }

    public void setVisibleItems(ArrayList visibleItems){
        this.visibleItems = visibleItems;
    }

    public ArrayList getVisibleItems(){
        return visibleItems;
    }

    public VerticalLayout(int itemSpacing){
        this.itemSpacing = itemSpacing;
        items = new LinkedList();
        focusedItems = new LinkedList();
        visibleItems = new ArrayList();
    }

    private void updateVisibility(Rectangle bounds, MenuControl item){
        // Rectangle.contains needs the whole control inside the bounds, so a partly clipped
        // control is hidden as well.
        if(!bounds.contains(item.getBounds())){
            if(items.indexOf(item) == 0)
                atFirst = true;

            if(items.indexOf(item) == items.size()-1)
                atLast = true;

            item.setOpacity(0);

            if(focusedItems.contains(item))
                focusedItems.remove(item);

            if(visibleItems.contains(item))
                visibleItems.remove(item);

        }else{
            if(items.indexOf(item) == 0)
                atFirst = false;

            if(items.indexOf(item) == items.size()-1)
                atLast = false;

            item.setOpacity(1);

            if(!focusedItems.contains(item))
                focusedItems.add(item);

            if(!visibleItems.contains(item))
                visibleItems.add(item);
        }
    }

    @SuppressWarnings("unchecked")
    public void layoutVertically(Rectangle bounds, ArrayList group) {

        int screenBottom = bounds.height;
        int ypos;
        int totalHeight;
        int rowHeight;

        totalHeight = 0;
        rowHeight = 0;

        for(int i=0; i<group.size(); i++){
            MenuControl item = (MenuControl)group.get(i);
            totalHeight += (item.getHeight());
            rowHeight += (item.getHeight());

            if(i != group.size()-1) // Don't add spacing to the last element.
                totalHeight += itemSpacing;
        }

        // Example: heights 40, 40 and 40 with spacing 10 give a total of 140. With a bounds height
        // of 1080 the controls go to y 470, 520 and 570. A group taller than the bounds is left
        // where it is, and bounds.y is never added.
        if(totalHeight <= screenBottom){

            ypos = (screenBottom-totalHeight)/2;

            for(int k=0; k<group.size(); k++){
                MenuControl item = (MenuControl)group.get(k);
                item.setY(ypos);
                ypos += (item.getHeight()+itemSpacing);
            }
        }

    }

    public void layoutVerticalFrom(Rectangle bounds, MenuControl item){

        int indexOfFocus = 0,
                focusY = 0;

        if(item != null){
            indexOfFocus = items.indexOf(item);
            // A null item starts the walk at index 0 from y 0. A non-null item missing from the
            // list makes listIterator(-1) throw IndexOutOfBoundsException.
            focusY = item.getLayoutY();
        }

        ListIterator itemsFromIndex = items.listIterator(indexOfFocus);
        ListIterator itemsBeforeIndex = items.listIterator(indexOfFocus);

        int ypos = focusY;
        MenuControl child;
        while(itemsFromIndex.hasNext()){
            child = (MenuControl)itemsFromIndex.next();
            child.setX((bounds.width-child.getWidth())/2);
            // The anchor keeps its own y. Each control after it is placed at focusY plus the
            // heights and spacings of the controls before it.
            if(child != item)
               child.setY(ypos);
            ypos += child.getHeight()+itemSpacing;
            updateVisibility(bounds, child);
        }

        ypos = focusY;
        while(itemsBeforeIndex.hasPrevious()){
            child = (MenuControl)itemsBeforeIndex.previous();
            ypos -= (child.getHeight()+itemSpacing);
            child.setY(ypos);
            child.setX((bounds.width-child.getWidth())/2);
            updateVisibility(bounds, child);
        }

    }

    public void layoutGroups(Rectangle bounds, MenuControl item) {

        // groupRows reads the first item unconditionally, so the list must not be empty.
        // findGroupContaining calls item.getId(), so item must not be null.
        ArrayList menuGroups = findGroupContaining(groupRows(), item);

        // Every control is hidden first, so only the anchor's run ends up shown. If no run
        // matches, all of them stay hidden.
        MenuAnimations.hideAll(items);

        if(menuGroups != null){
            focusedItems = new LinkedList(menuGroups);
            MenuAnimations.showAll(focusedItems);
        }

    }

    public void layoutItems(Rectangle bounds, MenuControl item){
        if(AppConfig.USE_ABS_LAYOUT)
            layoutGroups(bounds, item);
        else
            layoutVerticalFrom(bounds, item);
    }

    public ArrayList findGroupContaining(ArrayList groups, MenuControl item) {

        ArrayList group;

        for(int i=0; i<groups.size(); i++){
            group = (ArrayList)groups.get(i);

            for(int k=0; k<group.size(); k++){
                MenuControl groupItem = (MenuControl)group.get(k);

                // Matching is by id, not identity, so the first run holding any control with the
                // same id is returned.
                if(item.getId().equals(groupItem.getId())){
                    return group;
                }

            }
        }

        return null;
    }

    public ArrayList groupRows(){

        int yPos;
        ArrayList groups = new ArrayList();
        ArrayList group = new ArrayList();

        int i = 1;
        yPos = ((MenuControl)items.get(0)).getY();
        group.add(items.get(0));

        if(items.size() == 1){
            groups.add(group.clone());
            return groups;
        }

        for(; i<= items.size()-1 ; i++){
            MenuControl item = (MenuControl)items.get(i);

            // A run continues while y strictly increases in list order, and an equal or smaller y
            // starts a new run. Example: y values 100, 150, 200, 100, 150 give runs [a, b, c] and
            // [d, e].
            if(item.getY() > yPos) {

                group.add(item);

            } else {

                // group is one scratch list reused for every run, so each finished run is stored
                // as a clone before the list is cleared.
                groups.add(group.clone());
                group.clear();
                group.add(item);

            }

            yPos = item.getY();
        }

        if(group.size() > 0){
            groups.add(group.clone());
            group.clear();
        }

        return groups;
    }

    public void removeItem(MenuControl item) {
        items.remove(item);
    }

    public void insertAfter(MenuControl sibling, MenuControl item) {
        int index = items.indexOf(sibling);
        items.add(index+1, item);
    }

    public void addItem(MenuControl item) {
        items.add(item);
    }

    public List getItems(){
        return items;
    }

    public void centerItem(Rectangle bounds, MenuControl item){
        // In absolute mode centerItem moves nothing.
        if (AppConfig.USE_ABS_LAYOUT) return;

        if(items.size() > 0){
            item.setY(0);
            layoutItems(bounds, item);

            // use bounding rect
            int top = 0, bottom = 0, height;
            boolean first = true;
            Iterator children = items.iterator();
            while(children.hasNext()){
                MenuControl child = (MenuControl)children.next();
                // Only controls the layout left visible (opacity above 0) count toward the
                // bounding box. The first of them seeds both top and bottom.
                if( child.getOpacity() > 0 ){
                  if (first) {
                      first = false;
                      top = child.getY();
                      bottom = child.getY()+child.getHeight();
                  } else {
                    if (child.getY() < top) top = child.getY();
                    int childBottom = child.getY()+child.getHeight();
                    if (childBottom > bottom) bottom = childBottom;
                  }
                }
            }
            // With no visible control, top and bottom stay 0, so the height is 0 and the offset
            // becomes half the bounds height plus bounds.y.
            height = bottom - top;
            int ypos = (bounds.height-height)/2;

            if(!centerVertically)
                ypos = 0;

            ypos += bounds.y;

            // Subtracting top brings the box's top edge to ypos. Example: bounds y 0 and height
            // 1080 with a box from -50 to 350 give height 400, ypos 340 and a final offset of 390.
            ypos -= top;

            // adjust all;
            children = items.iterator();
            // Every control, hidden ones included, gets setPosition(0, ypos) with the same offset.
            while(children.hasNext()){
                ((MenuControl)children.next()).setPosition(0, ypos);
            }
        }
    }

    public boolean  isAtLast(){
        return atLast;
    }

    public boolean isAtFirst(){
        return atFirst;
    }

    public void setAtFirst(boolean atFirst){
        this.atFirst = atFirst;
    }

    public void setAtLast(boolean atLast){
        this.atLast = atLast;
    }

    public int getItemSpacing(){
        return itemSpacing;
    }

    public boolean isCenterVertically() {
        return centerVertically;
    }

    public void setCenterVertically(boolean centerVertically) {
        this.centerVertically = centerVertically;
    }

    public void layoutFromItem(Rectangle bounds, MenuControl item){
        layoutItems(bounds, item);
    }

    // lays the items out from the given item within the bounds
    public void setRange(Rectangle bounds, MenuControl item){
        layoutItems(bounds, item);
    }
}
