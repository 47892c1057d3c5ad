package unnamed;

/** Where a tap on a WMS overlay is looked up: the overlay's WMS layers, with the helper that reads the answer. */
public final class WmsFeatureInfoSource extends TileSource {
    public final String layers;
    public final ResourceHelper reader;

    public WmsFeatureInfoSource(String layers, ResourceHelper reader) {
        this.layers = layers;
        this.reader = reader;
    }
}
