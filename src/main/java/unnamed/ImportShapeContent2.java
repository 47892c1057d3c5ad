/*
 * Builds the body of one page of the shape-import screen as a Compose column, and the page it
 * builds depends on pageIndex. Page 0 shows a fixed "CRS" caption above the view model's queryFlow
 * string, and falls back to the no_data string resource when that value is null. Any other index
 * shows three labeled switches, for points, paths and polygons. Each switch takes its count from a
 * view-model counter and its checked value from a view-model flow. Each switch's callback is a
 * remembered ShapeToggleAction. Both branches open a reusable node, create it or reuse it, write
 * the measure policy, locals, key hash and modifier, and then end the node.
 */
package unnamed;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.unit.TextUnitKt;

import com.miberen.mapapp.wizard.JPCImportShapeActivity;
import com.miberen.northamerica.free.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public final class ImportShapeContent2 implements Function3 {

    /**
     * Picks the branch in invoke: 0 renders the CRS page, and every other value renders the three
     * shape-type switches.
     */
    public final byte pageIndex;

    /**
     * Supplies the view model read on every invocation and owns drawLabeledSwitch; it is also the
     * instance whose change forces the toggle actions to be rebuilt.
     */
    public final JPCImportShapeActivity activity;

    public ImportShapeContent2(JPCImportShapeActivity activity, byte pageIndex) {
        this.pageIndex = pageIndex;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object scopeArg, Object composerArg, Object changedArg) {
        // Fetched once before the switch because either branch needs it to create the column node
        // when the composer is inserting.
        Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
        switch (this.pageIndex) {
            case 0:
                ColumnScope horizontalPager = (ColumnScope) scopeArg;
                Composer composer = (Composer) composerArg;
                int intValue2 = (Integer) changedArg;
                int requestCode = JPCImportShapeActivity.INITIAL_STATE;
                // The first argument is false only when bits 0 and 4 of the flags read exactly 16;
                // for example, flags 16 give false, while 0 or 17 give true and run the body.
                if (composer.shouldExecute((intValue2 & 17) != 16, intValue2 & 1)) {
                    // Pads the column with the values 16, 9, 16, 9.
                    Modifier modifierOHeightIn = PaddingModifiers.padding(Modifier.Companion, 16.0f, 9.0f, 16.0f, 9.0f, 0);
                    Alignment.Horizontal biasVar = Alignment.Companion.getStart();
                    MeasurePolicy layoutMeasurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), biasVar, composer, 0);
                    // The key hash, locals and materialized modifier are read before
                    // startReusableNode because they describe the current composition position.
                    int keyHash = Integer.hashCode(composer.getCompoundKeyHash());
                    CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
                    Modifier modifierCompose = ComposedModifierKt.materializeModifier(composer, modifierOHeightIn);
                    ComposeUiNode.Companion.getClass();
                    composer.startReusableNode();
                    // When inserting, this position is being composed for the first time, so a new
                    // layout node is built; on recomposition the existing node is reused instead.
                    if (composer.getInserting()) {
                        composer.createNode(nodeFactory);
                    } else {
                        composer.useNode();
                    }
                    // These writes target the node opened above, so they must stay between
                    // startReusableNode and endNode.
                    ComposeNodeHelper.update(ComposeUiNode.Companion.getSetMeasurePolicy(), composer, layoutMeasurePolicy);
                    ComposeNodeHelper.update(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), composer, locals);
                    ComposeNodeHelper.update(ComposeUiNode.Companion.getSetCompositeKeyHash(), composer, Integer.valueOf(keyHash));
                    ComposeNodeHelper.updateKeyHash(composer);
                    ComposeNodeHelper.update(ComposeUiNode.Companion.getSetModifier(), composer, modifierCompose);
                    // Fixed caption shown above the CRS name.
                    Sender.text("CRS", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
                    // Read straight from queryFlow at each recomposition, so the page shows
                    // whatever value the view model holds at that moment.
                    String crsName = (String) this.activity.getViewModel().queryFlow.getValue();
                    if (crsName == null) {
                        // The two replace groups carry different keys, so the slots of the
                        // stringResource call stay separate from the non-null path; both groups
                        // close at the single endReplaceGroup below.
                        composer.startReplaceGroup(1714438111);
                        crsName = StringResources_androidKt.stringResource(R.string.no_data, composer, 0);
                    } else {
                        composer.startReplaceGroup(1714437243);
                    }
                    composer.endReplaceGroup();
                    // The CRS name is drawn smaller (12 sp) than the caption and indented by 9.
                    long fontSize = TextUnitKt.getSp(12);
                    Sender.text(crsName, PaddingModifiers.padding(Modifier.Companion, 9.0f, 0.0f, 0.0f, 0.0f, 14), 0L, fontSize, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 24624, 0, 262124);
                    // Closes the column opened by startReusableNode; an unmatched start and end
                    // would break the composer's group structure.
                    composer.endNode();
                } else {
                    // The flags show that nothing changed, so the composer jumps past this group
                    // and keeps its earlier output.
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                ColumnScope horizontalPager2 = (ColumnScope) scopeArg;
                Composer composer2 = (Composer) composerArg;
                int intValue3 = (Integer) changedArg;
                int requestCode2 = JPCImportShapeActivity.INITIAL_STATE;
                if (composer2.shouldExecute((intValue3 & 17) != 16, intValue3 & 1)) {
                    // This page has no padding, so only the bare Modifier.Companion is
                    // materialized.
                    MeasurePolicy layoutMeasurePolicy2 = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer2, 0);
                    int keyHash2 = Integer.hashCode(composer2.getCompoundKeyHash());
                    CompositionLocalMap locals2 = composer2.getCurrentCompositionLocalMap();
                    Modifier modifierCompose2 = ComposedModifierKt.materializeModifier(composer2, Modifier.Companion);
                    ComposeUiNode.Companion.getClass();
                    composer2.startReusableNode();
                    if (composer2.getInserting()) {
                        composer2.createNode(nodeFactory);
                    } else {
                        composer2.useNode();
                    }
                    ComposeNodeHelper.update(ComposeUiNode.Companion.getSetMeasurePolicy(), composer2, layoutMeasurePolicy2);
                    ComposeNodeHelper.update(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), composer2, locals2);
                    ComposeNodeHelper.update(ComposeUiNode.Companion.getSetCompositeKeyHash(), composer2, Integer.valueOf(keyHash2));
                    ComposeNodeHelper.updateKeyHash(composer2);
                    ComposeNodeHelper.update(ComposeUiNode.Companion.getSetModifier(), composer2, modifierCompose2);
                    JPCImportShapeActivity jPCImportShapeActivity = this.activity;
                    // The points label carries the loadingCounter count, and the checked value
                    // comes from refreshingFlow.
                    String pointsLabel = JPCImportShapeActivity.titleWithCount(R.string.points, jPCImportShapeActivity.getViewModel().loadingCounter.getIntValue(), composer2);
                    boolean importPoints = (Boolean) jPCImportShapeActivity.getViewModel().refreshingFlow.getValue();
                    // True only when the count is above zero; for example, a count of 0 passes
                    // false to drawLabeledSwitch.
                    boolean hasPoints = jPCImportShapeActivity.getViewModel().loadingCounter.getIntValue() > 0;
                    // changedInstance and rememberedValue each consume the next slot, so the three
                    // remember sequences must keep this order across recompositions.
                    boolean pointsChanged = composer2.changedInstance(jPCImportShapeActivity);
                    Object pointsAction = composer2.rememberedValue();
                    Object empty = Composer.Companion.getEmpty();
                    // the toggle callbacks are remembered and only recreated when the activity changes
                    if (pointsChanged || pointsAction == empty) {
                        // Code 1 marks points; codes 2 and 3 below mark paths and polygons.
                        pointsAction = new ShapeToggleAction(jPCImportShapeActivity, (byte) 1);
                        composer2.updateRememberedValue(pointsAction);
                    }
                    jPCImportShapeActivity.drawLabeledSwitch(pointsLabel, importPoints, hasPoints, (Function1) pointsAction, composer2, 0);
                    JPCImportShapeActivity jPCImportShapeActivity2 = this.activity;
                    // Paths use refreshCounter for the count and syncingFlow for the checked
                    // value.
                    String pathsLabel = JPCImportShapeActivity.titleWithCount(R.string.paths, jPCImportShapeActivity2.getViewModel().refreshCounter.getIntValue(), composer2);
                    boolean importPaths = (Boolean) jPCImportShapeActivity2.getViewModel().syncingFlow.getValue();
                    boolean hasPaths = jPCImportShapeActivity2.getViewModel().refreshCounter.getIntValue() > 0;
                    boolean pathsChanged = composer2.changedInstance(jPCImportShapeActivity2);
                    Object pathsAction = composer2.rememberedValue();
                    if (pathsChanged || pathsAction == empty) {
                        pathsAction = new ShapeToggleAction(jPCImportShapeActivity2, (byte) 2);
                        composer2.updateRememberedValue(pathsAction);
                    }
                    jPCImportShapeActivity2.drawLabeledSwitch(pathsLabel, importPaths, hasPaths, (Function1) pathsAction, composer2, 0);
                    JPCImportShapeActivity jPCImportShapeActivity3 = this.activity;
                    // Polygons use syncCounter for the count and pagingFlow for the checked value.
                    String polygonsLabel = JPCImportShapeActivity.titleWithCount(R.string.polygons, jPCImportShapeActivity3.getViewModel().syncCounter.getIntValue(), composer2);
                    boolean importPolygons = (Boolean) jPCImportShapeActivity3.getViewModel().pagingFlow.getValue();
                    boolean hasPolygons = jPCImportShapeActivity3.getViewModel().syncCounter.getIntValue() > 0;
                    boolean polygonsChanged = composer2.changedInstance(jPCImportShapeActivity3);
                    Object polygonsAction = composer2.rememberedValue();
                    if (polygonsChanged || polygonsAction == empty) {
                        polygonsAction = new ShapeToggleAction(jPCImportShapeActivity3, (byte) 3);
                        composer2.updateRememberedValue(polygonsAction);
                    }
                    jPCImportShapeActivity3.drawLabeledSwitch(polygonsLabel, importPolygons, hasPolygons, (Function1) polygonsAction, composer2, 0);
                    // Closes the column that holds all three switches.
                    composer2.endNode();
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
