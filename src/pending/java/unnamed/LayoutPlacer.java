/*
 * Places one measured child for a scrolling layout, either horizontally or vertically depending on
 * the selector byte. Invocation first lets the view model position the child along the scroll axis
 * using the current scroll-state value and layout direction. It then places it offset by the
 * negated scroller position on that axis, leaving the other axis at 0.
 */
package unnamed;

public final class LayoutPlacer implements SingleArgFunction {
    public final byte $selector;
    public final SettingsViewModel $this_invoke;
    public final int $index;
    public final ViewportState2 $state;
    public final MeasureReceiver $receiver;

    public LayoutPlacer(SettingsViewModel settingsViewModel, int index, ViewportState2 viewportState2,
            MeasureReceiver measureReceiver, byte selector) {
        this.$selector = selector;
        this.$this_invoke = settingsViewModel;
        this.$index = index;
        this.$state = viewportState2;
        this.$receiver = measureReceiver;
    }

    @Override
    public final Object invoke(Object obj) {
        // Selector 0 is the horizontal case and uses scrollX; every other selector value is
        // treated as vertical and uses scrollY.
        switch (this.$selector) {
            case 0:
                PlacementReceiver placeable = (PlacementReceiver) obj;
                long constraints = this.$this_invoke.scrollState.current().value;
                this.$this_invoke.placeChild(placeable, this.$index, this.$state.scrollX, constraints, this.$receiver.getLayoutDirection());
                // The offset is negated so content moves opposite to scrolling: a scroller
                // position of 30 places the child at x = -30.
                PlacementReceiver.place(placeable, this.$state, -this.$this_invoke.scroller.position.getValue(), 0);
                return UnitValue.INSTANCE;
            default:
                PlacementReceiver placeable2 = (PlacementReceiver) obj;
                long constraints2 = this.$this_invoke.scrollState.current().value;
                this.$this_invoke.placeChild(placeable2, this.$index, this.$state.scrollY, constraints2, this.$receiver.getLayoutDirection());
                PlacementReceiver.place(placeable2, this.$state, 0, -this.$this_invoke.scroller.position.getValue());
                return UnitValue.INSTANCE;
        }
    }
}
