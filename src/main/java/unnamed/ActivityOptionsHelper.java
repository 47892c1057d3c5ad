/*
 * Static helper that passes a share-identity flag straight through to the given ActivityOptions.
 */
package unnamed;

import android.app.ActivityOptions;

public abstract class ActivityOptionsHelper {

    public static void setShareIdentityEnabled(ActivityOptions obj, boolean shared) {
        obj.setShareIdentityEnabled(shared);
    }
}
