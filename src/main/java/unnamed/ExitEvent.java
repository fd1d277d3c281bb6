/*
 * Event with no fields or methods, so only its type tells it apart.
 */
package unnamed;

public class ExitEvent implements Event {

}
