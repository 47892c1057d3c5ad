/*
 * A RelativeLayout that adds only a constructor taking a Context.
 */
package unnamed;

import android.content.Context;
import android.widget.RelativeLayout;

public final class FixedRelativeLayout extends RelativeLayout {
    public FixedRelativeLayout(Context context) {
        super(context);
    }
}
