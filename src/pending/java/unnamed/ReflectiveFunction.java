/*
 * Callable reference to a function or constructor, identified by member name, signature, owner
 * class and receiver, that also records its arity. Bit 0 of flags is handed to the superclass as a
 * boolean. The full reflected form is built on demand by a shared factory. Equality, hashing and
 * the fallback text work from the stored names, and defer to the cached reflected form when one
 * exists or the other object is a combined source.
 */
package unnamed;

public class ReflectiveFunction extends ReflectiveCallable implements ArityAware, CombinedSource {
    public final byte arity;

    public ReflectiveFunction(int arity, Object receiver, Class ownerClass, String memberName, String signature, int flags) {
        super(receiver, ownerClass, memberName, signature, (flags & 1) == 1);
        // The arity is narrowed to a byte, so only values from -128 to 127 are kept unchanged.
        this.arity = (byte) arity;
    }

    @Override
    public final int getArity() {
        return this.arity;
    }

    @Override
    public final CallableDescriptor computeReflected() {
        return ViewModelClassRef.factory.createFunction(this);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof ReflectiveFunction) {
            ReflectiveFunction reflectiveFunction = (ReflectiveFunction) obj;
            // Equal when the member name, signature, receiver and owner Kotlin class all match;
            // the receiver and the class are compared with areEqual.
            return this.memberName.equals(reflectiveFunction.memberName) && this.signature.equals(reflectiveFunction.signature) && Objects2.areEqual(this.receiver, reflectiveFunction.receiver) && Objects2.areEqual(getKotlinClass(), reflectiveFunction.getKotlinClass());
        }
        if (obj instanceof CombinedSource) {
            // Against any other combined source, equality is decided by that object comparing
            // itself with this reference's cached reflected form.
            return obj.equals(getCachedReflected());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Adds the signature hash to a hashString result over the member name, seeded with 31
        // times the owner class hash, or 0 when there is no class.
        return this.signature.hashCode() + ConcatHelpers.hashString(this.memberName, getKotlinClass() == null ? 0 : getKotlinClass().hashCode() * 31, 31);
    }

    @Override
    public final String toString() {
        CallableDescriptor cachedReflected = getCachedReflected();
        // A cached reflected form other than this object supplies the text; otherwise the fallback
        // names the member, with "<init>" shown as a constructor.
        if (cachedReflected != this) {
            return cachedReflected.toString();
        }
        String str = this.memberName;
        if ("<init>".equals(str)) {
            return "constructor (Kotlin reflection is not available)";
        }
        return ConcatHelpers.concat3Strings("function ", str, " (Kotlin reflection is not available)");
    }

    public ReflectiveFunction(int arity, Class ownerClass, String memberName, String signature, int flags) {
        // Variant without a receiver argument; it passes LockObject.EMPTY in its place.
        this(arity, LockObject.EMPTY, ownerClass, memberName, signature, flags);
    }
}
