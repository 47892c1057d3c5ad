package unnamed;

import java.util.ArrayList;
import java.util.Arrays;

/** Builds lists for Bundle arguments. */
public final class ListUtils {
    private ListUtils() {
    }

    /** A new ArrayList holding the array's elements in order (null entries included). */
    public static <T> ArrayList<T> arrayListOf(T[] elements) {
        return new ArrayList<>(Arrays.asList(elements));
    }
}
