package unnamed;

import java.util.HashMap;

/**
 * The features of the disc, by the id of their playlist.
 */
public class MediaManager {

    private static MediaManager instance = new MediaManager();

    private HashMap features = new HashMap();

    public static MediaManager getInstance() {
        return instance;
    }

    /**
     * @return the feature of the disc data's playlist with that id, or null
     */
    public synchronized Feature getFeature(int id) {
        Playlist[] list = ObjectFromBin.objFromBin.PlayList;
        for (int i = 0; list != null && i < list.length; i++) {
            if (list[i].getId() == id) {
                Feature feature = (Feature) features.get(list[i]);
                if (feature == null) {
                    feature = new Feature(list[i]);
                    features.put(list[i], feature);
                }
                return feature;
            }
        }
        return null;
    }
}
