/*
 * Lays out the scene selection screen: a background drawable, the scene_list control with its
 * numbered scene buttons, and two arrows. The drawable and the arrows are placed whether or not
 * scene_list is found, and the buttons only when it is. Controls are fetched by name, and any that
 * is not found is skipped.
 */
package unnamed;

public class SceneListScreen extends Screen {
    public SceneListScreen() {
    }
    public void layout()
        {
            presentation.setState(0);
    
    Element temp;
                    
            temp = presentation.findControl("drawablecontrol_6");
            if (temp != null)
            {
                temp.setPosition(0,542);
            }
            ActionButton prevButtons = null;
            // scene_list is cast to Button rather than to MenuContainer as on the other screens; a
            // control of another type under that name makes the cast throw ClassCastException.
            Button menu = (Button) presentation.findControl("scene_list");
            if (menu != null)
            {
                ActionButton button = (ActionButton) presentation.findControl("scenes_Button_1");
                temp = presentation.findControl("scenes_Button_2");
                // Buttons 2 to 5 take x 256, 511, 766 and 1022 at y 0, steps of 255, 255 and 256.
                // Buttons 7 to 10 and 12 to 15 repeat exactly these x values, so the three groups
                // line up in the same four columns.
                if (temp != null)
                {
                        temp.setPosition(256,0);
                }
                temp = presentation.findControl("scenes_Button_3");
                if (temp != null)
                {
                        temp.setPosition(511,0);
                }
                temp = presentation.findControl("scenes_Button_4");
                if (temp != null)
                {
                        temp.setPosition(766,0);
                }
                temp = presentation.findControl("scenes_Button_5");
                if (temp != null)
                {
                        temp.setPosition(1022,0);
                }
                prevButtons = (ActionButton) presentation.findControl("scenes_Button_6");
                temp = presentation.findControl("scenes_Button_7");
                if (temp != null)
                {
                        temp.setPosition(256,0);
                }
                temp = presentation.findControl("scenes_Button_8");
                if (temp != null)
                {
                        temp.setPosition(511,0);
                }
                temp = presentation.findControl("scenes_Button_9");
                if (temp != null)
                {
                        temp.setPosition(766,0);
                }
                temp = presentation.findControl("scenes_Button_10");
                if (temp != null)
                {
                        temp.setPosition(1022,0);
                }
                prevButtons = (ActionButton) presentation.findControl("scenes_Button_11");
                temp = presentation.findControl("scenes_Button_12");
                if (temp != null)
                {
                        temp.setPosition(256,0);
                }
                temp = presentation.findControl("scenes_Button_13");
                if (temp != null)
                {
                        temp.setPosition(511,0);
                }
                temp = presentation.findControl("scenes_Button_14");
                if (temp != null)
                {
                        temp.setPosition(766,0);
                }
                temp = presentation.findControl("scenes_Button_15");
                if (temp != null)
                {
                        temp.setPosition(1022,0);
                }
                prevButtons = (ActionButton) presentation.findControl("scenes_Button_16");
                // The list is reset to the normal state and shown only after its buttons are
                // placed. Its y of 606 is 56 less than the arrows' 662.
                menu.setState(LayoutConstants.STATE_NORMAL);
                menu.setVisible(true);
                menu.setPosition(329,606);
            }
            // The arrows sit outside the list's x of 329 on the left (196) and far to the right
            // (1711).
            temp = presentation.findControl("right_Arrow_Search");
            if (temp != null)
            {
                temp.setPosition(1711, 662);                    
            }
            temp = presentation.findControl("left_Arrow_Search");
            if (temp != null)
            {
                temp.setPosition(196, 662);                    
            }
    
        }
}
