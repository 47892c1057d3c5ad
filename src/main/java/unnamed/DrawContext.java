package unnamed;

/** Where an overlay is drawn: on the map view itself, or into a single image (snapshot, tile). */
public enum DrawContext {
    MapView,
    Spot
}
