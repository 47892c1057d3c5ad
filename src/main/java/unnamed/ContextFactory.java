/*
 * Kotlin function reference to the TrackDatabase constructor. The shared INSTANCE can be passed
 * wherever a Function1 from Context to TrackDatabase is expected, and each invoke builds a new
 * database.
 */
package unnamed;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.functions.Function1;
import android.content.Context;

public final class ContextFactory extends FunctionReferenceImpl implements Function1 {
    public static final ContextFactory INSTANCE = new ContextFactory(1, TrackDatabase.class, "<init>", "<init>(Landroid/content/Context;)V", 0);

    public ContextFactory(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object arg) {
        Context context = (Context) arg;
        // getClass() throws NullPointerException on a null context before the database is built.
        context.getClass();
        return new TrackDatabase(context);
    }
}
