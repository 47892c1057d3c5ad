/*
 * Bundles many small one-argument callbacks into one Function, with kind choosing the branch in
 * apply. Kinds 0 to 4, 8, 10, 11 and 16 are predicates that return a boxed Boolean about a
 * declaration, type step or member. Kinds 5 to 7, 18 and 19 hand the argument back, and kinds 9,
 * 14 and 17 derive a value from it. Kinds 12, 13 and 15 return fixed results, and kinds from 20
 * upward register parameter or object types on a MethodVisitor2 and return the unit value. The
 * static instances cover kinds 0 to 12 only.
 */
package unnamed;

import java.util.List;

public final class FlagChecker implements Function {
    public static final FlagChecker NO_ARGS_CHECK = new FlagChecker((byte) 0);
    public static final FlagChecker SECOND_CHECK = new FlagChecker((byte) 1);
    public static final FlagChecker THIRD_CHECK = new FlagChecker((byte) 2);
    public static final FlagChecker FOURTH_CHECK = new FlagChecker((byte) 3);
    public static final FlagChecker FIFTH_CHECK = new FlagChecker((byte) 4);
    public static final FlagChecker SIXTH_CHECK = new FlagChecker((byte) 5);
    public static final FlagChecker SEVENTH_CHECK = new FlagChecker((byte) 6);
    public static final FlagChecker EIGHTH_CHECK = new FlagChecker((byte) 7);
    public static final FlagChecker NINTH_CHECK = new FlagChecker((byte) 8);
    public static final FlagChecker TENTH_CHECK = new FlagChecker((byte) 9);
    public static final FlagChecker ELEVENTH_CHECK = new FlagChecker((byte) 10);
    public static final FlagChecker TWELFTH_CHECK = new FlagChecker((byte) 11);
    public static final FlagChecker THIRTEENTH_CHECK = new FlagChecker((byte) 12);
    /**
     * Any byte is accepted. Values above 28 and negative values run the default branch.
     */
    public final byte kind;

