/*
 * Seek index for unseekable content. It reports no seek support and a fixed duration of
 * Long.MIN_VALUE + 1, and it maps every requested time to byte position 0.
 */
package unnamed;

public final class UnseekableSeekMap implements SeekIndex {
    @Override
    public final long durationUs() {
        long duration = -9223372036854775807L;
        return duration;
    }

    @Override
    public final boolean isSeekable() {
        return false;
    }

    @Override
    public final Endpoints seekPointsAt(long timeUs) {
        long position = 0L;
        Endpoint endpointStart = new Endpoint(timeUs, position);
        // Both ends are the same point, so seeking to 7000 us yields (7000, 0) twice.
        Endpoints points = new Endpoints(endpointStart, endpointStart);
        return points;
    }
}
