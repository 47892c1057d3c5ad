/*
 * Double dispatch: accept hands this node to the visitor's visit method.
 */
package unnamed;

public abstract class VisitableNode extends Node2 {
	@Override
	public final void accept(NodeVisitor visitor) {
		visitor.visit(this);
	}
}
