/*
 * Holds a TrackFormat source with start and end times; the constructor does not check their order.
 */
package unnamed;

public final class TimeRange {
    public final long endTime;
    public final long startTime;
    public final TrackFormat source;

    public TimeRange(TrackFormat source, long startTime, long endTime) {
        this.source = source;
        this.startTime = startTime;
        this.endTime = endTime;
    }
}
