/*
 * Holds one shared instance, created once during class initialization and exposed as INSTANCE.
 */
package unnamed;

import java.util.Collections;
import java.util.Map;

public final class EmptySingleton {
    public static final EmptySingleton INSTANCE;

    static {
        EmptySingleton instance = new EmptySingleton();
        Map map = Collections.EMPTY_MAP;
        INSTANCE = instance;
    }
}
