/*
 * Drives a playback timeline overlay: a progress bar and marker, elapsed and remaining time texts
 * and a chapter counter, filled from the player's media time and the feature's duration and
 * chapter times. timeline_onLoad must run first: it looks up the controls, attaches the playback
 * listener and creates the timers, which timeline_onUnload later stops and nulls. showTimeline and
 * hideTimeline decide visibility from rate changes, key presses, popups and the timeout and hide
 * timers. currentRate, isPopUpDisplayed and startWaitMediaTime are shared between handlers under
 * synchronized(this). While visible, each timer1 tick refreshes the display through updateUI.
 */
package unnamed;

import java.awt.event.KeyEvent;
import java.util.Hashtable;

import com.a24.common.profile6.ToneMappingController;

/**
 * Controls the playback timeline overlay.
 */
public class TimelineController extends BaseMenuController {

	/** progress bar control. */
	private ProgressBar progressBar;
	/** media timer. */
	private MediaTimer timer;
	/** current time text. */
	private TextControl currentTimeControl;
	/** progress mark. */
	private MenuControl progressMark;

	/** current chapter. */
	protected int currentChapter = 0;
	/** last mark number. */
	protected int lastMarkNumber = -1;
	/** last chapter skip time. */
	protected long lastChapterSkipTime = -1;
	/** start wait media time. */
	protected long startWaitMediaTime = -1;

	/** mediasecond. */
	protected static final long MEDIA_SECOND = 1000000000L;
	
	protected boolean firstPositionChange;

	/**
	 * Last rate reported by the listener, reset to 1 on load. The show and hide logic treats 0, 1,
	 * other values from -1.5 to 1.5, and values outside that range differently.
	 */
	private float currentRate;

    /** time out timer duration. */
	private static final int TIMEOUT_TIMER = 3000;

	/** is popup displayed. */
	private boolean isPopUpDisplayed = false;

	/** time out timer. */
	private MediaTimer timeOutTimer;

	/** hide timeline timer. */
	private MediaTimer hideTimelineTimer;

	/** request hide timeline timer */
	private MediaTimer requestHideTimelineTimer;

	/** Timer to measure time interval between events. */
	private long startTime = -1;

	/** playback listener. */
	PlaybackListener listener;

	/** end chapter mark number. */
	private int endChapterMarkNumber;

	/** progress mark initial relative x. */
	private int progressMarkInitialRelativeX = 0;

	private DrawableControl chapterNormalIndicator;
	private DrawableControl chapterSelectedIndicator;

	/** scene thumbnail. */
	protected Button sceneThumbnail;

	/** scene number. */
	protected DrawableControl sceneNumber;

	/** thumbnail bg width. */
	protected int thumbnailBGWidth;

	/** feature. */
	protected Feature feature;
	
	private boolean isMediaPresentedReceived = false;
	
    /** controlgroups map. */
    protected Hashtable mControlGroupsMap = new Hashtable();
    /** control info map. */
    protected Hashtable mControlInfoMap = new Hashtable();
    
    
    
