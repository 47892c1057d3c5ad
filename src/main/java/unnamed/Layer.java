package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** A layer of a WMS capabilities document, with the CRS codes it is offered in (textItems). */
public final class Layer {
    public Layer parent;
    public final ArrayList<Layer> children = new ArrayList<>();
    public final ArrayList<String> textItems = new ArrayList<>();
    public String name;
    public String title;
    public String abstractText;
    public final ArrayList<String> keywords = new ArrayList<>();
    public final HashMap<String, Object> hints = new HashMap<>();
    public final HashMap<String, Boolean> flags = new HashMap<>();
    /** Its last Style (a holder whose payload is the style's LegendUrl). */
    public MultiRoleHolder style;
    public GeoBounds geoBounds;
    public BoundingBox boundingBox;

    public void putHint(String key, Object value) {
        hints.put(key, value);
    }

    public String getSubtitle() {
        return name;
    }

    public String getDescription() {
        return abstractText;
    }

    /** Its codes in a web-mercator CRS, the ones the app's WMS tiles (WmsUrlProvider) are made in. */
    public List<String> supportedProjections() {
        List<Integer> mercator = java.util.Arrays.asList(3785, 3857, 41001, 54004, 102113, 900913);
        ArrayList<String> codes = new ArrayList<>();
        for (String crs : textItems) {
            try {
                if (mercator.contains(GeoDistance.parseProjectionCode(crs)) && !codes.contains(crs)) {
                    codes.add(crs);
                }
            } catch (NumberFormatException e) {
                // not an EPSG code
            }
        }
        return codes;
    }
}
