package unnamed;

// The timeline shown over the film on pause and trick play: progress, media time, remaining time and chapter
public class TimelinePage extends MenuPage {
	public void init() {
		// A failure is printed, and since the container is added last the page stays empty.
		try {
			MenuContainer container = new MenuContainer("timelineContainer", 1920, 200);
			container.setBackground("tl_bg");
			// Not focusable, so focus never moves into the timeline.
			container.setFocusable(false);
			container.addControl(new ProgressBar("progress", 1400, 12));
			// the arrow follows the progress and shows the chapter number
			container.addControl(new DrawableControl("timeline_arrow", 120, 48, ImageLoader.load("tl_arrow")));
			container.addControl(new TextControl("current_media_time", 200, 40));
			container.addControl(new TextControl("duration", 200, 40));
			container.addControl(new Button("scene_thumbnail", 240, 169, new HorizontalLayout(0), new NoOpTransition()));
			addControl(container);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public String getId() {
		return MenuIds.TIMELINE;
	}
}
