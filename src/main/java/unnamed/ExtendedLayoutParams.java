/*
 * Extends GravityLayoutParams with one extra byte field, mode, and offers constructors that
 * forward XML attributes, a plain ViewGroup.LayoutParams or another GravityLayoutParams to the
 * parent.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public final class ExtendedLayoutParams extends GravityLayoutParams {
    public byte mode;

    public ExtendedLayoutParams(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public ExtendedLayoutParams() {
    }

    public ExtendedLayoutParams(ViewGroup.LayoutParams layoutParams) {
        super(layoutParams);
    }

    public ExtendedLayoutParams(GravityLayoutParams gravityLayoutParams) {
        super(gravityLayoutParams);
    }
}
