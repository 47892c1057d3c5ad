/*
 * A function reference to ContextComponent's one-argument constructor: the shared factory instance
 * turns any Context passed to invoke into a new ContextComponent on each call.
 */
package unnamed;

import android.content.Context;

public final class ComponentConstructorRef extends FunctionReference implements Function {
    public static final ComponentConstructorRef factory = new ComponentConstructorRef(1, ContextComponent.class, "<init>", "<init>(Landroid/content/Context;)V", 0);

    public ComponentConstructorRef(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object obj) {
        // Any argument that is not a Context throws ClassCastException.
        Context context = (Context) obj;
        return new ContextComponent(context);
    }
}
