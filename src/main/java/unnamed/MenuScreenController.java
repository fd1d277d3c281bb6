/*
 * Base controller for menu pages, tying page lifecycle events to intro and exit animations, sounds
 * and button selection. onInit makes the page non-interactive, and onLoad builds the controls and
 * dispatches on the NavigationParams action to an open method that clips drawing and animates a
 * copy of the control list. onUnload, and onDeactivate through it, animates the controls out and
 * hides the page. The selected button is restored from ControlUtils.buttonTargets, keyed by page
 * id, and transaction_onTransactionStart picks sounds from the shared
 * MenuAnimations.animationState and nextArrowPending. Subclasses supply getMainContainer and may
 * override getClipRectangle, initControls and the other hooks.
 */
package unnamed;

import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.util.LinkedList;
import java.util.StringTokenizer;

public abstract class MenuScreenController extends MenuController {


    /**
     * Decides whether the exit sound plays when this page animates out, as read in
     * transaction_onTransactionStart; initMenuParameters sets it back to true on every load, and
     * the disableExitSound and enableExitSound methods change it on this or other controllers.
     */
    protected boolean canPlayIntroExitSound = true;

    protected void onInit(Object sender, Object args) {
        presentation.setInteractive(false);
    }

    
    /**
     * Runs initControls before initMenuParameters and shows every control before any intro
     * animation, so each open method below starts from visible controls with the sound flag reset.
     */
    protected void onLoad(Object sender, Object args) {
        initControls();
        initMenuParameters();


        MenuAnimations.showAll(presentation.controls);


        // no navigation parameters
        if (args == null)
            return;


        // Args of any other type are ignored, and ACTION_OTHER matches no branch, so in both cases
        // the page stays shown without an intro animation.
        if (args instanceof NavigationParams) {
            NavigationParams navParams = (NavigationParams)args;

            // opening from the parent menu
            if (NavigationActions.ACTION_FROM_PARENT == navParams.action)
                openFromParent(sender, args);
            
            // opening from a child menu
            else if (NavigationActions.ACTION_FROM_CHILD == navParams.action)
                openFromChild(sender, args);
            
            // opening and drawing at the same time
            else if (NavigationActions.ACTION_DRAW == navParams.action)
                openDraw(sender, args);
            
            // opening without drawing
            else if (NavigationActions.ACTION_WITHOUT_DRAW == navParams.action)
                openWithoutDraw(sender, args);
        
        }
    }


    /**
     * Makes the main container current when there is one, clips drawing to getClipRectangle(true)
     * and runs the intro; the list is copied so that adding sub_background for the animation
     * leaves presentation.controls unchanged.
     */
    protected void openFromParent(Object sender, Object args) {
        if (getMainContainer() != null) presentation.setCurrentContainer(getMainContainer());
        VideoOutput.graphics.setClip(getClipRectangle(true));

        // animate a copy of the control list
        LinkedList introControls = new LinkedList(presentation.controls);

        // In VAM mode a child page shares the first tier menu's sub_background: directly under the
        // first tier menu it is faded in from opacity 0 only when it is hidden or fully
        // transparent, so a background that is already showing is not restarted.
        if (ControlUtils.isVamActive()) {
            if (null != presentation.getParent()) {
                FirstTierMenuController mc = (FirstTierMenuController)AppServices.getInstance().getMenu(MenuIds.FIRST_TIER_MENU).getController();
                if (presentation.getParent().getId().equals(MenuIds.FIRST_TIER_MENU)) {
                    if (!mc.sub_background.isVisible() ||
                        0 == mc.sub_background.getOpacity()) {
                        mc.sub_background.setVisible(true);
                        mc.sub_background.setOpacity(0);
                        introControls.add(mc.sub_background);
                    }
                }
                else {
                    // Under any other parent, the parent's controls and sub_background animate out
                    // first while this page's controls are hidden, and sub_background is also
                    // added to the intro so it comes back with this page.
                    LinkedList exitControls = new LinkedList(presentation.getParent().controls);
                    exitControls.add(mc.sub_background);
                    introControls.add(mc.sub_background);

                    MenuAnimations.hideAll(presentation.controls);
                    // nextArrowPending is true only while exitAnimation runs, so a
                    // transaction_onTransactionStart that runs meanwhile shows next_arrow and
                    // clears the flag instead of playing the intro sound.
                    MenuAnimations.nextArrowPending = true;
                    MenuAnimations.exitAnimation(exitControls, presentation, false);
                    MenuAnimations.nextArrowPending = false;
                }
            }
        }

        MenuAnimations.introAnimation_Binge(introControls);

        // Clearing the clip afterwards keeps later drawing from being limited to this page's
        // rectangle.
        VideoOutput.graphics.setClip(null);
    }

