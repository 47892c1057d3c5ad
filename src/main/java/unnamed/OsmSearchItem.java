package unnamed;

import java.util.HashMap;

/** A place found by the online OSM POI search, with its contact data and raw OSM tags. */
public final class OsmSearchItem {
    public final String source;
    public final String name;
    public final double lat;
    public final double lon;
    public final String description;
    public String website;
    public String phone;
    public String openingHours;
    public String category;
    public String shape;
    public final HashMap<String, String> tags = new HashMap<>();

    public OsmSearchItem(String source, String name, double lat, double lon, String description) {
        this.source = source;
        this.name = name;
        this.lat = lat;
        this.lon = lon;
        this.description = description;
    }
}
