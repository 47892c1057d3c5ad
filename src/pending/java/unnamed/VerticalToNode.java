/*
 * Holds one float y with value equality and a VerticalTo(y=...) text form, and passes 3 to its
 * base class.
 */
package unnamed;

public final class VerticalToNode extends ArityBase
{
    public final float y;
    
    public VerticalToNode(final float y) {
        super(3);
        this.y = y;
    }
    
    @Override
    public final boolean equals(final Object o) {
        // Float.compare makes NaN equal to NaN and 0.0f differ from -0.0f, which matches
        // Float.hashCode below.
        return this == o || (o instanceof VerticalToNode && Float.compare(this.y, ((VerticalToNode)o).y) == 0);
    }
    
    @Override
    public final int hashCode() {
        return Float.hashCode(this.y);
    }
    
    @Override
    public final String toString() {
        return "VerticalTo(y=" + this.y + ")";
    }
}