    /**
     * Same steps as openFromParent, except that the current container is not set, the intro uses
     * introAnimationWithState with false, and nextArrowPending stays set through the intro instead
     * of being cleared right after the parent's exit.
     */
    protected void openFromChild(Object sender, Object args) {
        VideoOutput.graphics.setClip(getClipRectangle(true));
        
        // animate a copy of the control list
        LinkedList introControls = new LinkedList(presentation.controls);
        if (ControlUtils.isVamActive()) {
            if (null != presentation.getParent()) {
                FirstTierMenuController mc = (FirstTierMenuController)AppServices.getInstance().getMenu(MenuIds.FIRST_TIER_MENU).getController();
                if (presentation.getParent().getId().equals(MenuIds.FIRST_TIER_MENU)) {
                    if (!mc.sub_background.isVisible() ||
                        0 == mc.sub_background.getOpacity()) {
                        mc.sub_background.setVisible(true);
                        mc.sub_background.setOpacity(0);
                        introControls.add(mc.sub_background);
                    }
                }
                else {
                    LinkedList exitControls = new LinkedList(presentation.getParent().controls);
                    exitControls.add(mc.sub_background);
                    introControls.add(mc.sub_background);

                    MenuAnimations.hideAll(presentation.controls);
                    MenuAnimations.nextArrowPending = true;
                    MenuAnimations.exitAnimation(exitControls, presentation, false);
                }
            }
        }
        MenuAnimations.introAnimationWithState(introControls, false);
        MenuAnimations.nextArrowPending = false;
        VideoOutput.graphics.setClip(null);
    }

    /**
     * Leaves the main container with no selected control and not focusable; it calls
     * getMainContainer's result directly, so the subclass must return a container here.
     */
    protected void openWithoutSelection(Object sender, Object args) {
        MenuContainer mainContainer = getMainContainer();

        mainContainer.clearSelection();
        mainContainer.setFocusable(false);
    }

    /**
     * Acts only when buttonTargets holds an entry for this page's id: it makes the main container
     * current, selects the stored button if the page has it, then runs the openFromParent intro.
     * Without an entry, nothing is selected or animated.
     */
    protected void openDraw(Object sender, Object args) {
        Logger.debug(new StringBuffer("openDraw: ").append(presentation.getId()).toString());

        MenuContainer mainContainer;
        String targetButtonID;
        MenuControl target;

        if (ControlUtils.buttonTargets.containsKey(presentation.getId())) {
            mainContainer = getMainContainer();
            presentation.setCurrentContainer(mainContainer);

            targetButtonID = (String)ControlUtils.buttonTargets.get(presentation.getId());
            Logger.debug(new StringBuffer("openDraw targetButtonID: ").append(targetButtonID).toString());

            target = presentation.findControl(targetButtonID);
            if (target != null)  {
                mainContainer.selectControl(target);
            }

            openFromParent(sender, args);
        }
    }

