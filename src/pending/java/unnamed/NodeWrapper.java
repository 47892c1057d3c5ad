/*
 * Reports a checked state taken from the active flag of the wrapped node's root. The node must be
 * a ComposeNode, or the cast fails.
 */
package unnamed;

public final class NodeWrapper implements Checkable2 {

   public final ParentNode parentNode;
   public static final NodeFactory factory = new NodeFactory((byte) 2);

   public NodeWrapper(ParentNode parentNode) {
      this.parentNode = parentNode;
   }

   @Override

   public boolean isChecked() {
      return ((ComposeNode) this.parentNode).root.active;
   }
}
