/*
 * Describes an enumeration type whose element descriptors are created lazily from a
 * TaggedSupplier. Equality and hashing depend on the name and the element names.
 */
package unnamed;

public final class JobStatus extends Enumeration2 {

    public final ComposeStateKind status = ComposeStateKind.ENUM;

    public final LazyValue elements;

    public JobStatus(int elementCount) {
        super("com.miberen.mapapp.wizard.JobStatus", null, elementCount);
        // The supplier builds elementCount descriptors, and LazyValue holds the result so the
        // descriptors are built on first use.
        TaggedSupplier supplier = new TaggedSupplier(elementCount, this);
        elements = new LazyValue(supplier);
    }

    @Override
    public final ComposeStates getTypeInfo() {
        return status;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof AnnotatedType) {
                AnnotatedType enumeration = (AnnotatedType) obj;
                // Any AnnotatedType of ENUM kind with the same name and element names is equal,
                // not only another JobStatus.
                if (enumeration.getTypeInfo() == ComposeStateKind.ENUM && name.equals(enumeration.getName()) && Objects2.areEqual(ComposableLambdas.elementNames(this), ComposableLambdas.elementNames(enumeration))) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final AnnotatedType getElement(int i) {
        return ((AnnotatedType[]) elements.getValue())[i];
    }

    @Override
    public final int hashCode() {
        // Combines the name hash with a list-style hash of the element names, consistent with
        // equals; a null name contributes 0.
        int nameHash = name.hashCode();
        ElementNameIterator it = new ElementNameIterator(this);
        int elementsHash = 1;
        while (it.hasNext()) {
            String next = (String) it.next();
            elementsHash = (elementsHash * 31) + (next != null ? next.hashCode() : 0);
        }
        return (nameHash * 31) + elementsHash;
    }

    @Override
    public final String toString() {
        return CollectionUtils.joinToString(new DescriptorIterable(this, (byte) 3), ", ", name.concat("("), ")", null, 56);
    }
}
