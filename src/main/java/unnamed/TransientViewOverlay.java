package unnamed;

/** A view overlay that lives only while the screen is shown: the map screen does not save it. */
public abstract class TransientViewOverlay extends ViewOverlay {
}
