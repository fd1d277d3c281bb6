/*
 * Abstract base for menu controllers that position, animate and navigate a presentation's controls
 * across its lifecycle handlers. onInit stores in shiftY the distance from the menu's first
 * control to the parent menu's topmost control (or to the screen height) and offsets every control
 * by it. openFromParent later slides them back by shiftY, clipped to a rectangle from
 * getClipRectangle. Subclasses supply getMainContainer, which drives selection, arrow-key blocking
 * and the down-key wrap in navigateToControl. Transaction start and end callbacks read
 * MenuAnimations.animationState to choose a sound and flush pending ControlUtils updates.
 */
package unnamed;

import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.util.LinkedList;
import java.util.StringTokenizer;

public abstract class MenuController extends BaseMenuController {
    protected MenuControl leftArrow;
    protected MenuControl rightArrow;
    /**
     * shiftX depends on the session state name; shiftY is reused by openFromParent and by
     * getClipRectangle(true).
     */
    protected int shiftX;
    protected int shiftY = 0;
    /**
     * Subclasses can clear these to stop onInit from recomputing offsets. With updateY false the
     * previous shiftY is kept. The MAIN_MENU branch still applies tmShift when updateX is false.
     */
    protected boolean updateX = true, updateY = true;
    protected boolean hideArrowOnChildMenuOpened = true;
    protected boolean playButtonSounds = true;

    /**
     * Read through canCloseOnDown(), which onDownPressed checks before closing.
     */
    protected boolean canCloseOnDown = true;

    protected void onInit(Object sender, Object args) {
        if (args instanceof NavigationParams) {
            NavigationParams params = (NavigationParams) args;
            // Only parent-opens and draw-opens get offsets; any other action, or args that are not
            // NavigationParams, reset shiftY to 0 without moving the controls.
            if (NavigationActions.ACTION_FROM_PARENT == params.action || NavigationActions.ACTION_DRAW == params.action) {
                MenuControl mostLeftControl = (MenuControl) presentation.controls.get(0);
                if (updateY) {
                    int minY = VideoOutput.HEIGHT;
                    ParentPresentation parent = presentation.getParent();
                    if ((parent != null) && (parent.getController() instanceof MenuController)) {
                        MenuController mc = (MenuController) (parent.getController());
                        minY = mc.getMinimumY();
                    }
                    // For example, with no menu parent: screen height 1080 and first control at y
                    // 900 give shiftY 180, and openFromParent later slides the controls up by 180.
                    shiftY = minY - mostLeftControl.getY();
                }
                // shiftX depends only on the session state, so every control gets the same offset
                // even though it is recomputed on each pass.
                for (int i = 0; i < presentation.controls.size(); i++) {
                    MenuControl control = (MenuControl) presentation.controls.get(i);
                    if (updateX
                            && "MAIN_FEATURE".equals(SessionState.getInstance().getCurrentState().getStateName())) {
                        shiftX = AppConfig.popupShift;
                    } else if (updateX
                            && "VAM".equals(SessionState.getInstance().getCurrentState().getStateName())) {
                        shiftX = AppConfig.avPopupShift;
                    } else if ("MAIN_MENU".equals(SessionState.getInstance().getCurrentState().getStateName())) {
                        shiftX = AppConfig.tmShift;
                    } else {
                        shiftX = 0;
                    }
                    control.setOffset(shiftX, shiftY);
                }
            } else {
                shiftY = 0;
            }
        } else {
            shiftY = 0;
        }
    }

    /**
     * The subclass hooks run and the controls are made fully opaque before any navigation
     * handling. Null args end the load with no open animation. ACTION_FROM_CHILD reaches
     * openFromChild, which does nothing in this class.
     */
    protected void onLoad(Object sender, Object args) {
        initControls();
        initMenuParameters();
        MenuAnimations.showAll(presentation.controls);
        if (null == args) {
            return;
        }

        if (args instanceof NavigationParams) {
            NavigationParams params = (NavigationParams) args;
            if (NavigationActions.ACTION_FROM_PARENT == params.action) {
                openFromParent(sender, args);
            } else if (NavigationActions.ACTION_FROM_CHILD == params.action) {
                openFromChild(sender, args);
            } else if (NavigationActions.ACTION_DRAW == params.action) {
                openDraw(sender, args);
            } else if (NavigationActions.ACTION_WITHOUT_DRAW == params.action) {
                openWithoutDraw(sender, args);
            }
        }
    }

