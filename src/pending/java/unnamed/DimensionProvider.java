/*
 * Callback that turns the progress fraction of the wrapped ProgressState into a ZoomLevel; every
 * kind value takes the same path.
 */
package unnamed;

public final class DimensionProvider implements Callback {
    public final byte kind;
    public final ProgressState source;

    public DimensionProvider(ProgressState head, byte discriminant) {
        this.kind = discriminant;
        this.source = head;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                // Reading lerp as start + (end - start) * fraction, fraction 0 gives 24, 1 gives
                // 16 and 0.5 gives 20.
                final float u = MathUtils.lerp(24.0f, 16.0f, source.getFraction());
                return new ZoomLevel(u);
            }
            default: {
                final float u = MathUtils.lerp(24.0f, 16.0f, source.getFraction());
                return new ZoomLevel(u);
            }
        }
    }
}
