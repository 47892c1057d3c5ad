/*
 * Map entry holding a string key and value tied to an owning AttributeTable. setValue writes
 * through to that table, while equals and hashCode use only the key and value, so the owner plays
 * no part in equality.
 */
package unnamed;

import java.util.Map;

public final class StringMapEntry implements Map.Entry, Cloneable {
    public String key;
    public String value;
    public AttributeTable owner;

    @Override
    public final Object clone() {
        try {
            // Object.clone makes a shallow copy, so the clone shares the same owner; because the
            // class implements Cloneable, the catch is not reached.
            return (StringMapEntry) super.clone();
        } catch (CloneNotSupportedException e) {
            CryptoHelper.throwUnchecked(e);
            return null;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || StringMapEntry.class != obj.getClass()) {
            return false;
        }
        StringMapEntry stringMapEntry = (StringMapEntry) obj;
        // Keys and values are compared null-safely: two nulls match, but a null and a non-null do
        // not.
        String str2 = this.key;
        String str3 = stringMapEntry.key;
        if (str2 != null) {
            if (!str2.equals(str3)) {
                return false;
            }
        } else if (str3 != null) {
            return false;
        }
        String str4 = this.value;
        String str5 = stringMapEntry.value;
        if (str4 != null) {
            return str4.equals(str5);
        }
        return str5 == null;
    }

    @Override
    public final Object getKey() {
        return this.key;
    }

    @Override
    public final Object getValue() {
        return this.value;
    }

    @Override
    public final int hashCode() {
        String str = this.key;
        int i = 0;
        // 31 times the key hash plus the value hash, with null counting as 0, which matches
        // equals; a null key with a null value gives 0.
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        String str2 = this.value;
        if (str2 != null) {
            i = str2.hashCode();
        }
        return hashCode + i;
    }

    @Override
    public final Object setValue(Object obj) {
        String str = (String) obj;
        AttributeTable table = this.owner;
        String str2 = this.key;
        // The old value returned comes from the owner table, not from this entry; an absent key or
        // a null stored value gives the empty string.
        int d = table.indexOfKey(str2);
        String str3 = "";
        if (d != -1) {
            String str4 = table.values[d];
            if (str4 != null) {
                str3 = str4;
            }
        }
        int d2 = table.indexOfKey(str2);
        // The table is written only when it holds the key, yet this entry's own value changes
        // either way.
        if (d2 != -1) {
            table.values[d2] = str;
        }
        this.value = str;
        return str3;
    }
}
