/*
 * Captures the sixteen arguments of a TextComposable.render call and replays them when invoked
 * with a Composer and an Integer, returning Unit.
 */
package unnamed;

public final class ValueHolder9 implements Function2 {

    public final String name;
    public final Modifier3 owner;
    public final long startValue;
    public final long endValue;
    public final Container easing;
    public final long duration;
    public final Tagged range;
    public final long delay;
    public final byte repeatMode;
    public final int width;
    public final boolean reverse;
    public final int count;
    public final boolean flag;
    public final Settings2 interpolator;
    public final int height;
    public final int padding;

    public ValueHolder9(String str, Modifier3 modifier3, long j, long j2, Container entities, long j3, Tagged tagged, long j4, int i, boolean z, int i2, int z2, Settings2 settings2, int width, int height, int padding) {
        this.name = str;
        this.owner = modifier3;
        this.startValue = j;
        this.endValue = j2;
        this.easing = entities;
        this.duration = j3;
        this.range = tagged;
        this.delay = j4;
        // Only the low eight bits survive the byte cast; for example, 300 is stored as 44.
        this.repeatMode = (byte) i;
        this.reverse = z;
        this.count = i2;
        // Any non-zero int becomes true, and invoke passes it back as 1, so 5 is replayed as 1.
        this.flag = z2 != 0;
        this.interpolator = settings2;
        this.width = width;
        this.height = height;
        this.padding = padding;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The second argument must be a non-null Integer for this unboxing, though its value is
        // not used afterwards.
        int intValue = ((Integer) obj2).intValue();
        // width is passed to Bits.updateChangedFlags with its lowest bit forced on, so 6 becomes
        // 7. height goes through unchanged, and padding goes straight to render.
        int changed = Bits.updateChangedFlags(this.width | 1);
        int changed2 = Bits.updateChangedFlags(this.height);
        TextComposable.render(this.name, this.owner, this.startValue, this.endValue, this.easing, this.duration, this.range, this.delay, this.repeatMode, this.reverse, this.count, this.flag ? 1 : 0, this.interpolator, (Composer) obj, changed, changed2, this.padding);
        return Unit.INSTANCE;
    }
}
