/*
 * Adapts a descriptor to TypeHolder and hands type lookup, equality, hashing and printing to the
 * wrapped descriptor.
 */
package unnamed;

// Wraps a class descriptor and exposes its type.
public final class ClassTypeWrapper2 implements TypeHolder {
    public final AbstractDescriptor wrapped;

    public ClassTypeWrapper2(AbstractDescriptor abstractDescriptor) {
        this.wrapped = abstractDescriptor;
    }

    @Override
    public final boolean equals(Object obj) {
        // An argument that is not a wrapper, null included, reaches wrapped.equals as null. Two
        // wrappers are compared by their descriptors, which keeps equals in line with hashCode.
        ClassTypeWrapper2 other = obj instanceof ClassTypeWrapper2 ? (ClassTypeWrapper2) obj : null;
        AbstractDescriptor abstractDescriptor = other != null ? other.wrapped : null;
        return this.wrapped.equals(abstractDescriptor);
    }

    @Override
    public final Request2 getType() {
        return this.wrapped.getDescriptorClass();
    }

    @Override
    public final int hashCode() {
        return this.wrapped.hashCode();
    }

    @Override
    public final String toString() {
        return "Class{" + this.wrapped.getDescriptorClass() + "}";
    }
}
