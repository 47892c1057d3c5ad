/*
 * Wraps Activity.finish as a Kotlin Function0, so it can be handed over as a callback that returns
 * Unit.
 */
package unnamed;

import android.app.Activity;

import com.miberen.mapapp.lrt.JPCCurrentlyRunningTasksActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FinishActivityAction implements Function0 {
    public final byte mode;
    public final Activity activity;

    public FinishActivityAction(Activity activity, byte mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        byte mode = this.mode;
        Unit unit = Unit.INSTANCE;
        Activity activity = this.activity;
        // Both branches finish the activity and return Unit, so the mode byte does not change the
        // outcome.
        switch (mode) {
            case 0:
                int i = JPCCurrentlyRunningTasksActivity.ZERO_VALUE;
                activity.finish();
                return unit;
            default:
                int i2 = JPCCurrentlyRunningTasksActivity.ZERO_VALUE;
                activity.finish();
                return unit;
        }
    }
}
