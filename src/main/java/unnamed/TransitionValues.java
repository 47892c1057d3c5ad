/*
 * Holds one view together with a map of captured property values and a list of transitions aimed
 * at it. Equality and hashing use the view identity and the map contents, and toString prints each
 * key and value on its own line.
 */
package unnamed;

import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

public final class TransitionValues {
    public final ArrayList targetedTransitions = new ArrayList();
    public final HashMap values = new HashMap();
    public final View view;

    public TransitionValues(View view) {
        this.view = view;
    }

    public final boolean equals(Object obj) {
        if (!(obj instanceof TransitionValues)) {
            return false;
        }
        TransitionValues transitionValues = (TransitionValues) obj;
        // The view is compared by identity and the values by map equality. targetedTransitions is
        // ignored, so two holders for the same view with equal maps compare equal.
        return this.view == transitionValues.view && this.values.equals(transitionValues.values);
    }

    public final int hashCode() {
        return this.values.hashCode() + (this.view.hashCode() * 31);
    }

    public final String toString() {
        StringBuilder builder = new StringBuilder("TransitionValues@" + Integer.toHexString(hashCode()) + ":\n");
        builder.append("    view = ");
        builder.append(this.view);
        builder.append("\n");
        String result = builder.toString().concat("    values:");
        HashMap map = this.values;
        for (String key : (Set<String>) map.keySet()) {
            // Each pass copies the text built so far into a new builder and appends one entry
            // line. Entries appear in the map's iteration order.
            StringBuilder line = new StringBuilder(result);
            line.append("    ");
            line.append(key);
            line.append(": ");
            line.append(map.get(key));
            line.append("\n");
            result = line.toString();
        }
        return result;
    }
}
