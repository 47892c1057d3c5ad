/*
 * Composes one of two blocks for a MapLayer, chosen by constructor argument order. Kind 0 lays out
 * a column padded by 9 with a name line and a date line cached per layer in the view model's
 * formattedDates map. Between them sits a description line, shown only when the description is
 * non-null and d96.I0 returns false for it. Kind 1 lays out a row with a toggle bound to the view
 * model's selectedShape, a pin caption, a ClampUtils.apply call, and an info icon in the
 * LocalColors accent. Both kinds build their node through the same ImageVecs.set sequence before
 * emitting children.
 */
package unnamed;

import com.miberen.mapapp.shapes.JPCShapeListActivity;
import com.miberen.northamerica.free.R;

import java.text.DateFormat;
import java.util.HashMap;

public final class ShapeDetailsContent implements ComposeFunction3 {
    /**
     * The (item, activity) constructor sets 0 and the (activity, item) constructor sets 1; any
     * non-zero value takes the default branch.
     */
    public final byte kind;
    public final JPCShapeListActivity activity;
    public final MapLayer item;

    public ShapeDetailsContent(MapLayer item, JPCShapeListActivity activity) {
        this.kind = (byte) 0;
        this.item = item;
        this.activity = activity;
    }

    public ShapeDetailsContent(JPCShapeListActivity activity, MapLayer item) {
        this.kind = (byte) 1;
        this.activity = activity;
        this.item = item;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.kind) {
            case 0:
                xr0 FasterColumn = (xr0) obj;
                ec2 FasterRow = (ec2) obj2;
                int intValue = ((Integer) obj3).intValue();
                int i = JPCShapeListActivity.DEFAULT_ZERO;
                FasterColumn.getClass();
                // The second argument is false only when intValue & 17 equals 16: 16 gives false,
                // while 0 or 17 give true. The first argument is the low bit.
                if (FasterRow.N(1 & intValue, (intValue & 17) != 16)) {
                    xa4 paddedModifier = LayoutHelper.paddingAll(ModifierDefaults.INSTANCE, 9.0f);
                    wr0 measurePolicy = RowLayoutPolicy.measure(th9.c, ArrangementCompat.Down, FasterRow, 0);
                    int hash = Long.hashCode(FasterRow.T);
                    LayoutNodeRef currentNode = FasterRow.l();
                    xa4 composed = cx2.A(FasterRow, paddedModifier);
                    ColumnDefaults.INSTANCE.getClass();
                    FasterRow.Z();
                    if (FasterRow.S) {
                        FasterRow.k(yi3.u0);
                    } else {
                        FasterRow.i0();
                    }
                    // The four ImageVecs.set calls and setCompositeKeyHash run in this fixed order
                    // before any child is emitted.
                    ImageVecs.set(ViewAnimations.Pause, FasterRow, measurePolicy);
                    ImageVecs.set(ViewAnimations.Stop, FasterRow, currentNode);
                    ImageVecs.set(ViewAnimations.Resume, FasterRow, Integer.valueOf(hash));
                    ImageVecs.setCompositeKeyHash(FasterRow);
                    ImageVecs.set(ViewAnimations.Start, FasterRow, composed);
                    EffectHandler.show(ComposeStates.stringResource(R.string.name, FasterRow), this.item.name, null, null, FasterRow, 0, 12);
                    MapLayer mapLayer = this.item;
                    String str = mapLayer.description;
                    // Each branch passes its own key to W, so the description line and its absence
                    // occupy distinct groups.
                    if (str != null && !d96.I0(str)) {
                        FasterRow.W(2056745760);
                        EffectHandler.show(ComposeStates.stringResource(R.string.description, FasterRow), str, null, null, FasterRow, 0, 12);
                    } else {
                        FasterRow.W(2029387857);
                    }
                    FasterRow.p(false);
                    String stringResource = ComposeStates.stringResource(R.string.date, FasterRow);
                    // Dates are cached per MapLayer in the view model's HashMap. On a miss, cx2.q
                    // receives the timestamp and its result is stored, so later passes reuse it.
                    HashMap hashMap = this.activity.getViewModel().formattedDates;
                    String str2 = (String) hashMap.get(this.item);
                    if (str2 == null) {
                        DateFormat dateFormat = DateFormats.DEFAULT;
                        str2 = cx2.q(this.item.timestamp);
                        hashMap.put(this.item, str2);
                    }
                    EffectHandler.show(stringResource, str2, null, null, FasterRow, 0, 12);
                    FasterRow.p(true);
                } else {
                    FasterRow.Q();
                }
                return t47.a;
            default:
                xr0 FasterColumn2 = (xr0) obj;
                ec2 FasterRow2 = (ec2) obj2;
                int intValue2 = ((Integer) obj3).intValue();
                int i2 = JPCShapeListActivity.DEFAULT_ZERO;
                FasterColumn2.getClass();
                if (FasterRow2.N(1 & intValue2, (intValue2 & 17) != 16)) {
                    final ModifierDefaults modifierDefaults = ModifierDefaults.INSTANCE;
                    xa4 paddedModifier2 = LayoutHelper.paddingAll(modifierDefaults, 9.0f);
                    final VerticalAlignment alignment = ArrangementCompat.RowAlignment;
                    in5 measure = ColumnLayoutPolicy.measure(th9.a, alignment, FasterRow2, 48);
                    int hash2 = Long.hashCode(FasterRow2.T);
                    LayoutNodeRef currentNode2 = FasterRow2.l();
                    xa4 composed2 = cx2.A(FasterRow2, paddedModifier2);
                    ColumnDefaults.INSTANCE.getClass();
                    FasterRow2.Z();
                    if (FasterRow2.S) {
                        FasterRow2.k(yi3.u0);
                    } else {
                        FasterRow2.i0();
                    }
                    ImageVecs.set(ViewAnimations.Pause, FasterRow2, measure);
                    ImageVecs.set(ViewAnimations.Stop, FasterRow2, currentNode2);
                    ImageVecs.set(ViewAnimations.Resume, FasterRow2, Integer.valueOf(hash2));
                    ImageVecs.setCompositeKeyHash(FasterRow2);
                    ImageVecs.set(ViewAnimations.Start, FasterRow2, composed2);
                    // The toggle state comes from the view model's selectedShape, not from item; a
                    // null selection shows the toggle off.
                    SelectableEntry mapLayer2 = (MapLayer) this.activity.getViewModel().selectedShape.getValue();
                    final boolean z = mapLayer2 != null && mapLayer2.selected;
                    // Both h calls always run, because | does not short-circuit.
                    boolean changed = FasterRow2.h(this.activity) | FasterRow2.h(this.item);
                    Object rememberedValue = FasterRow2.K();
                    q49 empty = ov0.a;
                    // The pin callback is rebuilt when either check reports true or the remembered
                    // slot holds empty; otherwise the stored ShapeItemActions is reused.
                    if (changed || rememberedValue == empty) {
                        rememberedValue = new ShapeItemActions(this.activity, this.item, (byte) 5);
                        FasterRow2.f0(rememberedValue);
                    }
                    // The toggle is driven by z and hands changes to the remembered
                    // ShapeItemActions.
                    ToggleControl.show(z, (h92) rememberedValue, null, false, null, FasterRow2, 0, 124);
                    TextComposable.show(ComposeStates.stringResource(R.string.pin, FasterRow2), LayoutHelper.padding(modifierDefaults, 16.0f, 0.0f, 0.0f, 0.0f, 14), 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, FasterRow2, 48, 0, 262140);
                    ClampUtils.apply(FasterRow2, new TextSpanStyle(1.0f, true));
                    cq2 current = MapLayerHost.current();
                    String stringResource2 = ComposeStates.stringResource(R.string.pin_info, FasterRow2);
                    // The icon tint is the accent field of the ThemeColors found under
                    // LocalColors.LOCAL.
                    long j = ((ThemeColors) FasterRow2.j(LocalColors.LOCAL)).accent;
                    boolean changed2 = FasterRow2.h(this.activity);
                    Object rememberedValue2 = FasterRow2.K();
                    // Only the activity is checked here, so the ShapeListActions callback survives
                    // item changes.
                    if (changed2 || rememberedValue2 == empty) {
                        rememberedValue2 = new ShapeListActions(this.activity, (byte) 12);
                        FasterRow2.f0(rememberedValue2);
                    }
                    // pin_info serves as the icon's description, and the clickable modifier
                    // carries the remembered callback.
                    IconDefaults.CompositionIcon(current, stringResource2, ActivityRegistry.clickable(modifierDefaults, false, null, (Callback) rememberedValue2, 15), j, FasterRow2, 0, 0);
                    FasterRow2.p(true);
                } else {
                    FasterRow2.Q();
                }
                return t47.a;
        }
    }
}
