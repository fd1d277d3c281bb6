/*
 * Moves controls already registered with the presentation to fixed coordinates, finding each one
 * by name. Every lookup is null-checked, so a control that is not found is skipped rather than
 * failing. The two entries inside audio_List are placed only when audio_List itself is found.
 */
package unnamed;

public class AudioMenuLayout extends Screen {
    public void layout() {
        //Set default scroll;
        presentation.setScrollOffset(0);

        // DRAWABLE IMAGES //
        DrawableControl drawablecontrol_4 = (DrawableControl) presentation.findControl("drawablecontrol_4");
        if (drawablecontrol_4 != null) drawablecontrol_4.setPosition(0, 670);

        // BUTTONS //

        ActionButton left_Arrow_Audio = (ActionButton) presentation.findControl("left_Arrow_Audio");
        // Both arrows share y 734 with audio_List. The list's x of 647 sits 38 px right of the
        // left arrow at 609.
        if (left_Arrow_Audio != null) left_Arrow_Audio.setPosition(609, 734);

        ActionButton right_Arrow_Audio = (ActionButton) presentation.findControl("right_Arrow_Audio");
        if (right_Arrow_Audio != null) right_Arrow_Audio.setPosition(1299, 734);

        // CONTAINERS //

        Button audio_List = (Button) presentation.findControl("audio_List");
        if (audio_List != null) {

            // These entries are found through presentation rather than through audio_List. Each
            // keeps y 0 and gets its own x offset: 127 for one and 43 for the other.
            ActionButton eng_MLP = (ActionButton) presentation.findControl("eng_MLP_");
            if (eng_MLP != null) eng_MLP.setPosition(127, 0);

            ActionButton eng_ADES = (ActionButton) presentation.findControl("eng_ADES_");
            if (eng_ADES != null) eng_ADES.setPosition(43, 0);

            audio_List.setScrollOffset(0);
            audio_List.setWrapping(true);
            audio_List.setPosition(647, 734);
        }
    }
}
