package unnamed;

public class BlankScreen extends Screen {
    public BlankScreen() {
    }
    
          public void layout()
          {
              return;
          }
}
