package unnamed;

/**
 * Both kinds widen a range: first keeps the earliest match start, second the end just past the
 * latest match.
 */
public final class RangeTracker implements Function {

    public final byte kind;
    public final IntCell first;
    public final IntCell second;

    public RangeTracker(IntCell first, IntCell second, byte kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object obj) {
        byte b6 = this.kind;
        IntCell second = this.second;
        IntCell first = this.first;
        MatcherHolder match = (MatcherHolder) obj;
        switch (b6) {
            case 0:

                // -1 marks an unset start, so only the first match sets it.
                if (first.value == -1) {
                    first.value = match.getRange().first;
                }

                second.value = match.getRange().last + 1;
                // Each match is replaced by an empty string.
                return "";
            default:
                if (first.value == -1) {
                    first.value = match.getRange().first;
                }

                second.value = match.getRange().last + 1;
                return "";
        }
    }
}
