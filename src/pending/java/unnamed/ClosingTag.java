/*
 * Renders as an end tag: "</", then the value of i(), then ">".
 */
package unnamed;

public final class ClosingTag extends ft6 {
    @Override
    public final String toString() {
        return "</" + i() + ">";
    }

    public ClosingTag(int i) {
        super(i);
    }
}
