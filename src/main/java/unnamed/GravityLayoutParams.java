/*
 * Layout params that add an integer gravity to margin layout params. The copy constructor carries
 * gravity over, and the no-argument one wraps content on both axes and starts at start and
 * vertical centre.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;

/**
 * {@link ViewGroup.MarginLayoutParams} that also carry a gravity value.
 */
public class GravityLayoutParams extends ViewGroup.MarginLayoutParams {
    /**
     * Only the copy and no-argument constructors set this. The attribute-set and generic
     * layout-params constructors leave it at 0.
     */
    public int gravity = 0;

    public GravityLayoutParams(GravityLayoutParams that) {
        super(that);
        this.gravity = that.gravity;
    }

    public GravityLayoutParams(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public GravityLayoutParams() {
        super(WRAP_CONTENT, WRAP_CONTENT);
        this.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
    }

    public GravityLayoutParams(ViewGroup.LayoutParams layoutParams) {
        super(layoutParams);
    }
}
