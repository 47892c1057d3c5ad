/*
 * Orders items in one of two ways, picked by mode. Mode 0 ranks SearchItem names against a search
 * key. Every other mode orders FolderItem entries by the Double stored under key in their extras
 * map. The constructor lowercases the key with Locale.ROOT for every mode except 1, so mode 0
 * compares a lowercase key with lowercase names, while mode 1 looks up extras with the key exactly
 * as given.
 */
package unnamed;

import java.util.Comparator;
import java.util.HashMap;
import java.util.Locale;

import kotlin.text.StringsKt;

public final class MatchComparator implements Comparator<Object> {
    public final byte mode;
    public final String key;

    public MatchComparator(String key, byte mode) {
        this.mode = mode;
        switch (mode) {
            case 1:
                this.key = key;
                return;
            default:
                this.key = key.toLowerCase(Locale.ROOT);
                return;
        }
    }

    @Override
    public final int compare(Object s, Object t) {
        byte mode = this.mode;
        String key = this.key;
        switch (mode) {
            case 0: {
                SearchItem first = (SearchItem) s;
                SearchItem second = (SearchItem) t;
                Locale locale = Locale.ROOT;
                String firstName = first.name.toLowerCase(locale);
                String secondName = second.name.toLowerCase(locale);
                int kma = key.compareTo(firstName);
                int kmb = key.compareTo(secondName);
                // Exact matches rank first, then prefix matches, then substring matches, then alphabetical order.
                if (kma == 0 && kmb != 0) {
                    // The tier results sit near Integer.MIN_VALUE, and their negations sit near
                    // Integer.MAX_VALUE. The +1, +2 and +3 offsets keep the negation from
                    // overflowing, since negating Integer.MIN_VALUE itself gives a negative
                    // number.
                    return Integer.MIN_VALUE + 1;
                }

                if (kmb == 0 && kma != 0) {
                    return -(Integer.MIN_VALUE + 1);
                }

                // Reached only when both names or neither name equals the key. Example: key "cat"
                // with names "catalog" and "bobcat" returns here, because only the first name
                // starts with the key.
                if (StringsKt.startsWith(firstName, key, false) && !StringsKt.startsWith(secondName, key, false)) {
                    return Integer.MIN_VALUE + 2;
                }

                if (StringsKt.startsWith(secondName, key, false) && !StringsKt.startsWith(firstName, key, false)) {
                    return -(Integer.MIN_VALUE + 2);
                }

                if (StringsKt.contains(firstName, key, false) && !StringsKt.contains(secondName, key, false)) {
                    return Integer.MIN_VALUE + 3;
                }

                if (StringsKt.contains(secondName, key, false) && !StringsKt.contains(firstName, key, false)) {
                    return -(Integer.MIN_VALUE + 3);
                }

                // When both names or neither name contains the key, the tiers tie and
                // lexicographic order of the lowercased names decides; equal names give 0.
                return firstName.compareTo(secondName);
            }

            default: {
                FolderItem first = (FolderItem) s;
                FolderItem second = (FolderItem) t;
                HashMap firstValues = first.extras;
                Object secondValue = null;
                Object firstValue;
                // A missing extras map, a missing entry or a null value on either side makes the
                // pair compare as 0. Values that are present must be Double, or the cast throws
                // ClassCastException.
                if (firstValues == null) {
                    firstValue = null;
                } else {
                    firstValue = firstValues.get(key);
                }

                HashMap secondValues = second.extras;
                if (secondValues != null) {
                    secondValue = secondValues.get(key);
                }

                // The values are compared exactly, so 2.7 against 2.2 gives a positive result and
                // any gap orders items.
                return firstValue != null && secondValue != null ? Double.compare(((Double) firstValue).doubleValue(), ((Double) secondValue).doubleValue()) : 0;
            }
        }
    }
}
