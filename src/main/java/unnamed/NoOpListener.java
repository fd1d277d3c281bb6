/*
 * Implements Event with an empty body, adding no state or behavior.
 */
package unnamed;

public class NoOpListener implements Event {

}
