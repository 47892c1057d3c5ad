/*
 * Function reference that builds a ContextComponent from the Context it is invoked with. The
 * shared CONTEXT_CONSTRUCTOR instance describes that one-argument constructor to the
 * FunctionReference base. invoke casts and null-checks the argument before constructing.
 */
package unnamed;

import android.content.Context;

public final class ContextConstructorRef extends FunctionReference implements UnaryFunction {

    public static final ContextConstructorRef CONTEXT_CONSTRUCTOR = new ContextConstructorRef(1, ContextComponent.class, "<init>", "<init>(Landroid/content/Context;)V", 0);

    public ContextConstructorRef(int arity, Class owner, String name, String desc, int flags) {
        super(arity, owner, name, desc, flags);
    }

    @Override
    public Object invoke(Object argument) {
        Context context = (Context) argument;
        context.getClass();
        return new ContextComponent(context);
    }
}