	public void timeline_onLoad(Object sender, Object oEvent) {
		firstPositionChange = true;
		isMediaPresentedReceived = false;
		// feature must be set before the next calls, because initialize, initControls and
		// initChapters all read it.
		feature = MediaManager.getInstance().getFeature(
				ControlVisibility.getFeatureId());
		initialize();
		// Starts hidden; in this class only showTimeline makes the presentation visible again.
		presentation.setVisible(false);
        Logger.debug("Time Line Not Visible 1");
		initControls();
		initChapters();
		
		// Needs sceneNumber, which initControls has just looked up.
		updateChapterNumber();
		// Captured before any updateUI call moves the mark, so updateUI can always offset from the
		// laid-out position.
		progressMarkInitialRelativeX = progressMark.getX();

		// The name playbackListener matches the prefix of the playbackListener_ handlers below, as
		// timer1 and the other timer names match their _onTimerTick handlers.
		listener = new PlaybackListener("playbackListener");
		listener.attach(presentation);

        presentation.setInteractive(false);
        
        // Each timer is created only when null; timeline_onUnload stops and nulls them, so a
        // reload builds fresh ones.
        if(timer == null)
        	timer = new MediaTimer("timer1", MEDIA_SECOND, -1, true);
        if(timeOutTimer == null)
        	timeOutTimer = new MediaTimer("timeOutTimer", TIMEOUT_TIMER, 1, false);
        if(hideTimelineTimer == null)
        	hideTimelineTimer = new MediaTimer("hideTimelineTimer", 400L, 1, false);
        if(requestHideTimelineTimer == null)
        	requestHideTimelineTimer = new MediaTimer("requestHideTimelineTimer", 3000, 1, false);
        
        adjustSceneNumberPosition();

		// Comes after the timers exist because showTimeline stops and starts them; a FlagEvent
		// whose flag is set shows the timeline straight away.
		if (oEvent instanceof FlagEvent) {
			if (((FlagEvent) oEvent).flag) {
				isMediaPresentedReceived = true;
				showTimeline();
			}
		}
	}

	/**
	 * Adjusts the scene number position.
	 */
	protected void adjustSceneNumberPosition() {
		// Centres the scene number image within thumbnailBGWidth, then gives the control a clone
		// of the adjusted region. Any exception other than a failed clone is dropped silently, so
		// a missing sceneNumber just leaves it unmoved.
		try {
			
		    ImageRegion rg = sceneNumber.getImage();
			setSceneNumberPosition(rg);
			try {
				sceneNumber.setImage((ImageRegion)rg.clone());
			} catch (CloneNotSupportedException e) {
				e.printStackTrace();
			}
		} catch (Exception e1) {
		}
	}

	/**
	 * Init chapters.
	 */
	private void initChapters() {

		// Percentage on the timeline
		double factor = progressBar.getBarWidth() / (double) feature.getDuration();
		MenuContainer timelineContainer = (MenuContainer) presentation
		.findControl("timelineContainer");

	}

	/**
	 * Inits the scenes.
	 */
	protected void initScenes() {

		// Chapter i takes thumbnail i from ss_group, so the group must hold at least as many
		// images as there are chapter times or the loop throws.
		ImageRegion[] thumbnails = ImageLoader.loadImageGroup("ss_group");
		for (int i = 0; i < feature.getChapterTimes().length; i++) {
			MenuControl control;
			control = new DrawableControl("scene_thumbnail_" + i, thumbnails[i].getWidth(), thumbnails[i].getHeight(), thumbnails[i]);
			
			sceneThumbnail.addControl(control);
			
			control.setRenderer(Renderer.getInstance());
		}
	}
	
	/**
	 * Initialize.
	 */
	private void initialize() {
		// The last mark's number is taken, so the playlist must have at least one mark or this
		// throws.
		Mark[] markInfo = feature.getPlaylist().getMarkInfo();
		endChapterMarkNumber = markInfo[markInfo.length - 1].number;
		currentChapter = 0;
		// Starts one below the player's start mark; timeline_onUserEvent overwrites it from each
		// ValueEvent.
		lastMarkNumber = AppState.getInstance().getPlayer().getStartMark() - 1;
		lastChapterSkipTime = -1;
		startWaitMediaTime = -1;
		// Rate starts at 1, so a first rate event of 1 counts as unchanged and is ignored.
		currentRate = 1f;
		isPopUpDisplayed = false;
		startTime = -1;
	}

	public void timeline_onPopUpOpening(Object sender, Object oEvent) {
		synchronized (this) {
			// Hides with isOnPopup true, which keeps the current profile 6 tone mapping, and tells
			// OverlayPlayer the timeline is gone. The flag set next makes showTimeline return
			// early until the popup closes.
			if (presentation.isVisible()) {
				hideTimeline(true);
				OverlayPlayer.notifyHidden(ControlVisibility.TIMELINE);
			}
			isPopUpDisplayed = true;
		}

	}
    
