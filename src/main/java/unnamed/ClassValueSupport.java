/*
 * At class load, tries to load java.lang.ClassValue, turns any Throwable into a kotlin
 * Result.Failure and maps the outcome to a local Boolean; mode is set to 0 in every case.
 */
package unnamed;

import kotlin.Result;

public abstract class ClassValueSupport {
    public static final int mode;

    static {
        Object opt;
        mode = 0;
        try {
            opt = Class.forName("java.lang.ClassValue");
        } catch (Throwable t) {
            opt = new Result.Failure(t);
        }
        if (!(opt instanceof Result.Failure)) {
            Class<?> c = (Class<?>) opt;
            opt = Boolean.TRUE;
        }
        Boolean false2 = Boolean.FALSE;
        Boolean useClassValue = (Boolean) (opt instanceof Result.Failure ? false2 : opt);
    }
}
