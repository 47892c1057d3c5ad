/*
 * Implements the Task and Lifecycle callbacks for a host; the three lifecycle methods do nothing,
 * and collectText only reads the host's options.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;

public final class LifecycleCallbacks implements Task, Lifecycle {

    public final Host host;

    public LifecycleCallbacks(Host host) {
        this.host = host;
    }

    @Override
    public final void collectText() {
        var s = host.options;
        // Runs only when options exist and are closed; the payload is cast to String, so a
        // non-String payload throws.
        if (s != null && s.closed) {
            var list = new ArrayList<String>();
            var str = s.payload;
            var str1 = (String) str;
            if (!str1.isEmpty()) {
                list.add((String) s.payload);
            }
        }
    }

    @Override
    public final void refresh(Context context) {
    }

    @Override
    public final void release(Context context) {
    }

    @Override
    public final void initialize(Context context) {
    }
}
