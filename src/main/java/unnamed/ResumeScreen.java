/*
 * Lays out the resume prompt: if resumeContainer exists, its yes and no buttons are placed and the
 * container is reset to the normal state with background bg_04.
 */
package unnamed;

public class ResumeScreen extends Screen {
    public ResumeScreen() {
    }
    
    public void layout()
    {
        presentation.setState(0);
        
        MenuContainer menu = (MenuContainer) presentation.findControl("resumeContainer");
        if (menu != null)
        {
            ActionButton button;
            
            button = (ActionButton) presentation.findControl("yesButton");
            if (button != null)
            {
                button.setPosition(151,119);
            }
            button = (ActionButton) presentation.findControl("noButton");
            if (button != null)
            {
                // The no button's y is 99 against the yes button's 119; neither button's opacity
                // is changed.
                button.setPosition(496,99);
            }
            menu.setState(LayoutConstants.STATE_NORMAL);
            menu.setPosition(530,729);
            menu.setBackground("bg_04");
        }
    }
}
