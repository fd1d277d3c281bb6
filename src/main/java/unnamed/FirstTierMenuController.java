/*
 * Picks which of four containers to show from the session state name, then chooses and highlights
 * a default button from the playback position, and routes key presses and button OK events to
 * other menus or state changes. initControls looks up the container fields and must run before
 * anything that calls getCurrentContainer. Every getCurrentContainer call also hides the
 * containers it did not choose, so that call is a visibility change and not just a query. The
 * closeOnDown flag carries a down or popup-menu key press in popup mode over to onUnload, which
 * turns it into a single BackEvent.
 */
package unnamed;

import java.awt.event.KeyEvent;
import java.util.LinkedList;

public class FirstTierMenuController extends MenuScreenController {

	/**
	 * Looked up by id "mainMenuContainer"; getCurrentContainer returns it when there is no session
	 * state or when the state name matches none of its cases.
	 */
	private MenuContainer mainMenuContainer;
	/**
	 * Looked up by id "popupContainer"; chosen when the state name is "MAIN_FEATURE".
	 */
	private MenuContainer featurePUContainer;
	/**
	 * Looked up by id "addedValueContainer"; chosen for "VAM", "VAM_PLAY_ALL" and "VAMAutoPlay"
	 * unless the _sdr container applies.
	 */
	private MenuContainer vamPUContainer;
	/**
	 * Can be null when the presentation has no "sdrAddedValueContainer"; every use below checks
	 * for null, except getSDR_VPU, which hands it back as it is.
	 */
	private MenuContainer vamPUContainer_sdr;

	/**
	 * Starts true and is not changed in this class, so while it stays true getCurrentContainer
	 * skips the branch that hides the return button and moves the vpu buttons.
	 */
	private boolean alwaysShowReturnToFilmButton = true;
	/**
	 * Set in initControls; the "_sdr" id replaces the plain one under the same UHD and SDR
	 * conditions that make getCurrentContainer pick vamPUContainer_sdr.
	 */
	ActionButton returnToFilmButton;
	/**
	 * Set only by the down or popup-menu key in popup mode; onUnload reads it, clears it and
	 * dispatches one BackEvent, and each load also resets it to false.
	 */
	protected boolean closeOnDown = false;
	// backgrounds the child menus fade in and out with
	public MenuControl sub_background;
	public MenuControl fb_background_topMenu;

	public FirstTierMenuController() {

	}

	/**
	 * Controls are looked up first because initMenuParameters, reached through onInit, calls
	 * setVisible on the container fields and would fail on the null ones.
	 */
	public void firstTierMenu_onInit(Object source, Object data) {
		initControls();
		onInit(source, data);
	}

	protected void onInit(Object source, Object data) {
		initMenuParameters();
	}

	/**
	 * Button sounds are off while onLoad selects the default control, so selections made during
	 * loading stay silent; sounds come back only after transitions are disabled. The container is
	 * set non-interactive here and this method does not turn it back on.
	 */
	public void firstTierMenu_onLoad(Object source, Object data) {
		MenuContainer mainContainer = getMainContainer();
		mainContainer.setInteractive(false);
		playButtonSounds = false;
		onLoad(source, data);
		presentation.setTransitionsEnabled(false);
		playButtonSounds = true;
		ControlUtils.startupDone = true;
		closeOnDown = false;
	}

	/**
	 * Unlike a bare selectControl, this also tells ControlUtils that focus moved, so the highlight
	 * follows the selection.
	 */
	private void selectControlWithHighlight(MenuContainer container, MenuControl control) {

		container.selectControl(control);
		ControlUtils.onFocusChanged(control);
	}

