/*
 * Joins a list into one string, with a bitmask that swaps arguments for defaults, and also offers
 * two helpers that throw NoSuchElementException and UnsupportedOperationException with the given
 * message. joinToString writes a prefix, then each element preceded by a separator, then a suffix.
 * Elements go through the transform when one remains; otherwise they are appended as text, as a
 * char, or as their toString output.
 */
package unnamed;

import java.util.List;
import java.util.NoSuchElementException;
import kotlin.jvm.functions.Function1;

public abstract class ListJoiner {
    /**
     * Flag bits replace arguments: 1 sets the separator to ", ", 2 empties the prefix instead of
     * "[\n\t", 4 empties the suffix instead of "\n]", and 32 drops the transform; for example
     * flags 1 with ["a", "b"] gives "[\n\ta, b\n]".
     */
    public static String joinToString(List list, String argument, Function1 transform, int flags) {
        try {
            if ((flags & 1) != 0) {
                argument = ", ";
            }

            String suffix = "";
            String prefix = (flags & 2) != 0 ? "" : "[\n\t";
            if ((flags & 4) == 0) {
                suffix = "\n]";
            }

            if ((flags & 32) != 0) {
                transform = null;
            }

            StringBuilder builder = new StringBuilder();
            ((Appendable) builder).append((CharSequence) prefix);
            int count = 0;

            for (int index = 0, size = list.size(); index < size; ++index) {
                Object element = list.get(index);
                boolean isText = true;
                // count starts at 1 on the first element, so the separator goes before every
                // element except the first.
                if (++count > 1) {
                    ((Appendable) builder).append((CharSequence) argument);
                }

                if (transform != null) {
                    ((Appendable) builder).append((CharSequence) transform.invoke(element));
                } else {
                    if (element != null) {
                        // A null element leaves isText true and is appended as a null
                        // CharSequence, which StringBuilder writes as "null".
                        isText = element instanceof CharSequence;
                    }

                    if (isText) {
                        ((Appendable) builder).append((CharSequence) element);
                    } else if (element instanceof Character) {
                        ((Appendable) builder).append(((Character) element).charValue());
                    } else {
                        ((Appendable) builder).append((CharSequence) element.toString());
                    }
                }
            }

            ((Appendable) builder).append((CharSequence) suffix);
            return builder.toString();
        } catch (Throwable thrown) {
            // Any throwable, such as a NullPointerException from a null list, is rethrown
            // unchanged.
            throw sneakyThrow(thrown);
        }
    }

    public static final Void throwNoSuchElement(String message) {
        throw new NoSuchElementException(message);
    }

    public static final void throwUnsupported(String operation) {
        throw new UnsupportedOperationException(operation);
    }

    public ListJoiner() {
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
