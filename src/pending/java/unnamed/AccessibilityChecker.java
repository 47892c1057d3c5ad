/*
 * Picks one shared checker when the class loads. On Java 9 or later it looks up
 * AccessibleObject.canAccess(Object) by reflection and wraps it in a Java9AccessChecker. If the
 * runtime is older or the lookup throws NoSuchMethodException, a FallbackAccessChecker is used
 * instead.
 */
package unnamed;

import com.google.gson.internal.JavaVersion;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Method;

public abstract class AccessibilityChecker {

    public static final AccessibilityChecker CHECKER;

    static {
        AccessibilityChecker checker = null;
        if (JavaVersion.isJava9OrLater()) {
            try {
                Method canAccessMethod = AccessibleObject.class.getDeclaredMethod("canAccess", Object.class);
                checker = new Java9AccessChecker(canAccessMethod);
            } catch (NoSuchMethodException ignored) {
                // Reflection of canAccess failed, use fallback
            }
        }
        if (checker == null) {
            checker = new FallbackAccessChecker();
        }
        CHECKER = checker;
    }

    /**
     * The base answer is always true; subclasses may override it.
     */
    public boolean canAccess(AccessibleObject accessibleObject, Object object) {
        return true;
    }
}
