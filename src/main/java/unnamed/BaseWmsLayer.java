/*
 * Base for map overlay layers that draw one named layer from a fixed WMS endpoint. Tiles come
 * through a URL provider built on each call, and feature info comes through a tile source created
 * once per layer. Subclasses supply the display name, cache name, layer name and an optional
 * legend string resource.
 */
package unnamed;

import android.content.Context;

import java.util.List;

public abstract class BaseWmsLayer extends WmsOverlayBase {

    public final String layerName;
    public final Integer legendResId;
    public final GeoBounds bounds;
    public final String serviceUrl;
    public final WmsFeatureInfoSource tileSource;

    public BaseWmsLayer(int nameResId, String cacheName, String name, String layerName, Integer legendResId) {
        super(nameResId, 20, cacheName, ".png", name);

        this.layerName = layerName;
        this.legendResId = legendResId;
        // Every layer of this service gets the same fixed coverage bounds, whatever its layerName.
        this.bounds = new GeoBounds(71.356693, 174.135081, -14.36653, -177.395488);
        this.useGoogleCardinal = true;
        this.serviceUrl = "https://carto.nationalmap.gov:443/arcgis/services/transportation/MapServer/WmsServer";
        this.tileSource = new WmsFeatureInfoSource(layerName, new ResourceHelper((byte) 28));
    }

    @Override
    public final GeoBounds getBounds() {
        return this.bounds;
    }

    @Override
    public final TileUrlProvider createWmsSource() {
        // A new context is built on every call and requests PNG images over WMS 1.3.0 for this
        // layer only.
        LayerContext wmsLayerContext = new LayerContext(WmsVersion.V1_3_0,
                this.serviceUrl,
                3857,
                this.layerName,
                "image/png32",
                "");

        wmsLayerContext.transparent = true;
        return new WmsUrlProvider(wmsLayerContext);
    }

    @Override
    public final TileSource getTileSource() {
        return this.tileSource;
    }

    @Override
    public final List getLegendItems(Context context) {
        Integer num = this.legendResId;
        // With no legend resource the method returns null rather than an empty list.
        if (num != null) {
            String string = context.getString(num.intValue());
            return java.util.Collections.singletonList(new StaticTextLabel(string, "https://carto.nationalmap.gov/arcgis/rest/services/transportation/MapServer/legend"));
        }
        return null;
    }
}
