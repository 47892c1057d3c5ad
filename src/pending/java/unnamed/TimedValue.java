/*
 * Holder pairing a Sample with the start and end times given at construction.
 */
package unnamed;

public final class TimedValue {
    public final Sample sample;
    public final long startTime;
    public final long endTime;

    public TimedValue(Sample sample, long j, long j2) {
        this.sample = sample;
        this.startTime = j;
        this.endTime = j2;
    }
}
