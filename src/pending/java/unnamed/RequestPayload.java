/*
 * Carries a layer source, style source, tile source and a boxed zoom level that may be null, and
 * marks itself as payload kind 25 through BasePayload.
 */
package unnamed;

public final class RequestPayload extends BasePayload {
    public final Parameters layerSource;
    public final Logger2 styleSource;
    public final TileSource tileSource;
    public final Integer zoomLevel;

    public RequestPayload(Parameters layerSource, Logger2 styleSource, TileSource tileSource, Integer zoomLevel) {
        super((byte) 25);
        this.layerSource = layerSource;
        this.styleSource = styleSource;
        this.tileSource = tileSource;
        this.zoomLevel = zoomLevel;
    }
}
