package unnamed;

/** Held by the map screen for the layer controls it shows. */
public final class LayerController {
}