	public void timeline_onPopUpClosed(Object sender, Object oEvent) {
        synchronized (this) {
            isPopUpDisplayed = false;
            // Re-shows only where the timeline is meant to stay up: rate 0, or trick play beyond
            // plus or minus 1.5 such as 2 or -4. At rate 1 or 0.5 it stays hidden.
            if (currentRate == 0f||currentRate < -1.5||currentRate > 1.5) {
                showTimeline();
                // Set after showTimeline, which resets startWaitMediaTime to -1, so the pause
                // position is kept for the next rate-0 check.
                if (currentRate == 0f) {
                    startWaitMediaTime = AppState.getInstance().getPlayer().getPlaylistMediaTime();
                }
            }

        }    
        
    }

	/**
	 * Inits the controls.
	 */
	protected void initControls() {
		// Each lookup tries a second id when the first is not found, so either naming of the bar,
		// marker and time text works.
		progressBar = (ProgressBar) presentation.findControl("progress");
		if (progressBar == null)
			progressBar = (ProgressBar) presentation.findControl("timeline_progress");

		progressMark = presentation.findControl("timeline_arrow");
		if (progressMark == null)
			progressMark = presentation.findControl("timeline_marker");

		currentTimeControl = (TextControl) presentation
		.findControl("current_media_time");

		if (currentTimeControl == null)
			currentTimeControl = (TextControl) presentation.findControl("currentTime");

		// Fills the current time before any updateUI. updateContentDuration writes to
		// currentTimeControl, so it has to run after that control is found.
		currentTimeControl.setText(OverlayPlayer.formatTime(new Long(AppState.getInstance().getPlayer()
				.getPlaylistMediaTime()), false));

		updateContentDuration(AppState.getInstance().getPlayer().getPlaylistMediaTime());

		sceneThumbnail = (Button) presentation
		.findControl("scene_thumbnail");
		sceneNumber = (DrawableControl) presentation
		.findControl("timeline_arrow");
		
		presentation.relayout();
	}
	
	public void timeline_onKeyPressed(Object sender, Object oEvent) {

		// Keypad and main-row digits, Enter, Down, Left, Right and the play, rewind, fast forward
		// and pause keys all go to onResetKeysPressed; Up does only while the timeline is visible.
		// Other keys and objects that are not a KeyEvent are ignored.
		if (oEvent != null && oEvent instanceof KeyEvent) {
			// set timer for this OSD status
			if ((((KeyEvent) oEvent).getKeyCode() >= KeyEvent.VK_NUMPAD0 && ((KeyEvent) oEvent)
					.getKeyCode() <= KeyEvent.VK_NUMPAD9)) {
				onResetKeysPressed();
			}

			if ((((KeyEvent) oEvent).getKeyCode() >= KeyEvent.VK_0 && ((KeyEvent) oEvent)
					.getKeyCode() <= KeyEvent.VK_9)) {
				onResetKeysPressed();
			}
			if ((((KeyEvent) oEvent).getKeyCode() == KeyEvent.VK_ENTER)) {
				onResetKeysPressed();
			}
			if ((((KeyEvent) oEvent).getKeyCode() == KeyEvent.VK_DOWN)) {
				onResetKeysPressed();
			}
			if ((((KeyEvent) oEvent).getKeyCode() == KeyEvent.VK_UP)
					&& presentation.isVisible()) {
				onResetKeysPressed();
			}
			if ((((KeyEvent) oEvent).getKeyCode() == KeyEvent.VK_RIGHT)) {
				onResetKeysPressed();
			}
			if ((((KeyEvent) oEvent).getKeyCode() == KeyEvent.VK_LEFT)) {
				onResetKeysPressed();
			}

			if ((((KeyEvent) oEvent).getKeyCode() == KeyCodes.KEY_PLAY)) {
				onResetKeysPressed();
			}
			if ((((KeyEvent) oEvent).getKeyCode() == KeyCodes.KEY_REWIND)) {
				onResetKeysPressed();
			}
			if ((((KeyEvent) oEvent).getKeyCode() == KeyCodes.KEY_FAST_FORWARD)) {
				onResetKeysPressed();
			}
			if ((((KeyEvent) oEvent).getKeyCode() == KeyCodes.KEY_PAUSE)) {
				onResetKeysPressed();
			}

		}
	}
	