    public FlagChecker(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object value) {
        // The argument is cast to the type each branch expects, and another type throws
        // ClassCastException. Most branches call getClass first, so a null argument fails at once
        // with a NullPointerException.
        byte kind = this.kind;
        ParamKind paramKind = null;
        // result stays false except where kinds 4 and 16 set it, and it is the fallback of every
        // conditional expression. Any failed condition therefore returns false.
        boolean result = false;
        UnitValue unit = UnitValue.INSTANCE;
        switch (kind) {
            case 0:
                {
                    ChainStep step = (ChainStep) value;
                    step.getClass();
                    return step instanceof SyntheticClass;
                }
            case 1:
                {
                    // A type step without a declaration counts as not matching. Otherwise both the
                    // short name and the full qualified name must equal TARGET_NAME, so a
                    // same-named class under another qualified name is rejected.
                    Descriptor declaration = ((ChainStep) value).getTypeConstructor().getDeclaration();
                    Boolean matches;
                    if (declaration == null) {
                        matches = Boolean.FALSE;
                    } else {
                        SimpleName name = declaration.getName();
                        QualifiedName targetName = FqNames.TARGET_NAME;
                        matches = CommonUtils.areEqual(name, targetName.raw.shortName())
                                && CommonUtils.areEqual(Descriptors.getFqName(declaration), targetName) ? true : result;
                    }
                    return matches;
                }
            case 2:
                {
                    ChartDataSource member = (ChartDataSource) value;
                    member.getClass();
                    return ComposableLambdaFactory.isNotNull(Descriptors.findSpecialSignature(member));
                }
            case 3:
                {
                    ChartDataSource member = (ChartDataSource) value;
                    member.getClass();
                    int marker = BuiltinOverrides.marker;
                    FunctionMember function = (FunctionMember) member;
                    // True only for builtin members that also override something accepted by the
                    // ParamLambda of kind 9 built around this same function.
                    return MemberChecks.isFromBuiltins(function)
                            && Descriptors.firstOverridden(function, new ParamLambda(function, (byte) 9)) != null ? true : result;
                }
            case 4:
                {
                    ChartDataSource member = (ChartDataSource) value;
                    member.getClass();
                    if (MemberChecks.isFromBuiltins(member)) {
                        int marker = Constants.marker;
                        // Only builtins whose name is in ERASED_NAMES are examined. The first
                        // overridden member's signature picks a kind: a signature in
                        // COLLECTION_SIGNATURES gives ONE_COLLECTION_PARAMETER, a SIGNATURE_KINDS
                        // lookup yielding NULL gives OBJECT_PARAMETER_GENERIC, and anything else
                        // gives OBJECT_PARAMETER_NON_GENERIC.
                        if (TypeMappings.ERASED_NAMES.contains(member.getName())) {
                            ChartDataSource overridden = Descriptors.firstOverridden(member, ParamFilter.INSTANCE);
                            if (overridden != null) {
                                String signature = EffectHandler.computeSignature(overridden);
                                if (signature != null) {
                                    paramKind = TypeMappings.COLLECTION_SIGNATURES.contains(signature) ? ParamKind.ONE_COLLECTION_PARAMETER
                                            : (ParamKind2) MapUtils.lookup(signature, TypeMappings.SIGNATURE_KINDS) == ParamKind2.NULL ? ParamKind.OBJECT_PARAMETER_GENERIC
                                            : ParamKind.OBJECT_PARAMETER_NON_GENERIC;
                                }
                            }
                        }
                        // Any of the three kinds makes the result true, so this branch answers
                        // whether a signature could be computed, not which kind was chosen.
                        if (paramKind != null) {
                            result = true;
                        }
                    }
                    return result;
                }
            case 5:
                {
                    FunctionMember function = (FunctionMember) value;
                    // Kinds 5 to 7 return their argument unchanged after the null check, and kinds
                    // 18 and 19 do the same without the check.
                    function.getClass();
                    return function;
                }
            case 6:
                {
                    MapLayerSource source = (MapLayerSource) value;
                    source.getClass();
                    return source;
                }
            case 7:
                {
                    Pair2 pair = (Pair2) value;
                    pair.getClass();
                    return pair;
                }
            case 8:
                {
                    Descriptor declaration = (Descriptor) value;
                    declaration.getClass();
                    // Kind 8 accepts every declaration except instances of ErrorDeclaration.
                    return !(declaration instanceof ErrorDeclaration);
                }
            case 9:
                {
                    Descriptor declaration = (Descriptor) value;
                    declaration.getClass();
                    // Kind 9 casts the declaration to Pair2 to read its type parameters, then
                    // wraps the list in a ParamList of kind 1.
                    List typeParameters = ((Pair2) declaration).getTypeParameters();
                    typeParameters.getClass();
                    return new ParamList(typeParameters, (byte) 1);
                }
            case 10:
                {
                    ChainStepBase step = (ChainStep) value;
                    step.getClass();
                    ClassifierDeclaration classifier = step.getTypeConstructor().getDeclaration();
                    // Kind 10 requires an alias declared directly inside a class, while kind 11
                    // accepts any class or alias declaration. Both reject a step whose type
                    // constructor has no declaration.
                    return classifier != null && classifier instanceof AliasDeclaration
                            && ((AliasDeclaration) classifier).getContainingDeclaration() instanceof ClassDeclaration ? true : result;
                }
            case 11:
                {
                    ChainStepBase step = (ChainStep) value;
                    step.getClass();
                    ClassifierDeclaration classifier = step.getTypeConstructor().getDeclaration();
                    return classifier != null && (classifier instanceof ClassDeclaration || classifier instanceof AliasDeclaration) ? true : result;
                }
            case 12:
                {
                    ScopeHandle scope = (ScopeHandle) value;
                    return null;
                }
            case 13:
                {
                    ((Receiver) value).getClass();
                    return null;
                }
            case 14:
                {
                    ChartDataSource member = (ChartDataSource) value;
                    member.getClass();
                    return Descriptors.findOverriddenBuiltin(member);
                }
            case 15:
                {
                    ((ClassRef) value).getClass();
                    return UnknownValue.INSTANCE;
                }
            case 16:
                {
                    ChartDataSource member = (ChartDataSource) value;
                    // Only members whose modality equals 1 are checked further. For a true result,
                    // the owning declaration's class name must then be a key of NAME_MAP.
                    if (member.getModality() == 1) {
                        Descriptor container = member.getContainingDeclaration();
                        container.getClass();
                        AbstractDescriptor owner = (AbstractDescriptor) container;
                        String prefix = FqNames.DEFAULT_PREFIX;
                        ClassName className = ClassNames.getClassName(owner);
                        if (FqNames.NAME_MAP.containsKey(className)) {
                            result = true;
                        }
                    }
                    return result;
                }
            case 17:
                // Kind 17 unwraps the holder by calling get on its value field.
                return ((Holder) value).value.get();
            case 18:
                return (ChartDataSource) value;
            case 19:
                return (ChartDataSource) value;
            case 20:
                {
                    MethodVisitor2 visitor = (MethodVisitor2) value;
                    visitor.getClass();
                    // Kind 20 registers a Consumer parameter with an array that holds the default
                    // qualifiers twice.
                    TypeQualifiers[] qualifiers = new TypeQualifiers[2];
                    qualifiers[1] = qualifiers[0] = ObjectDescriptor.DEFAULT_QUALIFIERS;
                    visitor.visitParam("java/util/function/Consumer", qualifiers);
                    return unit;
                }
            case 21:
                {
                    MethodVisitor2 visitor = (MethodVisitor2) value;
                    visitor.getClass();
                    // Kinds 21, 22, 25 and 26 register an Object parameter. Kinds 23, 24, 27, 28
                    // and every higher kind call visitObject with Object and the default
                    // qualifiers instead.
                    visitor.visitParam("java/lang/Object", ObjectDescriptor.DEFAULT_QUALIFIERS);
                    return unit;
                }
            case 22:
                {
                    MethodVisitor2 visitor = (MethodVisitor2) value;
                    visitor.getClass();
                    visitor.visitParam("java/lang/Object", ObjectDescriptor.DEFAULT_QUALIFIERS);
                    return unit;
                }
            case 23:
                {
                    MethodVisitor2 visitor = (MethodVisitor2) value;
                    visitor.getClass();
                    visitor.visitObject("java/lang/Object", ObjectDescriptor.DEFAULT_QUALIFIERS);
                    return unit;
                }
            case 24:
                {
                    MethodVisitor2 visitor = (MethodVisitor2) value;
                    visitor.getClass();
                    visitor.visitObject("java/lang/Object", ObjectDescriptor.DEFAULT_QUALIFIERS);
                    return unit;
                }
            case 25:
                {
                    MethodVisitor2 visitor = (MethodVisitor2) value;
                    visitor.getClass();
                    visitor.visitParam("java/lang/Object", ObjectDescriptor.DEFAULT_QUALIFIERS);
                    return unit;
                }
            case 26:
                {
                    MethodVisitor2 visitor = (MethodVisitor2) value;
                    visitor.getClass();
                    visitor.visitParam("java/lang/Object", ObjectDescriptor.DEFAULT_QUALIFIERS);
                    return unit;
                }
            case 27:
                {
                    MethodVisitor2 visitor = (MethodVisitor2) value;
                    visitor.getClass();
                    visitor.visitObject("java/lang/Object", ObjectDescriptor.DEFAULT_QUALIFIERS);
                    return unit;
                }
            case 28:
                {
                    MethodVisitor2 visitor = (MethodVisitor2) value;
                    visitor.getClass();
                    visitor.visitObject("java/lang/Object", ObjectDescriptor.DEFAULT_QUALIFIERS);
                    return unit;
                }
            default:
                {
                    MethodVisitor2 visitor = (MethodVisitor2) value;
                    visitor.getClass();
                    visitor.visitObject("java/lang/Object", ObjectDescriptor.DEFAULT_QUALIFIERS);
                    return unit;
                }
        }
    }

    /**
     * source is not stored, so only kind affects behaviour.
     */
    public FlagChecker(Object source, byte kind) {
        this.kind = kind;
    }
}
