package unnamed;

/** A screen that shows the main map; nothing is called through this type. */
public interface MapScreenListener {
}
