package unnamed;

import java.util.ArrayList;

/** The line the line overlay (29) shows between its start and end markers: a name and its points (GeoPoint). */
public final class LineItem {
    public final String name;
    public final ArrayList points;

    public LineItem(String name, ArrayList points) {
        this.name = name;
        this.points = points;
    }
}
