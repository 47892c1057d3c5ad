package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Splitting and searching in strings.
 */
public final class StringTransforms {
    private StringTransforms() {
    }

    /** Every occurrence of old replaced by replacement. */
    public static String replace(String s, String old, String replacement) {
        return s.replace(old, replacement);
    }

    /** Splits at every one of the delimiters; empty pieces are kept. */
    public static List<String> split(String s, char[] delimiters) {
        List<String> parts = new ArrayList<>();
        int start = 0;
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            for (char d : delimiters) {
                if (c == d) {
                    parts.add(s.substring(start, i));
                    start = i + 1;
                    break;
                }
            }
        }
        parts.add(s.substring(start));
        return parts;
    }

    public static boolean contains(String s, String part, boolean ignoreCase) {
        if (!ignoreCase) {
            return s.contains(part);
        }
        return s.toLowerCase().contains(part.toLowerCase());
    }
}
