/*
 * Singleton context with no elements. Lookups return null, folding returns the initial value
 * unchanged, combining with another context returns that other context, and removing any key
 * returns this same instance.
 */
package unnamed;

import java.io.Serializable;

/**
 * An empty coroutine context.
 */
public final class EmptyContext implements r21, Serializable {
    /**
     * The only instance of empty context.
     */
    public static final EmptyContext INSTANCE = new EmptyContext();

    @Override
    public final int hashCode() {
        // Every call yields 0. Equality is left to Object's identity check, which suits a single
        // shared instance.
        return 0;
    }

    @Override
    public final Object m(v92 operation, Object initial) {
        return initial;
    }

    @Override
    public final p21 A(q21 key) {
        key.getClass();
        return null;
    }

    @Override
    public final r21 y(r21 context) {
        // Acts as the identity for combining: the result is exactly the argument, which must be
        // non-null.
        context.getClass();
        return context;
    }

    @Override
    public final r21 p(q21 key) {
        key.getClass();
        return this;
    }

    @Override
    public final String toString() {
        return "EmptyCoroutineContext";
    }

}
