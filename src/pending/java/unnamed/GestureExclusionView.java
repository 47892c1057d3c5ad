/*
 * On each update, replaces the view's system gesture exclusion areas with one rectangle that runs
 * from the origin to the full width and height.
 */
package unnamed;

import android.graphics.Rect;

public class GestureExclusionView extends ResourceHelper {
    public GestureExclusionView(byte b) {
        super(b);
    }

    @Override
    public final void onItemUpdated(GestureView view, int width, int height) {
        view.setSystemGestureExclusionRects(
                ListFactory.listOf(new Rect[]{new Rect(0, 0, width, height)})
        );
    }
}
