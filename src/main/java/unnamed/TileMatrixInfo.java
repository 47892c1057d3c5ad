package unnamed;

/** One TileMatrix (zoom level) of a WMTS TileMatrixSet. */
public final class TileMatrixInfo {
    public String identifier;
    public final double[] topLeftCorner = new double[2];
    public double scaleDenominator;
    public int tileWidth;
    public int tileHeight;
    public int zoom;
}
