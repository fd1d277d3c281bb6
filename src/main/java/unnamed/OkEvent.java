/*
 * Event with no fields or methods, so only its type carries information.
 */
package unnamed;

public class OkEvent implements Event {

}
