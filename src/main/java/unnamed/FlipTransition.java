/*
 * Horizontal carousel transition for a HorizontalLayout. It picks a direction from the old and new
 * focus indices, and with two items from the parent button's key code. It then builds a
 * Transaction of Animations that shift items by a pixel offset, adds a FLIP animation, starts it,
 * and finally calls centerItem. Wrap moves (last to first is UP, first to last is DOWN) slide the
 * visible items out, reposition items off the opposite edge, and slide them in. Only one
 * transaction is held, and each call stops the previous one. The static
 * ControlUtils.visibilityLocked flag is set around the wrap animations.
 */
package unnamed;

import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;

/**
 * Profile for type horizontal flip
 */
public class FlipTransition implements Transition{
    /**
     * Speed passed to every Animation created here.
     */
    float flipSpeed;
    /**
     * Most recently built transaction; stopped at the start of the next applyTransition and by
     * endTransition.
     */
    private Transaction transaction;
    /**
     * Recomputed on every applyTransition call.
     */
    private int direction;
    private static final int RIGHT = 0;
    private static final int UP = 1;
    private static final int LEFT = 2;
    private static final int DOWN = 3;
    private static final int NONE = 4;

    public FlipTransition(float flipSpeed, boolean spring){
        this.flipSpeed = flipSpeed;
    }

    public void applyTransition(Rectangle bounds, MenuControl oldFocus, MenuControl newFocus, LayoutManager layout) {
        // Throws ClassCastException unless layout is a HorizontalLayout; oldFocus's parent must
        // likewise be a Button.
        int itemSpacing = ((HorizontalLayout)layout).getItemSpacing();

        List items = layout.getItems();
        // Stops the previous animation so two transactions never move the same items at once.
        if(transaction != null)
            transaction.stop();

        int indexFrom = items.indexOf(oldFocus), indexTo = items.indexOf(newFocus);
        Button parent = (Button)oldFocus.getParentControl();

        // With two items every move is both a step and a wrap, so the key decides. With the RIGHT
        // key, 0 to 1 is RIGHT and 1 to 0 is UP; with the LEFT key, 0 to 1 is DOWN and 1 to 0 is
        // LEFT.
        if(items.size() == 2 && parent.getKeyCode() == KeyEvent.VK_RIGHT){

            if(indexFrom == 0 && indexTo == 1)
                direction = RIGHT;
            else
                direction = UP;

            layout.layoutFromItem(bounds, oldFocus);

        }else if(items.size() == 2 && parent.getKeyCode() == KeyEvent.VK_LEFT){

            if(indexFrom == 0 && indexTo == 1)
                direction = DOWN;
            else
                direction = LEFT;

            layout.layoutFromItem(bounds, oldFocus);

        }else if(indexFrom == 0 && indexTo == items.size()-1) {
            direction = DOWN;
            layout.layoutFromItem(bounds, oldFocus); //pushing items down
        } else if(indexTo == 0 && indexFrom == items.size()-1){
            direction = UP;
            layout.layoutFromItem(bounds, oldFocus); //pushing items up
        }else if(indexFrom > indexTo) {
            direction = LEFT;
            layout.layoutFromItem(bounds, oldFocus); //pushing items back
        }else if(indexTo > indexFrom) {
            direction = RIGHT;
            layout.layoutFromItem(bounds, oldFocus); //pushing items forward
        }else {
            direction = NONE;
        }

        if(direction == UP){
            // Shifts left by oldFocus's right edge so that it ends just left of 0; for example, x
            // 300 and width 200 give an offset of -500.
            int offset = -(oldFocus.getX()+oldFocus.getWidth());
            transaction = new Transaction();
            // Walks backward from the last item and animates each one that intersects bounds,
            // stopping at the first that does not.
            ListIterator it = items.listIterator(items.size());
            LinkedList collided = new LinkedList();

            while(it.hasPrevious()){
                MenuControl item = (MenuControl)it.previous();

                if(!bounds.intersects(item.getBounds())){
                    break;
                }

                collided.add(item);

                Animation a = new Animation(flipSpeed, item);
                a.motion.moveBy(1f, offset, 0);
                transaction.add(a);

            }

            // If any of the slid-out items would also be among the items placed below, the
            // slide-out transaction is started, stopped and replaced before they are repositioned.
            boolean collides = collidesFromLeft(collided, bounds, items, itemSpacing);

            if(collides){
                transaction.add(AppServices.getAnimationManager().create(AnimationType.FLIP));
                ControlUtils.visibilityLocked = false;
                transaction.start(true);
                if(transaction != null)
                    transaction.stop();
                transaction = new Transaction();
            }

            ListIterator it2 = items.listIterator(0);
            // Items are laid out from index 0 starting at bounds.width. xRight tracks where each
            // would sit once item 0 is centered, and placement stops after the item that would
            // cross the right edge. With width 1000, item widths 200 and spacing 20, items land at
            // 1000, 1220 and 1440, then the loop stops because 840+200 exceeds 1000.
            int posx = bounds.width;
            int xRight = (bounds.width/2-((MenuControl)items.get(0)).getWidth()/2); // pixels that will be drawn to the right
            while(it2.hasNext()){
                MenuControl item = (MenuControl)it2.next();
                item.setX(posx);
                if (xRight+item.getWidth() > bounds.width) break;
                posx += item.getWidth()+itemSpacing;
                xRight += item.getWidth()+itemSpacing;
            }

            // Continuing that example, the offset is -600, which brings item 0 (the new focus)
            // from 1000 to 400, centered.
            offset = -(bounds.width/2)-newFocus.getWidth()/2;
            it2 = items.listIterator();

            while(it2.hasNext()){
                MenuControl item = (MenuControl)it2.next();
                Animation a = new Animation(flipSpeed, item);
                a.motion.moveBy(1f, offset, 0);
                transaction.add(a);
                // The first item whose target x is still past the right edge is animated too, and
                // then the loop stops.
                if (item.getX()+offset > bounds.width) break;
            }

            transaction.add(AppServices.getAnimationManager().create(AnimationType.FLIP));
            // Left true after wrap animations; it is false only while a collided pre-animation
            // plays.
            ControlUtils.visibilityLocked = true;
            transaction.start(true);

        }

        if(direction == DOWN){

            // Pushes oldFocus past the right edge: width 1000, x 400 and item width 200 give 800,
            // moving it to 1200. Negative results are flipped to positive.
            int offset = -oldFocus.getX()+bounds.width+oldFocus.getWidth();

            if(offset < 0)
                offset *= -1;

            transaction = new Transaction();
            ListIterator it = items.listIterator();
            LinkedList collided = new LinkedList();

            while(it.hasNext()){
                MenuControl item = (MenuControl)it.next();

                if(!bounds.intersects(item.getBounds())){
                    // Unlike UP, this uses continue, so every intersecting item in the whole list
                    // is animated, not just a trailing run.
                    continue;
                }

                collided.add(item);

                Animation a = new Animation(flipSpeed, item);
                a.motion.moveBy(1f, offset, 0);
                transaction.add(a);

            }

            boolean collides = collidesFromRight(collided, bounds, items, itemSpacing);

            if(collides){
                transaction.add(AppServices.getAnimationManager().create(AnimationType.FLIP));
                ControlUtils.visibilityLocked = false;
                transaction.start(true);
                if(transaction != null)
                    transaction.stop();
                transaction = new Transaction();
            }

            if(collides)
                collided.clear();

            ListIterator it2 = layout.getItems().listIterator(layout.getItems().size());
            // Items are placed right to left ending at 0, and placement stops at a collided item
            // or once posx+w/2+width drops below 0. With width 1000, item widths 200 and spacing
            // 20, the items land at -200, -420, -640 and -860.
            int posx = 0;
            while(it2.hasPrevious()){
                MenuControl item = (MenuControl)it2.previous();

                if(collided.contains(item))
                    break;

                posx = posx-item.getWidth();
                item.setX(posx);
                posx -= itemSpacing;
                if (posx+bounds.width/2+item.getWidth() < 0) break;
            }

            // Continuing that example, the offset is +600, which brings the last item (the new
            // focus) from -200 to 400.
            offset = (bounds.width/2)+newFocus.getWidth()/2;
            it2 = items.listIterator(items.size());

            while(it2.hasPrevious()){
                MenuControl item = (MenuControl)it2.previous();
                if (item.getX() < 0 || !(item.getX()+item.getWidth()+offset < 0)) {
                    Animation a = new Animation(flipSpeed, item);
                    a.motion.moveBy(1f, offset, 0);
                    transaction.add(a);
                }else{
                    break;
                }
            }

            transaction.add(AppServices.getAnimationManager().create(AnimationType.FLIP));
            ControlUtils.visibilityLocked = true;
            transaction.start(true);

        }

        if(direction == RIGHT || direction == LEFT) { // else direction == NONE
            // Shifts every item so that newFocus is centered; width 1000, item width 200 and
            // layoutX 700 give -300.
            int offset = (bounds.width/2)-newFocus.getWidth()/2-newFocus.getLayoutX();
            transaction = new Transaction();
            ListIterator it = items.listIterator();
            while(it.hasNext()){
                MenuControl item = (MenuControl)it.next();
                Animation a = new Animation(flipSpeed, item);
                a.motion.moveBy(1f, offset, 0);
                transaction.add(a);
            }

            transaction.add(AppServices.getAnimationManager().create(AnimationType.FLIP));
            transaction.start(true);
        }
        // Runs for every direction, including NONE, after the transaction has been started.
        layout.centerItem(bounds, newFocus);
    }

