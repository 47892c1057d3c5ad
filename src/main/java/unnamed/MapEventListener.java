package unnamed;

/**
 * The level an overlay is added at (the map screens also call it OverlayLevel): GROUND overlays
 * are drawn below all others, TOPMOST overlays above all others.
 */
public enum MapEventListener {
    GROUND,
    TOPMOST
}