	/**
	 * A positive playback position with a resume button present shows resume, hides play (main
	 * menu) or return-to-film (vam containers) and selects resume; otherwise play or
	 * return-to-film is shown and selected. Example: main menu at position 0 hides resume and
	 * selects play. When AppConfig.IS_VAM_ONLY_DISC is true and a vam container has no resume
	 * button, this step selects nothing.
	 */
	protected void onLoad(Object source, Object data) {

		MenuContainer container = getCurrentContainer();
		MenuControl resume = getResumeButton(container);

		if (container == mainMenuContainer) {

			// The main menu must hold a control whose lowercased id contains "play", because the
			// branches below call setVisible on getPlayButton's result without checking for null.
			if (PlaybackState.getPlaybackPosition() > 0) {

				if (resume != null) {
					resume.setVisible(true);
					getPlayButton(container).setVisible(false);
					selectControlWithHighlight(container, resume);
				}

				else {
					getPlayButton(container).setVisible(true);
					selectControlWithHighlight(container, getPlayButton(container));
				}
			} else {
				if (resume != null) {
					resume.setVisible(false);
				}
				getPlayButton(container).setVisible(true);
				selectControlWithHighlight(container, getPlayButton(container));
			}
		} else if (container == vamPUContainer || container == vamPUContainer_sdr) {
			if (PlaybackState.getPlaybackPosition() > 0) {
				if (resume != null) {
					resume.setVisible(true);
					getReturnToFilmButton(container).setVisible(false);
					selectControlWithHighlight(container, resume);
				}

				else if (!AppConfig.IS_VAM_ONLY_DISC) {
					getReturnToFilmButton(container).setVisible(true);
					selectControlWithHighlight(container, getReturnToFilmButton(container));

				}
			} else {

				if (resume != null) {
					resume.setVisible(false);
				}
				if (!AppConfig.IS_VAM_ONLY_DISC) {
					getReturnToFilmButton(container).setVisible(true);
					selectControlWithHighlight(container, getReturnToFilmButton(container));

				}
			}
		}

		// Null data is treated like ACTION_FROM_PARENT. A NavigationParams with any other action,
		// or data of any other type, skips the open step and keeps only the selection made above.
		if (data == null) {
			openFromParent(source, data);
		}

		else if (data instanceof NavigationParams) {

			NavigationParams nav = (NavigationParams) data;
			if (NavigationActions.ACTION_FROM_PARENT == nav.action) {
				openFromParent(source, data);
			} else if (NavigationActions.ACTION_FROM_CHILD == nav.action) {
				openFromChild(source, data);
			} else if (NavigationActions.ACTION_DRAW == nav.action) {
				openDraw(source, data);
			} else if (NavigationActions.ACTION_WITHOUT_DRAW == nav.action) {
				openWithoutDraw(source, data);
			}

		}
	}

	/**
	 * Re-selects the current selection so that the focus notification fires again, then lays out
	 * and animates as when opening from the parent.
	 */
	protected void openDraw(Object source, Object data) {
		MenuContainer container = getCurrentContainer();
		MenuControl control = container.getControlAt(container.getSelectedIndex());
		selectControlWithHighlight(container, control);
		openFromParent(source, data);
	}

	/**
	 * Only the container that getCurrentContainer returns now is animated out, and that call also
	 * hides the other containers.
	 */
	public void exitMenuAnimation() {

		LinkedList list = new LinkedList();
		list.add(getCurrentContainer());
		animateOut(list);

	}

	/**
	 * Data equal to "no" skips the exit animation and leaves the presentation visible, but all
	 * containers are still hidden. In popup mode "onPopUpClosed" is dispatched with a null source.
	 */
	protected void onUnload(Object source, Object data) {
		if (!"no".equals(data)) {
			exitMenuAnimation();
			presentation.setVisible(false);
		}

		mainMenuContainer.setVisible(false);
		featurePUContainer.setVisible(false);
		vamPUContainer.setVisible(false);
		if (vamPUContainer_sdr != null) {
			vamPUContainer_sdr.setVisible(false);
		}

		if (ControlUtils.isPopupMode()) {

			AppServices.getInstance().dispatchEvent(null, "onPopUpClosed");

		}

		if (closeOnDown) {

			closeOnDown = false;

			AppServices.getInstance().dispatchEvent(presentation, new BackEvent());

		}

	}

	public void firstTierMenu_onActivate(Object source, Object data) {

		onActivate(source, data);
	}

	public void firstTierMenu_onDeactivate(Object source, Object data) {
		onDeactivate(source, data);
	}

