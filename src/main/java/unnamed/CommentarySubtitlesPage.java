/*
 * Builds the commentary subtitles menu: a background strip and a horizontal list of two buttons,
 * commentary subtitles and none, that flips between them. The screen later finds these controls by
 * the ids given here.
 */
package unnamed;

// Page of the commentary subtitles menu: commentary subtitles or none, under the film's commentary
public class CommentarySubtitlesPage extends MenuPage {
    public void init() {
        addControl(new DrawableControl("drawablecontrol_comm", 1920, 151, ImageLoader.load("bg_02")));
        Button button = new Button("subtitle_List", 423, 43, new HorizontalLayout(225), new FlipTransition(0.3f, true));
        button.addControl(listButton("eng_SCOM_", 233, "en_sub_01_sel", "en_sub_01_ind"));
        button.addControl(listButton("none", 278, "en_sub_off_sel", "en_sub_off_ind"));
        addControl(button);
    }

    // a list button: focused and checked images
    private static ActionButton listButton(String id, int width, String focused, String checked) {
        // Slots 0 and 1 (normal, focused) take the focused image, and slots 2 and 3 (active,
        // checked) take the checked one. Each slot is its own layer, named id_0 to id_3.
        LayerGroup[] images = new LayerGroup[4];
        for (int i = 0; i < images.length; i++) {
            images[i] = new LayerGroup(width, 43);
            images[i].addLayer(id + "_" + i, ImageLoader.load(i < 2 ? focused : checked));
        }
        return new ActionButton(id, width, 43, images[0], images[1], images[2], images[3]);
    }

    public String getId() {
        return MenuIds.COMM_SUBS_MENU;
    }
}
