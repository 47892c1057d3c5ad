/*
 * Double dispatch: accept hands this element to the visitor's visit method.
 */
package unnamed;

public final class VisitableElement extends VisitableBase {

    public final void accept(Visitor visitor) {
        visitor.visit(this);
    }
}
