/*
 * Exposes Math.min for two ints as a Kotlin two-argument function reference, with MIN as the
 * shared instance.
 */
package unnamed;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class MinIntOperation extends FunctionReferenceImpl implements Function2 {
    public static final MinIntOperation MIN = new MinIntOperation(2, MathUtils.class, "min", "min(II)I", 1);

    public MinIntOperation(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object first, Object second) {
        // Each argument is narrowed with intValue before comparing, so invoke(7, 3) returns 3.
        return Integer.valueOf(Math.min(((Number) first).intValue(), ((Number) second).intValue()));
    }
}
