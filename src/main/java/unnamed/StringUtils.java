package unnamed;

import java.util.List;

/**
 * String comparisons with an ignore-case switch, and checks shared by the app.
 */
public final class StringUtils {
    private StringUtils() {
    }

    public static boolean containsChar(CharSequence text, char c) {
        return kotlin.text.StringsKt.indexOf(text, c, 0, false) >= 0;
    }

    public static boolean equals(String a, String b, boolean ignoreCase) {
        if (a == null) {
            return b == null;
        }
        return ignoreCase ? a.equalsIgnoreCase(b) : a.equals(b);
    }

    public static boolean endsWith(String s, String suffix, boolean ignoreCase) {
        if (!ignoreCase) {
            return s.endsWith(suffix);
        }
        return s.regionMatches(true, s.length() - suffix.length(), suffix, 0, suffix.length());
    }

    /** True for null, empty or whitespace-only text. */
    public static boolean isBlank(CharSequence text) {
        return text == null || kotlin.text.StringsKt.isBlank(text);
    }

    public static CharSequence trim(CharSequence text) {
        return kotlin.text.StringsKt.trim(text);
    }

    public static boolean contains(CharSequence text, CharSequence part, boolean ignoreCase) {
        return kotlin.text.StringsKt.contains(text, part, ignoreCase);
    }

    /** Index of part in text from start, or -1; the last argument is the default-argument mask. */
    public static int indexOf(CharSequence text, String part, int start, boolean ignoreCase, int mask) {
        return kotlin.text.StringsKt.indexOf(text, part, start, ignoreCase);
    }

    /**
     * Index of c in text from start, or -1; the last argument is the default-argument mask (2: start
     * left out, so 0).
     */
    public static int indexOf(CharSequence text, char c, int start, int mask) {
        if ((mask & 2) != 0) {
            start = 0;
        }
        return kotlin.text.StringsKt.indexOf(text, c, start, false);
    }

    /**
     * Last index of c in text at or before start, or -1; the last argument is the default-argument
     * mask (2: start left out, so the last index of text).
     */
    public static int lastIndexOf(CharSequence text, char c, int start, int mask) {
        if ((mask & 2) != 0) {
            start = text.length() - 1;
        }
        return kotlin.text.StringsKt.lastIndexOf(text, c, start, false);
    }

    public static List split(CharSequence text, String[] delimiters) {
        return kotlin.text.StringsKt.split(text, delimiters, false, 0);
    }
}
