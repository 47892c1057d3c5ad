package unnamed;

/**
 * What WmtsTileSource builds its GetTile URLs from: the server's capabilities, the tile matrix set,
 * layer and style asked for, the image format, the tile size and the request encoding (REST
 * template, or KVP when the layer has no template).
 */
public final class WmtsLayerConfig {
    public final ProviderRegistry capabilities;
    public final String tileMatrixSetId;
    public final String layerName;
    public final String style;
    public String format = "image/png";
    public short tileSize = 256;
    public EncodingType encoding = EncodingType.REST;

    public WmtsLayerConfig(ProviderRegistry capabilities, String tileMatrixSetId, String layerName, String style) {
        this.capabilities = capabilities;
        this.tileMatrixSetId = tileMatrixSetId;
        this.layerName = layerName;
        this.style = style;
    }
}
