package unnamed;

// TEMPORARY partial copy of src/pending/java/unnamed/ConcatHelpers.java (the activity starters
// the map screen calls and the string and hash helpers) until its owner brings the whole file in; the whole file
// replaces it.

import android.content.Context;
import android.content.Intent;

/**
 * Shared helpers that build strings, hashes and exceptions.
 */
public abstract class ConcatHelpers {
    public static void startActivityOf(BaseMapActivity activity, Class cls) {
        activity.startActivity(new Intent(activity, cls));
    }

    /** Opens the activity class from the context (a screen reached from the map menu). */
    public static void launch(Context context, Class cls) {
        context.startActivity(new Intent(context, cls));
    }

    public static int hashLong(int hash, int multiplier, long value) {
        return (Long.hashCode(value) + hash) * multiplier;
    }

    public static int hashString(String value, int hash, int multiplier) {
        return (value.hashCode() + hash) * multiplier;
    }

    public static String concatIntStrings(int value, String prefix, String suffix) {
        return new StringBuilder(prefix).append(value).append(suffix).toString();
    }

    /**
     * The output order is prefix, first, separator, second; for example (3, 4, "a", "b") gives "a3b4".
     */
    public static String concatIntsStrings(int first, int second, String prefix, String separator) {
        return new StringBuilder(prefix).append(first).append(separator).append(second).toString();
    }

    public static String concat5Strings(String str, String str2, String str3, String str4, String str5) {
        return new StringBuilder(str).append(str2).append(str3).append(str4).append(str5).toString();
    }

    public static String concatStrings(String str, String str2) {
        return new StringBuilder(str).append(str2).toString();
    }

    public static String concat3Strings(String str, String str2, String str3) {
        return new StringBuilder(str).append(str2).append(str3).toString();
    }

    public static String concat3(String str, String str2, String str3) {
        return str + str2 + str3;
    }

    public static String trimToString(StringBuilder sb) {
        return kotlin.text.StringsKt.trim((CharSequence) sb.toString()).toString();
    }
}
