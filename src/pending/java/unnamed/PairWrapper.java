/*
 * Delegating type built from two BaseType parts: first acts as the delegate, and second is carried
 * along unchanged unless nullability changes. Replacing the delegate, refining and adding
 * attributes each return a new PairWrapper, with attributes applied to first only.
 */
package unnamed;

import java.util.Objects;

public final class PairWrapper extends DelegatingType {
    public final BaseType first;
    public final BaseType second;

    public PairWrapper(BaseType first, BaseType second) {
        super();
        this.first = first;
        this.second = second;
    }

    @Override
    public final BaseType getDelegate() {
        return this.first;
    }

    @Override
    public final DelegatingType replaceDelegate(BaseType terminal) {
        return new PairWrapper(terminal, this.second);
    }

    @Override
    public final ResolvedType refineUnwrapped(TypeRefiner me) {
        return this.refineSelf(me);
    }

    @Override
    public final BaseType refineSimple(TypeRefiner me) {
        return this.refineSelf(me);
    }

    @Override
    public final PairWrapper refineSelf(TypeRefiner me) {
        // Refining ignores the refiner and copies both parts, throwing NullPointerException if
        // either part is null.
        return new PairWrapper(Objects.requireNonNull(this.first), Objects.requireNonNull(this.second));
    }

    @Override
    public final BaseType withAttributes(TypeAttributeSet cx) {
        return new PairWrapper(this.first.withAttributes(cx), this.second);
    }

    @Override
    public final ResolvedType withAttributesUnwrapped(TypeAttributeSet cx) {
        return this.withAttributes(cx);
    }

    @Override
    public final PairWrapper copyWithNullability(boolean recursive) {
        // Unlike attributes, nullability is applied to both parts.
        return new PairWrapper(this.first.withNullability(recursive), this.second.withNullability(recursive));
    }

    @Override
    public final BaseType withNullability(boolean recursive) {
        return this.copyWithNullability(recursive);
    }
}
