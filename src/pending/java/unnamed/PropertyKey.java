/*
 * A key named by a string, used to look up values in a ValueHolder whose value is a HashMap. Keys
 * with the same name are equal and hash alike, so a new key instance finds an entry stored under
 * another.
 */
package unnamed;

import java.util.HashMap;

public final class PropertyKey {
    public final String name;

    public PropertyKey(String a) {
        this.name = a;
    }

    public final Object resolve(ValueHolder bag) {
        Object value = ((HashMap) bag.value).get(this);
        if (value != null) {
            return value;
        }
        // A missing entry is reported by name and yields null, so a value stored as null looks the
        // same as a missing one.
        BindingLog.reportMissing(this.name);
        return null;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other != null) {
            Class otherClass = other.getClass();
            if (PropertyKey.class == otherClass) {
                PropertyKey that = (PropertyKey) other;
                return this.name.equals(that.name);
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.name.hashCode();
    }

    @Override
    public final String toString() {
        return StringBuilders.appendAndBuild(new StringBuilder("Prop{name='"), this.name, "'}");
    }
}
