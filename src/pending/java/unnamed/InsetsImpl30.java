/*
 * Variant of gk7 whose bounding-rectangle queries convert the compat type with
 * InsetsTypes.toPlatformType and ask the platform WindowInsets for the rectangles on each call;
 * clearCachedValues does nothing, as nothing here is cached.
 */
package unnamed;

import android.graphics.Rect;
import android.view.WindowInsets;

import java.util.List;

public final class InsetsImpl30 extends gk7 {

    public InsetsImpl30(InsetsResult insetsResult, WindowInsets windowInsets) {
        super(insetsResult, windowInsets);
    }

    public InsetsImpl30(InsetsResult insetsResult, InsetsImpl30 insetsCompat) {
        super(insetsResult, insetsCompat);
    }

    @Override
    public void clearCachedValues() {
    }

    @Override
    public List<Rect> getBoundingRects(int type) {
        return platformInsets.getBoundingRects(InsetsTypes.toPlatformType(type));
    }

    @Override
    public List<Rect> getBoundingRectsIgnoringVisibility(int type) {
        return platformInsets.getBoundingRectsIgnoringVisibility(InsetsTypes.toPlatformType(type));
    }
}
