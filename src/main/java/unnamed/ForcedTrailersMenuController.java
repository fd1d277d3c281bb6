/*
 * Drives a menu built on the "puContainer" control. Init selects the play button, load lays the
 * container out and animates it inside a clip rectangle with sounds muted, and unload animates it
 * out unless the data is "no". The play button starts playback and applies a stored audio language
 * choice, and the top menu button moves the session to "TOP_MENU_CHECKPOINT".
 */
package unnamed;

import java.awt.event.KeyEvent;
import java.util.LinkedList;

public class ForcedTrailersMenuController extends MenuController {

	public ForcedTrailersMenuController() {

	}

	/**
	 * Enter plays the accept sound and then still reaches onKeyPressed; left, right and down
	 * return early. Down shows this presentation again through showMenu.
	 */
	public void forcedTrailersMenu_onKeyPressed(Object source, Object data) {

		if (!presentation.isActive()) {
			return;
		}

		int key = ((KeyEvent) data).getKeyCode();

		switch (key) {

		case KeyEvent.VK_ENTER:

			// play accept sound

			ScreenManager.playSound(ControlUtils.SOUND_ACCEPT);

			break;

		case KeyEvent.VK_LEFT:

		case KeyEvent.VK_RIGHT:

			// we want the focus sound for scrolling
			if (ControlUtils.focusSoundEnabled && !(getMainContainer() instanceof Button)) {
				ControlUtils.resetFocusSound();
				ScreenManager.playSound(ControlUtils.focusSound);

				ControlUtils.restoreFocusSound();
			}

			return;

		case KeyEvent.VK_DOWN:
			AppServices.getInstance().showMenu(presentation, presentation, null, false);
			return;

		}

		onKeyPressed(source, data);
	}

	public void forcedTrailersMenu_onInit(Object source, Object data) {

		MenuContainer container = getMainContainer();
		selectControlWithHighlight(container, getPlayButton(container));

	}

	/**
	 * The clip is set only for the layout and animation and is cleared right after. Button sounds
	 * stay off during this time, so selection changes made by the animation stay silent.
	 */
	public void forcedTrailersMenu_onLoad(Object source, Object data) {
		MenuContainer container = getMainContainer();
		container.setInteractive(false);
		playButtonSounds = false;
		LinkedList list = new LinkedList();
		list.add(container);
		VideoOutput.graphics.setClip(getClipRectangle(true));
		MenuAnimations.layoutAndAnimate(list);
		VideoOutput.graphics.setClip(null);
		playButtonSounds = true;
	}

	public void forcedTrailersMenu_onUnload(Object source, Object data) {
		if (!"no".equals(data)) {
			exitMenuAnimation();
		}


	}

	public void exitMenuAnimation() {
		MenuContainer container = getMainContainer();
		LinkedList list = new LinkedList();
		list.add(container);
		animateOut(list);

	}

	private MenuControl getPlayButton(MenuContainer container) {
		return getButtonWithName("play", container);

	}

	private void selectControlWithHighlight(MenuContainer container, MenuControl control) {

		container.selectControl(control);
		ControlUtils.onFocusChanged(control);
	}

	/**
	 * Returns the first control whose lowercased id contains name, or null; name must be
	 * lowercase.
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

	/**
	 * When the preferred audio language is set and a button recorded in
	 * selectedAudioButtonLanguageFromILSM exists, that button's event is replayed and audioPending
	 * is cleared. Otherwise JpnInitializer updates from the current session state.
	 */
	public void playButton_onOK(Object source, Object data) {

		PlaybackState.setPlaybackActive(true);
		MenuControl control = (MenuControl) source;
		ControlUtils.handleEvent(control, source, data);

		ScreenManager.playSound(ControlUtils.acceptSound);

		exitMenuAnimation();

		// set last selected audio language

		if(ControlUtils.isAudioLanguageSet(RegionInfo.getInstance().getPreferredAudioLanguage(true))){

			if (AppConfig.selectedAudioButtonLanguageFromILSM != null) {
				ControlUtils.handleEvent(AppConfig.selectedAudioButtonLanguageFromILSM, (MenuControl) null, (MenuControl) null, false);
				ControlUtils.audioPending=false;


			}
		}

		else {
			JpnInitializer.updateStateStatic(SessionState.getInstance().getCurrentState());
		}
		ControlUtils.resetNavigation();
	}

	public void topMenuButton_onOK(Object source, Object data) {

		MenuControl control = (MenuControl) source;
		ControlUtils.handleEvent(control, source, data);

		ScreenManager.playSound(ControlUtils.acceptSound);

		exitMenuAnimation();
		SessionState.getInstance().setState("TOP_MENU_CHECKPOINT");

	}

	public void puContainer_onSelectionChange(Object source, Object data) {
		if (playButtonSounds) {
			ScreenManager.playSound(ControlUtils.SOUND_FOCUS);
		}
	}

	/**
	 * The control is looked up by id on every call rather than cached.
	 */
	public MenuContainer getMainContainer() {
		return (MenuContainer) presentation.findControl("puContainer");
	}

}