	/**
	 * After onLoad has chosen a default, the first control whose id contains "extras" takes the
	 * selection when one exists, so in that case this overrides the play, resume or return choice.
	 * Then every presentation control is shown.
	 */
	protected void onActivate(Object source, Object data) {
		MenuContainer container = getCurrentContainer();
		container.setActive(true);
		presentation.setCurrentContainer(container);
		onLoad(source, data);

		MenuControl defaultControl = getExtrasButton(container);

		if (defaultControl != null) {

			container.selectControl(defaultControl);
			ControlUtils.onFocusChanged(defaultControl);


		}
		MenuAnimations.showAll(presentation.controls);

	}

	/**
	 * ControlUtils.buttonTargets, keyed by this presentation's id, gives a remembered button id,
	 * and its values must be Strings for the cast. It is matched by substring in a fixed order:
	 * "episode", "liveextras", "extras", "commbutton". "liveextras" is tested before "extras"
	 * because it also contains "extras", and it is resolved by exact id through findControl
	 * instead of a scan. Example: "tm_LiveExtrasButton" becomes
	 * findControl("tm_LiveExtrasButton"). Layout and animation run whether or not anything
	 * matched.
	 */
	protected void openFromParent(Object source, Object data) {

		MenuContainer container = getCurrentContainer();
		String selectedItem = (String) ControlUtils.buttonTargets.get(presentation.getId());

		if (selectedItem != null) {
			MenuControl button2Select = null;

			if (selectedItem.toLowerCase().indexOf("episode") != -1) {
				button2Select = getEpisodeButton(container);
			}

			else if (!(selectedItem == null) && selectedItem.toLowerCase().indexOf("liveextras") != -1) {
				button2Select = presentation.findControl(selectedItem);

			}

			else if (selectedItem.toLowerCase().indexOf("extras") != -1) {
				button2Select = getExtrasButton(container);
			} else if (selectedItem.toLowerCase().indexOf("commbutton") != -1) {
				button2Select = getCommentaryButton(container);
			}

			if (button2Select != null) {
				container.selectControl(button2Select);

			}
		}

		LinkedList list = new LinkedList();
		list.add(container);
		MenuAnimations.layoutAndAnimate(list);

	}

	/**
	 * Hides every container and then shows only the current one. In popup mode the overlay is
	 * hidden and "onPopUpOpening" is dispatched before the container is made visible.
	 */
	protected void initMenuParameters() {

		mainMenuContainer.setVisible(false);
		featurePUContainer.setVisible(false);
		vamPUContainer.setVisible(false);
		if (vamPUContainer_sdr != null) {

			vamPUContainer_sdr.setVisible(false);
		}
		MenuContainer container = getCurrentContainer();
		if (ControlUtils.isPopupMode()) {
			presentation.setOverlayVisible(false);

			AppServices.getInstance().dispatchEvent(null, "onPopUpOpening");

			container.setVisible(true);
			presentation.setCurrentContainer(container);

		} else {
			container.setVisible(true);
			presentation.setCurrentContainer(container);

		}

	}

	/**
	 * The process exits when running on a PC, with graphics not all in the same color space, on a
	 * UHD disc, with no _sdr container and SDR not disabled. The getCurrentContainer call at the
	 * end is made for its side effect of hiding the containers it does not choose, and its result
	 * is dropped.
	 */
	protected void initControls() {
		mainMenuContainer = (MenuContainer) presentation.findControl("mainMenuContainer");
		featurePUContainer = (MenuContainer) presentation.findControl("popupContainer");
		vamPUContainer = (MenuContainer) presentation.findControl("addedValueContainer");
		vamPUContainer_sdr = (MenuContainer) presentation.findControl("sdrAddedValueContainer");
		sub_background = presentation.findControl("sub_background");
		fb_background_topMenu = presentation.findControl("fb_background_topMenu");
		mainMenuContainer.setVisible(false);
		featurePUContainer.setVisible(false);
		vamPUContainer.setVisible(false);
		if (vamPUContainer_sdr != null) {
			vamPUContainer_sdr.setVisible(false);

		} else if (DiscInfo.isOnPC && !AppConfig.IsAllGraphicsSameColorSpace && vamPUContainer_sdr == null
				&& DiscInfo.IS_UHD_DISC) {
		 if(!ControlUtils.isSdrDisabled())
		 {
			Logger.log("BYE: YOU NEED A POPUP IN SDR!", 100);
			System.exit(0);

		 }
		}

		returnToFilmButton = (ActionButton) presentation.findControl("vpu_ReturnToFilmButton");

		if (DiscInfo.IS_UHD_DISC && (vamPUContainer_sdr != null) && !ControlUtils.isSdrDisabled()) {
			returnToFilmButton = (ActionButton) presentation.findControl("vpu_ReturnToFilmButton_sdr");
		}

		getCurrentContainer();

	}

