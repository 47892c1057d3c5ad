/*
 * Identifies a type alias by its name alone: equality and hash both depend only on name.
 */
package unnamed;

public final class TypeAliasId extends KeyBase {

    public final String name;

    /**
     * A null name throws NullPointerException at getClass.
     */
    public TypeAliasId(String name) {
        super();
            name.getClass();
        this.name = name;
    }

    @Override
    public final boolean equals(Object equality) {
        if (this == equality) {
            return true;
        }
        if (!(equality instanceof TypeAliasId)) {
            return false;
        }
        TypeAliasId alias = (TypeAliasId) equality;
        if (!Objects2.areEqual(name, alias.name)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return name.hashCode();
    }

    @Override
    public final String toString() {
        // Renders as TypeAlias(name=Foo) for the name Foo.
        return Helpers.appendStringThenChar(new StringBuilder("TypeAlias(name="), name, ')');
    }
}