    /**
     * For NavigationParams, the button stored in buttonTargets overwrites
     * navParams.targetButtonId, so a remembered button wins over the one the caller asked for; the
     * controls are shown in every case.
     */
    protected void onActivate(Object sender, Object args) {
        if (args instanceof NavigationParams) {
            NavigationParams navParams = (NavigationParams)args;
            MenuContainer mainContainer;
            MenuControl target;

            mainContainer = getMainContainer();
            presentation.setCurrentContainer(mainContainer);

            if (ControlUtils.buttonTargets.containsKey(presentation.getId())) {
                navParams.targetButtonId = (String)ControlUtils.buttonTargets.get(presentation.getId());
            }

            target = presentation.findControl(navParams.targetButtonId);
            if (target != null)  {
                mainContainer.selectControl(target);
            } 
        }


        MenuAnimations.showAll(presentation.controls);
    }

    /**
     * Deactivation goes through onUnload, so it gets the same VAM timeout and exit animation
     * unless args is the string no.
     */
    protected void onDeactivate(Object sender, Object args) {
        onUnload(sender, args);
    }

    /**
     * Selects the stored button the same way as openDraw but runs no animation; the page is hidden
     * even when buttonTargets has no entry for it.
     */
    protected void openWithoutDraw(Object sender, Object args) {
        MenuContainer mainContainer;
        String targetButtonID;
        MenuControl target;

        if (ControlUtils.buttonTargets.containsKey(presentation.getId())) {
            mainContainer = getMainContainer();
            presentation.setCurrentContainer(mainContainer);

            targetButtonID = (String)ControlUtils.buttonTargets.get(presentation.getId());
            Logger.debug(new StringBuffer("openDraw targetButtonID: ").append(targetButtonID).toString());

            target = presentation.findControl(targetButtonID);
            if (target != null)  {
                mainContainer.selectControl(target);
            }
        }


        presentation.setVisible(false);
    }

    /**
     * Passing the string no skips the timeout, the exit animation and the hiding, leaving the page
     * as it is.
     */
    protected void onUnload(Object sender, Object args) {
        if ("no".equals(args))
            return;
        

        if (ControlUtils.isVamActive()) {
            // In VAM mode a TimeoutEvent of 30000, matching the 30 second log text, is dispatched
            // to this page before the controls animate out.
            Logger.debug("TIMER TIMEOUT UPDATE: 30 SEC");            
            AppServices.getInstance().dispatchEvent(this.presentation, new TimeoutEvent(30000));
        }


        animateOut(presentation.controls);
        presentation.setVisible(false);
    }

    /**
     * Animates the given controls out, and the first tier controller's backgrounds may join in;
     * the first tier menu page must be registered, since its controller is fetched in both modes.
     */
    public void animateOut(LinkedList ctrls) {
        Rectangle rect = getClipRectangle(false);
        if (rect != null) {
            // The exit clip grows 20 upward while its bottom edge stays put: y 100 and height 50
            // become y 80 and height 70, still ending at 150. A null rectangle, as the base class
            // returns, means no clip.
            rect.y -= 20;
            rect.height += 20;
        }

        MenuPage topMenuPage = AppServices.getInstance().getMenu(MenuIds.FIRST_TIER_MENU);
        FirstTierMenuController mc = (FirstTierMenuController)topMenuPage.getController();

        // In VAM mode the clip is a fresh getClipRectangle(false) without the extra 20, and the
        // list is copied so that adding sub_background leaves the caller's list unchanged.
        if (ControlUtils.isVamActive()) {
            LinkedList exitControls = new LinkedList(ctrls);
            // sub_background joins the exit only when it is visible with some opacity, since
            // otherwise there is nothing to fade.
            if (mc.sub_background.isVisible() && 0 < mc.sub_background.getOpacity())
                exitControls.add(mc.sub_background);

            // binge mode
            VideoOutput.graphics.setClip(getClipRectangle(false));
            MenuAnimations.exitAnimationBinge(exitControls, presentation);
            VideoOutput.graphics.setClip(null);
        }
        else {
            // non binge mode
            VideoOutput.graphics.setClip(rect);
            MenuAnimations.animateExit(ctrls, presentation);
            VideoOutput.graphics.setClip(null);
            // After a non-VAM exit from a direct child of the first tier menu, the top menu
            // background gets its own animation when it is visible with some opacity.
            if (presentation.getParent() != null &&
                presentation.getParent().getId().equals(MenuIds.FIRST_TIER_MENU) &&
                mc.fb_background_topMenu.isVisible() && 0 < mc.fb_background_topMenu.getOpacity()) {
                MenuAnimations.createControlAnimation(mc.fb_background_topMenu, false, 0.5F, 0.0F, null);
            }
        }
    }

