/*
 * Kotlin function reference to the ShapeDatabase constructor that takes a Context, shared through
 * the single CONSTRUCTOR instance. Each invoke casts its argument to Context, fails with
 * NullPointerException on null through getClass, and returns a new ShapeDatabase.
 */
package unnamed;

import android.content.Context;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class ShapeDatabaseConstructorReference extends FunctionReferenceImpl implements Function1
{
    public static final ShapeDatabaseConstructorReference CONSTRUCTOR;
    
    public ShapeDatabaseConstructorReference(final int arity, final Class owner, final String name, final String signature, final int flags) {
        super(arity, owner, name, signature, flags);
    }
    
    @Override
    public final Object invoke(final Object o) {
        final Context context = (Context)o;
        context.getClass();
        return new ShapeDatabase(context);
    }
    
    static {
        // These values only describe the target to FunctionReferenceImpl, and invoke above does
        // not read them.
        CONSTRUCTOR = new ShapeDatabaseConstructorReference(1, ShapeDatabase.class, "<init>", "<init>(Landroid/content/Context;)V", 0);
    }
}
