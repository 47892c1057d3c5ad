/*
 * Contract for objects that are set up, refreshed and released, each step receiving an Android
 * Context.
 */
package unnamed;

import android.content.Context;

public interface Lifecycle {
    void initialize(Context ctx);
    void refresh(Context ctx);
    void release(Context ctx);
}
