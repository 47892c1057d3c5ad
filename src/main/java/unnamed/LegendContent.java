package unnamed;

import android.content.Context;

/** One entry of a layer's legend and source notes: a text shown for it. */
public abstract class LegendContent {
    public abstract String getLabel(Context context);
}