    protected void openFromParent(Object sender, Object args) {
        // The clip is the first control's bounds moved up by shiftY, so drawing is limited while
        // the slide runs. The clip is cleared afterwards.
        VideoOutput.graphics.setClip(getClipRectangle(true));
        MenuAnimations.slideUp(presentation.controls, shiftY);
        VideoOutput.graphics.setClip(null);
    }

    protected void openFromChild(Object sender, Object args) {
    }

    protected void openWithoutSelection(Object sender, Object args) {
        MenuContainer mainContainer = getMainContainer();
        mainContainer.clearSelection();
        mainContainer.setFocusable(false);
    }

    /**
     * Only menus with an entry in ControlUtils.buttonTargets are drawn. The stored button is
     * selected if found, then the menu slides in as if opened from its parent.
     */
    protected void openDraw(Object sender, Object args) {
        Logger.debug("openDraw: " + presentation.getId());

        if (ControlUtils.buttonTargets.containsKey(presentation.getId())) {
            MenuContainer mainContainer = getMainContainer();
            presentation.setCurrentContainer(mainContainer);

            String targetButtonID = (String) ControlUtils.buttonTargets.get(presentation.getId());
            Logger.debug("openDraw targetButtonID: " + targetButtonID);
            MenuControl targetControl = presentation.findControl(targetButtonID);
            if (null != targetControl) {
                mainContainer.selectControl(targetControl);
            }
            openFromParent(sender, args);

        }
    }

    /**
     * A stored button target for this menu overrides any targetButtonId passed in. The controls
     * are always made fully opaque, whatever args is.
     */
    protected void onActivate(Object sender, Object args) {
        if (args instanceof NavigationParams) {
            NavigationParams params = (NavigationParams) args;
            MenuContainer mainContainer = getMainContainer();
            presentation.setCurrentContainer(mainContainer);

            if (ControlUtils.buttonTargets.containsKey(presentation.getId())) {
                params.targetButtonId = (String) ControlUtils.buttonTargets.get(presentation.getId());
            }

            MenuControl targetControl = presentation.findControl(params.targetButtonId);
            if (null != targetControl) {
                mainContainer.selectControl(targetControl);
            }
        }
        MenuAnimations.showAll(presentation.controls);
    }

    /**
     * Deactivation takes the unload path, so it also animates out and hides the presentation.
     */
    protected void onDeactivate(Object sender, Object args) {
        onUnload(sender, args);
    }

    protected void openWithoutDraw(Object sender, Object args) {
    }

    /**
     * The string "no" as args skips the exit animation and hiding. While VAM is active, a 30000 ms
     * timeout event is dispatched first.
     */
    protected void onUnload(Object sender, Object args) {
        if (!("no").equals(args)) {
            if (ControlUtils.isVamActive()) {
                Logger.debug("TIMER TIMEOUT UPDATE: 30 SEC");
                AppServices.getInstance().dispatchEvent(presentation, new TimeoutEvent(30000));
            }

            animateOut(presentation.controls);
            presentation.setVisible(false);
        }
    }

    public void animateOut(LinkedList controls) {
        // The clip is extended 20 pixels upward while its bottom edge stays put (y −20, height
        // +20). The 100 ms pause keeps the clip in place briefly after animateExit returns.
        Rectangle rect = getClipRectangle(false);
        rect.y -= 20;
        rect.height += 20;
        VideoOutput.graphics.setClip(rect);
        MenuAnimations.animateExit(controls, presentation);
        ScreenManager.pause(100L);
        VideoOutput.graphics.setClip(null);
    }