    /**
     * The base returns null, so no clip is applied; subclasses may return a rectangle, called with
     * isIntro true by the open methods and false by the exit code.
     */
    protected Rectangle getClipRectangle(boolean isIntro) {        
        return null;
    }

    /**
     * Runs on every load, so a flag cleared by the disableExitSound methods lasts only until that
     * menu loads again.
     */
    protected void initMenuParameters() {
        canPlayIntroExitSound = true;
    }

    /**
     * Clears the flag on each ancestor of the current menu, starting with its parent and stopping
     * before PLAYBACK_MENU or at the root. The current menu keeps its own flag, and each
     * ancestor's controller must be a MenuScreenController or the cast throws.
     */
    protected void disableExitSoundForParentMenu() {
        MenuPage current = AppServices.getInstance().getCurrentMenu();
        current = current.getParent();

        while (null != current) {
            if (current.getId().equals(MenuIds.PLAYBACK_MENU))
                break;

            ((MenuScreenController)current.getController()).canPlayIntroExitSound = false;            
            current = current.getParent();
        }
    }

    /**
     * Unless the current menu is PLAYBACK_MENU, sets the shared animation state to
     * STATE_CLOSING_NEXT and clears the current menu's flag; enableExitSoundForMenu reverses both
     * with STATE_ANIMATE_OUT and true.
     */
    protected void disableExitSoundForMenu() {
        MenuPage current = AppServices.getInstance().getCurrentMenu();
        if (current.getId().equals(MenuIds.PLAYBACK_MENU))
            return;

        MenuAnimations.animationState = MenuAnimations.STATE_CLOSING_NEXT;
        ((MenuScreenController)current.getController()).canPlayIntroExitSound = false;
    }

    protected void enableExitSoundForMenu() {
        MenuPage current = AppServices.getInstance().getCurrentMenu();
        if (current.getId().equals(MenuIds.PLAYBACK_MENU))
            return;

        MenuAnimations.animationState = MenuAnimations.STATE_ANIMATE_OUT;
        ((MenuScreenController)current.getController()).canPlayIntroExitSound = true;
    }

    
    /**
     * May return null: navigateToControl then falls back to the superclass, but
     * openWithoutSelection and childMenu_onOpened use the result without checking.
     */
    abstract protected MenuContainer getMainContainer();

    protected void onOK(Object sender, Object args) {}
    protected void onClosed(Object sender, Object args) {}
    protected void onOpened(Object sender, Object args) {}
    protected void onTimerTick(Object sender, Object args) {}

