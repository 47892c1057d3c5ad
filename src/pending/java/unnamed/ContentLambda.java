/*
 * Composable body that passes the expanded flag, the composer and the mask from Bits.bitOf(1) to
 * ColorMatrices.apply, then returns Unit.
 */
package unnamed;

public final class ContentLambda implements Function2 {
    public final boolean expanded;

    public ContentLambda(int changed, boolean expanded) {
        this.expanded = expanded;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        Composer composer2 = (Composer) composer;
        Integer number = (Integer) changed;
        // Unboxing throws NullPointerException if changed is null.
        number.intValue();
        int i = Bits.bitOf(1);
        ColorMatrices.apply(expanded, composer2, i);
        return Unit.INSTANCE;
    }
}
