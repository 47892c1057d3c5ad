/*
 * Renders the waypoint detail screen as composable content selected by kind. Kind 0 wraps a kind 1
 * instance in a SurfaceHost. Kind 1 lays out a row node and places a Scaffold, built from the view
 * model's current state, around the fragment's DetailSection with kind 1. Both branches return
 * UnitValue.INSTANCE.
 */
package unnamed;

import java.util.WeakHashMap;

public final class WaypointDetailContent implements BinaryFunction {
    public final WaypointDetailFragment fragment;
    public final byte kind;

    public WaypointDetailContent(WaypointDetailFragment fragment, byte b) {
        this.kind = b;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object _composer, Object _changed) {
        byte var27 = this.kind;
        WaypointDetailFragment innerState = this.fragment;
        UnitValue unit = UnitValue.INSTANCE;
        switch (var27) {
            case 0:
                UiComposer composer4 = (UiComposer) _composer;
                int otherHash = (Integer) _changed;
                byte launchEffect = 1;
                // The branch renders when shouldExecute allows it. The second argument is false
                // only when the low two bits of the changed flags equal 2, as with changed 2 or 6,
                // and true otherwise, as with 0 or 1. A skipped call goes to skipToGroupEnd.
                if (composer4.shouldExecute(otherHash & 1, (otherHash & 3) != 2)) {
                    SurfaceHost.show(null, null, 0L, 0L, 0.0f, 0.0f,
                            ComposableLambdaFactory.create(1663214457, new WaypointDetailContent(innerState, launchEffect), composer4),
                            composer4, 12582912, 127);
                } else {
                    composer4.skipToGroupEnd();
                }
                return unit;
            default:
                UiComposer composer5 = (UiComposer) _composer;
                int changed = (Integer) _changed;
                if (composer5.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    WeakHashMap bottomBar = SharedCaches.cache;
                    ModifierResult k2 = ModifierBuilder.paddingOf(InsetsHolder.current(composer5).systemBars, composer5);
                    // Full width, with paddings of 8, 0 and 8 plus the bottom padding derived from
                    // the system bars inset.
                    UiModifier v = LayoutHelper.padding(SizeModifier.fillMaxWidth(ModifierDefaults.INSTANCE, 1.0f), 8.0f, 0.0f, 8.0f, k2.bottomPadding(), 2);
                    RowMeasurePolicy measure = RowLayoutPolicy.rowMeasurePolicy(AlignmentOptions.Start, Alignments.CenterVertically, composer5, 0);
                    int var18 = Long.hashCode(composer5.compoundKeyHash);
                    LayoutNodeRef layoutNode1 = composer5.getCurrentLayoutNode();
                    UiModifier rememberedModifier = SharedHelpers.materialize(composer5, v);
                    // A new layout node is created while inserting, and the existing one is reused
                    // otherwise. The Factory.set calls that follow store the measure policy, the
                    // current layout node, the key hash and the materialized modifier on it, in
                    // that order, with applyKeyHash before the modifier.
                    composer5.startReusableNode();
                    if (composer5.inserting) {
                        composer5.createNode(LayoutTreeNode.CONSTRUCTOR);
                    } else {
                        composer5.useNode();
                    }
                    Factory.set(ViewAnimations.Pause, composer5, measure);
                    Factory.set(ViewAnimations.Stop, composer5, layoutNode1);
                    Integer keyHash = var18;
                    Factory.set(ViewAnimations.Resume, composer5, keyHash);
                    Factory.applyKeyHash(composer5);
                    Factory.set(ViewAnimations.Start, composer5, rememberedModifier);

                    MathUtils.Scaffold(innerState.getViewModel().state.getValue(), null, null, null, "Main content",
                            null, ComposableLambdaFactory.create(886619385, new DetailSection(innerState, (byte) 1), composer5),
                            composer5, 1597440, 46);
                    composer5.endRestartGroup(true);
                } else {
                    composer5.skipToGroupEnd();
                }
                return unit;
        }

    }
}
