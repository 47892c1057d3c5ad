/*
 * Random-access mutable float list base that requires subclasses to append primitive floats.
 */
package unnamed;

import java.util.RandomAccess;

public abstract class AbstractFloatList extends BaseMutableList implements RandomAccess, MutableFloatList {
    public abstract void addFloat(final float f);
}
