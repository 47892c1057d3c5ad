/*
 * Immutable pairing of a Class with the ValueConverter passed alongside it.
 */
package unnamed;

public final class ClassBinding {
    public final ValueConverter converter;
    public final Class type;

    public ClassBinding(Class cls, ValueConverter converter) {
        this.converter = converter;
        this.type = cls;
    }
}
