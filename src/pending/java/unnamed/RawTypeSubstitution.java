/*
 * Substitutes type arguments of raw types. substitute approximates a type and wraps the result in
 * a TypeProjectionImpl. approximateBound follows type parameters through typeMapper until it
 * reaches a class, then expands the lower and upper bounds separately with expandRawType. It uses
 * flexibleLowerAttrs and flexibleUpperAttrs for the two bounds. expandRawType returns the new type
 * with a flag that is TRUE only when it built fresh arguments for a generic class.
 * approximateBound joins the two expansions with Checks.makeUnionType when both flags are FALSE,
 * and as a FlexibleType otherwise.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class RawTypeSubstitution extends TypeSubstitution {
    /**
     * The two attribute sets differ only in BoundKind, lower or upper; approximateBound passes
     * them for expanding the lower and the upper bound respectively.
     */
    public static final TypeFlags flexibleLowerAttrs = TypeFlags.create(TypeUsageAttributes.create(TypeUsage.COMMON, false, null, 5), BoundKind.FLEXIBLE_LOWER_BOUND, false, null, null, 61);
    public static final TypeFlags flexibleUpperAttrs = TypeFlags.create(TypeUsageAttributes.create(TypeUsage.COMMON, false, null, 5), BoundKind.FLEXIBLE_UPPER_BOUND, false, null, null, 61);
    public final MultiTypeHolder typeMapper;

    public RawTypeSubstitution() {
        KindMapper kindMapper = new KindMapper((byte) 27);
        this.typeMapper = new MultiTypeHolder(kindMapper);
    }

    @Override
    public final TypeProjection substitute(Request2 key) {
        // Approximates the requested type with a fresh TypeFlags and wraps the result as a
        // projection.
        Request2 approximated = approximateBound(key, new TypeFlags(TypeUsage.COMMON, false, false, null, 62));
        return new TypeProjectionImpl(approximated);
    }

    public final NamedValue expandRawType(DeclaredType declaredType, AbstractDescriptor abstractDescriptor, TypeFlags flexibleAttr) {
        // A type whose constructor has no parameters is returned unchanged, flagged FALSE.
        if (declaredType.getConstructor().getParameters().isEmpty()) {
            return new NamedValue(declaredType, Boolean.FALSE);
        }
        // Array types keep only their first argument, approximated with the caller's attributes
        // and with its variance kept; the result is flagged FALSE.
        if (ClassUtils.isArrayType(declaredType)) {
            TypeProjection typeProjection = (TypeProjection) declaredType.getArguments().get(0);
            Variance variance = typeProjection.getProjectionKind();
            Request2 type = typeProjection.getType();
            Request2 projectedArgument = approximateBound(type, flexibleAttr);
            List arguments = ListFactory.listOf(new TypeProjectionImpl(projectedArgument, variance));
            return new NamedValue(Checks.computeSimpleType(declaredType.getAttributes(), declaredType.getConstructor(), arguments, declaredType.isMarkedNullable()), Boolean.FALSE);
        }
        // A type ResourceHelperBase reports as raw becomes an error type of kind ERROR_RAW_TYPE
        // named by the constructor's string; flagged FALSE.
        if (ResourceHelperBase.isRawType(declaredType)) {
            String[] errorArgs = new String[1];
            errorArgs[0] = declaredType.getConstructor().toString();
            Object errorType = Constants2.createError(ErrorKind.ERROR_RAW_TYPE, errorArgs);
            return new NamedValue(errorType, Boolean.FALSE);
        }
        MemberScope memberScope = abstractDescriptor.getScopeOf(this);
        Attributes empty = declaredType.getAttributes();
        TypeConstructor typeConstructor = abstractDescriptor.getDeclaredTypeConstructor();
        Iterable parameters = abstractDescriptor.getDeclaredTypeConstructor().getParameters();
        ArrayList arguments2 = new ArrayList(CollectionUtil.collectionSizeOrDefault(parameters, 10));
        // Each declared type parameter of the class gets a projection from KindMapper.mapKind, fed
        // with typeMapper's mapping for that parameter under the given attributes.
        for (Object item : parameters) {
            TypeParameterDescriptor parameter = (TypeParameterDescriptor) item;
            MultiTypeHolder multiTypeHolder = this.typeMapper;
            TypeProjection projection = KindMapper.mapKind(parameter, flexibleAttr, this.typeMapper, multiTypeHolder.getTypeMapping(parameter, flexibleAttr));
            arguments2.add(projection);
        }
        // The expanded type keeps the original attributes and nullability, uses the class's member
        // scope and an ArgumentExpander; only this path flags TRUE.
        DeclaredType expandedType = Checks.createTypeWithScope(empty, typeConstructor, arguments2, declaredType.isMarkedNullable(), memberScope, new ArgumentExpander(abstractDescriptor, this, declaredType, flexibleAttr));
        return new NamedValue(expandedType, Boolean.TRUE);
    }

    public final Request2 approximateBound(Request2 argument, TypeFlags flexibleAttr) {
        ClassifierDescriptor declaration = argument.getConstructor().getDeclarationDescriptor();
        // A type parameter is replaced by typeMapper's mapping under flags derived from
        // flexibleAttr and approximated again, so the recursion stops only at a non-parameter
        // declaration.
        if (declaration instanceof TypeParameterDescriptor) {
            TypeParameterDescriptor param = (TypeParameterDescriptor) declaration;
            final TypeFlags typeFlags = TypeFlags.create(flexibleAttr, null, true, null, null, 59);
            Request2 mapped = this.typeMapper.getTypeMapping(param, typeFlags);
            return approximateBound(mapped, flexibleAttr);
        }
        // Any declaration that is neither a type parameter nor an AbstractDescriptor goes to
        // Assertions.fail, and null is returned after it.
        if (!(declaration instanceof AbstractDescriptor)) {
            Assertions.fail("Unexpected declaration kind: ", declaration);
            return null;
        }
        // The upper bound's declaration must also be an AbstractDescriptor; otherwise an
        // IllegalStateException names both declarations.
        ClassifierDescriptor upperDeclaration = BuildersKt.getUpperBound(argument).getConstructor().getDeclarationDescriptor();
        if (!(upperDeclaration instanceof AbstractDescriptor)) {
            String details = "For some reason declaration for upper bound is not a class but \"" + upperDeclaration + "\" while for lower it's \"" + declaration + '\"';
            String message = details.toString();
            throw new IllegalStateException(message);
        }
        NamedValue lowerResult = expandRawType(BuildersKt.getLowerBound(argument), (AbstractDescriptor) declaration, flexibleLowerAttrs);
        DeclaredType lowerType = (DeclaredType) lowerResult.value;
        boolean lowerRawError = ((Boolean) lowerResult.flag).booleanValue();
        NamedValue upperResult = expandRawType(BuildersKt.getUpperBound(argument), (AbstractDescriptor) upperDeclaration, flexibleUpperAttrs);
        DeclaredType upperType = (DeclaredType) upperResult.value;
        boolean upperRawError = ((Boolean) upperResult.flag).booleanValue();
        // Both flags FALSE: the bounds are combined by Checks.makeUnionType; either flag TRUE:
        // they are kept apart as a FlexibleType(lower, upper).
        if (!lowerRawError && !upperRawError) {
            return Checks.makeUnionType(lowerType, upperType);
        }
        return new FlexibleType(lowerType, upperType);
    }
}
