package unnamed;

/**
 * Marker for the event objects passed to the controllers' handlers.
 */
public interface Event {

}
