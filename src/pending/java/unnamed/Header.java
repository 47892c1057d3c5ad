/*
 * Name and value pair with value equality. equals requires the exact Header class and compares
 * both strings with TextUtils.equals, which treats two nulls as equal.
 */
package unnamed;

import android.text.TextUtils;

public final class Header {
    public final String name;
    public final String value;

    public Header(String str, String str2) {
        this.name = str;
        this.value = str2;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null && Header.class == obj.getClass()) {
            Header header = (Header) obj;
            if (TextUtils.equals(this.name, header.name) && TextUtils.equals(this.value, header.value)) {
                return true;
            }
        }
        return false;
    }

    public final int hashCode() {
        // Dereferences both fields, so it throws on a null name or value. For name "a" and value
        // "b" it gives 98 + 97 * 31 = 3105.
        return this.value.hashCode() + (this.name.hashCode() * 31);
    }

    public final String toString() {
        return Helpers.appendAndBuild(new StringBuilder("Header[name=").append(this.name).append(",value="), this.value, "]");
    }
}
