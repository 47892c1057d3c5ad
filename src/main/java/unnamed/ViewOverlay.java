package unnamed;

/** An overlay drawn in screen coordinates on top of the map (added to the map view's view overlays). */
public abstract class ViewOverlay extends MapOverlay2 {
}