	/**
	 * Maps the session state name to a container and hides the others. It never sets the chosen
	 * container visible; callers do that. In the vam branch neither vam container is hidden, so
	 * whichever one is not chosen keeps its current visibility.
	 */
	private MenuContainer getCurrentContainer() {
		String value = null;
		if (SessionState.getInstance().getCurrentState() == null) {

			// no current state: hide the popups and show the main menu
			featurePUContainer.setVisible(false);
			vamPUContainer.setVisible(false);
			if (vamPUContainer_sdr != null) {

				vamPUContainer_sdr.setVisible(false);
			}

			return mainMenuContainer;
		} else {
			value = SessionState.getInstance().getCurrentState().getStateName();
		}

		if ("MAIN_FEATURE".equals(value)) {

			mainMenuContainer.setVisible(false);
			vamPUContainer.setVisible(false);
			if (vamPUContainer_sdr != null) {
				vamPUContainer_sdr.setVisible(false);
			}
			return featurePUContainer;
		}

		else if ("VAM".equals(value) || "VAM_PLAY_ALL".equals(value)
				|| "VAMAutoPlay".equals(value)) {

			mainMenuContainer.setVisible(false);
			featurePUContainer.setVisible(false);

			// When this runs, the two vpu buttons are centred side by side with an 18-pixel gap.
			// Example with an output width of 1920 and widths of 200 and 300: startPos = (1920 -
			// 518) / 2 = 701, and extras sits at 701 + 200 + 18 = 919.
			if (!alwaysShowReturnToFilmButton
					&& PlaybackState.getPlaybackPosition() == 0) {

				if (returnToFilmButton != null) {
					returnToFilmButton.setVisible(false);
				}

				ActionButton top = (ActionButton) presentation.findControl("vpu_TopMenuButton");
				ActionButton extras = (ActionButton) presentation.findControl("vpu_ExtrasButton");
				if (top != null && extras != null) {

					int correction = 18;
					int startPos = (VideoOutput.WIDTH - (top.getWidth() + extras.getWidth() + correction)) / 2;
					int y = 928;
					top.setPosition(startPos, y);
					extras.setPosition(startPos + top.getWidth() + correction, y);

				}

			}
			// Uses the same three conditions as the returnToFilmButton choice in initControls, so
			// the button and the container stay paired.
			if ((vamPUContainer_sdr != null) && DiscInfo.IS_UHD_DISC && !ControlUtils.isSdrDisabled()) {
				return vamPUContainer_sdr;
			} else {
				return vamPUContainer;
			}


		} else {

			featurePUContainer.setVisible(false);
			vamPUContainer.setVisible(false);
			if (vamPUContainer_sdr != null) {

				vamPUContainer_sdr.setVisible(false);
			}
			return mainMenuContainer;
		}

	}

	/**
	 * Returns the first control whose lowercased id contains name, or null when none does or the
	 * container is empty. Only the id is lowercased, so name must be passed in lowercase.
	 */
	private MenuControl getButtonWithName(String name, MenuContainer container) {
		for (int i = 0; i < container.getControls().size(); i++) {
			MenuControl control = (MenuControl) container.getControls().get(i);
			if (control != null && control.getId().toLowerCase().indexOf(name) != -1) {
				return control;

			}
		}

		return null;

	}

