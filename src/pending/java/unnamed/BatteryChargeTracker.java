/*
 * Adds only a log tag to StateTracker; all behaviour comes from the superclass.
 */
package unnamed;

import android.content.Context;

public final class BatteryChargeTracker extends StateTracker {
    public static final String TAG = WorkLogger.makeTag("BatteryChrgTracker");

    public BatteryChargeTracker(Context context, TaskExecutor taskExecutor) {
        super(context, taskExecutor);
    }
}
