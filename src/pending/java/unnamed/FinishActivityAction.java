package unnamed;

import android.app.Activity;

import com.miberen.mapapp.lrt.JPCCurrentlyRunningTasksActivity;

public final class FinishActivityAction implements Callback {
    public final byte mode;
    public final JPCCurrentlyRunningTasksActivity activity;

    public FinishActivityAction(JPCCurrentlyRunningTasksActivity activity, byte mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        byte mode = this.mode;
        t47 unit = t47.a;
        Activity activity = this.activity;
        // Every mode value finishes the activity and returns the unit value, so mode does not
        // change the outcome.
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
