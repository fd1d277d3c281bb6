/*
 * Menu controller subclass whose app start and exit handlers have empty bodies.
 */
package unnamed;

public class AppLifecycleMenu extends BaseMenuController {
    
    public void app_start(Object sender, Object args) {
    }

    public void app_exit(Object sender, Object args) {
    }
}
