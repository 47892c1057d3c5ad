package unnamed;

/** The first and last trackpoints row id of one segment of a track (a tracksegments row). */
public final class SegmentRange {
    public long startId;
    public long stopId;
}
