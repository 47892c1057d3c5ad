package unnamed;

/** What a WMS layer asks its server for: version, service URL, CRS code, layers, image format and styles. */
public final class LayerContext {
    public final WmsVersion wmsVersion;
    public final String serviceBase;
    public final int crs;
    public final String layers;
    public final String imageFormat;
    public final String styles;
    public boolean transparent;
    public WmsParam[] requestParams = {WmsParam.Service, WmsParam.Request, WmsParam.Version, WmsParam.Layers,
            WmsParam.Styles, WmsParam.SRS, WmsParam.Format, WmsParam.Transparent};
    // Appended as is to every GetMap URL; none by default.
    public String urlSuffix;
    public short tileSize = 256;
    public AxisOrder axisOrder = AxisOrder.XY;

    public LayerContext(WmsVersion wmsVersion, String serviceBase, int crs, String layers, String imageFormat,
                        String styles) {
        this.wmsVersion = wmsVersion;
        this.serviceBase = serviceBase;
        this.crs = crs;
        this.layers = layers;
        this.imageFormat = imageFormat;
        this.styles = styles;
    }

    public boolean isTransparent() {
        return transparent;
    }

    public void setTransparent(boolean transparent) {
        this.transparent = transparent;
    }

    /** The same request sent to another server (a layer's base URL option). */
    public LayerContext withServiceBase(String base) {
        LayerContext c = new LayerContext(wmsVersion, base, crs, layers, imageFormat, styles);
        c.transparent = transparent;
        c.requestParams = requestParams;
        c.urlSuffix = urlSuffix;
        c.tileSize = tileSize;
        c.axisOrder = axisOrder;
        return c;
    }
}
