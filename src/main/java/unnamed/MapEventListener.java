package unnamed;

/** Listener handed in when an overlay is added to a map view; the map views take it but call nothing on it. */
public interface MapEventListener {
}
