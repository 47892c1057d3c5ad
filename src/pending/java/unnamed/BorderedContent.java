/*
 * Callback taking a scope, a composer and a flags int: when the composer allows execution it runs
 * an animation keyed on the enabled flag, with content remembered from the duration and content
 * fields; otherwise it skips the group, and both paths return the unit instance.
 */
package unnamed;

public final class BorderedContent implements TriFunction {
    public final boolean enabled;
    public final long duration;
    public final ValueHolder22 content;

    public BorderedContent(boolean enabled, long duration, ValueHolder22 content) {
        this.enabled = enabled;
        this.duration = duration;
        this.content = content;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        AnimatedScope scope = (AnimatedScope) obj;
        UiComposer composer = (UiComposer) obj2;
        int intValue = ((Number) obj3).intValue();
        // With flags 16, (16 & 0x11) is 16, so the second argument is false; with flags 17 it is
        // 17, so the argument is true.
        if (composer.shouldExecute(intValue & 1, (intValue & 0x11) != 16)) {
            Lists2.animate(this.enabled, null, MotionSpecs.specFor(MotionEffect.DefaultEffects, composer), null, ComposableLambdas.rememberLambda(-2064098104, new DurationContentLambda(this.duration, this.content), composer), composer, 24576);
        } else {
            composer.skipToGroupEnd();
        }
        return UnitValue.INSTANCE;
    }
}
