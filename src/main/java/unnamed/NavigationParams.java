/*
 * Bundles a navigation request: action code, target button id, optional data payload, name and
 * label. Every constructor ends in the three-argument one, which sets action, target and data; the
 * wider constructors then overwrite name or label.
 */
package unnamed;

public class NavigationParams {

    public String name = "";
    public String targetButtonId = "";
    public String label = "";
    public Object data = null;
    public int action = NavigationActions.ACTION_FROM_PARENT;


    /**
     * Protected variant that sets a label; data is always left null here.
     */
    protected NavigationParams(String name, int action, String targetButtonId, String label) {
        this(action, targetButtonId, null);
        this.name = name;
        this.label = label;
    }

    public NavigationParams(int action) {
        this(action, "");
    }

    public NavigationParams(int action, String targetButtonId) {
        this(action, targetButtonId, null);
    }

    public NavigationParams(int action, String targetButtonId, Object data) {
        this.action = action;
        this.targetButtonId = targetButtonId;
        this.data = data;
    }

    public NavigationParams(String name, int action, String targetButtonId, Object data) {
        this(action, targetButtonId, data);
        this.name = name;
    }


}
