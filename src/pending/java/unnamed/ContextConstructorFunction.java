/*
 * Singleton function object of arity 1 that builds an sz from a Context: h casts its argument,
 * rejects null through getClass and returns a new instance.
 */
package unnamed;

import android.content.Context;

public final class ContextConstructorFunction extends pa2 implements h92 {
    /**
     * The signature string describes a constructor that takes one Context and returns void.
     */
    public static final ContextConstructorFunction CONSTRUCTOR = new ContextConstructorFunction(1, sz.class, "<init>", "<init>(Landroid/content/Context;)V", 0);

    public ContextConstructorFunction(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object h(Object obj) {
        Context p0 = (Context) obj;
        p0.getClass();
        return new sz(p0);
    }
}
