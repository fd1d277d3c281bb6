package unnamed;

/**
 * Marker for objects that own resources and receive events (the controllers).
 */
public interface ResourceSource {

}
