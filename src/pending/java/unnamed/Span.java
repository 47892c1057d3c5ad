/*
 * An immutable triple of mask, max and a flag. merge builds a new span from lm4.f over both masks,
 * the larger max and the OR of both flags.
 */
package unnamed;

public final class Span {
    public final boolean hasFlag;
    public final long mask;
    public final long max;

    public Span(long mask, long max, boolean hasFlag) {
        this.mask = mask;
        this.max = max;
        this.hasFlag = hasFlag;
    }

    public final Span merge(Span second) {
        long min = lm4.f(mask, second.mask);
        long larger = Math.max(max, second.max);
        boolean ab = hasFlag || second.hasFlag;
        return new Span(min, larger, ab);
    }
}
