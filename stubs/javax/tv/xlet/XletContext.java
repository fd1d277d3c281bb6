/* Stand-in for the BD-J (JavaTV) interface javax.tv.xlet.XletContext: what the player hands the xlet. */
package javax.tv.xlet;

public interface XletContext {
    String ARGS = "javax.tv.xlet.args";

    Object getXletProperty(String key);

    void notifyDestroyed();
}
