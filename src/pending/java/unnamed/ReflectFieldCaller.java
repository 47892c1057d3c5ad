/*
 * Reads a reflected Field from a fixed target object when called.
 */
package unnamed;

import java.lang.reflect.Field;

public final class ReflectFieldCaller extends vi0 implements tb0 {
    public final Object target;

    public ReflectFieldCaller(Field field, Object target) {
        super(field, false);
        this.target = target;
    }

    @Override
    public final Object d(Object[] args) throws IllegalAccessException {
        // args must be non-null. It goes to e() before the read, and get may throw
        // IllegalAccessException.
        args.getClass();
        e(args);
        return ((Field) this.a).get(this.target);
    }
}
