/*
 * Holds a HashSet built once, at class load, from the array returned by ki7.a.i().
 */
package unnamed;

import java.util.Arrays;
import java.util.HashSet;

public abstract class KnownNames {

    public static final HashSet supportedNames = new HashSet<>(Arrays.asList(ki7.a.i()));
}
