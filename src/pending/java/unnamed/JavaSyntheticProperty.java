/*
 * Property reference whose synthetic flag decides whether reflection is attempted. compute returns
 * the instance itself when synthetic and the superclass result otherwise. getReflected and
 * toString build on that result, throwing or falling back to plain text when it is the instance
 * itself. equals rests on owner, name, signature and receiver, and hashCode on the first three.
 */
package unnamed;

public abstract class JavaSyntheticProperty extends CallableRef implements PropertyMeta {
    public final boolean synthetic;

    /**
     * Bit 0 of i becomes the superclass flag and bit 1 sets synthetic, e.g. i = 3 sets both and i
     * = 2 only synthetic.
     */
    public JavaSyntheticProperty(Object obj, Class cls, String str, String str2, int i) {
        super(obj, cls, str, str2, (i & 1) == 1);
        this.synthetic = (i & 2) == 2;
    }

    @Override
    public final CallableMeta compute() {
        if (this.synthetic) {
            return this;
        }
        return super.compute();
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj != this) {
            if (obj instanceof JavaSyntheticProperty) {
                CallableRef other = (CallableRef) obj;
                // Two such properties match on owner, name, signature and receiver; any other
                // PropertyMeta is compared against the computed reflection target.
                if (getOwner().equals(other.getOwner()) && this.name.equals(other.name) && this.signature.equals(other.signature) && Objects2.areEqual(this.receiver, other.receiver)) {
                    return true;
                }
                return false;
            } else if (!(obj instanceof PropertyMeta)) {
                return false;
            } else {
                return obj.equals(compute());
            }
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        return this.signature.hashCode() + ConcatHelpers.hashString(this.name, getOwner().hashCode() * 31, 31);
    }

    @Override
    public final PropertyMeta getReflected() {
        if (!this.synthetic) {
            CallableMeta reflected = compute();
            if (reflected != this) {
                return (PropertyMeta) reflected;
            }
            // Non-synthetic, but compute returned this instance, so no reflection target exists.
            throw new ReflectionUnavailableError();
        }
        CryptoHelper.throwUnsupportedWithMessage("Kotlin reflection is not yet supported for synthetic Java properties. Please follow/upvote https://youtrack.jetbrains.com/issue/KT-55980");
        return null;
    }

    @Override
    public final String toString() {
        // For a synthetic property compute returns this, so the text is always "property", the
        // name and the not-available note.
        CallableMeta reflected = compute();
        if (reflected != this) {
            return reflected.toString();
        }
        StringBuilder sb = new StringBuilder("property ");
        return Helpers.appendTwoStrings(sb, this.name, " (Kotlin reflection is not available)");
    }
}
