/*
 * Margin layout parameters that carry two extra integers, an anchor id and gravity flags, for a
 * custom ViewGroup.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public final class CustomLayoutParams extends ViewGroup.MarginLayoutParams {

    public int anchorId;

    public int gravityFlags;

    public CustomLayoutParams(ViewGroup.LayoutParams source) {
        super(source);
    }

    public CustomLayoutParams(ViewGroup.MarginLayoutParams source) {
        super(source);
    }

    public CustomLayoutParams(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only this constructor sets anchorId to -1. The copying and XML constructors leave both
     * fields at Java's default of 0.
     */
    public CustomLayoutParams(int width, int height) {
        super(width, height);
        this.anchorId = -1;
        this.gravityFlags = 0;
    }
}
