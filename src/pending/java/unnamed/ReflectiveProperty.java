/*
 * Wraps a reflected field (kind 0) or a method (kind 1) as a ReflectionCaller. The declaring class
 * is passed as the instance class only when an instance is required. For a field, call checks the
 * arguments, then sets the field on the target taken from the arguments (or on null for a static
 * field) to the value taken from the arguments, and returns t47.a. For a method, required is true
 * when the method returns void, and invokeMethod then returns t47.a instead of the invoke result.
 */
package unnamed;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Type;
import java.util.Arrays;

public abstract class ReflectiveProperty extends ReflectionCaller {
    public byte kind;
    public final boolean required;

    public ReflectiveProperty(Field field, boolean notNull, boolean requiresInstance) {
        // A field is modelled as a setter: it returns void and takes one parameter of the field's
        // generic type.
        super(field, void.class, requiresInstance ? field.getDeclaringClass() : null, new Type[]{field.getGenericType()});
        this.kind = 0;
        // For a field, required forbids a null value when the field is set.
        this.required = notNull;
    }

    public ReflectiveProperty(Method method, boolean requiresInstance, Type[] parameterTypes) {
        super(method, method.getGenericReturnType(), requiresInstance ? method.getDeclaringClass() : null, parameterTypes);
        this.kind = 1;
        // For a method, required instead marks a void return type.
        this.required = Objects2.equal(method.getGenericReturnType(), void.class);
    }

    // bit 2 of the mask: derive requiresInstance from whether the method is static
    public ReflectiveProperty(Method method, boolean requiresInstance, int mask) {
        this(method, (mask & 2) != 0 ? !Modifier.isStatic(method.getModifiers()) : requiresInstance, method.getGenericParameterTypes());
    }

    @Override
    public void checkArguments(Object[] args) {
        switch (this.kind) {
            case 0:
                super.checkArguments(args);
                // Only kind 0 adds the null-value check, using ActivityEnhancer.last on the
                // arguments, and it runs after the base class's own argument checks.
                if (this.required && ActivityEnhancer.last(args) == null) {
                    ErrorReporter.error("null is not allowed as a value for this property.");
                }
                return;
            default:
                super.checkArguments(args);
                return;
        }
    }

    public final Object invokeMethod(Object[] args, Object receiver) throws IllegalAccessException, InvocationTargetException {
        // The method is invoked with a same-length copy of args, and receiver may be null for a
        // static method.
        Object result = ((Method) this.member).invoke(receiver, Arrays.copyOf(args, args.length));
        return this.required ? t47.a : result;
    }

    @Override // unnamed.ReflectionCaller
    public Object call(Object[] args) throws IllegalAccessException, InvocationTargetException {
        checkArguments(args);
        ((Field) this.member).set(this.instanceClass != null ? ActivityEnhancer.first(args) : null, ActivityEnhancer.last(args));
        return t47.a;
    }
}
