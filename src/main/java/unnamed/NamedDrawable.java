/*
 * Pairs a name with a Drawable and orders instances by name without regard to case, so "Map" and
 * "map" compare as equal. compareTo casts its argument, so comparing with any other type throws
 * ClassCastException.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public final class NamedDrawable implements Comparable
{
    public final String name;
    public final Drawable drawable;
    
    public NamedDrawable(final String name, final Drawable drawable) {
        this.name = name;
        this.drawable = drawable;
    }
    
    @Override
    public final int compareTo(final Object o) {
        return this.name.compareToIgnoreCase(((NamedDrawable)o).name);
    }
}
