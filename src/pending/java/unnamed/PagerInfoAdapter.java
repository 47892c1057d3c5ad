/*
 * Answers layout questions about a pager from its PagerState: page count, a capped item index, an
 * estimate of how many pages fit the viewport, whether any items are laid out, and the state's g()
 * floored at zero. Every method except a() reads the layout data from pagerState.h().
 */
package unnamed;

import java.util.List;

public final class PagerInfoAdapter implements PagerLayoutSource {

    public final PagerState pagerState;

    public PagerInfoAdapter(PagerState pagerState) {
        this.pagerState = pagerState;
    }

    @Override
    public final int a() {
        // Returns the pager's page count.
        return this.pagerState.getPageCount();
    }

    @Override
    public final int b() {
        // Caps the a field of the item that CollectionUtils.B0 picks at page count minus one. For
        // example, 5 pages and a = 7 give 4.
        return Math.min(a() - 1, ((PageItem) CollectionUtils.B0(this.pagerState.h().items)).a);
    }

    @Override
    public final int c() {
        PagerState pagerState = this.pagerState;
        boolean empty = pagerState.h().items.isEmpty();
        int pageSize = 0;
        if (empty) {
            return 0;
        }
        PagerLayoutData layout = pagerState.h();
        // viewport extent along the scroll axis, unpacked from the packed size
        int viewportSize = (int) (layout.p == LayoutOrientation.Vertical ? layout.h() & 0xffffffffL : layout.h() >> 32);
        PagerLayoutData layout2 = pagerState.h();
        List items = layout2.items;
        if (!items.isEmpty()) {
            int size = items.size();
            int total = 0;
            for (int j = 0; j < size; j++) {
                total += ((PageItem) items.get(j)).n;
            }
            // The integer mean of the items' n values plus the layout's r. For example, n values
            // of 300, 300 and 302 give 300, and adding r = 20 gives 320.
            pageSize = total / items.size() + layout2.r;
        }
        // A zero size would divide by zero, so both that case and a quotient below 1 fall back to
        // 1. For example, a 1000 viewport over 320 gives 3.
        if (pageSize != 0) {
            int count = viewportSize / pageSize;
            if (count >= 1) {
                return count;
            }
        }
        return 1;
    }

    @Override
    public final boolean d() {
        // XOR with true negates, so this is true when at least one item is laid out.
        return this.pagerState.h().items.isEmpty() ^ true;
    }

    @Override
    public final int e() {
        // Negative results of g() become 0.
        return Math.max(0, this.pagerState.g());
    }
}
