package unnamed;

/**
 * The set-up of a Mapsforge map layer: the base layer's fields and the layer's render config as
 * JSON ("textscale" and "theme"), or null for the defaults.
 */
public final class MapsforgeInitConfig extends BaseTileLayer {
    public final String json;

    public MapsforgeInitConfig(String label, String dirPrefix, String extension, int minZoom, int maxZoom, String json) {
        super("", label, dirPrefix, extension, minZoom, maxZoom, 256, true, false);
        this.json = json;
    }
}
