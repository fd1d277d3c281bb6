/*
 * Places the commentary subtitles page's controls, looked up by the ids the page gave them, and
 * makes the list visible at its place above the background strip.
 */
package unnamed;

// Places the commentary subtitles menu where the subtitle menu shows
public class CommentarySubtitlesScreen extends Screen {
    public void layout() {
        presentation.setState(0);
        presentation.findControl("drawablecontrol_comm").setPosition(0, 670);
        presentation.findControl("eng_SCOM_").setPosition(95, 0);
        presentation.findControl("none").setPosition(72, 0);
        Button list = (Button) presentation.findControl("subtitle_List");
        list.setVisible(true);
        list.setPosition(750, 734);
    }
}
