package unnamed;

import java.util.Collections;
import java.util.Set;

/** One-element sets, e.g. for a string-set preference. */
public final class LazyFactory2 {
    private LazyFactory2() {
    }

    /** An immutable set holding just the element. */
    public static <T> Set<T> setOf(T element) {
        return Collections.singleton(element);
    }
}
