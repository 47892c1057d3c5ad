/*
 * Wraps the AGDLWarpFactory constructor as a one-argument Kotlin function reference, so code that
 * takes a Function1 can build factories. invoke casts its argument to Context and returns a new
 * AGDLWarpFactory on each call.
 */
package unnamed;

import android.content.Context;

import com.miberen.mapapp.AGDLWarpFactory;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class WarpFactoryAdapter extends FunctionReferenceImpl implements Function1 {
    public static final WarpFactoryAdapter CONSTRUCTOR_REF = new WarpFactoryAdapter(1, AGDLWarpFactory.class, "<init>", "<init>(Landroid/content/Context;)V", 0);

    public WarpFactoryAdapter(int arity, Class clazz, String name, String signature, int flags) {
        super(arity, clazz, name, signature, flags);
    }

    @Override
    public final Object invoke(Object ctx) {
        Context context = (Context) ctx;
        return new AGDLWarpFactory(context);
    }
}
