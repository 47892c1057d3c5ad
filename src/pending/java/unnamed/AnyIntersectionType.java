/*
 * Wraps a simple type as its intersection with Any, as toString shows, keeping the wrapped type
 * and a nullable flag. Replacing attributes or the base builds a new wrapper over the changed type
 * with the same flag, so those edits keep the wrapper. Asking for a nullable form drops it
 * instead. resolve tries three conversions of the request in order and returns the first that
 * gives a result.
 */
package unnamed;

public final class AnyIntersectionType extends DelegatingType implements Resolver, BaseTypeHolder {
    public final boolean nullable;
    public final KotlinSimpleBase type;

    public AnyIntersectionType(KotlinSimpleBase base, boolean nullable) {
        this.type = base;
        this.nullable = nullable;
    }

    @Override
    public final KotlinSimpleBase getBaseType() {
        return this.type;
    }

    @Override
    public final boolean isReady() {
        Request2 base = this.type;
        base.getHead();
        // Ready only when the head's declaration is a parameter declaration; any other kind of
        // declaration gives false.
        return base.getHead().getDeclaration() instanceof ParameterDeclaration;
    }

    @Override
    public final ChainStep resolve(Request2 request) {
        ChainStep step = request.toStep();
        // The marker helper is tried first with this wrapper's nullable flag, and a non-null
        // result is returned as is.
        AnyIntersectionType intersection = EmptyMarker.wrapOrNull(step, this.nullable);
        if (intersection != null) {
            return intersection;
        }
        KotlinSimpleBase simpleBase = KeyBase.asSimpleBase(step);
        // Falls back to the step as a simple base, and if it is not one, to the step with its flag
        // set to false.
        return simpleBase != null ? simpleBase : step.withFlag(false);
    }

    @Override
    public final boolean isMarked() {
        return false;
    }

    @Override
    public final KotlinSimpleBase replaceAttributes(TypeAttributes attributes) {
        attributes.getClass();
        return new AnyIntersectionType(this.type.replaceAttributes(attributes), this.nullable);
    }

    @Override
    public final ChainStep withOwner(TypeAttributes attributes) {
        return replaceAttributes(attributes);
    }

    @Override
    public final KotlinSimpleBase withNullability(boolean z) {
        // True returns the wrapped type made nullable, without this wrapper; false returns this
        // unchanged.
        return z ? this.type.withNullability(z) : this;
    }

    @Override
    public final DelegatingType replaceBase(KotlinSimpleBase base) {
        return new AnyIntersectionType(base, this.nullable);
    }

    @Override
    public final String toString() {
        return this.type + " & Any";
    }
}
