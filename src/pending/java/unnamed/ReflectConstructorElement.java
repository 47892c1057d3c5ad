/*
 * Exposes a reflective Constructor as a member element. getTypeParameters wraps each declared type
 * variable in a TypeVariableWrapper, in declaration order, and returns an empty list for a
 * non-generic constructor. getMember returns the constructor itself.
 */
package unnamed;

import java.lang.reflect.Constructor;
import java.lang.reflect.Member;
import java.lang.reflect.TypeVariable;
import java.util.ArrayList;

public final class ReflectConstructorElement extends MemberBase implements TypeParametersHolder {
    public final Constructor constructor;

    public ReflectConstructorElement(Constructor constructor) {
        super();
        this.constructor = constructor;
    }

    @Override
    public ArrayList getTypeParameters() {

        TypeVariable[] presentations = constructor.getTypeParameters();
        presentations.getClass();
        int aLength = presentations.length;

        // A new list sized to the exact count is built on each call.
        ArrayList list = new ArrayList(aLength);

        for(TypeVariable presentation: presentations) {

            TypeVariableWrapper typeVariable = new TypeVariableWrapper(presentation);
            list.add(typeVariable);
        }

        return list;
    }

    @Override
    public Member getMember() {
        return this.constructor;
    }
}
