/*
 * Supplies an animation duration from lead plus lag seconds; 2 and 3 give 5,000,000 microseconds.
 */
package unnamed;

public interface DurationPolicy extends AnimationPolicy {
    int getLeadSeconds();

    int getLagSeconds();

    @Override
    default long computeDurationMicros(ValueVector input, ValueVector start, ValueVector end) {
        return (long)(getLeadSeconds() + getLagSeconds()) * 1_000_000L;
    }
}
