package unnamed;

/** The render config's link back to the layer it configures (MarkerPaints.callback). */
public final class ItemClickCallback {
    public final TileLayer2 layer;

    public ItemClickCallback(TileLayer2 layer) {
        this.layer = layer;
    }
}
