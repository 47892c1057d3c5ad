package unnamed;

/** A map screen that takes user interaction on the map; the map views call nothing on it. */
public interface MapInteractionListener {
}
