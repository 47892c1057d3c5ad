package unnamed;

import android.app.PendingIntent;
import android.os.Build;

/**
 * Constants for PendingIntent flags that have been introduced in later OS versions.
 */
public abstract class SdkFlags {
    /** Constant value of {@code PendingIntent.FLAG_MUTABLE}. */
    public static final int pendingIntentMutabilityFlag = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_MUTABLE : 0;
}
