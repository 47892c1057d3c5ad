package unnamed;

/** Told about the map's overlays; the map screen is one. */
public interface OverlayListener {
}
