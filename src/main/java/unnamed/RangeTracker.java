/*
 * Match callback that records the span covered by a series of regex matches. The first match fixes
 * the start, and each match moves the end past itself. The two IntRefs are shared with the caller,
 * who reads them afterwards. Every call returns an empty string.
 */
package unnamed;

import kotlin.text.MatchResult;
import kotlin.jvm.internal.Ref;
import kotlin.jvm.functions.Function1;

public final class RangeTracker implements Function1 {

    public final byte kind;
    public final Ref.IntRef first;
    public final Ref.IntRef second;

    public RangeTracker(Ref.IntRef first, Ref.IntRef second, byte kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object obj) {
        byte kind = this.kind;
        Ref.IntRef second = this.second;
        Ref.IntRef first = this.first;
        MatchResult match = (MatchResult) obj;
        // Both kinds run the same steps.
        switch (kind) {
            case 0:

                // -1 means no match has been seen yet, so the caller must set first to -1 before
                // the first call.
                if (first.element == -1) {
                    first.element = match.getRange().getFirst();
                }

                // getLast is inclusive, so adding 1 gives an exclusive end. For matches covering
                // 3..5 and then 9..10, first ends as 3 and second as 11.
                second.element = match.getRange().getLast() + 1;
                return "";
            default:
                if (first.element == -1) {
                    first.element = match.getRange().getFirst();
                }

                second.element = match.getRange().getLast() + 1;
                return "";
        }
    }
}
