/*
 * Function object that captures ten values at construction. When invoked through o with a composer
 * and a number, it passes them all to ScreenContent.show in one fixed order and returns t47.a.
 * Field names do not follow the constructor arguments, e.g. $animationScope holds the ProductStore
 * argument and $snackbarHostState the AttributionReporter. Follow the assignments, not the names,
 * when changing the call.
 */
package unnamed;

public final class Invoker implements v92 {
    public final ProductStore $animationScope;
    public final ScreenConfig $drawerContentDescription;
    public final Settings2 $drawerGesturesEnabled;
    public final FlowEmitter $drawerShape;
    public final ItemCounter $drawerState;
    public final Modifier3 $drawerSwipeEnabled;
    public final boolean $drawerTonalElevation;
    public final Config2 $modifier;
    public final HostSlot $snackbarHost;
    public final AttributionReporter $snackbarHostState;

    public Invoker(ProductStore productStore, Modifier3 drawerSwipeEnabled, boolean drawerTonalElevation, Settings2 drawerGesturesEnabled, Config2 modifier, HostSlot snackbarHost, FlowEmitter drawerShape, ScreenConfig drawerContentDescription, AttributionReporter attributionReporter, ItemCounter drawerState, int mask) {
        this.$animationScope = productStore;
        this.$drawerSwipeEnabled = drawerSwipeEnabled;
        this.$drawerTonalElevation = drawerTonalElevation;
        this.$drawerGesturesEnabled = drawerGesturesEnabled;
        this.$modifier = modifier;
        this.$snackbarHost = snackbarHost;
        this.$drawerShape = drawerShape;
        this.$drawerContentDescription = drawerContentDescription;
        this.$snackbarHostState = attributionReporter;
        this.$drawerState = drawerState;
    }

    @Override
    public final Object o(Object obj, Object obj2) {
        // A first argument that is not an ec2, or a second that is not a Number, fails here with
        // ClassCastException.
        ec2 composer = (ec2) obj;
        ((Number) obj2).intValue();
        // The changed flags come from Bits.adjustChangedFlags(1), not from the incoming number.
        int $changed = Bits.adjustChangedFlags(1);
        ScreenContent.show(this.$animationScope, this.$drawerSwipeEnabled, this.$drawerTonalElevation, this.$drawerGesturesEnabled, this.$modifier, this.$snackbarHost, this.$drawerShape, this.$drawerContentDescription, this.$snackbarHostState, this.$drawerState, composer, $changed);
        return t47.a;
    }
}
