/*
 * A node with a mutable label that passes itself to the visitor's visitLabel.
 */
package unnamed;

public final class LabelNode extends Node2 {

  public String label;

  @Override
  public final void accept(final NodeVisitor nodeVisitor) {
    nodeVisitor.visitLabel(this);
  }
}
