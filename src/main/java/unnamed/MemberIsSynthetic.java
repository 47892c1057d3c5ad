/*
 * Function object that reports, as a boxed Boolean, whether a reflected Member is synthetic. The
 * shared INSTANCE is built with arity 1, the Member owner class, and the method's name and JVM
 * signature.
 */
package unnamed;

import java.lang.reflect.Member;

public final class MemberIsSynthetic extends kotlin.jvm.internal.FunctionReferenceImpl implements kotlin.jvm.functions.Function1 {
    public static final MemberIsSynthetic INSTANCE = new MemberIsSynthetic(1, Member.class, "isSynthetic", "isSynthetic()Z", 0);

    @Override
    public final Object invoke(Object obj) {
        Member member = (Member) obj;
        member.getClass();
        return Boolean.valueOf(member.isSynthetic());
    }

    public MemberIsSynthetic(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
