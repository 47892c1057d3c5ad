package unnamed;

import android.content.Context;

import com.miberen.northamerica.free.R;

import java.util.ArrayList;

/**
 * The filter of the layer list: each ticked option narrows the list to that kind of layer
 * (overlays, disabled (hidden) layers, built-in layers).
 */
public final class FilterState {
    public boolean overlays;
    public boolean disabled;
    public boolean builtIn;

    /** The SQL selection of the layer rows the filter keeps, or null when no option is ticked. */
    public final String getSelection() {
        ArrayList<String> parts = new ArrayList<>();
        if (overlays) {
            parts.add("overlay>0");
        }
        if (disabled) {
            parts.add("hidden=1");
        }
        if (builtIn) {
            parts.add("user_defined=0");
        }
        return parts.isEmpty() ? null : String.join(" AND ", parts);
    }

    /** The filter line shown over the list, e.g. "Filter: Overlays, Built-in". */
    public final String describe(Context context) {
        ArrayList<String> names = new ArrayList<>();
        if (overlays) {
            names.add(context.getString(R.string.overlays));
        }
        if (disabled) {
            names.add(context.getString(R.string.disabled_items));
        }
        if (builtIn) {
            names.add(context.getString(R.string.built_in));
        }
        return context.getString(R.string.filter) + ": " + String.join(", ", names);
    }
}
