package unnamed;

import android.view.View;

public interface NestedScrollCallback extends NestedScrollHandler {
    void onScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type, int[] consumed);
}
