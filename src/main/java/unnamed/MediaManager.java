package unnamed;

import java.util.HashMap;

/**
 * The features of the disc, by id.
 */
public class MediaManager {

    private static MediaManager instance = new MediaManager();

    private HashMap features = new HashMap();

    public static MediaManager getInstance() {
        return instance;
    }

    public void addFeature(Feature feature) {
        features.put(new Integer(feature.getId()), feature);
    }

    public Feature getFeature(int id) {
        return (Feature) features.get(new Integer(id));
    }
}
