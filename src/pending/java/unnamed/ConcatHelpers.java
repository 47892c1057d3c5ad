/*
 * Static helpers used across the app: running-hash mixers, string and StringBuilder concatenations
 * in fixed argument orders, a paired map insert, an activity starter and a network-type name
 * lookup. Every method is independent and keeps no state.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;

import java.util.HashMap;
import java.util.Iterator;

public abstract class ConcatHelpers {
    public static int combineHash(int i, int i2, int i3) {
        return lq0.h(i) + i2 + i3;
    }

    public static int combineHash4(int i, int i2, int i3, int i4) {
        return lq0.i(i) + i2 + i3 + i4;
    }

    /**
     * Folds a long into a running hash as (Long.hashCode(j) + i) * i2. With j=5, i=1 and i2=31 the
     * result is (5+1)*31 = 186, and int overflow wraps silently.
     */
    public static int hashLong(int i, int i2, long j) {
        return (Long.hashCode(j) + i) * i2;
    }

    /**
     * Same pattern as hashLong, using the object's own hashCode. A null un throws
     * NullPointerException.
     */
    public static int hashObject(Settings2 un, int i, int i2) {
        return (un.hashCode() + i) * i2;
    }

    public static int hashString(String str, int i, int i2) {
        return (str.hashCode() + i) * i2;
    }

    /**
     * The message goes only to Logger2.b. The CryptoException built with 0 is returned rather than
     * thrown, so the caller must throw it.
     */
    public static CryptoException newIllegalArgument(String str) {
        Logger2.b(str);
        return new CryptoException(0);
    }

    /**
     * Consumes one element, throwing NoSuchElementException if there is none and
     * NullPointerException if it is null. It then returns a new ClassCastException for the caller
     * to throw.
     */
    public static ClassCastException castError(Iterator obj) {
        obj.next().getClass();
        return new ClassCastException();
    }

    /**
     * The order is str, i, str2, i2, so (3, 4, "a", "b") gives "a3b4".
     */
    public static String concatIntsStrings(int i, int i2, String str, String str2) {
        return new StringBuilder(str).append(i).append(str2).append(i2).toString();
    }

    /**
     * The order is str, i, str2, i2, str3, so (1, 2, "x", "-", "y") gives "x1-2y".
     */
    public static String concatTwoIntsThreeStrings(int i, int i2, String str, String str2, String str3) {
        return new StringBuilder(str).append(i).append(str2).append(i2).append(str3).toString();
    }

    public static String concatIntStrings(int i, String str, String str2) {
        return new StringBuilder(str).append(i).append(str2).toString();
    }

    /**
     * The prefix str comes first, then the Uri's string form.
     */
    public static String concatUri(Uri uri, String str) {
        return new StringBuilder(str).append(uri).toString();
    }

    /**
     * Mutates the caller's builder. For a local or anonymous class getCanonicalName is null, so
     * "null" is appended.
     */
    public static String appendClassName(Class cls, StringBuilder sb) {
        sb.append(cls.getCanonicalName());
        return sb.toString();
    }

    /**
     * Drops i2 characters from the start and i from the end, so ("abcdef", 1, 2) gives "cde". It
     * throws StringIndexOutOfBoundsException when i + i2 exceeds the length.
     */
    public static String trimSuffix(String str, int i, int i2) {
        return str.substring(i2, str.length() - i);
    }

    public static String concatStrings(String str, String str2) {
        return new StringBuilder(str).append(str2).toString();
    }

    public static String concat3Strings(String str, String str2, String str3) {
        return new StringBuilder(str).append(str2).append(str3).toString();
    }

    public static String concat4Strings(String str, String str2, String str3, String str4) {
        return str + str2 + str3 + str4;
    }

    public static String concat5Strings(String str, String str2, String str3, String str4, String str5) {
        return new StringBuilder(str).append(str2).append(str3).append(str4).append(str5).toString();
    }

    public static String trimToString(StringBuilder sb) {
        return d96.b1(sb.toString()).toString();
    }

    /**
     * Returns the builder unfinished so the caller can keep appending.
     */
    public static StringBuilder builderIntsStrings(int i, int i2, String str, String str2, String str3) {
        return new StringBuilder(str).append(i).append(str2).append(i2).append(str3);
    }

    public static StringBuilder builderIntString(int i, String str, String str2) {
        return new StringBuilder(str).append(i).append(str2);
    }

    public static StringBuilder builderLongString(long j, String str, String str2) {
        return new StringBuilder(str).append(j).append(str2);
    }

    /**
     * str maps to i and str2 to i2. If the keys are equal, the second put overwrites the first.
     */
    public static void putIntPair(int i, HashMap hashMap, String str, int i2, String str2) {
        hashMap.put(str, Integer.valueOf(i));
        hashMap.put(str2, Integer.valueOf(i2));
    }

    public static void startActivityOf(BaseMapActivity rq, Class cls) {
        rq.startActivity(new Intent(rq, cls));
    }

    /**
     * Always throws, and obj is not examined.
     */
    public static void throwClassCast(Object obj) {
        throw new ClassCastException();
    }

    public static String concat3(String str, String str2, String str3) {
        return str + str2 + str3;
    }

    /**
     * Codes 1 to 6 map to names. Any other value, 0 included, gives the four-letter text "null",
     * not a null reference.
     */
    public static String networkTypeName(int i) {
        switch (i) {
            case 1:
                return "NOT_REQUIRED";
            case 2:
                return "CONNECTED";
            case 3:
                return "UNMETERED";
            case 4:
                return "NOT_ROAMING";
            case 5:
                return "METERED";
            case 6:
                return "TEMPORARILY_UNMETERED";
            default:
                return "null";
        }
    }
}
