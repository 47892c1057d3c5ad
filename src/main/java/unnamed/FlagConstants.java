/*
 * Holds an int flags constant that the static initializer sets to zero.
 */
package unnamed;

import java.util.regex.Pattern;

public abstract class FlagConstants {
    static {
        DEFAULT_FLAGS = 0;
        Pattern.compile("");
    }

    public static final int DEFAULT_FLAGS;
}
