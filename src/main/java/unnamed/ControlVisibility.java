package unnamed;

/**
 * Ids of the controls shown over the video, and the feature they follow.
 */
public class ControlVisibility {

    public static final int TIMELINE = 1;

    // id of the feature playlist the timeline follows
    private static int featureId = 0;

    public static int getFeatureId() {
        return featureId;
    }

    public static void setFeatureId(int id) {
        featureId = id;
    }
}
