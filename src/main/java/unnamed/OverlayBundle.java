package unnamed;

/**
 * Overlays the map screen keeps over its re-creation (kept in the screen's lazily made holder and
 * handed to each new OverlayManager).
 */
public final class OverlayBundle {
}
