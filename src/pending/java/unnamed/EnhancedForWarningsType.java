/*
 * Wraps a delegate type together with a Request2 enhancement value. Each transformation applies to
 * the delegate first, and TypeEnhancement.wrapEnhancement then re-pairs the result with the
 * enhancement. Nullability changes hit both sides, so the two stay consistent. Projection keeps
 * the enhancement unchanged.
 */
package unnamed;

import java.util.Objects;

public final class EnhancedForWarningsType extends BaseType implements ThemeProvider {
    public final DelegateType delegate;
    public final Request2 annotations;

    public EnhancedForWarningsType(DelegateType delegateType, Request2 request2) {
        super();
        // Fails with a NullPointerException on a null enhancement; the delegate is not checked.
        request2.getClass();
        this.delegate = delegateType;
        this.annotations = request2;
    }

    @Override
    public final Request2 getAnnotations() {
        return this.annotations;
    }

    @Override
    public final ChainStep getDelegate() {
        return this.delegate;
    }

    @Override
    public final ChainStep refineType(TypeRefiner typeRefiner) {
        // Forwards to the typed refine below, which ignores the refiner.
        return refine(typeRefiner);
    }

    @Override
    public final ChainStep withVariance(Variance variance) {
        return withProjection(variance);
    }

    @Override
    public final DelegateType withNullability$descriptors(boolean z) {
        // The same nullability flag goes to the delegate and to the unwrapped enhancement, so a
        // nullable wrapper never pairs with a non-null enhancement.
        ChainStep wrapped = TypeEnhancement.wrapEnhancement(this.delegate.withNullability$descriptors(z), this.annotations.unwrap().makeNullable(z));
        // The cast assumes wrapEnhancement returns a DelegateType for a DelegateType input; any
        // other result throws ClassCastException.
        return (DelegateType) wrapped;
    }

    @Override
    public final DelegateType withProjection(Variance variance) {
        // Null variance fails here, before the delegate is touched.
        variance.getClass();
        ChainStep wrapped = TypeEnhancement.wrapEnhancement(this.delegate.withProjection(variance), this.annotations);
        return (DelegateType) wrapped;
    }

    @Override
    public final String toString() {
        return "[@EnhancedForWarnings(" + this.annotations + ")] " + this.delegate;
    }

    @Override
    public final DelegateType delegate() {
        return this.delegate;
    }

    @Override
    public final DelegateType refineSimple(TypeRefiner typeRefiner) {
        return refine(typeRefiner);
    }

    @Override
    public final BaseType replaceDelegate(DelegateType delegateType) {
        // Keeps the current enhancement and swaps only the delegate.
        return new EnhancedForWarningsType(delegateType, this.annotations);
    }

    // The refiner is not applied; a copy with the same delegate and annotations is returned.
    @Override
    public final EnhancedForWarningsType refine(TypeRefiner typeRefiner) {
        Request2 request2 = Objects.requireNonNull(this.annotations);
        return new EnhancedForWarningsType(this.delegate, request2);
    }
}
