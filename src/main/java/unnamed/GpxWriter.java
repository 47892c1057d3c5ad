/*
 * Builds the opening of a GPX document as one string: an XML declaration, a gpx start tag with
 * namespace, creator and schema-location attributes, and the escaped name, in either GPX 1.0 or
 * GPX 1.1 layout. Both methods use the creator fixed at construction. The result is a header only,
 * because neither method writes a closing gpx tag.
 */
package unnamed;

import java.util.Map;

public final class GpxWriter {
    /**
     * Maps each of fourteen WaypointIcon constants to a display label string, for example
     * WAYPOINT_HOME to "Residence". The map is raw, so lookups return Object, and an icon that is
     * not listed gives null.
     */
    public static final Map WAYPOINT_LABELS = kotlin.collections.MapsKt.mapOf(new kotlin.Pair(WaypointIcon.WAYPOINT_BLUE, "Pin, Blue"),
            new kotlin.Pair(WaypointIcon.WAYPOINT_GREEN, "Pin, Green"), new kotlin.Pair(WaypointIcon.WAYPOINT_RED, "Pin, Red"),
            new kotlin.Pair(WaypointIcon.WAYPOINT_HOME, "Residence"), new kotlin.Pair(WaypointIcon.WAYPOINT_CAR, "Car"),
            new kotlin.Pair(WaypointIcon.WAYPOINT_BEACH, "Beach"), new kotlin.Pair(WaypointIcon.WAYPOINT_CAMPGROUND, "Campground"),
            new kotlin.Pair(WaypointIcon.WAYPOINT_ATTRACTION, "Scenic Area"), new kotlin.Pair(WaypointIcon.WAYPOINT_FOOD, "Restaurant"),
            new kotlin.Pair(WaypointIcon.WAYPOINT_SLEEP, "Lodging"), new kotlin.Pair(WaypointIcon.WAYPOINT_FISHING, "Fishing Area"),
            new kotlin.Pair(WaypointIcon.WAYPOINT_SWIMMING, "Swimming Area"), new kotlin.Pair(WaypointIcon.WaypointCaravan, "RV Park"),
            new kotlin.Pair(WaypointIcon.WaypointHiking, "Trail Head"));

    public final String creator;

    public GpxWriter(String creator) {
        // A null creator falls back to "MAPCRAFT", so the creator attribute is never null.
        this.creator = creator == null ? "MAPCRAFT" : creator;
    }

    /**
     * In the 1.0 layout, name sits directly under gpx with no metadata block. The name is
     * XML-escaped before it is inserted.
     */
    public final String toGpx10(String name) {
        return "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"no\" ?>\n" + ComposeStates.startTag("gpx", new String[]{"version", "xmlns", "creator", "xmlns:xsi", "xsi:schemaLocation", "xmlns:miberen"}, new String[]{"1.0", "http://www.topografix.com/GPX/1/0", this.creator, "http://www.w3.org/2001/XMLSchema-instance", "http://www.topografix.com/GPX/1/0 http://www.topografix.com/GPX/1/0/gpx.xsd", "http://www.mapcraft.example/xmlschemas/GpxExtensions/v1"}, false) + ComposeStates.element("name", ComposeStates.escape(name));
    }

    /**
     * In the 1.1 layout, the escaped name and a link with its text are wrapped in a metadata
     * element, which is opened and closed here.
     */
    public final String toGpx11(String name) {
        return "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"no\" ?>\n" + ComposeStates.startTag("gpx", new String[]{"version", "xmlns", "creator", "xmlns:xsi", "xsi:schemaLocation", "xmlns:miberen"}, new String[]{"1.1", "http://www.topografix.com/GPX/1/1", this.creator, "http://www.w3.org/2001/XMLSchema-instance", "http://www.topografix.com/GPX/1/1 http://www.topografix.com/GPX/1/1/gpx.xsd", "http://www.mapcraft.example/xmlschemas/GpxExtensions/v1"}, false) + ComposeStates.openTag("metadata") + ComposeStates.element("name", ComposeStates.escape(name)) + ComposeStates.emptyTag("link", "href", "http://www.mapcraft.example") + ComposeStates.element("text", "MAPCRAFT") + ComposeStates.endTag("link") + ComposeStates.endTag("metadata");
    }
}
