package unnamed;

import java.util.ArrayList;
import java.util.HashMap;

/** One Layer of a WMTS capabilities document, as WmtsCapabilitiesHandler fills it. */
public final class LayerInfo2 {
    public String identifier;
    public String title;
    public String abstractText;
    public GeoBounds bounds;
    public StyleInfo style;
    public final HashMap<String, DimensionInfo> dimensions = new HashMap<>();
    public final ArrayList<ResourceUrlInfo> resourceUrls = new ArrayList<>();
    public final ArrayList<String> tileMatrixSetLinks = new ArrayList<>();
}
