package unnamed;

/**
 * Visitable node holding a mutable label; accept calls visitor.visit on itself.
 */
public final class NamedNode extends Node2 {
    public String label;

    @Override
    public final void accept(NodeVisitor visitor) {
        visitor.visit(this);
    }
}
