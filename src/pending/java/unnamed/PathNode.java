/*
 * Node2 subclass with no state whose accept hands itself to visitPathNode.
 */
package unnamed;

public final class PathNode extends Node2 {

    @Override
    public final void accept(NodeVisitor visitor) {
        visitor.visitPathNode(this);
    }
}
