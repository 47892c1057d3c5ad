/*
 * A Function that takes a NodeBuilder and, chosen by its kind byte, records one fixed signature on
 * it: parameter types in call order and, for most kinds, a return type. Each type is named by a
 * slash-separated JVM class name followed by one qualifier per type position. The qualifier count
 * is one more than the type's number of type parameters, for example four for BiFunction and two
 * for Optional. Every kind returns the shared UnitResult.INSTANCE, so the builder calls are the
 * only effect. Any kind outside 0 to 28, negative ones included, takes the default.
 */
package unnamed;

public final class ValidatorRule implements Function {

    public final byte kind;

    public ValidatorRule(byte b) {
        this.kind = b;
    }

    @Override
    public final Object apply(Object obj) {
        byte b = this.kind;
        UnitResult unit = UnitResult.INSTANCE;
        // The cast runs before the switch, so an argument that is not a NodeBuilder fails for
        // every kind.
        NodeBuilder nodeBuilder = (NodeBuilder) obj;
        switch (b) {
            case 0:
                // Kind 0 records only a return type and makes no parameter calls.
                nodeBuilder.returnType("java/lang/Object", QualifierConstants.NOT_PLATFORM);
                return unit;
            case 1:
                // Both of Spliterator's qualifiers are NOT_PLATFORM.
                nodeBuilder.returnType("java/util/Spliterator", QualifierConstants.NOT_PLATFORM, QualifierConstants.NOT_PLATFORM);
                return unit;
            case 2:
                // Kinds 2, 6, 18, 22 and 24 record parameters only and make no return-type call,
                // as does the default.
                nodeBuilder.parameter("java/util/function/BiConsumer", QualifierConstants.NOT_PLATFORM, QualifierConstants.NOT_PLATFORM, QualifierConstants.NOT_PLATFORM);
                return unit;
            case 3:
                // Kinds 3, 4, 11 and 13 make identical calls: two NOT_PLATFORM Object parameters
                // and a NULLABLE Object return.
                nodeBuilder.parameter("java/lang/Object", QualifierConstants.NOT_PLATFORM);
                nodeBuilder.parameter("java/lang/Object", QualifierConstants.NOT_PLATFORM);
                nodeBuilder.returnType("java/lang/Object", QualifierConstants.NULLABLE);
                return unit;
            case 4:
                nodeBuilder.parameter("java/lang/Object", QualifierConstants.NOT_PLATFORM);
                nodeBuilder.parameter("java/lang/Object", QualifierConstants.NOT_PLATFORM);
                nodeBuilder.returnType("java/lang/Object", QualifierConstants.NULLABLE);
                return unit;
            case 5:
                nodeBuilder.parameter("java/lang/Object", QualifierConstants.NOT_PLATFORM);
                nodeBuilder.parameter("java/lang/Object", QualifierConstants.NOT_PLATFORM);
                nodeBuilder.parameter("java/lang/Object", QualifierConstants.NOT_PLATFORM);
                // Boolean returns go through returnPrimitive rather than a class name, here after
                // three Object parameters.
                nodeBuilder.returnPrimitive(PrimitiveType.BOOLEAN);
                return unit;
            case 6:
                nodeBuilder.parameter("java/util/function/BiFunction", QualifierConstants.NOT_PLATFORM, QualifierConstants.NOT_PLATFORM, QualifierConstants.NOT_PLATFORM, QualifierConstants.NOT_PLATFORM);
                return unit;
            case 7:
                nodeBuilder.parameter("java/lang/Object", QualifierConstants.NOT_PLATFORM);
                // Kinds 7 and 9 differ only in the BiFunction's third qualifier, which is NULLABLE
                // here and NOT_NULL in kind 9.
                nodeBuilder.parameter("java/util/function/BiFunction", QualifierConstants.NOT_PLATFORM, QualifierConstants.NOT_PLATFORM, QualifierConstants.NULLABLE, QualifierConstants.NULLABLE);
                nodeBuilder.returnType("java/lang/Object", QualifierConstants.NULLABLE);
                return unit;
            case 8:
                nodeBuilder.parameter("java/lang/Object", QualifierConstants.NOT_PLATFORM);
                // Unlike kinds 7 and 9, the return here is NOT_PLATFORM and the callback is a
                // Function with three qualifiers.
                nodeBuilder.parameter("java/util/function/Function", QualifierConstants.NOT_PLATFORM, QualifierConstants.NOT_PLATFORM, QualifierConstants.NOT_PLATFORM);
                nodeBuilder.returnType("java/lang/Object", QualifierConstants.NOT_PLATFORM);
                return unit;
            case 9:
                nodeBuilder.parameter("java/lang/Object", QualifierConstants.NOT_PLATFORM);
                nodeBuilder.parameter("java/util/function/BiFunction", QualifierConstants.NOT_PLATFORM, QualifierConstants.NOT_PLATFORM, QualifierConstants.NOT_NULL, QualifierConstants.NULLABLE);
                nodeBuilder.returnType("java/lang/Object", QualifierConstants.NULLABLE);
                return unit;
            case 10:
                nodeBuilder.parameter("java/lang/Object", QualifierConstants.NOT_PLATFORM);
                // Kind 10 takes three parameters, with the second marked NOT_NULL, and its
                // BiFunction has two NOT_NULL positions.
                nodeBuilder.parameter("java/lang/Object", QualifierConstants.NOT_NULL);
                nodeBuilder.parameter("java/util/function/BiFunction", QualifierConstants.NOT_PLATFORM, QualifierConstants.NOT_NULL, QualifierConstants.NOT_NULL, QualifierConstants.NULLABLE);
                nodeBuilder.returnType("java/lang/Object", QualifierConstants.NULLABLE);
                return unit;
            case 11:
                nodeBuilder.parameter("java/lang/Object", QualifierConstants.NOT_PLATFORM);
                nodeBuilder.parameter("java/lang/Object", QualifierConstants.NOT_PLATFORM);
                nodeBuilder.returnType("java/lang/Object", QualifierConstants.NULLABLE);
                return unit;
            case 12:
                // Predicate gets two qualifiers, one for the class and one for its type argument,
                // followed by a boolean return.
                nodeBuilder.parameter("java/util/function/Predicate", QualifierConstants.NOT_PLATFORM, QualifierConstants.NOT_PLATFORM);
                nodeBuilder.returnPrimitive(PrimitiveType.BOOLEAN);
                return unit;
            case 13:
                nodeBuilder.parameter("java/lang/Object", QualifierConstants.NOT_PLATFORM);
                nodeBuilder.parameter("java/lang/Object", QualifierConstants.NOT_PLATFORM);
                nodeBuilder.returnType("java/lang/Object", QualifierConstants.NULLABLE);
                return unit;
            case 14:
                // Kinds 14 to 16 all return an Optional whose second qualifier is NOT_NULL. Kinds
                // 15 and 16 add one Object parameter, marked NOT_NULL and NULLABLE respectively.
                nodeBuilder.returnType("java/util/Optional", QualifierConstants.NOT_PLATFORM, QualifierConstants.NOT_NULL);
                return unit;
            case 15:
                nodeBuilder.parameter("java/lang/Object", QualifierConstants.NOT_NULL);
                nodeBuilder.returnType("java/util/Optional", QualifierConstants.NOT_PLATFORM, QualifierConstants.NOT_NULL);
                return unit;
            case 16:
                nodeBuilder.parameter("java/lang/Object", QualifierConstants.NULLABLE);
                nodeBuilder.returnType("java/util/Optional", QualifierConstants.NOT_PLATFORM, QualifierConstants.NOT_NULL);
                return unit;
            case 17:
                // Kinds 17, 19 and 27 each record only an Object return, qualified NOT_NULL,
                // NULLABLE and NOT_PLATFORM respectively. Kind 0 makes the same call as kind 27.
                nodeBuilder.returnType("java/lang/Object", QualifierConstants.NOT_NULL);
                return unit;
            case 18:
                // Consumer's element position is NOT_NULL, unlike kind 12's Predicate, whose
                // qualifiers are all NOT_PLATFORM.
                nodeBuilder.parameter("java/util/function/Consumer", QualifierConstants.NOT_PLATFORM, QualifierConstants.NOT_NULL);
                return unit;
            case 19:
                nodeBuilder.returnType("java/lang/Object", QualifierConstants.NULLABLE);
                return unit;
            case 20:
                nodeBuilder.parameter("java/lang/Object", QualifierConstants.NOT_PLATFORM);
                // Kinds 20, 21 and 5 return boolean after one, two and three NOT_PLATFORM Object
                // parameters respectively.
                nodeBuilder.returnPrimitive(PrimitiveType.BOOLEAN);
                return unit;
            case 21:
                nodeBuilder.parameter("java/lang/Object", QualifierConstants.NOT_PLATFORM);
                nodeBuilder.parameter("java/lang/Object", QualifierConstants.NOT_PLATFORM);
                nodeBuilder.returnPrimitive(PrimitiveType.BOOLEAN);
                return unit;
            case 22:
                nodeBuilder.parameter("java/lang/Object", QualifierConstants.NOT_PLATFORM);
                return unit;
            case 23:
                // Kinds 23 and 28 make the same Stream return call.
                nodeBuilder.returnType("java/util/stream/Stream", QualifierConstants.NOT_PLATFORM, QualifierConstants.NOT_PLATFORM);
                return unit;
            case 24:
                nodeBuilder.parameter("java/lang/Object", QualifierConstants.NOT_PLATFORM);
                nodeBuilder.parameter("java/lang/Object", QualifierConstants.NOT_PLATFORM);
                return unit;
            case 25:
                nodeBuilder.parameter("java/lang/Object", QualifierConstants.NOT_PLATFORM);
                // Kinds 25 and 26 return a NOT_PLATFORM Object after one or two such parameters.
                nodeBuilder.returnType("java/lang/Object", QualifierConstants.NOT_PLATFORM);
                return unit;
            case 26:
                nodeBuilder.parameter("java/lang/Object", QualifierConstants.NOT_PLATFORM);
                nodeBuilder.parameter("java/lang/Object", QualifierConstants.NOT_PLATFORM);
                nodeBuilder.returnType("java/lang/Object", QualifierConstants.NOT_PLATFORM);
                return unit;
            case 27:
                nodeBuilder.returnType("java/lang/Object", QualifierConstants.NOT_PLATFORM);
                return unit;
            case 28:
                nodeBuilder.returnType("java/util/stream/Stream", QualifierConstants.NOT_PLATFORM, QualifierConstants.NOT_PLATFORM);
                return unit;
            default:
                // Every kind not listed above, including negative bytes, records a single
                // UnaryOperator parameter.
                nodeBuilder.parameter("java/util/function/UnaryOperator", QualifierConstants.NOT_PLATFORM, QualifierConstants.NOT_PLATFORM);
                return unit;
        }
    }
}