	private MenuControl getReturnToFilmButton(MenuContainer container) {
		return getButtonWithName("return", container);
	}

	private MenuControl getPlayButton(MenuContainer container) {
		return getButtonWithName("play", container);

	}

	private MenuControl getResumeButton(MenuContainer container) {
		return getButtonWithName("resume", container);

	}

	/**
	 * Same scan as getButtonWithName with a fixed substring; an id containing "liveextras" also
	 * matches here.
	 */
	private MenuControl getExtrasButton(MenuContainer container) {
		for (int i = 0; i < container.getControls().size(); i++) {
			MenuControl control = (MenuControl) container.getControls().get(i);
			if (control != null && control.getId().toLowerCase().indexOf("extras") != -1) {
				return control;

			}
		}

		return null;
	}

	private MenuControl getCommentaryButton(MenuContainer container) {
		for (int i = 0; i < container.getControls().size(); i++) {
			MenuControl control = (MenuControl) container.getControls().get(i);
			if (control != null && control.getId().toLowerCase().indexOf("commbutton") != -1) {
				return control;

			}
		}

		return null;
	}

	private MenuControl getEpisodeButton(MenuContainer container) {
		for (int i = 0; i < container.getControls().size(); i++) {
			MenuControl control = (MenuControl) container.getControls().get(i);
			if (control != null && control.getId().toLowerCase().indexOf("episode") != -1) {
				return control;

			}
		}

		return null;
	}

	/**
	 * The exit animation runs before the state change so that it animates the container chosen
	 * under the old state.
	 */
	private void moveToNextStateAction(String stateName, boolean exitMenu) {

		if (exitMenu) {
			exitMenuAnimation();
		}

		SessionState.getInstance().setState(stateName);
	}

	/**
	 * Forwards the control selected in the current container, together with the presentation, to
	 * ControlUtils.handleEvent.
	 */
	public void firstTierMenu_onFocus(Object source, Object data) {

		MenuContainer container = getMainContainer();
		MenuControl button = container.getControlAt(container.getSelectedIndex());
		ControlUtils.handleEvent(button, source, data, presentation);

	}

	/**
	 * Every child menu's onOpened handler below routes here. A missing selection ends the call
	 * early. In popup mode a 60000 ms TimeoutEvent is dispatched before the selected control's
	 * event is handled.
	 */
	protected void onOpened(Object source, Object data) {
		MenuContainer container = getCurrentContainer();
		MenuControl button = container.getControlAt(container.getSelectedIndex());

		if (button == null) {
			return;
		}

		if (ControlUtils.isPopupMode()) {
			Logger.debug("TIMER TIMEOUT UPDATE: 60 SEC");
			AppServices.getInstance().dispatchEvent(presentation, new TimeoutEvent(60000));
		}

		ControlUtils.handleEvent(button, source, data, true);

	}

	public void scenesTimeline_onOpened(Object source, Object data) {
		onOpened(source, data);
	}

	public void playEpisodeMenu_onOpened(Object source, Object data) {
		onOpened(source, data);
	}

	public void setupMenu_onOpened(Object source, Object data) {
		onOpened(source, data);
	}

	public void searchMenu_onOpened(Object source, Object data) {
		onOpened(source, data);
	}

	public void specialFeaturesMenu_onOpened(Object source, Object data) {
		onOpened(source, data);
	}

	public void subtitleMenu_onOpened(Object source, Object data) {
		onOpened(source, data);
	}

	public void commMenu_onOpened(Object source, Object data) {
		onOpened(source, data);
	}

	public void audioMenu_onOpened(Object source, Object data) {
		onOpened(source, data);
	}

	/**
	 * Clears the selection first, then selects and announces the control at index 0.
	 */
	private void selectFirstButton() {
		MenuContainer container = getCurrentContainer();
		container.clearSelection();
		MenuControl control = container.getControlAt(0);
		container.selectControl(control);
		ControlUtils.onFocusChanged(control);
	}

