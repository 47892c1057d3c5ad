package unnamed;

import com.miberen.mapapp.lrt.JPCCurrentlyRunningTasksActivity;

import kotlin.jvm.functions.Function3;

/** The body of the running-tasks screen (kind 1) under the scaffold's padding; its composable body is in CurrentlyRunningTasksScreen.kt. */
public final class CurrentlyRunningTasksBody implements Function3 {
    public final JPCCurrentlyRunningTasksActivity activity;
    public final byte kind;

    public CurrentlyRunningTasksBody(JPCCurrentlyRunningTasksActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object padding, Object composer, Object changed) {
        return ((Function3) CurrentlyRunningTasksScreenKt.runningTasksBody(activity)).invoke(padding, composer, changed);
    }
}
