package unnamed;

import java.util.Collections;
import java.util.List;

/** One-element id lists. */
public final class Lists3 {
    private Lists3() {
    }

    /** An immutable list holding just the value. */
    public static List<Long> listOfSingle(long value) {
        return Collections.singletonList(value);
    }

    /** An immutable list holding just the id. */
    public static List listOf(Object[] items) {
        return java.util.Arrays.asList(items);
    }

    public static List<Long> listOf(long id) {
        return Collections.singletonList(id);
    }
}
