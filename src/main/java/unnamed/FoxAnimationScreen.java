/*
 * A Screen subclass whose layout places the "fox_anim" control at (0, 0).
 */
package unnamed;

public class FoxAnimationScreen extends Screen {
    public FoxAnimationScreen() {
    }
    
    public void layout()
    {
        presentation.findControl("fox_anim").setPosition(0, 0);
    }
}
