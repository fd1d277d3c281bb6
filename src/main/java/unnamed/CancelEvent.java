/*
 * Event with no fields or methods, so only its type carries information.
 */
package unnamed;

public class CancelEvent implements Event {

}
