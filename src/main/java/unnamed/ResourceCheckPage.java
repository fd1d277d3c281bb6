package unnamed;

public class ResourceCheckPage extends Presentation {
    public void init() {
        try {
            if(AppConfig.resourceLoaded == true){
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public String getId() {

        return PageIds.RESOURCE_CHECK;
    }
}
