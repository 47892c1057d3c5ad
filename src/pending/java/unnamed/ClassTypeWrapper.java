/*
 * Wraps a reflective Type as a ReturnType and derives its Classifier once, in the constructor. A
 * plain class or a parameterized type becomes a JavaClassifier of its raw class, a type variable
 * becomes a TypeVariableWrapper, and any other kind is rejected. getTypeArguments wraps each
 * argument of the type again, so nested generic arguments recurse through this class.
 */
package unnamed;

import java.lang.reflect.GenericArrayType;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.lang.reflect.WildcardType;
import java.util.ArrayList;
import java.util.Collection;

public final class ClassTypeWrapper extends ReturnType {
    public final Type javaType;
    public final Classifier classifier;

    public ClassTypeWrapper(Type type) {
        super();
        this.javaType = type;
        // javaType is assigned first because getReflectType reads it.
        Type reflectType = getReflectType();
        if (reflectType instanceof Class) {
            this.classifier = new JavaClassifier((Class) reflectType);
        } else if (reflectType instanceof TypeVariable) {
            this.classifier = new TypeVariableWrapper((TypeVariable) reflectType);
        } else if (reflectType instanceof ParameterizedType) {
            Type rawType = ((ParameterizedType) reflectType).getRawType();
            this.classifier = new JavaClassifier((Class) rawType);
        } else {
            ErrorHelper.fail("Not a classifier type (", reflectType.getClass(), "): ", reflectType);
            // If fail returns, throw null raises a NullPointerException; either way classifier is
            // definitely assigned on every path that completes.
            throw null;
        }
    }

    @Override
    public final ResolvedArgument resolveArgument(QualifiedName qualifiedName) {
        return null;
    }

    @Override
    public final Type getReflectType() {
        return this.javaType;
    }

    /**
     * Only a raw Class can report true: List.class gives true because it declares E, while a
     * ParameterizedType such as List<String> gives false.
     */
    public final boolean hasTypeParameters() {
        Type type = this.javaType;
        if (!(type instanceof Class)) {
            return false;
        }
        TypeVariable[] typeParameters = ((Class) type).getTypeParameters();
        return !(typeParameters.length == 0);
    }

    // Wraps each type argument in the wrapper matching its kind: primitive, array, wildcard or other.
    public final ArrayList getTypeArguments() {
        Iterable c = TypeMapper.typeArgumentsOf(this.javaType);
        // The list is sized through CollectionHelper.collectionSizeOrDefault, with 10 passed as
        // the default.
        ArrayList arrayList = new ArrayList(CollectionHelper.collectionSizeOrDefault(c, 10));
        for (Type type : (Iterable<Type>) c) {
            ReturnType wrapper;
            // Primitives are tested before the general Class branch so that int becomes a
            // RawClassType rather than a ClassTypeWrapper.
            if ((type instanceof Class) && ((Class) type).isPrimitive()) {
                wrapper = new RawClassType((Class) type);
            } else if (type instanceof GenericArrayType) {
                wrapper = new ArrayTypeWrapper(type);
            } else if (type instanceof Class) {
                Class cls = (Class) type;
                if (cls.isArray()) {
                    wrapper = new ArrayTypeWrapper(cls);
                } else {
                    wrapper = new ClassTypeWrapper(type);
                }
            } else if (type instanceof WildcardType) {
                wrapper = new WildcardTypeWrapper((WildcardType) type);
            } else {
                // Type variables and parameterized arguments land here; for Map<String,
                // List<Integer>> the second argument becomes a ClassTypeWrapper whose classifier
                // is the raw List.
                wrapper = new ClassTypeWrapper(type);
            }
            arrayList.add(wrapper);
        }
        return arrayList;
    }

    @Override
    public final Collection getAnnotations() {
        return DefaultStyle.INSTANCE;
    }
}
