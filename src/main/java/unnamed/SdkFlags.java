package unnamed;

import android.os.Build;

/**
 * Constants for PendingIntent flags that have been introduced in later OS versions.
 */
public abstract class SdkFlags {
    /** Constant value of {@code PendingIntent.FLAG_MUTABLE}. */
    public static final int pendingIntentMutabilityFlag = Build.VERSION.SDK_INT >= 31 ? 0x02000000 : 0;
}
