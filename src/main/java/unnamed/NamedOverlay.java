/*
 * Tile layer that also keeps a display label and a free-text note. The second constructor resolves
 * the tile size from a defaults mask, passes a null tag and note, and forwards to the first.
 */
package unnamed;

public final class NamedOverlay extends BaseTileLayer {

    public final String label;
    public final String note;

    public NamedOverlay(String name, GeoBounds bounds, String baseUrl, String tag, int minZoom, int maxZoom, int tileSize, String note) {

        // The base layer gets an empty name, so the label lives only in this class's own field.
        super("", baseUrl, null, tag, minZoom, maxZoom, tileSize, false, false);

        this.label = name;
        this.note = note;

    }

    // bit 0x40 of defaultsMask selects the default tile size of 256
    public NamedOverlay(String name, GeoBounds bounds, String baseUrl, int minZoom, int maxZoom, int tileSize, int defaultsMask) {

        this(name, bounds, baseUrl, null, minZoom, maxZoom, (defaultsMask & 0x40) != 0 ? 256 : tileSize, null);

    }
}
