/*
 * Immutable key of a name, an optional tag and a snackbar duration kind, compared by value.
 */
package unnamed;

import androidx.compose.material3.SnackbarDuration;

public final class ResourceKey2 {
    public final String name;
    public final String tag;
    public final SnackbarDuration kind;

    public ResourceKey2(String resName, String tag, SnackbarDuration kind) {
        this.name = resName;
        this.tag = tag;
        this.kind = kind;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {return true;}
        if (obj == null) {return false;}
        // Name is compared with equals and kind by identity, so both must be non-null; tag may be
        // null on either side.
        if (ResourceKey2.class == obj.getClass()) {
            var key = (ResourceKey2) obj;
            return name.equals(key.name) &&
                    Objects2.equal(tag, key.tag) &&
                    kind == key.kind;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int result = 31 * name.hashCode();
        String t = tag;
        // A null tag contributes 0; name and kind are dereferenced, so hashing throws if either is
        // null.
        int m = 31 * (31 * (result + (t != null ? t.hashCode() : 0)) + 1237);
        result = m + kind.hashCode();
        return result;
    }
}
