package unnamed;

import java.util.ArrayList;

/** A WMTS TileMatrixSet with its matrices and the zoom range they cover. */
public final class TileMatrixSetInfo {
    public String identifier;
    public String supportedCrs;
    public BoundingBox boundingBox;
    public final ArrayList<TileMatrixInfo> tileMatrices = new ArrayList<>();
    public int minZoom;
    public int maxZoom;
}
