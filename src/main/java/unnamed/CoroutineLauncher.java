/*
 * Static helpers for Java callers. launch stands in for Kotlin's launch with default arguments,
 * and runInContext wraps withContext. dpWidth and getFieldLabel serve the data field display.
 * launch substitutes EmptyCoroutineContext and CoroutineStart.DEFAULT for arguments flagged in
 * mask or passed as null. getFieldLabel maps numeric field ids to string resources.
 */
package unnamed;

import android.content.Context;

import com.miberen.northamerica.free.R;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

/**
 * Starts coroutines. The mask says which of context (1) and start (2) were left out and take their
 * defaults.
 */
public final class CoroutineLauncher {
    /**
     * Holds only static members, so it is never instantiated.
     */
    private CoroutineLauncher() {
    }

    public static Job launch(CoroutineScope scope, CoroutineContext context, CoroutineStart start,
                             Function2 block, int mask) {
        // A null context is also defaulted, so callers may pass null without setting bit 1. For
        // example, mask 3 ignores both arguments, while mask 0 uses non-null values as given.
        if ((mask & 1) != 0 || context == null) {
            context = EmptyCoroutineContext.INSTANCE;
        }
        // For example, mask 2 with a LAZY start still gets DEFAULT, so the job is scheduled at
        // once.
        if ((mask & 2) != 0 || start == null) {
            start = CoroutineStart.DEFAULT;
        }
        // launch merges context into the scope's own context. The returned Job lets the caller
        // cancel or join.
        return BuildersKt.launch(scope, context, start, block);
    }

    /** Runs the block in the given context and suspends the caller until it is done. */
    public static Object runInContext(CoroutineContext context, Function2 block, Continuation continuation) {
        // Returns the block's result, or COROUTINE_SUSPENDED when the caller has to wait for
        // continuation to be resumed.
        return BuildersKt.withContext(context, block, continuation);
    }

    /** The label of a datafield (FieldsPanel's field ids); "#id" for a field without one. */
    /** The window width in dp, once computed by the trip master (0 until then). */
    public static float cachedDpWidth;

    /** The width of the screen in dp. */
    public static float dpWidth(Context context) {
        // Pixels divided by density give dp. For example, 1080 px at density 2.75 is about 392.7
        // dp. The width follows the current orientation.
        android.util.DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels / metrics.density;
    }

    public static String getFieldLabel(Context context, int fieldId) {
        int res;
        // Ids that are not listed, such as 5 or 6, fall through to default.
        switch (fieldId) {
            case 1: res = R.string.speed; break;
            case 2: res = R.string.avg_speed; break;
            case 3: res = R.string.max_speed; break;
            case 4: res = R.string.df_odometer; break;
            case 7: res = R.string.accuracy; break;
            case 8: res = R.string.altitude; break;
            case 9: res = R.string.bearing; break;
            case 10: res = R.string.trip_time; break;
            case 12: res = R.string.df_target_name; break;
            case 14: res = R.string.df_distance_to_target; break;
            case 15: res = R.string.df_course_to_target; break;
            case 16: res = R.string.df_direction; break;
            case 18: res = R.string.df_flat_compass; break;
            case 19: res = R.string.df_compass; break;
            case 21: res = R.string.df_acceleration; break;
            case 22: res = R.string.df_speedometer; break;
            case 23: res = R.string.coordinates; break;
            case 24: res = R.string.distance; break;
            case 26: res = R.string.df_track_max_speed; break;
            case 28: res = R.string.df_bearing_value; break;
            case 32: res = R.string.df_route_distance; break;
            case 33: res = R.string.df_fix_age; break;
            case 34: res = R.string.df_remaining_distance; break;
            case 40: res = R.string.coords_utm; break;
            case 41: res = R.string.mgrs; break;
            case 50: res = R.string.df_sunrise; break;
            case 51: res = R.string.df_sunset; break;
            case 52: res = R.string.df_sun_times; break;
            case 56: res = R.string.df_arrival_time; break;
            case 57: res = R.string.df_time_left; break;
            case 58: res = R.string.df_stopped_time; break;
            case 70: res = R.string.system_time; break;
            case 71: res = R.string.df_fix_time; break;
            // For example, field 5 gives "#5", so an unknown id still shows some text.
            default: return "#" + fieldId;
        }
        // Resolved through the given context, so the label follows that context's configured
        // language.
        return context.getString(res);
    }
}
