package unnamed;

import android.content.Context;

import com.miberen.mapapp.lrt.JPCCurrentlyRunningTasksActivity;

import kotlin.jvm.functions.Function2;

/** The app bar title of the running-tasks screen (kind 0); its composable body is in CurrentlyRunningTasksScreen.kt. */
public final class ValueCollector implements Function2 {
    public final JPCCurrentlyRunningTasksActivity activity;
    public final Context context;
    public final byte kind;

    public ValueCollector(JPCCurrentlyRunningTasksActivity activity, Context context, byte kind) {
        this.activity = activity;
        this.context = context;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        return ((Function2) CurrentlyRunningTasksScreenKt.runningTasksTitle(context)).invoke(composer, changed);
    }
}