    protected Rectangle getClipRectangle(boolean addOffset) {
        MenuControl mostLeftControl = (MenuControl) presentation.controls.get(0);

        // A new Rectangle, so the later y and size edits leave the control's own bounds untouched.
        Rectangle rect = new Rectangle(mostLeftControl.getBounds());

        // next-arrow menu with timer: clip to the second control
        if (presentation.getId().equals(MenuIds.FIRST_TIER_MENU) && ControlUtils.isVamActive()
                && presentation.controls.get(1) != null) {
            mostLeftControl = (MenuControl) presentation.controls.get(1);
            rect = new Rectangle(mostLeftControl.getBounds());
        }

        if (addOffset) {
            rect.y -= shiftY;
        }

        if (DiscInfo.isOnPC && DiscInfo.USE_NEW_DRAWER) {
            rect = getSimulatorScaledClipRectangle(rect);
        }

        return rect;
    }

    /**
     * Maps design coordinates to the real screen size. For example, a 960×540 screen with WIDTH
     * 1920 and HEIGHT 1080 gives ratios 0.5, turning (100,200,400,80) into (50,100,200,40); the
     * int casts truncate. Non-positive ratios return the rectangle unchanged.
     */
    protected Rectangle getSimulatorScaledClipRectangle(Rectangle rect) {
        Rectangle realScreenBounds = VideoOutput.getScreen().getBounds();
        float widthRatio = ((float) realScreenBounds.width) / ((float) VideoOutput.WIDTH);
        float heightRatio = ((float) realScreenBounds.height) / ((float) VideoOutput.HEIGHT);

        if (widthRatio <= 0 || heightRatio <= 0) {
            return rect;
        }

        return new Rectangle((int) (rect.x * widthRatio),
                (int) (rect.y * heightRatio),
                (int) (rect.width * widthRatio),
                (int) (rect.height * heightRatio));
    }

    protected void initMenuParameters() {
    }

    protected void initControls() {
    }

    protected abstract MenuContainer getMainContainer();

    /**
     * A null return blocks the move. LEFT at index 0 or RIGHT at the last index of a non-circular
     * container plays the blocked sound. DOWN is handled here only for top-level menus; UP always
     * returns null. Everything else goes to the superclass.
     */
    public MenuControl navigateToControl(MenuControl parent, int keyCode) {
        MenuContainer mainContainer = getMainContainer();
        if (mainContainer == null) {
            return super.navigateToControl(parent, keyCode);
        }

        if (keyCode == KeyEvent.VK_LEFT) {
            if (!mainContainer.isCircular() && mainContainer.getSelectedIndex() == 0) {
                ScreenManager.playSound(ControlUtils.SOUND_BLOCKED);
                return null;
            }
        } else if (keyCode == KeyEvent.VK_RIGHT) {
            if (!mainContainer.isCircular() && mainContainer.getSelectedIndex() == mainContainer.getControls().size() - 1) {
                ScreenManager.playSound(ControlUtils.SOUND_BLOCKED);
                return null;
            }
        } else if (keyCode == KeyEvent.VK_DOWN) {
            //DOWN
            if (presentation.getParent() == null) {
                if (ControlUtils.isVamActive()) {
                    return null;
                }

                // Wraps to the start: with 4 controls and index 3 selected, (3+1)%4 gives 0. The
                // check below adds the size back if the modulo comes out negative.
                int nextIndex = (mainContainer.getSelectedIndex() + 1) % mainContainer.getControls().size();
                if (nextIndex < 0) {
                    nextIndex += mainContainer.getControls().size();
                }
                MenuControl c = mainContainer.getControlAt(nextIndex);
                // count limits the search to one pass, so a container with only hidden controls
                // returns null. For example, three hidden controls bring count to 0 on the third
                // check.
                int count = mainContainer.getControls().size();
                while (c != null && !c.isVisible()) {
                    if (--count == 0) {
                        return null;
                    }
                    nextIndex = (mainContainer.indexOf(c) + 1) % mainContainer.getControls().size();
                    if (nextIndex < 0) {
                        nextIndex += mainContainer.getControls().size();
                    }
                    c = mainContainer.getControlAt(nextIndex);
                }
                return c;
            }
        } else if (keyCode == KeyEvent.VK_UP) {
            if (AppConfig.IS_BINGE_MODE) {
                return null;
            }
            // The blocked sound plays unless the default control is a one-row container with index
            // 1 selected.
            if (playBadSoundOn2Lines()) {
                ScreenManager.playSound(ControlUtils.SOUND_BLOCKED);
            }

            // A pending refresh is cleared, the code waits REFRESH_DELAY_MS, and it is then
            // reapplied.
            if (ControlUtils.hasPending) {
                ControlUtils.clearPending();
                ScreenManager.pause(ControlUtils.REFRESH_DELAY_MS);
                ControlUtils.applyPending();
            }
            return null;
        }

        return super.navigateToControl(parent, keyCode);
    }

