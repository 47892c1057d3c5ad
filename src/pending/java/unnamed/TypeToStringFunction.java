/*
 * Function object that formats a reflected Type as a string through TypeFormatting.typeToString.
 * The shared TYPE_TO_STRING instance describes that one-argument target.
 */
package unnamed;

import java.lang.reflect.Type;

public final class TypeToStringFunction extends FunctionRefBase implements ComposeLambda0 {
    public static final TypeToStringFunction TYPE_TO_STRING = new TypeToStringFunction(1, TypeFormatting.class, "typeToString", "typeToString(Ljava/lang/reflect/Type;)Ljava/lang/String;", 1);

    public TypeToStringFunction(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override // unnamed.ComposeLambda0
    public final Object invoke(Object obj) {
        Type type = (Type) obj;
        // A null argument throws NullPointerException here, before any formatting.
        type.getClass();
        return TypeFormatting.typeToString(type);
    }
}
