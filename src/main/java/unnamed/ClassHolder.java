/*
 * Holds a single Class reference, fixed when the holder is constructed.
 */
package unnamed;

public final class ClassHolder {
    public final Class type;

    public ClassHolder(Class cls) {
        this.type = cls;
    }
}
