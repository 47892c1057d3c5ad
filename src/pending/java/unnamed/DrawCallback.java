/*
 * Composable callback that casts its first argument to a Composer and calls drawBackground on the
 * stored kind with the stored modifier, opacity and delay, plus flags from Bits.toBits(3073).
 */
package unnamed;

public final class DrawCallback implements Function2 {
    public final SettingKind layer;
    public final Modifier3 overlay;
    public final float opacity;
    public final long delay;

    public DrawCallback(SettingKind kind, Modifier3 modifier3, float opacity, long delay, int something) {
        this.layer = kind;
        this.overlay = modifier3;
        this.opacity = opacity;
        this.delay = delay;
    }

    @Override
    public final Object invoke(Object content, Object composer) {
        Composer composerObj = (Composer) content;
        ((Integer) composer).getClass();
        int backgroundflags = Bits.toBits(3073);
        this.layer.drawBackground(this.overlay, this.opacity, this.delay, composerObj, backgroundflags);
        return Unit.INSTANCE;
    }
}
