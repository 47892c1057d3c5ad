package unnamed;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.outlined.InfoKt;
import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.ColorSchemeKt;
import androidx.compose.material3.SwitchKt;
import androidx.compose.material3.tokens.ColorSchemeKeyTokens;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.res.StringResources_androidKt;

import com.miberen.mapapp.shapes.JPCShapeListActivity;
import com.miberen.northamerica.free.R;

import java.text.DateFormat;
import java.util.Date;
import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.text.StringsKt;

// PARTIAL copy of src/pending/java/unnamed/ShapeDetailsContent.java: kind 0 (the shape's card with
// its name, description and date), mended against the served runtime (xr0 -> the card's
// ColumnScope, ec2 -> Composer, RowLayoutPolicy.measure -> ColumnKt.columnMeasurePolicy, cx2.A ->
// materializeModifier, ImageVecs.set -> ComposeNodeHelper.update,
// ComposeStates.stringResource -> stringResource, d96.I0 -> StringsKt.isBlank,
// cx2.q -> the date format's format, MapLayer -> ShapeEntry: its description is the entry's label,
// its timestamp the entry's time) and kind 1 (the pin row: the view model's selectedShape -> the shown
// currentShape, its selected -> isPinned, ColumnLayoutPolicy.measure -> RowKt.rowMeasurePolicy,
// ToggleControl.show -> Switch, TextComposable.show -> Sender.text, ClampUtils.apply -> a weighted
// Spacer, MapLayerHost.current -> the Info icon, LocalColors' accent -> the scheme's primary,
// ActivityRegistry.clickable -> Clickables.clickable, IconDefaults.CompositionIcon -> IconComposables.icon).

public final class ShapeDetailsContent implements Function3 {
    public final byte kind;
    public final JPCShapeListActivity activity;
    public final ShapeEntry item;

    public ShapeDetailsContent(ShapeEntry item, JPCShapeListActivity activity) {
        this.kind = (byte) 0;
        this.item = item;
        this.activity = activity;
    }

