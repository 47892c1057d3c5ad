package unnamed;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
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
import kotlin.jvm.functions.Function3;
import kotlin.text.StringsKt;

// PARTIAL copy of src/pending/java/unnamed/ShapeDetailsContent.java: kind 0 (the shape's card with
// its name, description and date), mended against the served runtime (xr0 -> the card's
// ColumnScope, ec2 -> Composer, RowLayoutPolicy.measure -> ColumnKt.columnMeasurePolicy, cx2.A ->
// materializeModifier, ImageVecs.set -> ComposeNodeHelper.update, EffectHandler.show ->
// EffectHandler.c, ComposeStates.stringResource -> stringResource, d96.I0 -> StringsKt.isBlank,
// cx2.q -> the date format's format, MapLayer -> ShapeEntry: its description is the entry's label,
// its timestamp the entry's time). Kind 1 (the pin row) stays in the pending file.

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
                    EffectHandler.c(StringResources_androidKt.stringResource(R.string.name, FasterRow, 0), this.item.name, null, null, FasterRow, 0, 12);
                    ShapeEntry mapLayer = this.item;
                    String str = mapLayer.label;
                    if (str != null && !StringsKt.isBlank(str)) {
                        FasterRow.startReplaceableGroup(2056745760);
                        EffectHandler.c(StringResources_androidKt.stringResource(R.string.description, FasterRow, 0), str, null, null, FasterRow, 0, 12);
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
                    EffectHandler.c(stringResource, str2, null, null, FasterRow, 0, 12);
                    FasterRow.endNode();
                } else {
                    FasterRow.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                return Unit.INSTANCE;
        }
    }
}
