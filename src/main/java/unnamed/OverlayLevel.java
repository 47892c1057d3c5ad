package unnamed;

/**
 * The level an overlay is added at: GROUND overlays are drawn below all others, TOPMOST overlays
 * above all others.
 */
public enum OverlayLevel {
    GROUND,
    TOPMOST
}