    public ShapeDetailsContent(JPCShapeListActivity activity, ShapeEntry item) {
        this.kind = (byte) 1;
        this.activity = activity;
        this.item = item;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.kind) {
            case 0:
                Object FasterColumn = obj;
                Composer FasterRow = (Composer) obj2;
                int intValue = ((Integer) obj3).intValue();
                int i = JPCShapeListActivity.DEFAULT_VALUE;
                FasterColumn.getClass();
                if (FasterRow.shouldExecute((intValue & 17) != 16, 1 & intValue)) {
                    Modifier paddedModifier = PaddingModifiers.paddingAll(Modifier.Companion, 9.0f);
                    MeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), FasterRow, 0);
                    int hash = Integer.hashCode(FasterRow.getCompoundKeyHash());
                    CompositionLocalMap currentNode = FasterRow.getCurrentCompositionLocalMap();
                    Modifier composed = ComposedModifierKt.materializeModifier(FasterRow, paddedModifier);
                    FasterRow.startReusableNode();
                    if (FasterRow.getInserting()) {
                        FasterRow.createNode(ComposeUiNode.Companion.getConstructor());
                    } else {
                        FasterRow.useNode();
                    }
                    ComposeNodeHelper.update(ComposeUiNode.Companion.getSetMeasurePolicy(), FasterRow, measurePolicy);
                    ComposeNodeHelper.update(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), FasterRow, currentNode);
                    ComposeNodeHelper.update(ComposeUiNode.Companion.getSetCompositeKeyHash(), FasterRow, Integer.valueOf(hash));
                    ComposeNodeHelper.updateKeyHash(FasterRow);
                    ComposeNodeHelper.update(ComposeUiNode.Companion.getSetModifier(), FasterRow, composed);
                    EffectHandler.show(StringResources_androidKt.stringResource(R.string.name, FasterRow, 0), this.item.name, null, null, FasterRow, 0, 12);
                    ShapeEntry mapLayer = this.item;
                    String str = mapLayer.label;
                    if (str != null && !StringsKt.isBlank(str)) {
                        FasterRow.startReplaceableGroup(2056745760);
                        EffectHandler.show(StringResources_androidKt.stringResource(R.string.description, FasterRow, 0), str, null, null, FasterRow, 0, 12);
                    } else {
                        FasterRow.startReplaceableGroup(2029387857);
                    }
                    FasterRow.endReplaceableGroup();
                    String stringResource = StringResources_androidKt.stringResource(R.string.date, FasterRow, 0);
                    HashMap hashMap = this.activity.getViewModel().formattedDates;
                    String str2 = (String) hashMap.get(this.item);
                    if (str2 == null) {
                        DateFormat dateFormat = DateFormats.DATE_TIME_FORMAT;
                        str2 = dateFormat.format(new Date(this.item.time));
                        hashMap.put(this.item, str2);
                    }
                    EffectHandler.show(stringResource, str2, null, null, FasterRow, 0, 12);
                    FasterRow.endNode();
                } else {
                    FasterRow.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                Object FasterColumn2 = obj;
                Composer FasterRow2 = (Composer) obj2;
                int intValue2 = ((Integer) obj3).intValue();
                int i2 = JPCShapeListActivity.DEFAULT_VALUE;
                FasterColumn2.getClass();
                if (FasterRow2.shouldExecute((intValue2 & 17) != 16, 1 & intValue2)) {
                    final Modifier.Companion modifierDefaults = Modifier.Companion;
                    Modifier paddedModifier2 = PaddingModifiers.paddingAll(modifierDefaults, 9.0f);
                    final Alignment.Vertical alignment = Alignment.Companion.getCenterVertically();
                    MeasurePolicy measure = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), alignment, FasterRow2, 48);
                    int hash2 = Integer.hashCode(FasterRow2.getCompoundKeyHash());
                    CompositionLocalMap currentNode2 = FasterRow2.getCurrentCompositionLocalMap();
                    Modifier composed2 = ComposedModifierKt.materializeModifier(FasterRow2, paddedModifier2);
                    FasterRow2.startReusableNode();
                    if (FasterRow2.getInserting()) {
                        FasterRow2.createNode(ComposeUiNode.Companion.getConstructor());
                    } else {
                        FasterRow2.useNode();
                    }
                    ComposeNodeHelper.update(ComposeUiNode.Companion.getSetMeasurePolicy(), FasterRow2, measure);
                    ComposeNodeHelper.update(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), FasterRow2, currentNode2);
                    ComposeNodeHelper.update(ComposeUiNode.Companion.getSetCompositeKeyHash(), FasterRow2, Integer.valueOf(hash2));
                    ComposeNodeHelper.updateKeyHash(FasterRow2);
                    ComposeNodeHelper.update(ComposeUiNode.Companion.getSetModifier(), FasterRow2, composed2);
                    ShapeEntry mapLayer2 = (ShapeEntry) this.activity.getViewModel().currentShape.getValue();
                    final boolean z = mapLayer2 != null && mapLayer2.isPinned;
                    boolean changed = FasterRow2.changedInstance(this.activity) | FasterRow2.changedInstance(this.item);
                    Object rememberedValue = FasterRow2.rememberedValue();
                    Object empty = Composer.Companion.getEmpty();
                    if (changed || rememberedValue == empty) {
                        rememberedValue = new ShapeItemActions(this.activity, this.item, (byte) 5);
                        FasterRow2.updateRememberedValue(rememberedValue);
                    }
                    SwitchKt.Switch(z, (Function1) rememberedValue, null, null, false, null, null, FasterRow2, 0, 124);
                    Sender.text(StringResources_androidKt.stringResource(R.string.pin, FasterRow2, 0), PaddingModifiers.padding(modifierDefaults, 16.0f, 0.0f, 0.0f, 0.0f, 14), 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, FasterRow2, 48, 0, 262140);
                    SpacerKt.Spacer(RowScopeInstance.INSTANCE.weight(modifierDefaults, 1.0f, true), FasterRow2, 0);
                    ImageVector current = InfoKt.getInfo(Icons.Outlined.INSTANCE);
                    String stringResource2 = StringResources_androidKt.stringResource(R.string.pin_info, FasterRow2, 0);
                    long j = ColorSchemeKt.fromToken((ColorScheme) FasterRow2.consume(ColorSchemeKt.getLocalColorScheme()), ColorSchemeKeyTokens.Primary);
                    boolean changed2 = FasterRow2.changedInstance(this.activity);
                    Object rememberedValue2 = FasterRow2.rememberedValue();
                    if (changed2 || rememberedValue2 == empty) {
                        rememberedValue2 = new ShapeListActions(this.activity, (byte) 12);
                        FasterRow2.updateRememberedValue(rememberedValue2);
                    }
                    IconComposables.icon(current, stringResource2, Clickables.clickable(modifierDefaults, false, null, (Function0) rememberedValue2, 15), j, FasterRow2, 0, 0);
                    FasterRow2.endNode();
                } else {
                    FasterRow2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