	/*
	 * will handle stream events!
	 */
	public void firstTierMenu_onUserEvent(Object source, Object data) {

		// Handles three stream types. For "subtitle", top is true when the current menu is neither
		// the first tier nor the setup menu. In that case this presentation is shown with the
		// event as data, then the first tier menu is shown again, with navigation reset outside
		// popup mode. For "audio", the audio menu is shown, and the first tier is shown again in
		// popup mode. For "commentary_extras", the current menu is shown again. The key buffer is
		// flushed after the subtitle and audio cases to drop queued key presses. An IndexEvent
		// does nothing.
		if (data instanceof StreamEvent) {

			StreamEvent event = (StreamEvent) data;

			// equals is called on the stream type, so a StreamEvent must carry a non-null type.
			if (event.getStreamType().equals("subtitle")) {
				boolean top = false;
				if (!AppServices.getInstance().getCurrentMenu().getId().equals(MenuIds.FIRST_TIER_MENU)
						&& !AppServices.getInstance().getCurrentMenu().getId().equals(MenuIds.SETUP_MENU)) {

					top = true;
				}

				if (AppServices.getInstance().getCurrentMenu().getId().equals(MenuIds.FIRST_TIER_MENU)
						|| AppServices.getInstance().getCurrentMenu().getId().equals(MenuIds.SETUP_MENU)) {
				} else {
					AppServices.getInstance().showMenu(presentation, data, false);

				}

				if (ControlUtils.isPopupMode()) {
					AppServices.getInstance().showMenu(AppServices.getInstance().getMenu(MenuIds.FIRST_TIER_MENU), null, null,
							false);

				} else {
					if (top) {
						AppServices.getInstance().showMenu(AppServices.getInstance().getMenu(MenuIds.FIRST_TIER_MENU), null, null,
								false);
						ControlUtils.resetNavigation();

					}
				}
				KeyManager.getInstance().flush();

			}

			if (event.getStreamType().equals("audio")) {
				AppServices.getInstance().showMenu(AppServices.getInstance().getMenu(MenuIds.AUDIO_MENU), null, null, false);
				if (ControlUtils.isPopupMode()) {
					AppServices.getInstance().showMenu(AppServices.getInstance().getMenu(MenuIds.FIRST_TIER_MENU), null, null,
							false);

				}

				KeyManager.getInstance().flush();

			} else if (event.getStreamType().equals("commentary_extras")) {

				AppServices.getInstance().showMenu(AppServices.getInstance().getCurrentMenu(), null, true);
				if (!ControlUtils.isPopupMode()) {

					ControlUtils.resetNavigation();

				}
			}

		} else if (data instanceof IndexEvent) {

		}



	}

	/**
	 * When the focused control is a container, its default control is passed as the source
	 * instead.
	 */
	protected void openCommentarySubtitlesMenu() {

		MenuControl control = AppServices.getInstance().getCurrentMenu().getFocusedControl();

		if (control instanceof MenuContainer) {
			control = ((MenuContainer) control).getDefaultControl();
		}

		ControlUtils.handleEvent(MenuIds.COMM_SUBS_MENU, AppServices.getInstance().getCurrentMenu(),
				control, null, false);

	}

	public void firstTierMenu_onUnload(Object source, Object data) {
		onUnload(source, data);

	}

	/**
	 * Always returns null, so this override only plays sounds and never picks a target. In a vam
	 * container, left at index 0 and right at index 1 or higher are refused; for example, right
	 * from the second button plays the denied sound.
	 */
	@Override
	public MenuControl navigateToControl(MenuControl control, int keyCode) {

		if (keyCode == KeyEvent.VK_LEFT || keyCode == KeyEvent.VK_RIGHT) {

			if (getCurrentContainer().getId()
					.equals(vamPUContainer.getId())
					|| ((vamPUContainer_sdr != null) && getCurrentContainer().getId()
							.equals(vamPUContainer_sdr.getId()))) {

				if (keyCode == KeyEvent.VK_LEFT && getCurrentContainer().getSelectedIndex() == 0) {
					ScreenManager.playSound(ControlUtils.SOUND_DENIED);
					return null;
				}

				else if (keyCode == KeyEvent.VK_RIGHT && getCurrentContainer().getSelectedIndex() >= 1) {
					ScreenManager.playSound(ControlUtils.SOUND_DENIED);
					return null;
				}
			}

			// this means the initial pop up animation (in code) is finished
			if (playButtonSounds) {
				ScreenManager.playSound(ControlUtils.SOUND_FOCUS);
			}

		}

		return null;
	}

