package unnamed;

import java.util.Collections;
import java.util.Set;

/** One-element sets, e.g. for a string-set preference. */
public final class LazyFactory2 {
    private LazyFactory2() {
    }

    /** Appends the text, after the separator when the builder already holds text. */
    public static StringBuilder appendSeparated(StringBuilder builder, String text, String separator) {
        if (builder.length() > 0) {
            builder.append(separator);
        }
        return builder.append(text);
    }

    /** An immutable set holding just the element. */
    public static <T> Set<T> setOf(T element) {
        return Collections.singleton(element);
    }
}
