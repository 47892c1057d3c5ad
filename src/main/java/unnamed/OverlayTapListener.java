package unnamed;

/** Told about taps on the map's overlays; the map screen is one. */
public interface OverlayTapListener {
}
