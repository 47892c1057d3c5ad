/*
 * A two-argument function reference whose behaviour is chosen by the kind byte. Kind 0 calls b on
 * the bound ComposableContent, passing the second argument as an int and the first as ec2. Any
 * other kind starts a WaitForSignal on the bound ContentNode through CoroutineLauncher.s with
 * k0.c(), passing the first argument's packed velocity and variant 2 for kind 1 or 3 otherwise.
 * Every branch returns t47.a.
 */
package unnamed;

public final class DispatchingLambda extends h9 implements v92 {
    public final byte kind;

    public DispatchingLambda(int arity, Object receiver, Class owner, String name, String signature, int flags, byte kind) {
        super(arity, receiver, owner, name, signature, flags);
        this.kind = kind;
    }

    @Override
    public final Object o(Object obj, Object obj2) {
        byte b = this.kind;
        t47 unit = t47.a;
        Object obj3 = this.a;
        switch (b) {
            case 0:
                ((ComposableContent) obj3).b(((Number) obj2).intValue(), (ec2) obj);
                return unit;
            case 1:
                CoroutineLauncher.s(((ContentNode) obj3).k0.c(), null, null, new WaitForSignal((ContentNode) obj3, ((PackedVelocity) obj).packed, null, (byte) 2), 3);
                return unit;
            default:
                CoroutineLauncher.s(((ContentNode) obj3).k0.c(), null, null, new WaitForSignal((ContentNode) obj3, ((PackedVelocity) obj).packed, null, (byte) 3), 3);
                return unit;
        }
    }
}
