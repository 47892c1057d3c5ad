/*
 * A final ConstructorNode subclass that adds nothing; its constructor passes all six arguments to
 * the superclass unchanged.
 */
package unnamed;

public final class BufferedSource3 extends ConstructorNode {
    public BufferedSource3(AbstractDescriptor abstractDescriptor, ScopeRef scopeRef, KeyHandle keyHandle, boolean flag, int index, ValueInfo valueInfo) {
        super(abstractDescriptor, scopeRef, keyHandle, flag, index, valueInfo);
    }
}
