/*
 * Sets presentation state 0, then moves the timeline overlay's controls to fixed pixel positions.
 * Each control is looked up by id and skipped when the presentation does not have it.
 */
package unnamed;

public class TimelineScreen extends Screen {
    public TimelineScreen() {
    }
    public void layout()
        {
            presentation.setState(0);

    Element temp;

            // At y 880, the container takes the lowest 200 lines of the 1080-line frame.
            temp = presentation.findControl("timelineContainer");
            if (temp != null)
            {
                temp.setPosition(0, 880);
            }
            temp = presentation.findControl("progress");
            if (temp != null)
            {
                temp.setPosition(260, 130);
            }
            // centred on the start of the bar
            temp = presentation.findControl("timeline_arrow");
            if (temp != null)
            {
                temp.setPosition(200, 70);
            }
            temp = presentation.findControl("current_media_time");
            if (temp != null)
            {
                temp.setPosition(40, 116);
            }
            temp = presentation.findControl("duration");
            if (temp != null)
            {
                temp.setPosition(1690, 116);
            }
            temp = presentation.findControl("scene_thumbnail");
            if (temp != null)
            {
                temp.setPosition(840, -190);
            }
        }
}
