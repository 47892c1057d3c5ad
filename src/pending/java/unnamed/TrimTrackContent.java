package unnamed;

import com.miberen.mapapp.jpc.TrimTrackActivity;

/**
 * Composable bodies for the trim-track screen: kind 0 draws the map and a header row, and any
 * other kind wraps kind 0 in the theme.
 */
public final class TrimTrackContent implements Function2 {

    public final byte kind;
    public final TrimTrackActivity activity;
    public final TileSource4 track;
    public final double startValue;
    public final double endValue;
    public final int index;

    public TrimTrackContent(TrimTrackActivity activity, TileSource4 track, double d, double d2, int i, byte b) {
        this.kind = b;
        this.activity = activity;
        this.track = track;
        this.startValue = d;
        this.endValue = d2;
        this.index = i;
    }

    @Override
    public final Object invoke(Object composerObj, Object intObj) {
        Unit unit = Unit.INSTANCE;
        int value = ((Integer) intObj).intValue();
        switch (kind) {
            case 0:
                final TrimTrackActivity trimTrackActivity = activity;
                final TileSource4 tileSource4 = track;
                final double d = startValue;
                final double d2 = endValue;
                final int i = index;

                final Composer composer = (Composer) composerObj;
                int i2 = TrimTrackActivity.defaultValue;

                if (composer.N(value & 1, (value & 3) != 2)) {
                    // The map view is composed before the row, so the row is drawn on top of it.
                    trimTrackActivity.showMapView(tileSource4, trimTrackActivity, d, d2, i, composer, 0);
                    Modifier modifier = PaddingModifiers.paddingAll(ModifierFactory.fillMax, 16.0f);
                    ComposeRememberedState rowMeasurePolicy = RememberFactory.measurePolicy(CoreHelpers.defaultArrangement, Alignment2.defaultAlignment, composer, 0);
                    int hashCode = Long.hashCode(composer.T);
                    Bundle2 bundle2 = composer.l();
                    Modifier materializeReduntant = Objects2.materialize(composer, modifier);
                    ComposeDefaults.companion.getClass();
                    // The start, create or reuse, update and end steps for the row node must stay
                    // in this order and stay balanced with composer.p(true) below.
                    composer.Z();
                    // While inserting, the composer builds a new node; otherwise it reuses the
                    // existing one.
                    if (composer.S) {
                        composer.k(UiNode.factory);
                    } else {
                        composer.i0();
                    }
                    // The update keys apply the measure policy, the local values, the key hash and
                    // the modifier to the node.
                    ComposeNodeHelper.update(ViewAnimations.Pause, composer, rowMeasurePolicy);
                    ComposeNodeHelper.update(ViewAnimations.Stop, composer, bundle2);
                    ComposeNodeHelper.update(ViewAnimations.Resume, composer, Integer.valueOf(hashCode));
                    ComposeNodeHelper.updateKeyHash(composer);
                    ComposeNodeHelper.update(ViewAnimations.Start, composer, materializeReduntant);
                    String name;
                    if (tileSource4 != null) {
                        name = tileSource4.getName(trimTrackActivity);
                    } else {
                        name = null;
                    }
                    // When there is no track or it has no name, the fixed title "Trim Track" is
                    // shown.
                    if (name == null) {
                        name = "Trim Track";
                    }
                    Sender.text(name, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                    // A weighted spacer fills the leftover width and pushes the placeholder to the
                    // far end of the row.
                    MathClamp.spacer(composer, new ScaleEnabledElement(1.0f, true));
                    trimTrackActivity.showPlaceholder(0, composer);
                    composer.p(true);
                } else {
                    composer.Q();
                }
                return unit;
            default:
                TrimTrackActivity trimTrackActivity2 = activity;
                TileSource4 tileSource42 = track;
                double d3 = startValue;
                double d4 = endValue;
                int i3 = index;
                Composer composer2 = (Composer) composerObj;
                int value2 = ((Integer) intObj).intValue();
                int i4 = TrimTrackActivity.defaultValue;
                if (composer2.N(value2 & 1, (value2 & 3) != 2)) {
                    ThemeComposables.theme(false, false, ComposableLambdas.rememberLambda(-2000610239, new TrimTrackContent(trimTrackActivity2, tileSource42, d3, d4, i3, (byte) 0), composer2), composer2, 384, 3);
                } else {
                    composer2.Q();
                }
                return unit;
        }
    }
}
