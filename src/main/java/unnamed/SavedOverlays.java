package unnamed;

/** Overlays the map screen puts back on the map when it restores its state. */
public final class SavedOverlays {
    public ReferenceOverlay referenceOverlay;
    public GroundOverlay groundOverlay;
    public ViewOverlay viewOverlay;
}
