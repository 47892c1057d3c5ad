/*
 * Hands out reflection reference objects. Most methods return their argument unchanged under
 * another type, while functionOf and propertyOf wrap a Class in a new ClassReference or
 * PackageReference. getLambdaName builds a display name from a lambda's class.
 */
package unnamed;

public class ReflectionFactory {
    public ReflectionFactory() {
    }

    public CallableFunction asProperty(FunctionReference mutableProperty) {
        return mutableProperty;
    }

    public ClassRef functionOf(Class clz) {
        return new ClassReference(clz);
    }

    public PackageRef propertyOf(Class jClass) {
        return new PackageReference(jClass);
    }

    public MutablePropertyRef mutablePropertyOf(LazyFieldAccessor args) {
        return args;
    }

    public PropertyRef1 mutableProperty1Of(PropertyReference1 propertyInner) {
        return propertyInner;
    }

    public Accessor mutableProperty2Of(ValueAccessor akl) {
        return akl;
    }

    public ObjectSource property3Of(PropertyReference2 prop) {
        return prop;
    }

    public String getLambdaName(FunctionBase instance) {
        // Uses the class's first generic interface, so a class with no interfaces fails with
        // ArrayIndexOutOfBoundsException. The package prefix is dropped, so
        // "kotlin.jvm.functions.Function1<A, B>" becomes "Function1<A, B>".
        String name = ((Class<?>) instance.getClass()).getGenericInterfaces()[0].toString();
        if (name.startsWith("kotlin.jvm.functions.")) {
            name = name.substring("kotlin.jvm.functions.".length());
        }

        return name;
    }

    public String renderName(ByteValue handler) {
        return getLambdaName(handler);
    }
}
