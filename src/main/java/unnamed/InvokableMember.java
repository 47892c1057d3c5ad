/*
 * Uniform access to an invocable reflective member; call runs it with an argument array and passes
 * reflection exceptions up to the caller.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Member;
import java.lang.reflect.Type;
import java.util.List;

public interface InvokableMember {
    List getParameters();

    Member getMember();

    boolean isStatic();

    Object call(Object[] args) throws IllegalAccessException, InstantiationException, InvocationTargetException;

    Type getType();
}
