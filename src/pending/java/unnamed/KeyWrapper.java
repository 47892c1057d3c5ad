/*
 * Value wrapper whose equality and hash come from its KeyHandle. hashCode dereferences handle, so
 * hashing needs a non-null handle.
 */
package unnamed;

public final class KeyWrapper {
    public final KeyHandle handle;

    public KeyWrapper(KeyHandle keyHandle) {
        this.handle = keyHandle;
    }

    public final boolean equals(Object obj) {
        if (!(obj instanceof KeyWrapper)) {
            return false;
        }
        return Objects2.areEqual(((KeyWrapper) obj).handle, this.handle);
    }

    public final int hashCode() {
        return this.handle.hashCode();
    }
}
