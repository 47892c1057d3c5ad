package unnamed;

/**
 * Marker subtype of Handle that declares no members of its own.
 */
public interface StreamHandle extends Handle {
}