    private boolean playBadSoundOn2Lines() {
        MenuControl subItem = getMainContainer().getDefaultControl();
        if (subItem instanceof MenuContainer && ((MenuContainer) subItem).getRowCount() == 1) {
            if (((MenuContainer) subItem).getSelectedIndex() == 1) {
                return false;
            }
        }

        return true;
    }

    protected void onKeyPressed(Object sender, Object args) {
        if (!presentation.isActive()) {
            return;
        }
        KeyEvent e = (KeyEvent) args;
        switch (e.getKeyCode()) {
            case KeyEvent.VK_DOWN:
                onDownPressed();
                break;
        }
    }

    /**
     * Menus with no parent never close on DOWN. If a child menu is open, the current menu is
     * passed to showMenu instead of this presentation.
     */
    protected void onDownPressed() {
        if (!canCloseOnDown()) {
            return;
        }
        if (presentation.getParent() != null) {
            if (ControlUtils.hasOpenChildMenu()) {
                AppServices.getInstance().showMenu(AppServices.getInstance().getCurrentMenu(),
                        AppServices.getInstance().getCurrentMenu(), null, false);
            } else {
                AppServices.getInstance().showMenu(presentation, presentation, null, false);
            }
        }
    }

    /**
     * True unless the default control is a container whose selection is not its last control;
     * non-container controls count as last.
     */
    protected boolean lastButtonInY() {
        MenuControl selectedItem = getMainContainer().getDefaultControl();

        if (selectedItem instanceof MenuContainer) {
            MenuContainer subItem = (MenuContainer) selectedItem;
            if (subItem.getSelectedIndex() < subItem.getControls().size() - 1) {
                return false;
            }
        }
        return true;
    }

    protected boolean canCloseOnDown() {
        return canCloseOnDown;
    }

    protected void mainContainer_onKeyPressed(Object sender, Object args) {
        mainContainer_onKeyPressed(leftArrow, rightArrow, sender, args);
    }

    /**
     * The base version only returns early when inactive; the switch has no cases, leaving key
     * handling to overrides.
     */
    protected void mainContainer_onKeyPressed(MenuControl leftArrow, MenuControl rightArrow, Object sender, Object args) {
        if (!presentation.isActive()) {
            return;
        }

        KeyEvent e = (KeyEvent) args;
        switch (e.getKeyCode()) {
            default:
                break;
        }
    }

    protected void onOK(Object sender, Object args) {
    }

    protected void onClosed(Object sender, Object args) {
    }

    protected void onOpened(Object sender, Object args) {
    }

    protected void onTimerTick(Object sender, Object args) {
    }

    protected void onOKTarget(MenuControl mCtrl) {
        onOKTarget(mCtrl, null);
    }

