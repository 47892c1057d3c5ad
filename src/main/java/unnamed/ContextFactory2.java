/*
 * Kotlin function reference to the MeasurementStore constructor: invoke casts its single argument
 * to Context and returns a new MeasurementStore built from it.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

import android.content.Context;

public final class ContextFactory2 extends FunctionReferenceImpl implements Function1 {
    /**
     * Shared singleton; arity 1 matches the one Context argument that invoke expects.
     */
    public static final ContextFactory2 INSTANCE = new ContextFactory2(1, MeasurementStore.class, "<init>", "<init>(Landroid/content/Context;)V", 0);

    @Override
    public final Object invoke(Object context) {
        return new MeasurementStore((Context) context);
    }

    public ContextFactory2(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
