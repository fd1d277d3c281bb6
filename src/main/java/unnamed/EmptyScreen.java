/*
 * A Screen subclass whose layout step returns at once without positioning anything.
 */
package unnamed;

public class EmptyScreen extends Screen {
    public EmptyScreen() {
    }
    
          public void layout()
          {
              return;
          }
}