	protected void onResetKeysPressed() {
		synchronized (this) {
			// Acts only at rate 0: a visible timeline gets its timeout restarted so it stays up
			// another full period, and a hidden one is shown. At any other rate key presses leave
			// the timeline alone.
			if (currentRate == 0f) {

				if (presentation.isVisible()) {
					Logger
					.debug(" Stopping Time Out Timer");
					timeOutTimer.stop();
					Logger
					.debug("Starting Time out Timer ");
					timeOutTimer.start(presentation);
				} else {
					showTimeline();
				}
			}
		}
	}

	

	public void timeline_onPrimaryAudioChange(Object sender, Object oEvent) {
		// Audio and subtitle changes count as user activity, like a key press.
		onResetKeysPressed();

	}

	public void timeline_onSubtitleChange(Object sender, Object oEvent) {
		onResetKeysPressed();
	}

	public void timeline_onSubtitleFlagChange(Object sender, Object oEvent) {
		onResetKeysPressed();
	}
	

	public void playbackListener_onMediaStart(Object sender, Object oEvent) {
		synchronized (this) {
			isMediaPresentedReceived = true;
		}
	}

	public void playbackListener_onMarkReached(Object sender, Object oEvent) {
	}

	public void timeline_onUserEvent(Object sender, Object oEvent) {
		if (oEvent instanceof ValueEvent) {
			// A ValueEvent replaces lastMarkNumber; an ExitEvent or any other event changes
			// nothing.
			lastMarkNumber = ((ValueEvent) oEvent).getValue();
		} else if (oEvent instanceof ExitEvent) {
		}
	}

	public void playbackListener_onRateChangeEvent(Object sender, Object oEvent){
		// The event object must be a Float holding the new rate; anything else throws a
		// ClassCastException here.
		float rateChange = ((Float) oEvent).floatValue();
		
		// startTime holds the wall-clock time of the previous rate change. The log gives the gap
		// between the two, and requestTimelineHide compares against the new value.
		if(startTime != -1) {
			Logger.log(" From Rate " + currentRate + "  to " + rateChange + "  In " +
					(System.currentTimeMillis() - startTime), 5);
		}
		startTime = System.currentTimeMillis();
		Logger.log("Rate change event to :" + rateChange + " @" + startTime,
				88);
		
		synchronized (this) {
			Logger.debug("On Rate Change " + rateChange + "  " + currentRate);
			// A repeat of the current rate changes nothing.
			if (rateChange != currentRate) {
				currentRate = rateChange;
				// At rate 1 a visible timeline is hidden after a delay by requestHideTimelineTimer
				// rather than at once; a hidden one is shown.
				if(currentRate == 1f) {
					if (presentation.isVisible()) {
						requestTimelineHide();
					} else {
						showTimeline();
					}
				} else if (currentRate == 0f) {
					// At rate 0 the timeline is shown on the first pause, or when the paused
					// position differs by more than MEDIA_SECOND from the last one recorded.
					// Pausing at 10 MEDIA_SECONDs and again at 10.5 leaves it as it is. The
					// position is recorded either way.
					long currentTime = AppState.getInstance().getPlayer().getPlaylistMediaTime();
					if (startWaitMediaTime == -1
							|| Math.abs(currentTime - startWaitMediaTime) 
								> MEDIA_SECOND) {
						showTimeline();
					}
					startWaitMediaTime = currentTime;
	         	} else if (currentRate >= -1.5 
	         			&& currentRate <= 1.5) {
					if (presentation.isVisible()) {
						hideTimeline(false);
					}
	         	} else {
					showTimeline();
	         	}
			}
		}
	}

