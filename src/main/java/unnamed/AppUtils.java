package unnamed;

import android.content.Context;
import android.content.Intent;

/** Small helpers of the map screen. */
public final class AppUtils {
    private AppUtils() {
    }

    /** prefix followed by the value's text. */
    public static String concat(String prefix, Object value) {
        return prefix + value;
    }

    /** Opens the activity class from the context. */
    public static void startActivity(Context context, Class<?> cls) {
        context.startActivity(new Intent(context, cls));
    }
}
