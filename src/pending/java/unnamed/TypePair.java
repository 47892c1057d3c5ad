/*
 * Immutable holder of two Class values and a TypeFactory; note that the constructor takes the
 * factory last while the fields list it first.
 */
package unnamed;

public final class TypePair {
    public final TypeFactory factory;
    public final Class firstType;
    public final Class secondType;

    public TypePair(Class firstType, Class secondType, TypeFactory factory) {
        this.factory = factory;
        this.firstType = firstType;
        this.secondType = secondType;
    }
}
