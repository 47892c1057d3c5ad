/*
 * Adapts a two-argument function to a three-argument call that takes a payload, a composer and a
 * change mask. Case 0 and every other kind run the same steps: they invoke the delegate with the
 * composer and 0, or skip the rest of the group.
 */
package unnamed;

public final class ConditionalDispatch implements TripleArgFunction {
    public final byte kind;
    public final Function2 delegate;

    public ConditionalDispatch(Function2 delegate, byte kind) {
        this.kind = kind;
        this.delegate = delegate;
    }
    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        byte kind = this.kind;
        Unit unit = Unit.INSTANCE;
        Function2 delegate = this.delegate;
        switch(kind) {
            case 0:
                VectorFormat payload = (VectorFormat)obj;
                Composer composer = (Composer)obj2;
                int changed = ((Number)obj3).intValue();
                // The second flag is false only when bit 4 of the mask is set and bit 0 is clear:
                // 16 gives false, while 17 and 0 give true.
                if (composer.shouldRun(changed & 1, (changed & 0x11) !=  16)) {
                    delegate.invoke(composer, 0);
                } else {
                    composer.skipRest();
                }
                return unit;
            default:
                payload = (VectorFormat)obj;
                composer = (Composer)obj2;
                changed = ((Number)obj3).intValue();
                if (composer.shouldRun(changed & 1, (changed & 0x11) !=  16)) {
                    delegate.invoke(composer, 0);
                } else {
                    composer.skipRest();
                }
                return unit;
        }
    }
}
