/*
 * Base class that holds a fragment manager and a label; the label is null unless a subclass
 * overrides it.
 */
package unnamed;

import android.content.Context;

public abstract class AbstractFragmentHolder {
    public androidx.fragment.app.FragmentManager fragmentManager;

    public String getLabel(Context ctx) { return null; }
}
