/*
 * Lays out the subtitle picker: a background drawable at y 670, left and right arrows, and the
 * subtitle_List control with three options, which are placed only when the list is found.
 */
package unnamed;

public class SubtitleScreen extends Screen {
    public SubtitleScreen() {
    }
    public void layout()
        {
            presentation.setState(0);
    
    Element temp;                    
    
            temp = presentation.findControl("drawablecontrol_10");
            if (temp != null)
            {
                temp.setPosition(0,670);
            }
                // Both arrows share the list's y of 734; the left arrow's x of 712 is 38 less than
                // the list's 750.
                temp = presentation.findControl("left_Arrow_Sub");
                if (temp != null)
                {
                    temp.setPosition(712,734);
                }
                temp = presentation.findControl("right_Arrow_Sub");
                if (temp != null)
                {
                    temp.setPosition(1198,734);
                }
            Button menu = (Button) presentation.findControl("subtitle_List");
            if (menu != null)
            {
                // Every option gets y 0, with x 95, 137 and 72, so the none entry gets the
                // smallest x even though it is set last.
                temp = presentation.findControl("eng_SDH_");
                if (temp != null)
                {
                        temp.setPosition(95,0);
                }
                temp = presentation.findControl("spa_SDLG_");
                if (temp != null)
                {
                        temp.setPosition(137,0);
                }
                temp = presentation.findControl("none");
                if (temp != null)
                {
                        temp.setPosition(72,0);
                }
                menu.setState(LayoutConstants.STATE_NORMAL);
                menu.setVisible(true);
                menu.setPosition(750,734);
            }
    
        }
}
