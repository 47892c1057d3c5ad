/*
 * Holds a reflected method together with a receiver and one argument for it; the fields are only
 * stored here, and nothing is invoked.
 */
package unnamed;

import java.lang.reflect.Method;

public final class MethodCall {
    public final Method method;
    public final Object receiver;
    public final Object argument;

    public MethodCall(Method method, Object receiver, Object argument) {
        this.method = method;
        this.receiver = receiver;
        this.argument = argument;
    }
}