	private void requestTimelineHide() {
		Logger.log("Request hide timeline l1", 88);
		// Restarts requestHideTimelineTimer unless this rate change came within 400 of
		// lastChapterSkipTime. While lastChapterSkipTime is -1 the timer is always restarted.
		if((lastChapterSkipTime == -1)
				||(startTime - lastChapterSkipTime) > 400L) {
			Logger.log("Request hide timeline l2", 88);
			requestHideTimelineTimer.stop();
			requestHideTimelineTimer.start(presentation);
		}
	}

	private void showTimeline() {
		// The pending hide timers are stopped first so a hide already scheduled cannot undo this
		// show.
		hideTimelineTimer.stop();
		requestHideTimelineTimer.stop();
		synchronized (this) {
			if(isPopUpDisplayed) {//Do not show the timeline while a popup is displayed
				return;
			}
			// Every show clears the pause position, so a caller that wants to keep it must set it
			// again afterwards.
			startWaitMediaTime = -1;
			// Already visible: only the timeout is refreshed, and only in the -1.5 to 1.5 range.
			if (presentation.isVisible()) {
				if(currentRate >= -1.5 && currentRate <= 1.5) {
					timeOutTimer.stop();
					timeOutTimer.start(presentation);
				}

				return;
			}
			// Values are updated before the presentation turns visible, so the first painted frame
			// shows the current position.
			updateUI(AppState.getInstance().getPlayer().getPlaylistMediaTime());

			// On profile 6, tone mapping switches to constant mode while the timeline shows;
			// hideTimeline switches it back to dynamic.
			if (AppConfig.IS_PROFILE_6) {
				ToneMappingController.getInstance().setToneMappingMode(
						ToneMappingController.CONSTANT_TONE_MAPPING_MODE,
						AppConfig.TONE_MAPPING_TRANSITION_DURATION);
			}
			presentation.setVisible(true);
			MenuAnimations.fadeListDefault(presentation.controls, true);
			Renderer.getInstance().repaint();

			// timer1 refreshes the display on each tick. The timeout starts only in the normal
			// rate range, so in fast trick play the timeline stays until the rate changes or a
			// popup opens.
			startTimer();
			if(currentRate >= -1.5 && currentRate <= 1.5) {
				Logger.debug("Starting Timer Time Out");
				timeOutTimer.start(presentation);
			}
		}
	}

	private void hideTimeline(boolean isOnPopup) {
		if (presentation.isVisible()) {

			synchronized (this) {
				// Visibility is checked again under the lock, so only one caller runs the fade and
				// the timer stops.
				if (presentation.isVisible()) {

					MenuAnimations.fadeListDefault(presentation.controls, false);
					presentation.setVisible(false);
					Renderer.getInstance().repaint();
					timeOutTimer.stop();
					if (timer != null)
						timer.stop();
				}

				// Tone mapping goes back to dynamic except when hiding for a popup.
				if (AppConfig.IS_PROFILE_6 && !isOnPopup) {
					ToneMappingController.getInstance().setToneMappingMode(
							ToneMappingController.DYNAMIC_TONE_MAPPING_MODE,
							AppConfig.TONE_MAPPING_TRANSITION_DURATION);
				}
			}
		}
	}

	private void startTimer() {
		Logger.debug("Starting Timer 1");
		timer.start(presentation);
	}
	public void timeOutTimer_onTimerTick(Object sender, Object oEvent) {
		synchronized (this) {
			Logger.debug("Time Out Timer Tick");
			// The rate is checked again because it may have left the -1.5 to 1.5 range after the
			// timeout started; in that case the timeline stays up.
			if (presentation.isVisible() && currentRate >= -1.5 &&
					currentRate <= 1.5) {
				Logger.debug("Time Out Timer Hiding TimeLine");
				hideTimeline(false);
			}
		}
		Logger.debug("End Time Out Tick Handling");

	}
	

