/*
 * Wraps a drawable with fixed insets on each side but overrides the size and padding queries.
 * Layouts that ask this drawable get -1 for both minimum dimensions, and getPadding returns false
 * without writing into the passed Rect.
 */
package unnamed;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;

// InsetDrawable that reports no minimum size and no padding
public final class NoMinInsetDrawable extends InsetDrawable {

    public NoMinInsetDrawable(final Drawable drawable, final int insetLeft, final int insetTop, final int insetRight, final int insetBottom) {
        super(drawable, insetLeft, insetTop, insetRight, insetBottom);
    }

    @Override public final int getMinimumWidth() {
        // The same -1 comes back whatever the wrapped drawable or the insets are; getMinimumHeight
        // does the same.
        return -1;
    }

    @Override public final int getMinimumHeight() {
        return -1;
    }

    @Override public final boolean getPadding(final Rect padding) {
        return false;
    }
}
