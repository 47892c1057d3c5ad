/*
 * Folder item describing a series of sampled points: label, start time, count, value range and
 * precision alongside the point list. The superclass gets the id, the name and false, and the list
 * is stored as given, not copied.
 */
package unnamed;

import java.util.ArrayList;

public final class SampleSeries extends FolderItem {

    public final String label;
    public final long startTime;
    public final int count;
    public final double minValue;
    public final double maxValue;
    public final int precision;
    public final ArrayList points;

    public SampleSeries(long id, String name, String label, long startTime, int count,
                        double minValue, double maxValue, int precision, ArrayList points) {
        super(id, name, false);

        this.label = label;
        this.startTime = startTime;
        this.count = count;
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.precision = precision;
        this.points = points;
    }
}
