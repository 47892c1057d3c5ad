/*
 * Represents the intersection of a collection of types, kept as an insertion-ordered set without
 * duplicates. Equality and the cached hash both come from that set alone, so two intersections
 * built from the same members in any order are equal. The members act as its supertypes. It
 * reports no descriptor, no parameters and non-nullability, and takes its built-ins from the first
 * member. Rendering joins the members with " & " inside braces.
 */
package unnamed;

import java.util.AbstractCollection;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;

public final class IntersectionType implements Type, TypeConstructor {
    public final int hash;
    public Request2 owner;
    public final LinkedHashSet types;

    public IntersectionType(AbstractCollection abstractCollection) {
        abstractCollection.isEmpty();
        // Copying into a LinkedHashSet drops duplicates but keeps the input order, which the
        // rendered name and getBuiltIns depend on.
        this.types = new LinkedHashSet(abstractCollection);
        // The hash is computed once here from the same set that equals compares.
        this.hash = this.types.hashCode();
    }

    @Override
    public final ClassDescriptor getDescriptor() {
        return null;
    }

    @Override
    public final List getParameters() {
        return DefaultStyle.EMPTY;
    }

    @Override
    public final Collection getSupertypes() {
        return this.types;
    }

    @Override
    public final boolean isMarkedNullable() {
        return false;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof IntersectionType)) {
            return false;
        }
        return this.types.equals(((IntersectionType) obj).types);
    }

    public final SimpleType createMemberScope() {
        TypeAttributes.INSTANCE.getClass();
        return SharedUtils.createTypeWithScope(TypeAttributes.EMPTY, this, DefaultStyle.EMPTY, false, ArgUtils.createScope("member scope for intersection type", this.types), new TypeFactory(this, (byte) 14));
    }

    public final String renderTypeName(Function function) {
        // Maps each member through a Renderer built from the given function, then produces text
        // such as "{A & B}".
        return CollectionUtils.joinToString(CollectionUtils.map(this.types, new Renderer(function, (byte) 0)), " & ", "{", "}", new MappingFunction(function, (byte) 1), 24);
    }

    @Override
    public final int hashCode() {
        return this.hash;
    }

    @Override
    public final BuiltIns getBuiltIns() {
        // Uses the first member in insertion order. An empty set makes next() throw
        // NoSuchElementException.
        Request2 request2 = (Request2) this.types.iterator().next();
        BuiltIns builtIns = request2.getConstructor().getBuiltIns();
        builtIns.getClass();
        return builtIns;
    }

    @Override
    public final String toString() {
        return renderTypeName(RenderOptions.DEFAULT);
    }
}
