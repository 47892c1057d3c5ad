/*
 * InputContentCallback subclass whose createFallback always throws IllegalStateException, naming
 * the node, whenever a constructor node reaches it.
 */
package unnamed;

public final class ConstructorVisitor extends InputContentCallback {

    @Override
    public final Object createFallback(ConstructorNode node, Object data) {
        throw new IllegalStateException("No constructors should appear here: " + node);
    }

    public ConstructorVisitor(Object arg, byte kind) {
        super(arg, kind);
    }
}
