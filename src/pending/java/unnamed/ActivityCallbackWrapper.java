/*
 * Two-mode Function2 that, when called with a Composer and an int, calls a composable again with
 * the arguments it captured. Mode 0 passes the timestamp, owner, delegate and recomputed flags to
 * ProvideContentColor. Any other mode casts the delegate to ComposableContent and calls
 * LazyFactory2.d with the same values.
 */
package unnamed;

public final class ActivityCallbackWrapper implements Function2
{
    public final byte mode;
    public final Settings2 owner;
    public final Function2 delegate;
    public final short $flags;
    public final long $timestamp;

    public ActivityCallbackWrapper(final long timestamp, final Settings2 owner, final Function2 delegate, final int flags, final byte mode) {
        this.mode = mode;
        this.$timestamp = timestamp;
        this.owner = owner;
        this.delegate = delegate;
        this.$flags = (short)flags;
    }
    
    @Override
    public final Object invoke(final Object o, final Object o2) {
        Unit result = Unit.a;
        final Settings2 owner = this.owner;
        final long $timestamp = this.$timestamp;
        final byte mode = this.mode;
        switch (mode) {
            case 0: {
                final Composer composer = (Composer)o;
                final int intValue = (int)o2;
                // The stored flags get bit 0x1 set before they go through Bits.H; the incoming int
                // does not enter the calculation.
                final int changedFlags = Bits.H(this.$flags | 0x1);
                final Function2 function2 = this.delegate;
                JsonUtils.ProvideContentColor($timestamp, owner, function2, composer, changedFlags);
                result = Unit.a;
                break;
            }
            default: {
                // If a wrapper with a nonzero mode was built with a delegate that is not
                // ComposableContent, this cast throws ClassCastException.
                final ComposableContent content = (ComposableContent)this.delegate;
                final Composer composer3 = (Composer)o;
                final int intValue2 = (int)o2;
                final int changedFlags2 = Bits.H(this.$flags | 0x1);
                LazyFactory2.d($timestamp, owner, content, composer3, changedFlags2);
                result = Unit.a;
                break;
            }
        }
        return result;
    }
}