    /**
     * Right: with focusable controls the move is blocked, the blocked sound plays, any pending
     * stream starts, and null is returned so focus stays; with none, the superclass decides. Down
     * wraps only on a root page outside VAM mode and returns null in VAM mode. Every other
     * direction, and down on a child page, goes to the superclass.
     */
    public MenuControl navigateToControl(MenuControl source, int direction) {
        MenuContainer mainContainer = getMainContainer();

        if (null == mainContainer)
            return super.navigateToControl(source, direction);

        if (direction == KeyEvent.VK_RIGHT) {
            if (0 == mainContainer.getFocusableCount())
                return super.navigateToControl(source, direction);

            ScreenManager.playSound(ControlUtils.SOUND_BLOCKED);

            // A pending stream is prepared, played from ControlUtils.nextStream and then playback
            // starts, in that order.
            if (ControlUtils.streamPending) {
                ControlUtils.prepareStream();
                ScreenManager.playStream(ControlUtils.nextStream);
                ControlUtils.startPlayback();
            }
        } else if (direction == KeyEvent.VK_DOWN) {
            if ( null == presentation.getParent() ) {
                if ( ControlUtils.isVamActive() ) {
                    return null;
                }
                // wrap around to the next visible control
                MenuControl ctrl;
                // Steps one past the selection and wraps: with 4 controls and index 3 selected,
                // the next index is 0. The negative check corrects Java's signed remainder.
                int index = (mainContainer.getSelectedIndex() + 1) % mainContainer.getControls().size();
                if (index < 0) index += mainContainer.getControls().size();
                ctrl =  mainContainer.getControlAt(index);
                int count = mainContainer.getControls().size();
                // Skips invisible controls, taking each next index from the control's own
                // position, and counts down from the list size so that it returns null when none
                // is visible instead of cycling; with 3 controls all hidden, count reaches 0 on
                // the third hidden one.
                while (null != ctrl && !ctrl.isVisible()) {
                    if (--count == 0) return null;
                    index = (mainContainer.indexOf(ctrl) + 1) % mainContainer.getControls().size();
                    if (index < 0) index += mainContainer.getControls().size();
                    ctrl = mainContainer.getControlAt(index);
                }
                return ctrl;
            } else {
                return super.navigateToControl(source, direction);
            }
        } else {
            return super.navigateToControl(source, direction);
        }
        
        // Reached only after a blocked right move.
        return null;
    }
        
    /**
     * Reacts only while the page is active and only to the left key; args must be a KeyEvent.
     */
    protected void onKeyPressed(Object sender, Object args) {
        
        if (!presentation.isActive()) return;

        KeyEvent keyEvent = (KeyEvent)args;

        switch (keyEvent.getKeyCode()) {
            case KeyEvent.VK_LEFT : {
                onLeftPressed();
                break;
            }
        }
    }
    
    /**
     * Only child pages respond: with a child menu open the current menu is shown again, otherwise
     * this page is, in both cases with null args and false.
     */
    protected void onDownPressed() {
        if (null != presentation.getParent()) {
            if (ControlUtils.hasOpenChildMenu()) {
                AppServices.getInstance().showMenu(AppServices.getInstance().getCurrentMenu(), AppServices.getInstance().getCurrentMenu(), null, false);
            } else {
                AppServices.getInstance().showMenu(presentation, presentation, null, false);
            }
        }
    }
    
    /**
     * Blinks the back control when the page has one, then does what onDownPressed does, so left
     * and down lead to the same navigation.
     */
    protected void onLeftPressed() {
        MenuControl back = presentation.findControl("back");

        if (null != back) {
            MenuAnimations.blinkButton(back);
        }
            
        onDownPressed();
    }
    
    /**
     * Passes this controller's leftArrow and rightArrow to the four-argument form.
     */
    protected void mainContainer_onKeyPressed(Object sender, Object args) {
        mainContainer_onKeyPressed(leftArrow, rightArrow, sender, args);
    }
    
    protected void mainContainer_onKeyPressed(MenuControl leftArr, MenuControl rightArr, Object sender, Object args) {
      if (!presentation.isActive()) return;
      
      KeyEvent keyEvent = (KeyEvent)args;
      
      switch (keyEvent.getKeyCode()) {
      }
    }
    
    protected void onOKTarget(MenuControl target) {
        onOKTarget(target, null);
    }
    
