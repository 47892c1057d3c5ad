package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A route ready to be stored or written: its row, bounds, route points (GeoPoint4), the full
 * path (contour, or null) and the turn instructions (TrackItem, or null).
 */
public final class RouteOption {
    public final RouteItem item;
    public final GeoBounds bounds;
    public final List points;
    public final List contour;
    public final ArrayList instructions;
    public double ascend;
    public double descend;

    public RouteOption(RouteItem item, GeoBounds bounds, List points, List contour, List instructions) {
        this.item = item;
        this.bounds = bounds;
        this.points = points;
        this.contour = contour;
        this.instructions = instructions == null ? null : new ArrayList(instructions);
    }
}
