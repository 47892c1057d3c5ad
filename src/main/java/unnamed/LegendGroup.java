package unnamed;

import java.util.ArrayList;

/** One group of the map legend: a layer, or the waypoints, tracks or routes shown, with its rows. */
public final class LegendGroup {
    public final String title;
    public final ArrayList<LegendChildItem> children = new ArrayList<>();

    public LegendGroup(String title) {
        this.title = title;
    }
}
