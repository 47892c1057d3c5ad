/*
 * Gson UnsafeAllocator that creates an object by invoking a stored Method on a stored receiver
 * with the requested class, and returns whatever that call produces.
 */
package unnamed;

import com.google.gson.internal.UnsafeAllocator;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ReflectiveUnsafeAllocator extends UnsafeAllocator {
    public final Method method;
    public final Object unsafe;

    public ReflectiveUnsafeAllocator(Method method, Object obj) {
        this.method = method;
        this.unsafe = obj;
    }

    @Override // com.google.gson.internal.UnsafeAllocator
    public final Object newInstance(Class cls) throws IllegalAccessException, InvocationTargetException {
        // assertInstantiable runs first, so a class it rejects fails before the reflective call.
        assertInstantiable(cls);
        return this.method.invoke(this.unsafe, cls);
    }
}