    /**
     * Routes by the first underscore-separated token of the button id. For example,
     * "menu_audio_setup" calls handleEvent with "audio_setup". "playlist_sf_x" opens "sf_x" only
     * when the second token is "sf". "stream_audio_2" opens stream "2" as audio, and
     * "stream_subtitle_2" as a subtitle. An empty id is rejected because the tokenizer would then
     * have no first token.
     */
    protected void onOKTarget(MenuControl source, Object target) {
        if (!(source instanceof ActionButton)) {
            return;
        }
        String id = source.getId();
        if (id == null || "".equals(id)) {
            return;
        }
        StringTokenizer tokens = new StringTokenizer(id, "_", false);
        String firstName = tokens.nextToken().toLowerCase();

        if (firstName.equals("playlist")) {
            String streamName = tokens.nextToken().toLowerCase();
            if (streamName.equals("sf")) {
                // The substring is taken from the original id, so the rest keeps its case even
                // though the tokens are compared in lowercase.
                ControlUtils.openPlaylistItem(id.substring(firstName.length() + 1), source, null, presentation);
            }
        } else if (firstName.equals("menu")) {
            ControlUtils.handleEvent(id.substring(firstName.length() + 1), presentation, source, null);
        } else if (firstName.equals("stream")) {
            String streamItem = tokens.nextToken().toLowerCase();
            if (streamItem.equals("audio")) {
                ControlUtils.openStreamItem(tokens.nextToken(), source, (MenuControl) target, false);
            } else if (streamItem.equals("subtitle")) {
                ControlUtils.openStreamItem(tokens.nextToken(), source, (MenuControl) target, true);
            }
        } else if (firstName.equals("title")) {
            // title links need no action here
        }
    }

    protected void childMenu_onOpened(Object sender, Object args) {
        // The arrows are hidden only when the flag is set and both arrows exist. ControlUtils is
        // then told which control is selected.
        if (hideArrowOnChildMenuOpened && (null != leftArrow) && (null != rightArrow)) {
            leftArrow.setVisible(false);
            rightArrow.setVisible(false);
        }

        ControlUtils.onChildMenuOpened(getMainContainer().getControlAt(getMainContainer().getSelectedIndex()), sender, args, true);
    }

    /**
     * Runs under the controller's lock. Only STATE_ANIMATE_IN and STATE_ANIMATE_OUT produce
     * sounds, so fades, closing and next-arrow exits start silently. Pending updates are always
     * cleared at start.
     */
    public void transaction_onTransactionStart(Object sender, Object args) {
        synchronized (this) {
            if (MenuAnimations.animationState == MenuAnimations.STATE_ANIMATE_IN) {
                ScreenManager.playSound(ControlUtils.SOUND_INTRO);
            } else if (MenuAnimations.animationState == MenuAnimations.STATE_ANIMATE_OUT) {
                ScreenManager.playSound(ControlUtils.SOUND_EXIT);
            }
            ControlUtils.clearPending();
        }
    }

    public void transaction_onTransactionEnd(Object sender, Object args) {
        synchronized (this) {
            // Work held back during the transaction is applied only when ControlUtils.needsApply
            // says it is due.
            if (ControlUtils.needsApply) {
                ControlUtils.applyPending();
            }
        }
    }

    /**
     * Fills AppConfig.VamsWithComm with ids of "SF_" controls whose playlist of the same name has
     * an audio stream of type "ACOM". Names already listed are skipped; missing playlists and null
     * stream arrays leave an item out.
     */
    public void setVAMWithCommArray(MenuContainer mcm) {
        if (mcm == null) {
            return;
        }

        for (int i = 0; i < mcm.getControls().size(); i++) {
            MenuControl curItem = mcm.getControlAt(i);

            if (curItem.getId().indexOf("SF_") == 0) {
                String streamName = curItem.getId();
                if (!AppConfig.VamsWithComm.contains(streamName)) {
                    Playlist playlist = PlaylistManager.getInstance().getPlaylistByName(streamName);
                    if (playlist != null) {
                        StreamItem[] streams = playlist.getAudioStreams();

                        if (streams == null) {
                            continue;
                        }

                        for (int j = 0; j < streams.length; j++) {
                            if ("ACOM".equals(streams[j].streamType)) {
                                AppConfig.VamsWithComm.add(streamName);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Starts at 2000, so a menu with no controls reports 2000. Child menus use this value in
     * onInit and in MenuAnimations.slideOut as the Y their first control lines up with.
     */
    public int getMinimumY() {
        int minY = 2000;
        for (int i = 0; i < presentation.controls.size(); i++) {
            MenuControl mc = (MenuControl) presentation.controls.get(i);
            if (mc.getY() < minY) {
                minY = mc.getY();
            }

        }
        return minY;
    }

    public void exitMenuAnimation() {
    }

    public void SF_PlayAll_onOK(Object sender, Object args) {
        ControlUtils.playAll(sender, args, presentation, true);
    }
}
