package unnamed;

/** Overlays the map screen puts back on the map when it restores its state. */
public final class SavedOverlays {
    public MapOverlay2 referenceOverlay;
    public MapOverlay2 groundOverlay;
    public ViewOverlay viewOverlay;
}
