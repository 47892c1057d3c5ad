/*
 * Wraps Member.isSynthetic as a one-argument Kotlin function reference, so it can be passed
 * wherever a Function1 is expected; invoke casts its argument to Member and returns the result
 * boxed.
 */
package unnamed;

import java.lang.reflect.Member;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class SyntheticMemberProperty extends FunctionReferenceImpl implements Function1 {

    public static final SyntheticMemberProperty IS_SYNTHETIC;

    @Override
    public final Object invoke(Object member) {
        return ((Member) member).isSynthetic();
    }

    public SyntheticMemberProperty(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    static {
        IS_SYNTHETIC = new SyntheticMemberProperty(1, Member.class, "isSynthetic", "isSynthetic()Z", 0);
    }
}
