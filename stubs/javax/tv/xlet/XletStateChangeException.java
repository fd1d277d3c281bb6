/* Stand-in for the BD-J (JavaTV) class javax.tv.xlet.XletStateChangeException. */
package javax.tv.xlet;

public class XletStateChangeException extends Exception {
}