	/**
	 * Keys are ignored while the presentation is inactive. Left, right and up return without
	 * reaching onKeyPressed; down, the popup menu key and any other key continue to it.
	 */
	public void firstTierMenu_onKeyPressed(Object source, Object data) {

		if (!presentation.isActive()) {
			return;
		}

		switch (((KeyEvent) data).getKeyCode()) {

		case KeyEvent.VK_LEFT:

		case KeyEvent.VK_RIGHT:

			// we want the focus sound for scrolling
			if (ControlUtils.focusSoundEnabled) {
				ControlUtils.resetFocusSound();
				ScreenManager.playSound(ControlUtils.focusSound);

				ControlUtils.restoreFocusSound();
			}


			return;

		case KeyEvent.VK_UP:

			// Up on a focused container acts on its default control. Play, resume, top-menu and
			// return-to-film buttons are refused with the denied sound, and any other control gets
			// an "onOK" event.
			if (presentation.getFocusedControl() instanceof MenuContainer) {
				MenuContainer focusedContainer = (MenuContainer) presentation.getFocusedControl();
				// If the default control has an action, trigger it
				MenuControl button = focusedContainer.getDefaultControl();

				if (button == getPlayButton(focusedContainer) || button == getResumeButton(focusedContainer)

						|| button.getId().equals("fpu_TopMenuButton") || button.getId().indexOf("vpu_TopMenuButton") >= 0
						|| button.getId().indexOf("vpu_ReturnToFilmButton") >= 0) {



					ScreenManager.playSound(ControlUtils.SOUND_DENIED);

					if (ControlUtils.focusSoundEnabled) {

						ControlUtils.resetFocusSound();
						ScreenManager.playSound(ControlUtils.focusSound);
						ControlUtils.restoreFocusSound();

					}

				}

				else {
					ScreenManager.playSound(ControlUtils.SOUND_ACCEPT);
					presentation.sendEvent(button, data, "onOK");
				}
			}

			return;

			case KeyCodes.KEY_POPUP_MENU:
			case KeyEvent.VK_DOWN:

				// closeOnDown is set before showMenu so that a later onUnload sees it and
				// dispatches the BackEvent.
				if (ControlUtils.isPopupMode()) {

					closeOnDown = true;
					AppServices.getInstance().showMenu(presentation, presentation, null, false);

				}

				else {

					ScreenManager.playSound(ControlUtils.SOUND_DENIED);

					if (ControlUtils.focusSoundEnabled) {

						ControlUtils.resetFocusSound();
						ScreenManager.playSound(ControlUtils.focusSound);
						ControlUtils.restoreFocusSound();

					}
				}


				break;



		}

		onKeyPressed(source, data);
	}

	/**
	 * Returns getCurrentContainer, so callers get its hiding side effects as well.
	 */
	protected MenuContainer getMainContainer() {
		return getCurrentContainer();
	}

	public void tm_ResumeButton_onOK(Object source, Object data) {

		MenuControl control = (MenuControl) source;

		ControlUtils.handleEvent(control, source, data);


		ScreenManager.playSound(ControlUtils.acceptSound);

		exitMenuAnimation();
		SessionState.getInstance().setState("MAIN_FEATURE");

	}

	/**
	 * Records previousState only when leaving "MAIN_FEATURE" or "MAIN_MENU" and sets no new state
	 * itself. The vpu return-to-film and resume handlers all end up here.
	 */
	public void tm_PlayButton_onOK(Object source, Object data) {


		MenuControl control = (MenuControl) source;

		ControlUtils.handleEvent(control, source, data);


		ScreenManager.playSound(ControlUtils.acceptSound);
		String stateValue = SessionState.getInstance().getCurrentState() == null ? null
				: SessionState.getInstance().getCurrentState().getStateName();

		if ("MAIN_FEATURE".equals(stateValue) || "MAIN_MENU".equals(stateValue)) {
			SessionState.getInstance().setValue("previousState", stateValue);
		}

		exitMenuAnimation();

		ControlUtils.resetNavigation();

	}

