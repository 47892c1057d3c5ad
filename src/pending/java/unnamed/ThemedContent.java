/*
 * Composable two-argument lambda that takes a Composer and change flags. When composer.N agrees,
 * it provides colorScheme through LocalDensity.t and renders RouteContent, built from the route
 * id, the enabled flag, the content and the callback. Otherwise it calls composer.Q().
 */
package unnamed;

public final class ThemedContent implements Function2 {

    public final ThemeColors colorScheme;
    public final long routeId;
    public final boolean enabled;
    public final Modifier3 content;
    public final PackedSizeProvider callback;

    public ThemedContent(ThemeColors colorScheme, long routeId, boolean enabled, Modifier3 content, PackedSizeProvider callback) {
        this.colorScheme = colorScheme;
        this.routeId = routeId;
        this.enabled = enabled;
        this.content = content;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = (Integer) obj2;
        // Bit 0 of the flags, and whether bits 0–1 differ from 2, go to composer.N.
        if (composer.N(intValue & 1, (intValue & 3) != 2)) {
            Providers providers = LocalDensity.t;
            MathUtils.h(providers.a(this.colorScheme), ComposableLambdas.y(1260045569, new RouteContent(this.routeId, this.enabled, this.content, this.callback), composer), composer, 56);
        } else {
            composer.Q();
        }
        // Both branches return Unit.
        return Unit.a;
    }
}
