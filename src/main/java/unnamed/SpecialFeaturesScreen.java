/*
 * Lays out the extras screen at half opacity. The background drawable, both arrows and the
 * specialFeaturesList container are set to opacity 50, and the container's four buttons are placed
 * only when the container is found.
 */
package unnamed;

public class SpecialFeaturesScreen extends Screen {
    public SpecialFeaturesScreen() {
    }
    public void layout()
        {
            presentation.setState(0);
    
    DrawableControl drawable;
    ActionButton temp;
            // The drawable and the arrows are handled before and outside the list check, so they
            // are placed even when specialFeaturesList is missing. The arrow casts throw
            // ClassCastException on a control of another type.
            drawable = (DrawableControl) presentation.findControl("drawablecontrol_7");
            if (drawable != null)
            {
                drawable.setOpacity(50);
                drawable.setPosition(0,542);
            }
                temp = (ActionButton) presentation.findControl("left_Arrow_SF");
                if (temp != null)
                {
                        temp.setOpacity(50);
                    temp.setPosition(102,646);
                }
                temp = (ActionButton) presentation.findControl("right_Arrow_SF");
                if (temp != null)
                {
                        temp.setOpacity(50);
                    temp.setPosition(1762,646);
                }
            MenuContainer menu = (MenuContainer) presentation.findControl("specialFeaturesList");
            if (menu != null)
            {
                // Three buttons share y 33 at x 105, 456 and 839; SF_EE_Found_Footage goes to
                // (120, 0), with a different y.
                temp = (ActionButton) presentation.findControl("eng_ACOM_");
                if (temp != null)
                {
                        temp.setPosition(105,33);
                }
                temp = (ActionButton) presentation.findControl("SF_01_Coming_Full_Circle");
                if (temp != null)
                {
                        temp.setPosition(456,33);
                }
                temp = (ActionButton) presentation.findControl("SF_02_DS");
                if (temp != null)
                {
                        temp.setPosition(839,33);
                }
                temp = (ActionButton) presentation.findControl("SF_EE_Found_Footage");
                if (temp != null)
                {
                        temp.setPosition(120,0);
                }
                // Only the container's opacity is set here; its buttons' own opacity is left
                // unchanged.
                menu.setState(LayoutConstants.STATE_NORMAL);
                menu.setOpacity(50);
                menu.setPosition(180,539);
            }
    
        }
}
