/*
 * Passes the request's mapUrl and the given layer settings to BaseTileLayer, adding fixed 256 and
 * true, and keeps the request.
 */
package unnamed;

public final class TileLayer extends BaseTileLayer {
    public final WmsRequest owner;
    public TileLayer(WmsRequest owner, String id, String layers, String style, int srs, int maxZoomLevel, boolean transparent) {
        super(owner.mapUrl, id, layers, style, srs, maxZoomLevel, 256, true, transparent);
        this.owner = owner;
    }
}
