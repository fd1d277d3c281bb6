package unnamed;

import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.util.LinkedList;
import java.util.StringTokenizer;

public abstract class MenuController extends BaseMenuController {
    protected MenuControl leftArrow;
    protected MenuControl rightArrow;
    protected int shiftX;
    protected int shiftY = 0;
    protected boolean updateX = true, updateY = true;
    protected boolean hideArrowOnChildMenuOpened = true;
    protected boolean playButtonSounds = true;

    protected boolean canCloseOnDown = true;

    protected void onInit(Object sender, Object args) {
        if (args instanceof NavigationParams) {
            NavigationParams params = (NavigationParams) args;
            if (1 == params.openType || 3 == params.openType) {
                MenuControl mostLeftControl = (MenuControl) presentation.controls.get(0);
                if (updateY) {
                    int i = 1080;
                    ParentPresentation parent = presentation.getParent();
                    if ((parent != null) && (parent.getController() instanceof MenuController)) {
                        MenuController mc = (MenuController) (parent.getController());
                        i = mc.getMinimumY();
                    }
                    shiftY = i - mostLeftControl.getY();
                }
                for (int i = 0; i < presentation.controls.size(); i++) {
                    MenuControl control = (MenuControl) presentation.controls.get(i);
                    if (updateX
                            && "MAIN_FEATURE".equals(SessionState.get().getCurrentState().getStateName())) {
                        shiftX = AppConfig.popupShift;
                    } else if (updateX
                            && "VAM".equals(SessionState.get().getCurrentState().getStateName())) {
                        shiftX = AppConfig.avPopupShift;
                    } else if ("MAIN_MENU".equals(SessionState.get().getCurrentState().getStateName())) {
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

    protected void onLoad(Object sender, Object args) {
        initControls();
        initMenuParameters();
        MenuAnimations.showAll(presentation.controls);
        if (null == args) {
            return;
        }

        if (args instanceof NavigationParams) {
            NavigationParams params = (NavigationParams) args;
            if (1 == params.openType) {
                openFromParent(sender, args);
            } else if (2 == params.openType) {
                openFromChild(sender, args);
            } else if (3 == params.openType) {
                openDraw(sender, args);
            } else if (4 == params.openType) {
                openWithoutDraw(sender, args);
            }
        }
    }

    protected void openFromParent(Object sender, Object args) {
        VideoOutput.graphics.setClip(getClipRectangle(true));
        MenuAnimations.slideUp(presentation.controls, shiftY);
        VideoOutput.graphics.setClip(null);
    }

    protected void openFromChild(Object sender, Object args) {
    }

    protected void openWithoutSelection(Object sender, Object args) {
        MenuContainer mainContainer = getMainContainer();
        mainContainer.reset();
        mainContainer.setSelectable(false);
    }

    protected void openDraw(Object sender, Object args) {
        Logger.info("openDraw: " + presentation.getId());

        if (ControlUtils.targetButtons.containsKey(presentation.getId())) {
            MenuContainer mainContainer = getMainContainer();
            presentation.attach(mainContainer);

            String targetButtonID = "";
            targetButtonID = (String) ControlUtils.targetButtons.get(presentation.getId());
            Logger.info("openDraw targetButtonID: " + targetButtonID);
            MenuControl targetControl = presentation.getControl(targetButtonID);
            if (null != targetControl) {
                if (mainContainer instanceof Button) {
                    ((Button) mainContainer).select(targetControl);
                } else {
                    mainContainer.select(targetControl);
                }
            }
            openFromParent(sender, args);

        }
    }

    protected void onActivate(Object sender, Object args) {
        if (args instanceof NavigationParams) {
            NavigationParams params = (NavigationParams) args;
            MenuContainer mainContainer = getMainContainer();
            presentation.attach(mainContainer);

            if (ControlUtils.targetButtons.containsKey(presentation.getId())) {
                params.targetButtonId = (String) ControlUtils.targetButtons.get(presentation.getId());
            }

            MenuControl targetControl = presentation.getControl(params.targetButtonId);
            if (null != targetControl) {
                if (mainContainer instanceof Button) {
                    ((Button) mainContainer).select(targetControl);
                } else {
                    mainContainer.select(targetControl);
                }
            }
        }
        MenuAnimations.showAll(presentation.controls);
    }

    protected void onDeactivate(Object sender, Object args) {
        onUnload(sender, args);
    }

    protected void openWithoutDraw(Object sender, Object args) {
    }

    protected void onUnload(Object sender, Object args) {
        if (!("no").equals(args)) {
            if (ControlUtils.isTimerEnabled()) {
                Logger.info("TIMER TIMEOUT UPDATE: 30 SEC");
                AppServices.get().sendEvent(presentation, new KeyCodeEvent(30000));
            }

            animateOut(presentation.controls);
            presentation.setVisible(false);
        }
    }

    public void animateOut(LinkedList controls) {
        Rectangle rect = getClipRectangle(false);
        rect.y -= 20;
        rect.height += 20;
        VideoOutput.graphics.setClip(getClipRectangle(false));
        MenuAnimations.animateIntro(controls, presentation);
        ScreenManager.pause(100L);
        VideoOutput.graphics.setClip(null);
    }

    protected Rectangle getClipRectangle(boolean addOffset) {
        MenuControl mostLeftControl = (MenuControl) presentation.controls.get(0);

        Rectangle rect = new Rectangle(mostLeftControl.getBounds());

        // next-arrow menu with timer: clip to the second control
        if (presentation.getId().equals(MenuIds.NEXT_ARROW_MENU) && ControlUtils.isTimerEnabled()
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

    protected Rectangle getSimulatorScaledClipRectangle(Rectangle rect) {
        Rectangle realScreenBounds = VideoOutput.getScreen().getBounds();
        float widthRatio = 1;
        float heightRatio = 1;

        widthRatio = ((float) realScreenBounds.width) / ((float) 1920);
        heightRatio = ((float) realScreenBounds.height) / ((float) 1080);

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

    public MenuControl navigateToControl(MenuControl parent, int keyCode) {
        MenuContainer mainContainer = getMainContainer();
        if (mainContainer == null) {
            return super.navigateToControl(parent, keyCode);
        }

        if (keyCode == 37) {
            if (!mainContainer.isCircular() && mainContainer.getSelectedIndex() == 0) {
                ControlUtils.playEvent(ControlUtils.EVENT_BAD);
                return null;
            }
        } else if (keyCode == 39) {
            if (!mainContainer.isCircular() && mainContainer.getSelectedIndex() == mainContainer.getItems().size() - 1) {
                ControlUtils.playEvent(ControlUtils.EVENT_BAD);
                return null;
            }
        } else if (keyCode == 40) {
            //DOWN
            if (presentation.getParent() == null) {
                if (ControlUtils.isTimerEnabled()) {
                    return null;
                }

                int nextIndex = (mainContainer.getSelectedIndex() + 1) % mainContainer.getItems().size();
                if (nextIndex < 0) {
                    nextIndex += mainContainer.getItems().size();
                }
                MenuControl c = mainContainer.getItemAt(nextIndex);
                while (c != null && !c.isVisible()) {
                    nextIndex = (mainContainer.indexOf(c) + 1) % mainContainer.getItems().size();
                    if (nextIndex < 0) {
                        nextIndex += mainContainer.getItems().size();
                    }
                    c = mainContainer.getItemAt(nextIndex);
                }
                return c;
            }
        } else if (keyCode == 38) {
            if (AppConfig.IS_BINGE_MODE) {
                return null;
            }
            if (playBadSoundOn2Lines()) {
                ControlUtils.playEvent(ControlUtils.EVENT_BAD);
            }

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
        MenuControl subItem = getMainContainer().getSelected();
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
            case 40:
                onDownPressed();
                break;
        }
    }

    protected void onDownPressed() {
        if (!canCloseOnDown()) {
            return;
        }
        if (presentation.getParent() != null) {
            if (ControlUtils.hasOpenChildMenu()) {
                AppServices.get().switchMenu(AppServices.get().getCurrentMenu(),
                        AppServices.get().getCurrentMenu(), null, false);
            } else {
                AppServices.get().openMenu(presentation, presentation, null, false);
            }
        }
    }

    protected boolean lastButtonInY() {
        MenuControl selectedItem = getMainContainer().getSelected();

        if (selectedItem instanceof MenuContainer) {
            MenuContainer subItem = (MenuContainer) selectedItem;
            if (subItem.getSelectedIndex() < subItem.getItems().size() - 1) {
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

    protected void onOKTarget(MenuControl mCtrl, Object playList) {
        if (!(mCtrl instanceof ActionButton)) {
            return;
        }
        String id = mCtrl.getId();
        if (id == null || "".equals(id)) {
            return;
        }
        StringTokenizer tokens = new StringTokenizer(id, "_", false);
        String firstName = tokens.nextToken().toLowerCase();

        if (firstName.equals("playlist")) {
            String streamName = tokens.nextToken().toLowerCase();
            if (streamName.equals("sf")) {
                ControlUtils.openPlaylistItem(id.substring(firstName.length() + 1), mCtrl, null, presentation);
            }
        } else if (firstName.equals("menu")) {
            ControlUtils.openMenuItem(id.substring(firstName.length() + 1), presentation, mCtrl, null);
        } else if (firstName.equals("stream")) {
            String streamItem = tokens.nextToken().toLowerCase();
            if (streamItem.equals("audio")) {
                ControlUtils.openStream(tokens.nextToken(), mCtrl, (MenuControl) playList, false);
            } else if (streamItem.equals("subtitle")) {
                ControlUtils.openStream(tokens.nextToken(), mCtrl, (MenuControl) playList, true);
            }
        } else if (firstName.equals("title")) {
            // title links need no action here
        }
    }

    protected void childMenu_onOpened(Object sender, Object args) {
        if (hideArrowOnChildMenuOpened && (null != leftArrow) && (null != rightArrow)) {
            leftArrow.setVisible(false);
            rightArrow.setVisible(false);
        }

        ControlUtils.handleChildOpened((ActionButton) getMainContainer().getItemAt(getMainContainer().getSelectedIndex()), sender, args, true);
    }

    public void transaction_onTransactionStart(Object sender, Object args) {
        synchronized (this) {
            if (MenuAnimations.animationState == MenuAnimations.STATE_ANIMATE_IN) {
                ControlUtils.playEvent(ControlUtils.EVENT_ANIMATE_IN);
            } else if (MenuAnimations.animationState == MenuAnimations.STATE_ANIMATE_OUT) {
                ControlUtils.playEvent(ControlUtils.EVENT_ANIMATE_OUT);
            }
            ControlUtils.clearPending();
        }
    }

    public void transaction_onTransactionEnd(Object sender, Object args) {
        synchronized (this) {
            if (ControlUtils.needsApply) {
                ControlUtils.applyPending();
            }
        }
    }

    public void setVAMWithCommArray(MenuContainer mcm) {
        if (mcm == null) {
            return;
        }

        for (int i = 0; i < mcm.getItems().size(); i++) {
            MenuControl curItem = mcm.getItemAt(i);

            if (curItem.getId().indexOf("SF_") == 0) {
                String streamName = curItem.getId();
                if (!AppConfig.VamsWithComm.contains(streamName)) {
                    Playlist playlist = PlaylistManager.get().getPlaylistByName(streamName);
                    if (playlist != null) {
                        StreamItem[] streams = playlist.getItems();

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
        ControlUtils.handleOk(sender, args, presentation, true);
    }
}
