/*
 * Wraps a reflected Method and converts its type parameters, return type and value parameters into
 * the program's own type wrappers, keeping the Method itself as the member.
 */
package unnamed;

import java.lang.annotation.Annotation;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Member;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.lang.reflect.WildcardType;
import java.util.ArrayList;
import java.util.List;

public final class JavaMethodMember extends MemberBase implements TypeParametersHolder {

    public final Method method;

  public JavaMethodMember(Method method) {
        super();
        this.method = method;
    }

    @Override
    public final ArrayList getTypeParameters() {
            TypeVariable<Method>[] methodParameters = method.getTypeParameters();
        methodParameters.getClass();
        // Wraps each type variable in declaration order; a non-generic method yields an empty
        // list.
        ArrayList list = new ArrayList<>(methodParameters.length);
        int length = methodParameters.length;
        int index = 0;
        while (index < length) {
            TypeVariable<Method> variable = methodParameters[index];
            list.add(new TypeVariableWrapper(variable));
            index++;
        }
        return list;
    }

    @Override
    public final Member getMember() {
        return this.method;
    }

    /**
     * Maps the generic return type as follows. Primitives, including void, become RawClassType,
     * and generic arrays and array classes such as String[] become ArrayTypeWrapper. Wildcards
     * become WildcardTypeWrapper, and everything else, such as List<String> or a plain class,
     * becomes ClassTypeWrapper.
     */
    public final ReturnType getReturnType() {
        Type genericReturnType = this.method.getGenericReturnType();
        genericReturnType.getClass();
        boolean isClass = genericReturnType instanceof Class;
        if (isClass) {
            Class clazz = (Class) genericReturnType;
            if (clazz.isPrimitive()) {
                return new RawClassType(clazz);
            }
        }
        if (!(genericReturnType instanceof GenericArrayType) && (!isClass || !((Class) genericReturnType).isArray())) {
            if (genericReturnType instanceof WildcardType) {
                return new WildcardTypeWrapper((WildcardType) genericReturnType);
            }
            return new ClassTypeWrapper(genericReturnType);
        }
        return new ArrayTypeWrapper(genericReturnType);
    }

    public final List getValueParameters() {
        Method m = this.method;
        Type[] typeArr = m.getGenericParameterTypes();
        typeArr.getClass();
        Annotation[][] annotationArr = m.getParameterAnnotations();
        annotationArr.getClass();
        // The generic types and the annotation arrays both hold one entry per parameter in the
        // same order, and the varargs flag is passed along with them.
        return createValueParameters(typeArr, annotationArr, m.isVarArgs());
    }
}