    public void hideTimelineTimer_onTimerTick(Object sender, Object oEvent) {
    	Logger.log("Hide timeline timer", 88);
    	// Both hide timers end in hideTimeline(false), so on profile 6 tone mapping returns to
    	// dynamic.
    	hideTimeline(false);
    }
    
    public void requestHideTimelineTimer_onTimerTick(Object sender, Object oEvent) {
    	Logger.log("request Hide Timeline Timer", 88);
    	hideTimeline(false);
    }
	

	public void timer1_onTimerTick(Object sender, Object oEvent) {
		synchronized (this) {

			if (presentation.isVisible()) {
				// The tick carries the media time as a Long, which is used directly instead of
				// asking the player; ticks while hidden change nothing.
				updateUI(((Long) oEvent).longValue());
				Renderer.getInstance().repaint();
			}
		}
	}

	/**
	 * Update content duration.
	 * 
	 * @param value
	 *            the value
	 */
	private void updateContentDuration(long value) {
		
		TextControl content_duration = (TextControl) presentation.findControl("duration");

		// The value is clamped to the duration, so the remaining time never goes negative: with a
		// duration of 100 and a value of 120 the value becomes 100 and the text is a dash before
		// the formatted 0.
		if (value > feature.getDuration())
			value = feature.getDuration();
		
		long rem_duration = feature.getDuration() - value;

		String duration = "- " + OverlayPlayer.formatTime(new Long(rem_duration), false);
		content_duration.setText(duration);

		// Fix remaining time display problem at the very end of feature
		if (duration.equals("- 00:00:00")) {
			// When the remaining text matches that string, the elapsed text is set to the full
			// duration so both ends agree.
			currentTimeControl.setText(OverlayPlayer.formatTime(new Long(feature
					.getDuration()), false));
		}
	}

	/**
	 * Update ui.
	 * 
	 * @param currentContentTime
	 *            the current content time
	 */
	private void updateUI(long currentContentTime) {
		// Ratios above 0.9999 snap to the full duration. With a duration of 1,000,000 a time of
		// 999,950 gives 0.99995 and counts as the end, so the bar fills and the remaining time
		// reads zero.
		if ((float) ((double) currentContentTime / feature.getDuration()) > 0.9999)
			currentContentTime = feature.getDuration();
		progressBar
				.setProgress((float) ((double) currentContentTime / feature.getDuration()));
		currentTimeControl.setText(OverlayPlayer.formatTime(new Long(currentContentTime),
				false));

		// After the clamp the ratio is at most 1, so the mark moves at most one bar width. With a
		// bar width of 800 and a ratio of 0.25 it sits 200 right of progressMarkInitialRelativeX.
		float percent = (float) ((double) currentContentTime / feature
				.getDuration());
		int x = progressMarkInitialRelativeX
				+ (int) (percent * progressBar.getBarWidth());
		progressMark.setX(x);
		// The chapter text and the remaining time follow from the same clamped time.
		updateChapterMark(currentContentTime);
		updateContentDuration(currentContentTime);
	}

	/**
	 * Update chapter mark.
	 * 
	 * @param currentContentTime
	 *            the current content time
	 */
	private void updateChapterMark(long currentContentTime) {
		int index = 0;
		int chapterNumber = getChapterFromMediaTime(currentContentTime);
		// The chapter text is rewritten only when the computed chapter differs from
		// currentChapter.
		if (chapterNumber != currentChapter) {

			currentChapter = chapterNumber;
			updateChapterNumber();
		}
	}

