/* Stand-in for the BD-J (JavaTV) class javax.tv.graphics.TVContainer: hands an xlet the player's root container. */
package javax.tv.graphics;

import java.awt.Container;
import java.util.HashMap;

import javax.tv.xlet.XletContext;

public class TVContainer {
    private static HashMap roots = new HashMap();

    public static Container getRootContainer(XletContext ctx) {
        return (Container) roots.get(ctx);
    }

    /** Called by the player stand-in when it starts an xlet (not part of the BD-J API). */
    public static void setRootContainer(XletContext ctx, Container root) {
        roots.put(ctx, root);
    }
}
