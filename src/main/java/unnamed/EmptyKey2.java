/*
 * Stateless key type: any two instances are equal, only exact-class matches count (not
 * subclasses), and every instance hashes to 16337.
 */
package unnamed;

public final class EmptyKey2 {

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null && EmptyKey2.class == obj.getClass()) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return 16337;
    }
}
