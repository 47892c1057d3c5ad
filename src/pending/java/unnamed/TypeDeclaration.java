/*
 * Base declaration whose container and bound state both come from getUnderlyingDescriptor;
 * isRecord calls getInnerScope and then always answers false.
 */
package unnamed;

public abstract class TypeDeclaration extends KCallableImpl implements ClassLike, DeclarationHolder {
    @Override
    public final ModuleHost getContainer() {
        return getUnderlyingDescriptor().module;
    }

    @Override
    public final boolean isBound() {
        return getUnderlyingDescriptor().isBound();
    }

    @Override
    public final boolean isRecord() {
        getInnerScope();
        return false;
    }

    public abstract InnerScope getInnerScope();

    public abstract UnderlyingDescriptor getUnderlyingDescriptor();
}
