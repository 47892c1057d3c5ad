/*
 * Function reference to the ContextComponent constructor: invoke casts its one argument to Context
 * and returns a new ContextComponent. INSTANCE is the shared reference, with arity 1.
 */
package unnamed;

import android.content.Context;

public final class ContextFactoryFunction extends FunctionReference implements Function1 {
    public static final ContextFactoryFunction INSTANCE = new ContextFactoryFunction(1, ContextComponent.class, "<init>", "<init>(Landroid/content/Context;)V", 0);

    @Override
    public final Object invoke(Object obj) {
        Context context = (Context) obj;
        return new ContextComponent(context);
    }

    public ContextFactoryFunction(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
