/*
 * Holder that implements TypedKey by returning the key and type given at construction. The extra
 * content is stored but is not exposed through the interface.
 */
package unnamed;

public final class KeyTypePair implements TypedKey {
    public final TypeRef key;
    public final TypeRef type;
    public final ComposableContent extra;

    public KeyTypePair(TypeRef key, TypeRef type, ComposableContent extra) {
        this.key = key;
        this.type = type;
        this.extra = extra;
    }

    @Override // unnamed.TypedKey
    public final TypeRef getKey() {
        return this.key;
    }

    @Override // unnamed.TypedKey
    public final TypeRef getType() {
        return this.type;
    }
}