    /**
     * Mirrors the DOWN placement loop. It returns true if a collided item is reached before the
     * running x passes the cutoff, and the item at which the cutoff triggers is still checked.
     */
    private boolean collidesFromRight(LinkedList collided, Rectangle bounds, List items, int itemSpacing) {

        int x = 0;
        ListIterator it = items.listIterator(items.size());

        while(it.hasPrevious()){
            MenuControl item = (MenuControl)it.previous();

            if(collided.contains(item))
                return true;

            x = x-item.getWidth() - itemSpacing;

            if(x+bounds.width/2+item.getWidth() < 0){
                break;
            }

        }

        return false;

    }

    /**
     * Mirrors the UP placement loop starting from the centered position of item 0, so items must
     * be non-empty.
     */
    private boolean collidesFromLeft(LinkedList collided, Rectangle bounds, List items, int itemSpacing) {

        int x = bounds.width/2-((MenuControl)items.get(0)).getWidth()/2; // pixels that will be drawn to the right
        Iterator it = items.listIterator(0);

        while(it.hasNext()){
            MenuControl item = (MenuControl)it.next();

            if(collided.contains(item))
                return true;

            if (x+item.getWidth() > bounds.width) break;

            x = x+item.getWidth()+itemSpacing;

        }

        return false;

    }

    public void endTransition() {
        // The field is not cleared, so later calls stop the same transaction again.
        if(transaction != null)
            transaction.stop();

    }

    public void setTransitionSpeed(float speed) {
        this.flipSpeed = speed;
    }

    public float getTransitionSpeed() {
        return flipSpeed;
    }
}
