package unnamed;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

/**
 * Receives what a track/waypoint file parser finds: samples, track ends, segment breaks and
 * waypoints. extra holds the current folder path (a List).
 * PARTIAL: only the parser-sink role of the first-commit class that waits in
 * src/pending/java/unnamed/ObjectPool2.java (its slot-pool role is not used by this part).
 */
public abstract class ObjectPool2 {
    public Serializable items;
    public Object extra;
    public int cursor;
    public int size;

    public abstract void flush();

    public ObjectPool2() {
        this.items = new ArrayList();
        this.extra = kotlin.collections.CollectionsKt.emptyList();
    }

    public void setTag(String tag) {
    }

    public abstract void finishTrack(String category, String action, String label, boolean flag, boolean secondFlag, boolean thirdFlag, boolean fourthFlag, String detail);

    public void recordSample(double latitude, double longitude, boolean hasAltitude, double altitude, Date timestampUTC, boolean hasSpeed, double speed, boolean hasBearing, double bearing) {
        this.size++;
    }

    public abstract void visit(Waypoint waypoint);
}
