/*
 * Creates instances for Gson by calling a static factory method reflectively with the requested
 * class and a stored integer id.
 */
package unnamed;

import com.google.gson.internal.UnsafeAllocator;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class MethodAllocator extends UnsafeAllocator {
    public final int factoryId;
    public final Method factoryMethod;

    public MethodAllocator(int i, Method method) {
        this.factoryMethod = method;
        this.factoryId = i;
    }

    @Override
    public final Object newInstance(Class cls) throws IllegalAccessException, InvocationTargetException {
        assertInstantiable(cls);
        // The null receiver means factoryMethod must be static.
        return this.factoryMethod.invoke(null, new Object[]{cls, Integer.valueOf(this.factoryId)});
    }
}
