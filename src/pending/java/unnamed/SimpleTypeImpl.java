/*
 * Concrete simple type made from a type constructor, argument list, nullability flag, member scope
 * and refiner function. Changing nullability or attributes returns this when nothing would change
 * and otherwise wraps this instance. Both refine methods apply the refiner and fall back to this
 * when it yields null. The constructor rejects an ErrorTypes member scope unless that scope is
 * also a SpecialTypeMarker.
 */
package unnamed;

import java.util.List;

public final class SimpleTypeImpl extends KotlinSimpleBase {
    public final TypeConstructor attributes;
    public final List arguments;
    public final boolean nullable;
    public final MemberScope memberScope;
    public final RefinerFunction refiner;

    public SimpleTypeImpl(TypeConstructor typeConstructor, List list, boolean nullable, MemberScope memberScope, RefinerFunction refiner) {
        this.attributes = typeConstructor;
        this.arguments = list;
        this.nullable = nullable;
        this.memberScope = memberScope;
        this.refiner = refiner;
        // The fields are assigned before this check, but the throw means no instance escapes when
        // the scope is an ErrorTypes without SpecialTypeMarker. The message names both the scope
        // and the type constructor.
        if (!(memberScope instanceof ErrorTypes) || (memberScope instanceof SpecialTypeMarker)) {
            return;
        }
        throw new IllegalStateException("SimpleTypeImpl should not be created for error type: " + memberScope + '\n' + typeConstructor);
    }

    @Override
    public final List getArguments() {
        return this.arguments;
    }

    @Override
    public final TypeAttributes getAnnotations() {
        // The result of the companion's getClass call is discarded. Annotations are always
        // reported as the shared empty TypeAttributes.
        TypeAttributes.companion.getClass();
        return TypeAttributes.empty;
    }

    @Override
    public final MemberScope getDelegate() {
        return this.memberScope;
    }

    @Override
    public final TypeConstructor getAttributes() {
        return this.attributes;
    }

    @Override
    public final boolean isMarkedNullable() {
        return this.nullable;
    }

    @Override
    public final KotlinTypeBase refineWithRefiner(KotlinTypeRefiner kotlinTypeRefiner) {
        // The refiner may return null, and then this unrefined instance is returned. refineSafely
        // below follows the same logic.
        KotlinSimpleBase kotlinSimpleBase = (KotlinSimpleBase) this.refiner.apply(kotlinTypeRefiner);
        return kotlinSimpleBase == null ? this : kotlinSimpleBase;
    }

    @Override
    public final FlexibleTypeBase makeNullableAsSpecified(boolean nullable) {
        return makeNullableImpl(nullable);
    }

    @Override
    public final FlexibleTypeBase refineSafely(KotlinTypeRefiner kotlinTypeRefiner) {
        KotlinSimpleBase kotlinSimpleBase = (KotlinSimpleBase) this.refiner.apply(kotlinTypeRefiner);
        return kotlinSimpleBase == null ? this : kotlinSimpleBase;
    }

    @Override
    public final FlexibleTypeBase replaceAttributes(TypeAttributes attributes) {
        return replaceAttributesImpl(attributes);
    }

    @Override
    public final KotlinSimpleBase makeNullableImpl(boolean nullable) {
        // The same nullability returns this unchanged. Otherwise this instance is wrapped in a
        // NullableTypeWrapper, with kind byte 1 for nullable and 0 for not nullable.
        return nullable == this.nullable ? this : nullable ? new NullableTypeWrapper(this, (byte) 1) : new NullableTypeWrapper(this, (byte) 0);
    }

    @Override
    public final KotlinSimpleBase replaceAttributesImpl(TypeAttributes attributes) {
        // Empty attributes keep this instance. Any other set wraps it in an AttributedTypeWrapper,
        // while getAnnotations on this object itself still reports empty.
        return attributes.isEmpty() ? this : new AttributedTypeWrapper(this, attributes);
    }
}