    /**
     * Only ActionButtons with a non-empty id act. The id is split on underscores and its first
     * token, lowercased, picks the action; the rest of the id keeps its case. For example,
     * Playlist_SF_Extra opens playlist item SF_Extra, and menu_audioMenu passes audioMenu to
     * handleEvent. A title id and any unknown type do nothing.
     */
    protected void onOKTarget(MenuControl target, Object args) {

        if (!(target instanceof ActionButton))
            return;

        String targetId = target.getId();
        
        if ( null == targetId || "".equals(targetId) ) {
            return;
        }

        StringTokenizer st = new StringTokenizer(targetId, "_", false);

        String type = st.nextToken().toLowerCase();
        String next;
        
        if (type.equals("playlist")) {
            next = st.nextToken().toLowerCase();
            if (next.equals("sf")) {
                ControlUtils.openPlaylistItem(targetId.substring(type.length() + 1), target, null, presentation);
            }
        } else if (type.equals("menu")) {
            ControlUtils.handleEvent(targetId.substring(type.length() + 1), this.presentation, target, null);
        } else if (type.equals("stream")) {
            // A stream id such as stream_audio_2 opens stream 2 as audio with false, and subtitle
            // with true; args must be a MenuControl or null. An id with too few tokens, such as
            // stream alone, makes nextToken throw NoSuchElementException.
            next = st.nextToken().toLowerCase();
            String streamId;
            if (next.equals("audio")) {
                streamId = st.nextToken();
                ControlUtils.openStreamItem(streamId, target, (MenuControl)args, false);
            } else if (next.equals("subtitle")) {
                streamId = st.nextToken();
                ControlUtils.openStreamItem(streamId, target, (MenuControl)args, true);
            }
        } else if (type.equals("title")) {
            
        }
    }
    
    
    /**
     * Empty hook called first in onLoad, before initMenuParameters and showAll.
     */
    protected void initControls() {
    }

    /**
     * Hides both arrows only when hideArrowOnChildMenuOpened is set and both arrows exist, then
     * passes the main container's selected control to ControlUtils.onChildMenuOpened.
     */
    protected void childMenu_onOpened(Object sender, Object args) {
        if (hideArrowOnChildMenuOpened && (null != leftArrow) && (null != rightArrow)) {
            leftArrow.setVisible(false);
            rightArrow.setVisible(false);
        }

        ControlUtils.onChildMenuOpened(getMainContainer().getControlAt(getMainContainer().getSelectedIndex()), sender, args, false);
    }
    
    /**
     * Picks a sound or the next arrow from the shared MenuAnimations.animationState while holding
     * this controller's lock. When animating in on a page other than the first tier menu, or in
     * VAM mode, a return from VAM recorded in SessionState or a pending next arrow clears both
     * markers and shows the first tier menu's next_arrow instead of playing the intro sound.
     */
    public void transaction_onTransactionStart(Object sender, Object args) {
        synchronized(this) {
            if (MenuAnimations.animationState == MenuAnimations.STATE_ANIMATE_IN) {
                if ((false == AppServices.getInstance().getCurrentMenu().getId().equals(MenuIds.FIRST_TIER_MENU)) ||
                    ControlUtils.isVamActive()) {

                    if (SessionState.getInstance().getValue("AO_RETURN_FROM_VAM") != null || MenuAnimations.nextArrowPending) {
                        SessionState.getInstance().setValue("AO_RETURN_FROM_VAM", null);
                        MenuAnimations.nextArrowPending = false;
                        MenuPage mp = AppServices.getInstance().getMenu(MenuIds.FIRST_TIER_MENU);
                        MenuControl nextArrow = mp.findControl("next_arrow");
                        nextArrow.setVisible(true);
                    }
                    else {
                        ScreenManager.playSound(ControlUtils.SOUND_INTRO);
                    }
                }
            }
            else if (MenuAnimations.animationState == MenuAnimations.STATE_CLOSING) {
                // Closing under the same conditions only clears the two markers, without showing
                // the arrow.
                if ((false == AppServices.getInstance().getCurrentMenu().getId().equals(MenuIds.FIRST_TIER_MENU)) ||
                    ControlUtils.isVamActive()) {
                    // deal with animation timing and next arrow
                    if (SessionState.getInstance().getValue("AO_RETURN_FROM_VAM")!= null || MenuAnimations.nextArrowPending) {
                        SessionState.getInstance().setValue("AO_RETURN_FROM_VAM", null);
                        MenuAnimations.nextArrowPending = false;
                    }
                }
            }
            else if (MenuAnimations.animationState == MenuAnimations.STATE_ANIMATE_OUT) {
                // The exit sound plays only for the controller whose page is current and whose
                // canPlayIntroExitSound is set.
                if (AppServices.getInstance().getCurrentMenu().getId().equals(this.presentation.getId())) {
                    if (((MenuScreenController)presentation.getController()).canPlayIntroExitSound) {
                        ScreenManager.playSound(ControlUtils.SOUND_EXIT);
                    }
                }
            }
            else if (MenuAnimations.animationState == MenuAnimations.STATE_FADE_IN) {
                // Fade in plays the exit sound and fade out plays the intro sound, with no page or
                // flag checks.
                ScreenManager.playSound(ControlUtils.SOUND_EXIT);
            }
            else if (MenuAnimations.animationState == MenuAnimations.STATE_FADE_OUT) {
                ScreenManager.playSound(ControlUtils.SOUND_INTRO);
            }
        }
    }
    
