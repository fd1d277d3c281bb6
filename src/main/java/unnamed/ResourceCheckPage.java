/*
 * Menu page that reports the resource-check menu id as its identifier.
 */
package unnamed;

public class ResourceCheckPage extends MenuPage {
    public void init() {
        try {
            if(AppConfig.resourceLoaded == true){
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns a fixed constant, so every instance reports the same id.
     */
    public String getId() {

        return MenuIds.RESOURCE_CHECK;
    }
}
