package unnamed;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

/**
 * One entry of a layer's legend and source notes: a text shown for it. The label defaults to null
 * unless a subclass overrides it.
 */
public abstract class LegendContent {
    /** The legend's activity, set each time the entry's row is bound. */
    public FragmentActivity activity;

    public String getLabel(Context context) {
        return null;
    }
}
