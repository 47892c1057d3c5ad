/*
 * Constant holding a short value. Its type resolves to the declaration source's primitive SHORT
 * type, and toString renders it as Kotlin source; e.g. 7 gives 7.toShort().
 */
package unnamed;

public final class ShortConstant extends ConstantValue {
    public ShortConstant(final short n) {
        super(n);
    }

    @Override
    public final ResolvedType resolveType(final TypeMembers typeMembers) {
        typeMembers.getClass();
        final DeclarationSource declarationSource = typeMembers.getDeclarationSource();
        declarationSource.getClass();
        return declarationSource.getPrimitiveType(PrimitiveType.SHORT);
    }

    @Override
    public final String toString() {
        return ((Number) this.value).intValue() + ".toShort()";
    }
}
