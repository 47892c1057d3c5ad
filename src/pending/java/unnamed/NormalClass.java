/*
 * Immutable wrapper around an ArrayTypeKey whose equality, hash code and text form all come from
 * that value, so wrappers of equal keys compare equal and hash alike.
 */
package unnamed;

public final class NormalClass extends ClassBase {
    public final ArrayTypeKey value;

    public NormalClass(ArrayTypeKey d) {
        this.value = d;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof NormalClass) && this.value.equals(((NormalClass) obj).value);
        }
        return true;
    }

    @Override
    public int hashCode() {
        return this.value.hashCode();
    }

    @Override
    public String toString() {
        return "NormalClass(value=" + this.value + ")";
    }
}
