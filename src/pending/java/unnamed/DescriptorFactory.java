/*
 * Produces one of three objects from a TypeDescriptor, chosen by the kind byte. Kind 0 gives a
 * type built from the descriptor's head, kind 1 a TypeProjection of its attributes, and any other
 * kind a DescriptorWrapper.
 */
package unnamed;

import java.util.List;

public final class DescriptorFactory implements Callback {
    public final byte kind;
    public final TypeDescriptor descriptor;

    public DescriptorFactory(TypeDescriptor typeDescriptor, byte kind) {
        this.kind = kind;
        this.descriptor = typeDescriptor;
    }

    @Override
    public final Object invoke() {
        byte kind = this.kind;
        TypeDescriptor descriptor = this.descriptor;
        switch (kind) {
            case 0: {
                TypeAttributes annotations = descriptor.getAttributes();
                DescriptorCallback initialize = new DescriptorCallback(this, (byte) 1);
                TypeSettings settings = TypeChecks.DEFAULT;
                TypeRef type;
                // An error descriptor yields an error type carrying its string form. Otherwise the
                // head's parameters get default arguments, and a DescriptorCallback of kind 1 is
                // passed to TypeFactory.create.
                if (Constants2.isError(descriptor)) {
                    String[] args = {descriptor.toString()};
                    type = Constants2.errorType(TypeErrors.UNABLE_TO_SUBSTITUTE_TYPE, args);
                } else {
                    TypeHead head = descriptor.getHead();
                    List list = TypeChecks.defaultArguments(head.parameters());
                    type = TypeFactory.create(Errors.EMPTY, head, list, false, annotations, initialize);
                }
                return type;
            }
            case 1:
                return new TypeProjection(descriptor.getAttributes());
            default:
                return new DescriptorWrapper(descriptor);
        }
    }
}
