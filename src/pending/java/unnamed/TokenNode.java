/*
 * Token node that holds a name, a start and end index, a value and a kind; accept hands itself to
 * visitor.visit.
 */
package unnamed;

public final class TokenNode extends Node2 {
    public String name;
    public int startIndex;
    public int endIndex;
    public String value;
    public char kind;

    @Override
    public final void accept(NodeVisitor visitor) {
        visitor.visit(this);
    }
}
