/*
 * Answers the method calls made on a dynamic proxy that stands in for an annotation instance,
 * using a map of member values and two lazily computed results for toString and hashCode. invoke
 * dispatches on the method name. annotationType, toString and hashCode return stored data. A
 * one-argument equals checks the other annotation's type and then compares each listed member
 * value. Any other name found as a key in the values map returns that value, and a name that is
 * not found raises CustomError. Every throwable leaves invoke through sneakyThrow, checked or not.
 */
package unnamed;

import kotlin.collections.ArraysKt;
import kotlin.jvm.JvmClassMappingKt;

import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public final class AnnotationInvocationHandler implements InvocationHandler {
    public AnnotationInvocationHandler(Class<?> annotationType, Map<String, Object> values, LazyValue toStringValue, LazyValue hashCodeValue, List<? extends Method> members) {
        this.annotationType = annotationType;
        this.values = values;
        this.toStringValue = toStringValue;
        this.hashCodeValue = hashCodeValue;
        this.members = members;
    }

    @Override
    public final Object invoke(Object proxy, Method method, Object[] args) {
        try {
            String key = method.getName();
            // A null method name is switched on as the empty string, which matches no case and
            // falls to default, since switching on a null String would throw.
            switch (key != null ? key : "") {
                case "annotationType":
                    return this.annotationType;
                case "toString":
                    return (String) this.toStringValue.getValue();
                case "hashCode":
                    // The lazy hash is read as a Number and narrowed with intValue, so the proxy's
                    // hashCode returns an int whatever boxed numeric type the LazyValue holds.
                    return ((Number) this.hashCodeValue.getValue()).intValue();
                default:
                    // equals is matched by name and argument count only; a call named equals with
                    // any other count falls through to the values lookup below.
                    if (Objects2.areEqual(key, "equals") && args != null && args.length == 1) {
                        Object argument = ArraysKt.single(args);
                        Annotation other = argument instanceof Annotation ? (Annotation) argument : null;
                        // The other object's annotation class comes from Kotlin's annotationClass
                        // and is mapped to its Java class; an argument that is not an Annotation
                        // gives null here.
                        Object otherType = other != null ? JvmClassMappingKt.getJavaClass(JvmClassMappingKt.getAnnotationClass(other)) : null;
                        if (Objects2.areEqual(otherType, this.annotationType)) {
                            List<? extends Method> members = this.members;
                            // An empty member list makes two annotations of the same type equal
                            // with no values compared.
                            if (members != null && members.isEmpty())
                                return true;

                            for (Method member : members) {
                                Object expected = this.values.get(member.getName());
                                // The member is read reflectively from the other annotation; any
                                // exception it throws reaches the outer catch and is rethrown
                                // unchanged.
                                Object actual = member.invoke(argument, (Object[]) null);
                                boolean equal;
                                // Arrays are compared by content with the matching Arrays.equals
                                // overload, because equals on arrays compares identity; for
                                // example two separate int[]{1, 2} count as equal here.
                                if (expected instanceof boolean[]) {
                                    equal = Arrays.equals((boolean[]) expected, (boolean[]) actual);
                                } else if (expected instanceof char[]) {
                                    equal = Arrays.equals((char[]) expected, (char[]) actual);
                                } else if (expected instanceof byte[]) {
                                    equal = Arrays.equals((byte[]) expected, (byte[]) actual);
                                } else if (expected instanceof short[]) {
                                    equal = Arrays.equals((short[]) expected, (short[]) actual);
                                } else if (expected instanceof int[]) {
                                    equal = Arrays.equals((int[]) expected, (int[]) actual);
                                } else if (expected instanceof float[]) {
                                    equal = Arrays.equals((float[]) expected, (float[]) actual);
                                } else if (expected instanceof long[]) {
                                    equal = Arrays.equals((long[]) expected, (long[]) actual);
                                } else if (expected instanceof double[]) {
                                    equal = Arrays.equals((double[]) expected, (double[]) actual);
                                } else if (expected instanceof Object[]) {
                                    equal = Arrays.equals((Object[]) expected, (Object[]) actual);
                                } else {
                                    equal = Objects2.areEqual(expected, actual);
                                }

                                if (!equal)
                                    return false;
                            }

                            return true;
                        }

                        return false;
                    }

                    // This answers the annotation's own member accessors, each returning the value
                    // stored under its name.
                    if (this.values.containsKey(key)) {
                        return this.values.get(key);
                    }

                    throw new CustomError("Method is not supported: " + method + " (args: " + ArraysKt.toList(args != null ? args : new Object[0]) + ')');
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable is thrown as it is; the
        // RuntimeException return type lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }

    public final Class<?> annotationType;

    /**
     * Member values keyed by member name, used both to answer accessor calls and as the expected
     * side of equals.
     */
    public final Map<String, Object> values;

    public final LazyValue toStringValue;

    public final LazyValue hashCodeValue;

    /**
     * Members compared by equals in list order; the comparison stops at the first mismatch.
     */
    public final List<? extends Method> members;
}
