/*
 * Wraps an ElementKey so that equality and hash code follow that key alone. Two wrappers are equal
 * when they are the same object or their keys are equal, and getKey returns the wrapped key.
 */
package unnamed;

public final class KeyedWrapper2 extends FontFileLoader {
    public final ElementKey key;

    public KeyedWrapper2(ElementKey key) {
        this.key = key;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof KeyedWrapper2) {
                ElementKey otherKey = ((KeyedWrapper2) obj).key;
                if (this.key.equals(otherKey)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.key.hashCode();
    }

    @Override
    public final ElementKey getKey() {
        return this.key;
    }
}
