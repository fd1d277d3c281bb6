/*
 * Moves focus between pages of controls, deciding which controls leave, which appear and how the
 * previous/next arrows and an optional extra control change, then animating them through
 * Transaction objects. applyTransition picks one of two paths from AppConfig.USE_ABS_LAYOUT: the
 * absolute path uses the row groups of a VerticalLayout and fades items in place, while the legacy
 * path splits the controls into pages by height and slides them vertically. Both paths first stop
 * the running transaction and work out a direction from the list indices of the two controls.
 * Where a page change is needed, they sort controls into hide and show lists, update arrows and
 * extra content, start the animations and pass the new visible set to a VerticalLayout. The
 * controls list, the current transaction and the visible set stay in fields between calls, so each
 * call starts from the state the previous one left.
 */
package unnamed;

import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class PageFlipTransition extends ParentPresentation implements ResourceSource, Transition {
    /**
     * Duration passed to animations; the absolute path resets it to globalFlipSpeed at the end of
     * each transition, so a value from setTransitionSpeed lasts for one absolute transition only.
     */
    float flipSpeed;
    /**
     * Most recently built transaction; endTransition stops it, and the absolute path attaches
     * hide, show and extra fades to it across several starts.
     */
    private Transaction transaction;
    private boolean fadeInOutItems;
    /**
     * Direction codes returned by getTransactionDirection and compared by every animation builder.
     */
    private static final int RIGHT = 0;
    private static final int LEFT = 1;
    /**
     * Controls in menu order; every index used here comes from indexOf on this list, which is
     * taken from the layout manager on the first transition if still null.
     */
    private List controls;
    private boolean isVamPlayed = false;
    private int currentVamIndex;
    /**
     * The value -1000000 marks spacing as not yet read; applyTransition_Legacy loads the real
     * value once through getItemSpacing.
     */
    private int itemSpacing = -1000000;
    private boolean isAnimationEnabled;
    /**
     * While false, constructAnimations discards the centring offset it is given.
     */
    private boolean Center = false;
    /**
     * Controls shown after the last transition; the same list is handed to a VerticalLayout
     * through setVisibleItems.
     */
    private ArrayList visibleElements;
    private boolean alwaysShowArrow = false;
    /**
     * Field initializers run before the constructor body, so absolute mode starts with this 0.5.
     */
    private float globalFlipSpeed = 0.5f;
    private boolean isPaging = true;
    private MenuControl prevArrow;
    private MenuControl nextArrow;
    /**
     * When paging, true shows the extra control only on the first page and false only on the later
     * pages.
     */
    private boolean bShowOnFirstPage = false;
    private MenuControl extra_control = null;
    private boolean enableButtonSoundOnChangePage = false;
    /**
     * Controls from addFadeItem; the absolute path appends all of them to both the hide list and
     * the show list on every page change, so they fade out and back in with the page.
     */
    private LinkedList fadeObjects = new LinkedList();

    public List getControls() {
        return controls;
    }

    public void setControls(List controls) {
        this.controls = controls;
    }

    public void setGlobalSpeed(float aTime) {
        globalFlipSpeed = aTime;
    }

    public void alwaysShowArrows(boolean aValue) {
        alwaysShowArrow = aValue;
    }

    public MenuControl getPrevArrow() {
        return prevArrow;
    }

    public void setPrevArrow(MenuControl prevArrow) {
        this.prevArrow = prevArrow;
    }

    public MenuControl getNextArrow() {
        return nextArrow;
    }

    public void setExtraItemToFade(MenuControl aExtra_control) {
        extra_control = aExtra_control;
    }

    public MenuControl getExtraItemToFade() {
        return extra_control;
    }

    public void setShowExtraItemOnFirstPage(boolean aShowOnFirstPage) {
        bShowOnFirstPage = aShowOnFirstPage;
    }

    public void setNextArrow(MenuControl nextArrow) {
        this.nextArrow = nextArrow;
    }

    public boolean isPaging() {
        return isPaging;
    }

    public void setPaging(boolean isPaging) {
        this.isPaging = isPaging;
    }

    /**
     * In absolute layout mode the arguments are ignored: speed becomes globalFlipSpeed, items
     * always fade and vertical motion is off.
     */
    public PageFlipTransition(float flipSpeed, boolean fadeInOutItems) {
        if (AppConfig.USE_ABS_LAYOUT) {
            this.flipSpeed = globalFlipSpeed;
            this.fadeInOutItems = true; // always fade
            this.isAnimationEnabled = false; // don't use up down motion
        } else {
            this.flipSpeed = flipSpeed;
            this.fadeInOutItems = fadeInOutItems;
            this.isAnimationEnabled = true;
        }
    }

    public boolean isAnimationEnabled() {
        return this.isAnimationEnabled;
    }

    public void setAnimationEnabled(boolean value) {
        this.isAnimationEnabled = value;
    }

    /**
     * layoutManager must be a VerticalLayout since it is cast without a check, and fromElement
     * must have a parent control because its id is read.
     */
    public void applyTransition_Absolute(Rectangle displayRect, MenuControl fromElement, MenuControl toElement, LayoutManager layoutManager) {
        // The first list obtained is kept; later calls do not ask the layout again.
        if (controls == null) {
            controls = layoutManager.getItems();
        }
        int fromIndex = controls.indexOf(fromElement);
        int toIndex = controls.indexOf(toElement);

        // Passing the last index lets getTransactionDirection recognise wrap-around between the
        // two ends.
        int direction = getTransactionDirection(fromIndex, toIndex, controls.size() - 1);
        // Stop Any transition if one is in progress
        cleanupPreviousTransactions();

        // groupRows splits the controls into rows; startingRow is the row holding the control that
        // had focus.
        ArrayList allItemGroups = ((VerticalLayout) layoutManager).groupRows();
        ArrayList startingRow = ((VerticalLayout) layoutManager).findGroupContaining(allItemGroups, fromElement);

        // To calculate which element of the controls array are visible
        visibleElements = this.calculateVisibleElements(allItemGroups, fromElement, toElement, this.itemSpacing, displayRect, isPaging, layoutManager);

        LinkedList hideList = new LinkedList();
        LinkedList showList = new LinkedList();
        LinkedList neutralList = new LinkedList();
        boolean showExtra = false;

        // When the target shares a row with the source, nothing moves: only arrows and the extra
        // control are updated and the method returns before any transaction is built.
        if (targetControlInVisibleElemetents(startingRow, toElement)) {
            // Arrows are left alone for controls whose parent id is scene_list, and when
            // alwaysShowArrow keeps them on.
            if (!alwaysShowArrow && !fromElement.getParentControl().getId().equals("scene_list")) {
                handleArrowsAppearance(isPaging, allItemGroups, toElement, displayRect, controls, startingRow);
            }
            showExtra = shouldExtraContentShow(isPaging, allItemGroups, toElement, displayRect, controls, visibleElements, bShowOnFirstPage);
            if (extra_control != null) {
                extra_control.setVisible(showExtra);
            }
            return;
        }
        // The lists are filled before the arrows are added, so arrows sit after the controls in
        // hideList and showList.
        assignControlsToAnimations(hideList, showList, neutralList, visibleElements);
        if (!alwaysShowArrow && !fromElement.getParentControl().getId().equals("scene_list")) {
            handleArrowsAppearance(isPaging, allItemGroups, toElement, displayRect, controls, visibleElements, hideList, showList);
        }
        if (!fromElement.getParentControl().getId().equals("scene_list")) {
            // Briefly highlights the arrow for the direction of travel; outside scene_list the
            // source control is highlighted as well.
            arrowsEffectHoldSelection(fromElement, nextArrow, prevArrow, direction, showList, hideList);
        } else {
            arrowsEffect(nextArrow, prevArrow, direction, showList, hideList);
        }
        // Zero time makes the fades instant when fading is off, though the constructor forces
        // fading on in absolute mode.
        float time = fadeInOutItems ? flipSpeed : 0;
        if (fadeObjects.size() > 0) {
            hideList.addAll(fadeObjects);
        }
        // Creates a new transaction, replacing the one stopped above, with the hide animation
        // attached.
        constructHideAnimation(hideList, time);
        // The result fixes the order of phases: without extra content the hide runs alone at the
        // next start and the show runs with the extra fade-out at the second start; with extra
        // content the hide runs together with the extra fade-in and the show waits for the third
        // start.
        showExtra = shouldExtraContentShow(isPaging, allItemGroups, toElement, displayRect, controls, visibleElements, bShowOnFirstPage);
        if (!showExtra) {
            transaction.add(AppServices.getInstance().getAnimation(MenuIds.PAGE_FLIP));
            ControlUtils.controlsHidden = false;
            transaction.start(true);
            cleanupPreviousTransactions();
            // Clears highlight from every control except the target; if toElement is not in
            // controls, toIndex is -1 and all are cleared.
            for (int i = 0; i < controls.size(); i++) {
                if (toIndex != i) {
                    ControlUtils.unhighlight((MenuControl) controls.get(i));
                }
            }
            KeyManager.getInstance().flush();
            if (fadeObjects.size() > 0) {
                showList.addAll(fadeObjects);
            }
            // The show animation joins the transaction that already holds the hide animation.
            constructShowAnimation(showList, time);
            // Page changes mark the animation state, RIGHT as fade out and LEFT as fade in; it is
            // reset to -1 after the next start.
            if (enableButtonSoundOnChangePage) {
                if (direction == RIGHT) {
                    MenuAnimations.animationState = MenuAnimations.STATE_FADE_OUT;
                }
                if (direction == LEFT) {
                    MenuAnimations.animationState = MenuAnimations.STATE_FADE_IN;
                }
            }
        }
        // The extra control is made visible at its fade start opacity, 0 when it fades in and 1
        // when it fades out; a zero flipSpeed makes the fade instant, otherwise it takes a fixed
        // 0.5.
        if (extra_control != null) {
            if (showExtra) {
                extra_control.setOpacity(0.0f);
            } else {
                extra_control.setOpacity(1.0f);
            }
            extra_control.setVisible(true);
            ArrayList extraList = new ArrayList();
            extraList.add(extra_control);
            if (flipSpeed > 0) {
                Animation anim2 = MenuAnimations.createFade(0.5f, showExtra);
                transaction.attach(anim2, extraList);
            } else {
                Animation anim2 = MenuAnimations.createFade(0.0f, showExtra);
                transaction.attach(anim2, extraList);
            }
        }

        transaction.add(AppServices.getInstance().getAnimation(MenuIds.PAGE_FLIP));
        ControlUtils.controlsHidden = false;

        MenuControl parent = fromElement.getParentControl();

        // Only a Button parent with id scene_list notifies its owner's controller, and only when
        // that controller implements ChapterIndicatorListener.
        if (parent != null && parent instanceof Button && parent.getId().equals("scene_list")) {
            ResourceSource con = parent.getOwner().getController();
            if (con instanceof ChapterIndicatorListener) {
                ((ChapterIndicatorListener) con).updateCurrentChapterIndicator();
            }
        }

        transaction.start(true);
        MenuAnimations.animationState = -1;
        cleanupPreviousTransactions();
        // Once the fade has run, visibility is set to its final state, so a faded-out extra
        // control is also hidden.
        if (extra_control != null) {
            extra_control.setVisible(showExtra);
        }
        //Reposition items only if extra control visible
        if (showExtra) {
            if (fadeObjects.size() > 0) {
                showList.addAll(fadeObjects);
            }
            constructShowAnimation(showList, time);
            if (enableButtonSoundOnChangePage) {
                if (direction == RIGHT) {
                    MenuAnimations.animationState = MenuAnimations.STATE_FADE_OUT;
                }
                if (direction == LEFT) {
                    MenuAnimations.animationState = MenuAnimations.STATE_FADE_IN;
                }
            }
        }
        transaction.add(AppServices.getInstance().getAnimation(MenuIds.PAGE_FLIP));
        // controlsHidden is false for the earlier starts and true for this last one.
        ControlUtils.controlsHidden = true;
        transaction.start(true);
        MenuAnimations.animationState = -1;

        // Restores the default speed so a speed set through setTransitionSpeed affects one
        // absolute transition only.
        flipSpeed = globalFlipSpeed;

        // The layout receives the target's row, which calculateVisibleElements returned as the
        // visible set.
        if (layoutManager instanceof VerticalLayout) {
            ((VerticalLayout) layoutManager).setVisibleItems(visibleElements);
        }
    }

    /**
     * Flashes the arrow for the direction of travel for 100 ms while the source control stays
     * highlighted; nothing happens unless both lists are non-empty and the matching arrow field is
     * set and visible.
     */
    private void arrowsEffectHoldSelection(MenuControl fromElement, MenuControl nextControl, MenuControl prevControl, int direction, LinkedList showList, LinkedList hideList) {
        if (direction == RIGHT) {
            if (showList.size() != 0 && hideList.size() != 0 && nextArrow != null && nextArrow.isVisible()) {
                ControlUtils.highlight(fromElement);
                ControlUtils.highlight(nextArrow);
                KeyManager.getInstance().flush();
                ScreenManager.pause(100L);
                ControlUtils.unhighlight(nextArrow);
                KeyManager.getInstance().flush();
            }
        } else if (direction == LEFT) {
            if (showList.size() != 0 && hideList.size() != 0 && prevArrow != null && prevArrow.isVisible()) {
                ControlUtils.highlight(fromElement);
                ControlUtils.highlight(prevArrow);
                KeyManager.getInstance().flush();
                ScreenManager.pause(100L);
                ControlUtils.unhighlight(prevArrow);
                KeyManager.getInstance().flush();
            }
        }
    }

    /**
     * Same flash as arrowsEffectHoldSelection without highlighting a source control; the absolute
     * path uses it for scene_list menus.
     */
    private void arrowsEffect(MenuControl nextControl, MenuControl prevControl, int direction, LinkedList showList, LinkedList hideList) {
        if (direction == RIGHT) {
            if (showList.size() != 0 && hideList.size() != 0 && nextArrow != null && nextArrow.isVisible()) {
                ControlUtils.highlight(nextArrow);
                KeyManager.getInstance().flush();
                ScreenManager.pause(100L);
                ControlUtils.unhighlight(nextArrow);
                KeyManager.getInstance().flush();
            }
        } else if (direction == LEFT) {
            if (showList.size() != 0 && hideList.size() != 0 && prevArrow != null && prevArrow.isVisible()) {
                ControlUtils.highlight(prevArrow);
                KeyManager.getInstance().flush();
                ScreenManager.pause(100L);
                ControlUtils.unhighlight(prevArrow);
                KeyManager.getInstance().flush();
            }
        }
    }

    /**
     * Leavers fade out first in a separate transaction, then the visible controls slide to their
     * positions for the new page.
     */
    public void applyTransition_Legacy(Rectangle displayRect, MenuControl fromElement, MenuControl toElement, LayoutManager layoutManager) {
        if (controls == null) {
            controls = layoutManager.getItems();
        }
        int fromIndex = controls.indexOf(fromElement);
        int toIndex = controls.indexOf(toElement);
        int direction = getTransactionDirection(fromIndex, toIndex, controls.size() - 1);

        // Stop Any transition if one is in progress
        cleanupPreviousTransactions();

        // Spacing is read once; any layout other than VerticalLayout gets 100.
        if (itemSpacing == -1000000) {
            getItemSpacing(layoutManager);
        }

        // To calculate which element of the controls array are visible
        visibleElements = getVisibleElements(displayRect);

        // Prepare all pages
        ArrayList theControlPages = preparePages(displayRect, itemSpacing);

        // If the target is already fully inside the display, arrows and extra content are updated;
        // with a single page nothing more happens, otherwise the visible set is recomputed and
        // animated anyway.
        if (displayRect.contains(toElement.getBounds())) {
            handleArrowsAppearance(isPaging, theControlPages, toElement, displayRect, controls, visibleElements);
            boolean showExtra = shouldExtraContentShow(isPaging, theControlPages, toElement, displayRect, controls, visibleElements, bShowOnFirstPage);
            if (extra_control != null) {
                extra_control.setVisible(showExtra);
            }
            if (theControlPages.size() == 1) {
                return;
            }
        }
        // To calculate again which element of the controls array are visible
        visibleElements = calculateVisibleElements(theControlPages, fromElement, toElement, direction, this.itemSpacing, displayRect, isPaging);
        handleArrowsAppearance(isPaging, theControlPages, toElement, displayRect, controls, visibleElements);
        boolean showExtra = shouldExtraContentShow(isPaging, theControlPages, toElement, displayRect, controls, visibleElements, bShowOnFirstPage);
        if (extra_control != null) {
            extra_control.setVisible(showExtra);
        }
        // Example: three visible items 100 high with spacing 20 give 340; in a display 400 high
        // the centring offset is (400 - 340) / 2 = 30.
        int visibleHeight = calculateVisibleHeight(visibleElements, itemSpacing);
        int offset = ((displayRect.height - visibleHeight) / 2);

        LinkedList hideList = new LinkedList();
        LinkedList showList = new LinkedList();
        LinkedList neutralList = new LinkedList();

        assignControlsToAnimations(hideList, showList, neutralList, visibleElements);

        // Fade time ends up as globalFlipSpeed when fading and 0 otherwise; flipSpeed is not used
        // for fades here.
        float time = fadeInOutItems ? flipSpeed : 0;
        if (fadeInOutItems) {
            time = globalFlipSpeed;
        }

        // Leavers fade in their own transaction, started before the slides are built; it is not
        // kept in the transaction field, so endTransition cannot stop it.
        if (hideList.size() > 0) {
            ControlUtils.fadeOutActive = true;
            Transaction tempTransaction = new Transaction();
            Animation hideAnim = MenuAnimations.createFade(time, false);
            tempTransaction.attach(hideAnim, hideList);
            tempTransaction.start(true);
        }

        // Builds a new transaction holding the slides and the fade-in of showList.
        constructAnimations(showList, hideList, visibleElements, offset, direction, displayRect, visibleHeight);

        if (extra_control != null) {
            ArrayList extraList = new ArrayList();
            extraList.add(extra_control);
            // The extra control fades toward the visibility just set from shouldExtraContentShow.
            Animation anim2 = MenuAnimations.createFade(time, extra_control.isVisible());
            transaction.attach(anim2, extraList);
        }

        transaction.start(true);

        if (layoutManager instanceof VerticalLayout) {
            ((VerticalLayout) layoutManager).setVisibleItems(visibleElements);
        }
    }

    /**
     * The global layout flag is read on every call, and both paths update visibleElements and the
     * layout.
     */
    public void applyTransition(Rectangle displayRect, MenuControl fromElement, MenuControl toElement, LayoutManager layoutManager) {
        if (AppConfig.USE_ABS_LAYOUT) {
            applyTransition_Absolute(displayRect, fromElement, toElement, layoutManager);
        } else {
            applyTransition_Legacy(displayRect, fromElement, toElement, layoutManager);
        }
    }

    /**
     * Replaces the transaction field, so it must run before constructShowAnimation and the extra
     * fades attach to it.
     */
    private void constructHideAnimation(LinkedList hideList, float time) {
        transaction = new Transaction();
        Animation hideAnim = new Animation(time);
        hideAnim.motion.setValues(1f, 0);
        transaction.attach(hideAnim, hideList);
    }

    /**
     * Attaches to the current transaction; it differs from the hide only in the second motion
     * value, 1 instead of 0.
     */
    private void constructShowAnimation(LinkedList showList, float time) {
        Animation showAnim = new Animation(time);
        showAnim.motion.setValues(1f, 1f);
        transaction.attach(showAnim, showList);
    }

    /**
     * Matches by id rather than identity, so another control with the target's id also counts as
     * in the row.
     */
    private boolean targetControlInVisibleElemetents(ArrayList startingRow, MenuControl toElement) {
        //compare targetElement with all elements in startingRow by id
        for (int i = 0; i < startingRow.size(); i++) {
            MenuControl curItem = (MenuControl) startingRow.get(i);
            if (toElement.getId().equals(curItem.getId())) {
                return true;
            }
        }
        return false;
    }

    private void getItemSpacing(LayoutManager layoutManager) {
        if (layoutManager instanceof VerticalLayout) {
            itemSpacing = ((VerticalLayout) layoutManager).getItemSpacing();
        } else {
            itemSpacing = 100;
        }
    }

    /**
     * Returns false without an extra control, true when paging is off or there is one page, and
     * otherwise true exactly when the target's first-page status equals aShowOnFirstPage.
     */
    private boolean shouldExtraContentShow(boolean isPaging, ArrayList theControlPages, MenuControl toElement, Rectangle displayRect, List controls, ArrayList visibleElements, boolean aShowOnFirstPage) {
        if (extra_control == null) {
            return false;
        }
        if (!isPaging || theControlPages.size() == 1) {
            return true;
        } else {
            boolean isFirstPage = isInFirstPage(theControlPages, controls.indexOf(toElement));
            if ((aShowOnFirstPage && isFirstPage) || (!aShowOnFirstPage && !isFirstPage)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Absolute-mode arrow handling: arrows are queued in hideList or showList for the page
     * animations instead of being toggled; with paging off nothing changes after the parent check.
     */
    private void handleArrowsAppearance(boolean isPaging, ArrayList theControlPages, MenuControl toElement, Rectangle displayRect, List controls, ArrayList visibleElements, List hideList, List showList) {
        if (prevArrow == null || nextArrow == null) {
            return;
        }

        // An invisible parent hides both arrows at once, with no animation.
        if (toElement.getParentControl() != null && !toElement.getParentControl().isVisible()) {
            prevArrow.setVisible(false); // forced hide
            nextArrow.setVisible(false);
            return;
        }

        final int toIndex_ = controls.indexOf(toElement);

        if (isPaging) {
            // A hidden arrow is made visible at opacity 0 so the show-list fade can raise it.
            if (!prevArrow.isVisible()) {
                prevArrow.setOpacity(0);
                prevArrow.setVisible(true);
            }
            if (!nextArrow.isVisible()) {
                nextArrow.setOpacity(0);
                nextArrow.setVisible(true);
            }

            // The previous arrow leaves on the first page and the next arrow on the last page;
            // alwaysShowArrow puts both in showList.
            if (!alwaysShowArrow && (prevArrow == null || isInFirstPage(theControlPages, toIndex_))) {
                hideList.add(prevArrow);
            } else {
                showList.add(prevArrow);
            }
            if (!alwaysShowArrow && (nextArrow == null || isInLastPage(theControlPages, toIndex_))) {
                hideList.add(nextArrow);
            } else {
                // The next arrow always starts its show from opacity 0, while an already visible
                // previous arrow keeps its current opacity.
                nextArrow.setOpacity(0);
                nextArrow.setVisible(true);
                showList.add(nextArrow);
            }
        }
    }

    /**
     * Legacy arrow handling sets visibility directly; with paging off it compares the target index
     * with the number of visible items.
     */
    private void handleArrowsAppearance(boolean isPaging, ArrayList theControlPages, MenuControl toElement, Rectangle displayRect, List controls, ArrayList visibleElements) {
        if (prevArrow == null || nextArrow == null) {
            return;
        }

        if (toElement.getParentControl() != null && !toElement.getParentControl().isVisible()) {
            prevArrow.setVisible(false); // forced hide
            nextArrow.setVisible(false);
            return;
        }

        final int toIndex_ = controls.indexOf(toElement);
        if (!isPaging) {
            // Example with three visible items: toIndex_ 3 gives 4 > 3, so the previous arrow
            // shows; toIndex_ 2 gives 3 > 3, which is false, so it hides.
            if (prevArrow != null && toIndex_ + 1 > visibleElements.size()) {
                prevArrow.setVisible(true);
            } else {
                prevArrow.setVisible(false);
            }
        }
        // Outside paging the extra control is forced visible, except in absolute layout.
        if (extra_control != null && !isPaging && !AppConfig.USE_ABS_LAYOUT) {
            extra_control.setVisible(true);
        }
        if (isPaging) {
            if (!alwaysShowArrow && (prevArrow == null || isInFirstPage(theControlPages, toIndex_))) {
                prevArrow.setVisible(false);
            } else {
                prevArrow.setVisible(true);
            }

            // With every control visible there is no other page, so the next arrow hides
            // regardless of the session value.
            if (visibleElements.size() == controls.size()) {
                //all items are visible, no need to show next arrow
                nextArrow.setVisible(false);
            } else if (!isInLastPage(theControlPages, toIndex_) && SessionState.getInstance().getValue("AO_RETURN_FROM_VAM") == null) {
                nextArrow.setVisible(true);
            } else {
                nextArrow.setVisible(false);
                // When the session holds AO_RETURN_FROM_VAM the next arrow stays hidden, the value
                // is cleared so only this transition sees it, and MenuAnimations.nextArrowPending
                // is set.
                if (SessionState.getInstance().getValue("AO_RETURN_FROM_VAM") != null) {
                    SessionState.getInstance().setValue("AO_RETURN_FROM_VAM", null);
                    MenuAnimations.nextArrowPending = true;
                }
            }

            //Override, if forced in code to always show arrows, no matter what
            if (alwaysShowArrow) {
                prevArrow.setVisible(true);
                nextArrow.setVisible(true);
            }
        } else {
            // Example with three of ten controls visible: toIndex_ 5 gives 6 - 3 = 3 <= 3, so the
            // arrow shows; toIndex_ 6 gives 4 > 3, so it hides.
            if (nextArrow != null && (toIndex_ + 1 - visibleElements.size() <= visibleElements.size() && visibleElements.size() != controls.size())) {
                nextArrow.setVisible(true);
            } else {
                nextArrow.setVisible(false);
            }
        }
    }

    /**
     * Compares by index in controls; get on an empty page list would throw, and preparePages
     * returns at least one page even with no controls.
     */
    private boolean isInLastPage(ArrayList theControlPages, int index) {
        ArrayList lastPage = (ArrayList) theControlPages.get(theControlPages.size() - 1);
        for (int k = 0; k < lastPage.size(); k++) {
            if (controls.indexOf(lastPage.get(k)) == index) {
                return true;
            }
        }
        return false;
    }

    /**
     * Same test against the first page instead of the last.
     */
    private boolean isInFirstPage(ArrayList theControlPages, int index) {
        ArrayList firstPage = (ArrayList) theControlPages.get(0);
        for (int k = 0; k < firstPage.size(); k++) {
            if (controls.indexOf(firstPage.get(k)) == index) {
                return true;
            }
        }
        return false;
    }

    // To determine which elements of the array controls are
    // currently visible on the screen
    private ArrayList getVisibleElements(Rectangle displayRect) {
        ArrayList visible_ = new ArrayList();

        for (int i = 0; i < controls.size(); i++) {
            // Only vertical containment is checked, x is ignored: with a display at y 0 and height
            // 400, a control at y 350 and height 100 ends at 450 and is left out.
            Rectangle elementRect = ((MenuControl) controls.get(i)).getBounds();
            // Display rectangle contains element rectangle
            if (displayRect.y <= elementRect.y && displayRect.y + displayRect.height >= elementRect.y + elementRect.height) {
                visible_.add(controls.get(i));
            }
        }
        return visible_;
    }

    //To determine each page and the elements that they contains
    private ArrayList preparePages(Rectangle displayRect, int itemSpacing_) {
        // Greedy split in list order: a control opens a new page only when it overflows even
        // without its trailing spacing. With height 300, spacing 20 and four controls 100 high,
        // totals 120 and 240 fit, the third reaches 360 (340 without spacing), giving pages [c0,
        // c1] and [c2, c3].
        ArrayList pages = new ArrayList();
        ArrayList pageControls = new ArrayList();
        int currentHeight = 0;

        // The extra pass at i == size stores the last page; with no controls the result is one
        // empty page.
        for (int i = 0; i <= controls.size(); i++) {
            if (i == controls.size()) {
                // Clones are stored because pageControls is cleared and refilled for the next
                // page.
                pages.add(pageControls.clone());
                break;
            }
            MenuControl currentControl = (MenuControl) controls.get(i);
            int newHeight = currentHeight + currentControl.getHeight() + itemSpacing_;
            if (newHeight > displayRect.height && newHeight - itemSpacing_ > displayRect.height) {
                pages.add(pageControls.clone());
                pageControls.clear();
                pageControls.add(currentControl);
                currentHeight = currentControl.getHeight() + itemSpacing_;
            } else {
                currentHeight = newHeight;
                pageControls.add(currentControl);
            }
        }
        return pages;
    }

    //To calculate the visible elements based upon the paging status
    private ArrayList calculateVisibleElements(ArrayList theControlPages, MenuControl fromElement, MenuControl toElement, int direction, int itemSpacing_, Rectangle displayRect, boolean isPaging) {
        // With paging the result is the target's whole page; without it the on-screen set shifts
        // by one control toward the target.
        ArrayList result = new ArrayList();
        ArrayList copyOfControls = new ArrayList();
        int offset = 0;
        int toIndex = controls.indexOf(toElement);
        // +1 walks down the list for RIGHT, -1 up for LEFT.
        int step = direction == LEFT ? -1 : 1;

        // Stays 1 without paging, so the loop below adds at most one control.
        int maxItems = 1;

        if (isPaging) {
            maxItems = controls.size();
            // getTargetPage returns the list held in theControlPages, so the reverse below
            // reorders that page in place.
            result = getTargetPage(toIndex, theControlPages);
        } else {
            //first we must ensure to get the visible elements
            for (int i = 0; i < controls.size(); i++) {
                // Display rectangle contains element rectangle
                if (displayRect.contains(((MenuControl) controls.get(i)).getBounds())) {
                    copyOfControls.add(controls.get(i));
                }
            }
            // Drains the on-screen controls in y order, ascending for step 1 and descending for
            // step -1.
            while (copyOfControls.size() != 0) {
                getVisibleElements(result, copyOfControls, step);
            }
            // Drops the control at the trailing edge to make room. Moving RIGHT to c3 with c0, c1,
            // c2 on screen: sorted [c0, c1, c2] becomes [c1, c2], c3 is added, and the reverse
            // gives [c3, c2, c1].
            if (result.size() != 0) {
                result.remove(0);
            }

            while (maxItems != 0) {
                if (toIndex == controls.size()) {
                    break;
                }
                // A target missing from controls gives -1 and falls back to the last control.
                if (toIndex == -1) {
                    toIndex = controls.size() - 1;
                }

                MenuControl item = (MenuControl) controls.get(toIndex);

                int offHeight = item.getHeight() + itemSpacing_;

                // The fit test measures one item against the full display height and excuses its
                // spacing when only the spacing would overflow.
                if (offset + offHeight <= displayRect.height) {
                    offset += offHeight;
                    result.add(item);
                } else // Off screen!
                if (offset + offHeight - itemSpacing_ > displayRect.height) {
                    break;
                } else {
                    offset += offHeight;
                    result.add(item);
                }

                maxItems--;
                toIndex += step;
            }
        }
        //result is reversed at the end
        if (isPaging) {
            // Reversing for RIGHT puts the bottom control first, which constructAnimations stacks
            // upward; LEFT keeps top-first order for its downward stack.
            if (direction != LEFT) {
                Collections.reverse(result);
            }
        } else {
            Collections.reverse(result);
        }
        return result;
    }

    /**
     * pageIndex is an index into controls, not into theControlPages; null comes back when no page
     * holds that control.
     */
    private ArrayList getTargetPage(final int pageIndex, ArrayList theControlPages) {
        for (int i = 0; i < theControlPages.size(); i++) {
            for (int j = 0; j < ((ArrayList) theControlPages.get(i)).size(); j++) {
                if (controls.indexOf(((ArrayList) theControlPages.get(i)).get(j)) == pageIndex) {
                    return (ArrayList) theControlPages.get(i);
                }
            }
        }

        return null;
    }

    // Moves the topmost (step 1) or bottommost element from source to result
    private void getVisibleElements(ArrayList result, ArrayList source, int step) {
        // source does not change between the add and the remove, so both index lookups return the
        // same position.
        if (step == 1) {
            result.add(source.get(getIndexOfMinY(source)));
            source.remove(getIndexOfMinY(source));
        } else {
            result.add(source.get(getIndexOfMaxY(source)));
            source.remove(getIndexOfMaxY(source));
        }
    }

    private int getIndexOfMaxY(ArrayList source) {
        // Strict comparison keeps the earliest of equal y values; source must not be empty.
        int index = 0;
        int max = ((MenuControl) source.get(0)).getY();
        for (int i = 0; i < source.size(); i++) {
            if (max < ((MenuControl) source.get(i)).getY()) {
                max = ((MenuControl) source.get(i)).getY();
                index = i;
            }
        }
        return index;
    }

    private int getIndexOfMinY(ArrayList source) {
        // Mirror of getIndexOfMaxY for the smallest y.
        int index = 0;
        int min = ((MenuControl) source.get(0)).getY();
        for (int i = 0; i < source.size(); i++) {
            if (min > ((MenuControl) source.get(i)).getY()) {
                min = ((MenuControl) source.get(i)).getY();
                index = i;
            }
        }
        return index;
    }

    /**
     * Sum of heights plus one spacing between each pair; with no items the result is minus one
     * spacing.
     */
    private int calculateVisibleHeight(ArrayList source, int spacing) {
        int height = 0;
        int count = source.size(); // More efficient to cache this method call rather than call it for
        // every iteration
        for (int i = 0; i < count; i++) {
            MenuControl current = (MenuControl) source.get(i);
            height += current.getHeight();
        }
        // Add in the spacing
        height += ((count - 1) * spacing);
        return height;
    }

    /**
     * The visible set is the row group holding the target; the other parameters do not affect the
     * result.
     */
    private ArrayList calculateVisibleElements(ArrayList allItemGroups, MenuControl fromElement, MenuControl toElement, int itemSpacing_, Rectangle displayRect, boolean isPaging, LayoutManager layoutManager) {
        return ((VerticalLayout) layoutManager).findGroupContaining(allItemGroups, toElement);
    }

    /**
     * Opaque controls outside the new set go to hideList and fully transparent ones inside it to
     * showList; partly transparent controls join neither, and neutralList collects each control
     * that is in the new set or being hidden.
     */
    private void assignControlsToAnimations(List hideList, List showList, List neutralList, ArrayList visibleElements_) {
        for (int i = 0; i < controls.size(); i++) {
            MenuControl currentControl = (MenuControl) controls.get(i);
            // if it is currently visible and not in the array
            if (currentControl.getOpacity() == 1.0f && !visibleElements_.contains(currentControl)) {
                hideList.add(currentControl);
            } else if (currentControl.getOpacity() == 0.0f && visibleElements_.contains(currentControl)) {
                showList.add(currentControl);
            }
            if (visibleElements_.contains(currentControl) || hideList.contains(currentControl)) {
                neutralList.add(currentControl);
            }
        }
    }

    /**
     * Replaces the transaction and attaches one y-motion per control; with isAnimationEnabled
     * false the moves take zero time.
     */
    private void constructAnimations(LinkedList showList, LinkedList hideList, ArrayList visibleElements_, int offset, int direction, Rectangle displayRect, int visibleHeight) {
        transaction = new Transaction();
        float time = flipSpeed;
        if (!isAnimationEnabled) {
            time = 0;
        }
        if (direction == RIGHT) {
            // Without Center the caller's centred offset is replaced by displayRect.height -
            // visibleHeight.
            if (!Center) {
                offset = displayRect.height - visibleHeight;
            }
            // Example with display height 400 and three 100-high controls at spacing 20:
            // visibleHeight 340, offset 60, y starts at 340, and the controls land at 240, 120 and
            // 0, the first in the list lowest.
            int y = displayRect.height - offset;

            // Stack visible elements upwards from the bottom
            for (int i = 0; i < visibleElements_.size(); i++) {
                MenuControl currentControl = (MenuControl) visibleElements_.get(i);
                y -= currentControl.getHeight();
                if (i != 0) {
                    y -= itemSpacing;
                }
                Animation anim = new Animation(time);
                anim.translation.yMotion.setValues(1.0f, y);
                ArrayList tempArray = new ArrayList();
                tempArray.add(currentControl);
                transaction.attach(anim, tempArray);
            }

            // Move hidden elements off screen above
            for (int i = 0; i < hideList.size(); i++) {
                MenuControl currentControl = (MenuControl) hideList.get(i);
                int yPos = -currentControl.getHeight();

                // Each hidden control goes 280 farther per place from the end: with two 100-high
                // controls, the first goes to -660 and the second to -380.
                yPos -= (70 * 4) * (hideList.size() - i);

                Animation anim = new Animation(time);
                anim.translation.yMotion.setValues(1.0f, yPos);

                ArrayList tempArray = new ArrayList();
                tempArray.add(currentControl);
                transaction.attach(anim, tempArray);
            }
        } else if (direction == LEFT) {
            if (!Center) {
                offset = 0;
            }
            // Example: three 100-high controls at spacing 20 land at 0, 120 and 240, the first in
            // the list on top.
            int y = offset;
            for (int i = 0; i < visibleElements_.size(); i++) {
                MenuControl currentControl = (MenuControl) visibleElements_.get(i);

                int fix = i != 0 ? itemSpacing : 0;
                y += fix;
                Animation anim = new Animation(time);
                anim.translation.yMotion.setValues(1.0f, y);
                ArrayList tempArray = new ArrayList();
                tempArray.add(currentControl);
                transaction.attach(anim, tempArray);
                //calculate y of next element
                y += currentControl.getHeight();
            }
            // Move hidden elements off screen below
            for (int i = 0; i < hideList.size(); i++) {
                MenuControl currentControl = (MenuControl) hideList.get(i);
                // All hidden controls go to the same spot below the display, for example 500 for
                // height 400 and a 100-high control.
                int yPos = displayRect.height + currentControl.getHeight();

                Animation anim = new Animation(time);
                anim.translation.yMotion.setValues(1.0f, yPos);
                ArrayList tempArray = new ArrayList();
                tempArray.add(currentControl);
                transaction.attach(anim, tempArray);
            }
        }
        // Fade time is globalFlipSpeed when fading and 0 otherwise, independent of
        // isAnimationEnabled.
        float time1;
        time1 = fadeInOutItems ? time : 0;
        if (fadeInOutItems) {
            time1 = globalFlipSpeed;
        }
        if (showList.size() > 0) {
            Animation showAnim = MenuAnimations.createFade(time1, true);
            transaction.attach(showAnim, showList);
        }
    }

    private void cleanupPreviousTransactions() {
        endTransition();
    }

    /**
     * size is the last index. Moving to index 0 is RIGHT only from the last index, else LEFT;
     * moving from 0 to the last index is LEFT; otherwise a lower target is LEFT and a higher or
     * equal one RIGHT. With five controls: 4 to 0 RIGHT, 2 to 0 LEFT, 0 to 4 LEFT, 1 to 3 RIGHT.
     */
    private int getTransactionDirection(int fromIndex, int toIndex, int size) {
        if (toIndex == 0) {
            if (fromIndex == size) {
                return RIGHT;
            } // If is End to start
            else {
                return LEFT;
            } // Then it's being moved to the start from wherever
        } else if (toIndex == size && fromIndex == 0) {
            if (fromIndex == 0) {
                return LEFT;
            }
            return RIGHT;
        } else if (fromIndex > toIndex) {
            return LEFT;
        } else {
            return RIGHT;
        }
    }

    /**
     * Stops only the transaction held in the field, and does nothing before the first one is
     * built.
     */
    public void endTransition() {
        if (transaction != null) {
            transaction.stop();
        }
    }

    public void setTransitionSpeed(float time) {
        this.flipSpeed = time;
    }

    //Returns the list of visible elements
    public ArrayList getVisibleElements() {
        // Same list the last transition passed to the layout's setVisibleItems.
        return visibleElements;
    }

    //Allows the user to set the visible elements
    public void setVisibleElements(ArrayList visibleElements) {
        this.visibleElements = visibleElements;
    }

    public float getTransitionSpeed() {
        return this.flipSpeed;
    }

    public boolean isVamPlayed() {
        return isVamPlayed;
    }

    public void setVamPlayed(boolean isVamPlayed) {
        this.isVamPlayed = isVamPlayed;
    }

    public int getCurrentVamIndex() {
        return currentVamIndex;
    }

    public void setCurrentVamIndex(int currentVamIndex) {
        this.currentVamIndex = currentVamIndex;
    }

    /**
     * Duplicates are kept, so an item added twice enters the hide and show lists twice.
     */
    public void addFadeItem(MenuControl item) {
        fadeObjects.add(item);
    }

    /**
     * Enables the animationState marking in the absolute path; the legacy path does not read this
     * flag.
     */
    public void setButtonSoundOnChangePage(boolean enableButtonSoundOnChangePage) {
        this.enableButtonSoundOnChangePage = enableButtonSoundOnChangePage;
    }
}
