/*
 * Stateless static helpers for numeric formulas, hash mixing, string building and forwarding calls
 * to other helpers; most append their arguments in parameter order.
 */
package unnamed;

public abstract class Helpers {
    /**
     * Modes 1 and 2 give false, 3 and 4 give true, and any other mode, 0 included, reaches throw
     * null and raises a NullPointerException.
     */
    public static boolean isSupportedMode(int mode) {
        if (mode != 1 && mode != 2) {
            if (mode != 3) {
                if (mode != 4) throw null;
                return true;
            }
            return true;
        }
        return false;
    }

    public static double subtractProduct(double a, double b, double c, double d) {
        // Example: a=2, b=3, c=4 and d=30 give 30 - 24 = 6.
        return d - a * b * c;
    }

    public static float scaleDiffPlus(float a, float b, float c, float d) {
        return (a - b) * c + d;
    }

    public static int combineHash(int existing, float value, int prime) {
        // Adds the float's hash to existing before multiplying, and int overflow wraps. With
        // existing 1, value 0.0f and prime 31, the result is 31.
        return (Float.hashCode(value) + existing) * prime;
    }

    public static SetterDelegate registerKey(Class clazz, String name, String owner, int index, ReflectionFactory factory) {
        return factory.property3Of(new KeyDescriptor(clazz, name, owner, index));
    }

    /**
     * manager is only null-checked through getClass, which throws NullPointerException on null;
     * the result is built from fragment alone.
     */
    public static androidx.fragment.app.a newTransaction(androidx.fragment.app.a0 manager, androidx.fragment.app.a0 fragment) {
        manager.getClass();
        return new androidx.fragment.app.a(fragment);
    }

    /**
     * The char parameter comes first but is appended last: 'x', "ab" and "cd" give "abcdx".
     */
    public static String concatCharSuffix(char c, String prefix, String suffix) {
        return new StringBuilder(prefix).append(suffix).append(c).toString();
    }

    public static String concatInt(int value, String text) {
        return new StringBuilder(text).append(value).toString();
    }

    public static String concatLong(String text, long value) {
        return new StringBuilder(text).append(value).toString();
    }

    /**
     * value is appended through its toString, or as "null" when it is null.
     */
    public static String concatWithQuery(String text, androidx.fragment.app.q value, String suffix) {
        return new StringBuilder(text).append(value).append(suffix).toString();
    }

    public static String concatFour(String a, String b, String c, String d) {
        return new StringBuilder(a).append(b).append(c).append(d).toString();
    }

    /**
     * Appends to the caller's builder, so the builder still holds the added text after the string
     * is returned.
     */
    public static String appendIntThenString(StringBuilder builder, int value, String text) {
        builder.append(value);
        builder.append(text);
        return builder.toString();
    }

    public static String appendStringThenChar(StringBuilder builder, String text, char c) {
        builder.append(text);
        builder.append(c);
        return builder.toString();
    }

    public static String appendTwoStrings(StringBuilder builder, String a, String b) {
        builder.append(a);
        builder.append(b);
        return builder.toString();
    }

    public static String appendFourStrings(StringBuilder builder, String a, String b, String c, String d) {
        builder.append(a);
        builder.append(b);
        builder.append(c);
        builder.append(d);
        return builder.toString();
    }

    public static StringBuilder buildMixedFloat(String text, float value, String middle, float value2, String end) {
        return new StringBuilder(text).append(value).append(middle).append(value2).append(end);
    }

    public static StringBuilder buildFourStrings(String a, String b, String c, String d, String e) {
        return new StringBuilder(a).append(b).append(c).append(d).append(e);
    }

    /**
     * Calls Checks.check on each argument in order, from a to e.
     */
    public static void checkFiveInts(int a, int b, int c, int d, int e) {
        Checks.check(a);
        Checks.check(b);
        Checks.check(c);
        Checks.check(d);
        Checks.check(e);
    }

    /**
     * Dispatches key on the first composer with mode and then ends the second; the two composers
     * may differ.
     */
    public static void dispatchPair(int mode, Composer composer, ComposerKey key, Composer composer2) {
        ComposeNodeHelper.dispatchKey(key, composer, mode);
        ComposeNodeHelper.endComposer(composer2);
    }

    /**
     * Makes the same appends as appendFourStrings but returns no string.
     */
    public static void appendFourStringsVoid(StringBuilder builder, String a, String b, String c, String d) {
        builder.append(a);
        builder.append(b);
        builder.append(c);
        builder.append(d);
    }

    /**
     * Example: 2, 3, 4 and 1 give 25.
     */
    public static double scaledAddDouble(double a, double b, double c, double d) {
        return a * b * c + d;
    }
}