	public void tm_SearchButton_onOK(Object source, Object data) {
		ControlUtils.handleEvent(MenuIds.SEARCH_MENU, presentation, source, data);
	}

	public void tm_SetupButton_onOK(Object source, Object data) {
		ControlUtils.handleEvent(MenuIds.SETUP_MENU, presentation, source, data);
	}

	public void fpu_TopMenuButton_onOK(Object source, Object data) {
		MenuControl control = (MenuControl) source;
		ControlUtils.handleEvent(control, source, data);
		ScreenManager.playSound(ControlUtils.acceptSound);
		moveToNextStateAction("MAIN_MENU", true);
	}

	public void tm_AudioButton_onOK(Object source, Object data) {
		ControlUtils.handleEvent(MenuIds.AUDIO_MENU, presentation, source, data);
	}

	public void fpu_AudioButton_onOK(Object source, Object data) {
		ControlUtils.handleEvent(MenuIds.AUDIO_MENU, presentation, source, data);
	}

	public void tm_SubtitleButton_onOK(Object source, Object data) {
		ControlUtils.handleEvent(MenuIds.SUBTITLE_MENU, presentation, source, data);
	}

	public void fpu_SubtitlesButton_onOK(Object source, Object data) {
		Logger.debug("FPU BUTTON SUBTITLE MENU");
		ControlUtils.handleEvent(MenuIds.SUBTITLE_MENU, presentation, source, data);
	}


	public void fpu_SearchButton_onOK(Object source, Object data) {
		ControlUtils.handleEvent(MenuIds.SEARCH_MENU, presentation, source, data);
	}

	public void tm_ExtrasButton_onOK(Object source, Object data) {
		ControlUtils.handleEvent(MenuIds.EXTRAS_MENU, presentation, source, data);
	}

	public void fpu_ExtrasButton_onOK(Object source, Object data) {
		ControlUtils.handleEvent(MenuIds.EXTRAS_MENU, presentation, source, data);
	}

	public void tm_CommButton_onOK(Object source, Object data) {
		ControlUtils.handleEvent(MenuIds.COMM_MENU, presentation, source, data);
	}

	public void fpu_CommButton_onOK(Object source, Object data) {
		ControlUtils.handleEvent(MenuIds.COMM_MENU, presentation, source, data);
	}

	/**
	 * Clears the resumable flag before going to "MAIN_MENU"; the fpu top menu handler goes to the
	 * same state without clearing it.
	 */
	public void vpu_TopMenuButton_onOK(Object source, Object data) {
		MenuControl control = (MenuControl) source;
		ControlUtils.handleEvent(control, source, data);
		ScreenManager.playSound(ControlUtils.acceptSound);
		PlaybackState.setResumable(false);
		moveToNextStateAction("MAIN_MENU", true);
	}

	public void vpu_ResumeMovie_onOK(Object source, Object data) {
		vpu_ReturnToFilmButton_onOK(source, data);
	}

	public void vpu_ReturnToFilmButton_onOK(Object source, Object data) {
		tm_PlayButton_onOK(source, data);
	}

	public void vpu_ExtrasButton_onOK(Object source, Object data) {
		ControlUtils.handleEvent(MenuIds.SPECIAL_FEATURES_MENU, presentation, source, data);
	}

	public void vpu_ReturnToFilmButton_sdr_onOK(Object source, Object data) {
		vpu_ReturnToFilmButton_onOK(source, data);
	}

	public void vpu_TopMenuButton_sdr_onOK(Object source, Object data) {
		vpu_TopMenuButton_onOK(source, data);
	}

	/**
	 * Can return null when the presentation has no "sdrAddedValueContainer".
	 */
	public MenuContainer getSDR_VPU() {
		return vamPUContainer_sdr;
	}
}
