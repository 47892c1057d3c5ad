/*
 * Margin layout parameters that carry horizontal and vertical span counts and flags for using a
 * default width or height.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public final class CustomLayoutParams2 extends ViewGroup.MarginLayoutParams {
    public int horizontalSpan;
    public int verticalSpan;
    public boolean useDefaultWidth;
    public boolean useDefaultHeight;

    public CustomLayoutParams2(int horizontalSpan, int verticalSpan) {
        // Width and height of -1 mean MATCH_PARENT. Only this constructor sets the spans and turns
        // both default flags on; the other two leave them at 0 and false.
        super(-1, -1);
        this.horizontalSpan = horizontalSpan;
        this.verticalSpan = verticalSpan;
        this.useDefaultWidth = true;
        this.useDefaultHeight = true;
    }

    public CustomLayoutParams2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomLayoutParams2(ViewGroup.LayoutParams source) {
        super(source);
    }
}
