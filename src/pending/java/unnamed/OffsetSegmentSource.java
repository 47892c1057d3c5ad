package unnamed;

/**
 * A {@link ForwardingSeekMap} which offsets the times of the endpoints returned by its delegate.
 */
public final class OffsetSegmentSource extends ForwardingSeekMap {

    public final TaskCallback timeOffset;
    public final SegmentSource delegate;

    /**
     * Creates a new segment source offset source.
     *
     * @param timeOffset A {@link TaskCallback} that supplies the time offset.
     * @param seekMapDelegate The {@link SegmentSource} passed to the superclass.
     * @param segmentSourceDelegate The wrapped {@link SegmentSource}.
     */
    public OffsetSegmentSource(
            TaskCallback timeOffset, SegmentSource seekMapDelegate, SegmentSource segmentSourceDelegate) {
        // The superclass gets its own delegate; only getEndpoints goes to segmentSourceDelegate.
        super(seekMapDelegate);
        this.delegate = segmentSourceDelegate;
        this.timeOffset = timeOffset;
    }

    @Override
    public Endpoints getEndpoints(long timeUs) {
        // Positions pass through unchanged and only times are shifted. The offset is read on each
        // call, so a change to it affects later lookups.
        Endpoints seekPoints = this.delegate.getEndpoints(timeUs);
        return new Endpoints(
                new Endpoint(
                    seekPoints.first.position,
                    seekPoints.first.time + this.timeOffset.offset),
                new Endpoint(
                    seekPoints.second.position,
                    seekPoints.second.time + this.timeOffset.offset));
    }

}
