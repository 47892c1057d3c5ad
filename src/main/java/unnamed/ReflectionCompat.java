/*
 * Holds an SDK flag that is true from O_MR1 onward, plus static slots for a reflected Method and
 * whether it is available.
 */
package unnamed;

import android.os.Build;

import java.lang.reflect.Method;

public abstract class ReflectionCompat {

    public static final boolean SUPPORTS_FRAME_VELOCITY = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1;

    public static Method frameVelocityMethod;
    public static boolean methodAvailable;
}
