/*
 * Groups named prefix references by their owning package, then matches a name against the prefixes
 * of a single package, requiring the rest of the name to be a decimal number. The constructor
 * builds the grouping once and keeps the input order within each package. findMatch scans only
 * that package's list and returns the first prefix whose remaining suffix parses.
 */
package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public final class PrefixNumberMatcher {

    /**
     * Default set of four references, grouped by owner when the class loads.
     */
    public static final PrefixNumberMatcher DEFAULT_MATCHERS = new PrefixNumberMatcher(Lists3.listOf(new NamedRef[]{FunctionPrefixRef.INSTANCE, SuspendPrefixRef.INSTANCE, ReflectPrefixRef.INSTANCE, ReflectSuspendPrefixRef.INSTANCE}));
    public final LinkedHashMap prefixesByKey;


    public PrefixNumberMatcher(List prefixes) {
        LinkedHashMap prefixesByKey = new LinkedHashMap();
        for (NamedRef ref : (List<NamedRef>) prefixes) {
            PackageName key = ref.owner;
            Object list3 = prefixesByKey.get(key);
            if (list3 == null) {
                list3 = new ArrayList();
                prefixesByKey.put(key, list3);
            }
            ((List) list3).add(ref);
        }
        this.prefixesByKey = prefixesByKey;
    }

    /**
     * Returns null when the package has no prefixes, when no prefix starts the name, or when every
     * matching prefix leaves an empty or non-digit suffix. For example, prefix "F" with name "F12"
     * yields a match with number 12.
     */
    public final PrefixMatch findMatch(PackageName packageFqName, String name) {
        packageFqName.getClass();
        name.getClass();
        List list = (List) this.prefixesByKey.get(packageFqName);
        PrefixMatch resultWithName = null;
        if (list != null) {
            for (NamedRef prefix : (List<NamedRef>) list) {
                String name2 = prefix.name;
                int digitCount = 0;
                if (StringTransforms.startsWith(name, name2, false)) {
                    String digitPartStr = name.substring((prefix.name).length());
                    Integer numDigit;
                    if (digitPartStr.length() == 0) {
                        numDigit = null;
                    } else {
                        int length = digitPartStr.length();
                        int i = 0;
                        while (true) {
                            if (i >= length) {
                                numDigit = digitCount;
                                break;
                            }
                            // Subtracting the code of '0' (48) gives 0-9 only for ASCII digits;
                            // any other character rejects this prefix and the loop moves on to the
                            // next one.
                            int digit = digitPartStr.charAt(i) - 48;
                            if (digit < 0 || digit >= 10) {
                                numDigit = null;
                                break;
                            }

                            digitCount = (digitCount * 10) + digit;
                            i++;
                        }
                    }
                    if (numDigit != null) {
                        int digitCount2 = numDigit.intValue();
                        return new PrefixMatch(prefix, digitCount2);
                    }
                }
            }
            return resultWithName;
        }
        return resultWithName;
    }

}