    /**
     * Starts playback at the end of a transaction when ControlUtils.finishPending is set, holding
     * the same lock as the start handler.
     */
    public void transaction_onTransactionEnd(Object sender, Object args) {
        synchronized(this) {
            if (ControlUtils.finishPending) {
                ControlUtils.startPlayback();
            }
        }
    }
    
    /**
     * Adds to AppConfig.VamsWithComm the id of each control whose id begins with SF_ and whose
     * same-named playlist has an audio stream of type ACOM. Ids already listed are skipped, as are
     * controls with no playlist or no audio streams, and a null container does nothing.
     */
    public void setVAMWithCommArray(MenuContainer mc) {
        if (mc != null) {
            for(int i=0;i<mc.getControls().size();i++) {
                MenuControl vamControl = mc.getControlAt(i);
                if(vamControl.getId().indexOf("SF_") == 0) {
                    String vam = vamControl.getId();
                    if (!AppConfig.VamsWithComm.contains(vam)) {
                        Playlist p = PlaylistManager.getInstance().getPlaylistByName(vam);
                        if (p!=null) {
                            StreamItem streams[] = p.getAudioStreams();
                            if (streams!=null) {
                                for(int j = 0; j<streams.length; j++) {
                                    StreamItem s = streams[j];
                                    if ("ACOM".equals(s.streamType)) {                                       
                                        AppConfig.VamsWithComm.add(vam);
                                    }   
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns the smallest Y among the page's controls, starting from 2000: controls at 300, 120
     * and 450 give 120, while no controls, or all controls at 2000 or more, give 2000.
     */
    public int getMinimumY(){

        int minY = 2000;
    
        MenuControl ctrl = null;

        for(int i=0; i<presentation.controls.size(); i++){

            ctrl = (MenuControl)presentation.controls.get(i);

            if(ctrl.getY() < minY){
                minY = ctrl.getY();
            }
        }

        return minY;
    }

    public void exitMenuAnimation() {
    }


    /**
     * Delegates to ControlUtils.playAll with this page and true.
     */
    public void SF_PlayAll_onOK(Object sender, Object args) {
       ControlUtils.playAll(sender, args, this.presentation, true);
    }

    /**
     * With absolute layout on and a Button as the main container, the layout range is set to the
     * container's start and end positions. A PageFlipTransition then gets whichever arrows exist
     * and is applied with the end position passed twice. A null container skips both steps.
     */
    public void updateList() {
        if (AppConfig.USE_ABS_LAYOUT && getMainContainer() != null && getMainContainer() instanceof Button) {
           ((Button)getMainContainer()).getLayoutManager().setRange(getMainContainer().getStartPosition(), getMainContainer().getEndPosition());
        }
        if (getMainContainer() instanceof Button && (((Button)getMainContainer()).getTransition()) instanceof PageFlipTransition) {
            if (this.rightArrow != null)
                ((PageFlipTransition)((Button)getMainContainer()).getTransition()).setNextArrow(this.rightArrow);
            if (this.leftArrow != null)
                ((PageFlipTransition)((Button)getMainContainer()).getTransition()).setPrevArrow(this.leftArrow);
            ((Button)getMainContainer()).getTransition().applyTransition(getMainContainer().getStartPosition(), getMainContainer().getEndPosition(), getMainContainer().getEndPosition(), ((Button)getMainContainer()).getLayoutManager());
        }
            
    }
}