	public void timeline_onUnload(Object sender, Object oEvent) {
		// Everything onLoad created is stopped and nulled, so a later onLoad starts with a new
		// listener and fresh timers.
		if (listener != null) {
			listener.detach();
			listener = null;
		}

		if (timer != null) {
			timer.stop();
			timer = null;
		}

		if (timeOutTimer != null) {
			timeOutTimer.stop();
			timeOutTimer = null;
		}

		if (hideTimelineTimer != null) {
			hideTimelineTimer.stop();
			hideTimelineTimer = null;
		}
		if (requestHideTimelineTimer != null) {
			requestHideTimelineTimer.stop();
			requestHideTimelineTimer = null;
		}

	}

	/**
	 * Gets the chapter from media time.
	 * 
	 * @param longMediaTime
	 *            the media time
	 * 
	 * @return the chapter from media time
	 */
	private int getChapterFromMediaTime(long longMediaTime) {
		int chapterIndex = 0;
		// Scans from the last chapter down to index 1 and returns the first i whose test passes,
		// or 0 if none does. The test passes once the time is no more than 1001000064 short of
		// chapter i's start. With chapter times {0, 5e9, 9e9}, a time of 4.5e9 gives 1 and a time
		// of 2e9 gives 0.
		for (int i = feature.getChapterTimes().length - 1; i > 0; i--) {

			long timeInterval = (longMediaTime - feature.getChapterTimes()[i]);
			if (timeInterval >= 1001000064L
					|| timeInterval >= -1001000064L) {
				chapterIndex = i;
				break;
			}
		}
		return chapterIndex;
	}

	/**
	 * Update chapter thubmnail.
	 */
	private void updateChapterThubmnail() {
		// Selects the child at currentChapter, relying on initScenes having added one child per
		// chapter in chapter order.
		MenuControl control = sceneThumbnail.getControlAt(currentChapter);
		sceneThumbnail.selectControl(control);

	}

	/**
	 * Update chapter number.
	 */
	protected void updateChapterNumber() {
		// Shows the one-based chapter over the total. On multi-part discs it adds
		// MULTI_DISC_OFFSET and uses TOTAL_CHAPTER_NUM, so index 2 with an offset of 10 and a
		// total of 30 reads 13 / 30. Otherwise index 0 of 12 chapter times reads 1 / 12.
		if (AppConfig.IS_PART1_AND_PART2) {
				sceneNumber.setText(String.valueOf(currentChapter + 1
						+ AppConfig.MULTI_DISC_OFFSET) + " / "
						+ AppConfig.TOTAL_CHAPTER_NUM);
		} else {
			sceneNumber.setText(String.valueOf(currentChapter + 1) + " / "
					+ feature.getChapterTimes().length);
		}
	}

	/**
	 * Sets the scene number position.
	 * 
	 * @param rg
	 *            the image region
	 */
	protected void setSceneNumberPosition(ImageRegion rg) {
		// Centres the region: a background width of 200 and an image width of 60 give x = 70.
		rg.setX((thumbnailBGWidth - rg.getWidth()) / 2);
	}
	
	private void highlightCurrentChapterMark() {
		// Chapter 0 has no indicator to change. For other chapters the control chapter_indicator
		// plus the number gets its own clone of the selected indicator image.
		if(currentChapter != 0) {
			DrawableControl control = (DrawableControl) presentation.findControl("chapter_indicator"+currentChapter);
	
			try {
				control.setImage((ImageRegion)chapterSelectedIndicator.getImage().clone());
			} catch (CloneNotSupportedException e) {
				e.printStackTrace();
			}
		}			
	}
	
	private void clearCurrentChapterMark() {
		// Mirrors highlightCurrentChapterMark but puts back a clone of the normal indicator image.
		if(currentChapter != 0) {
			DrawableControl control = (DrawableControl) presentation.findControl("chapter_indicator"+currentChapter);
	
			try {
				control.setImage((ImageRegion)chapterNormalIndicator.getImage().clone());
			} catch (CloneNotSupportedException e) {
				e.printStackTrace();
			}
		}		
	}
	
	protected void GenerateControlsInfo() {
	}

    protected MenuContainer getMainContainer() {
        return null;
    }
    
    
}
