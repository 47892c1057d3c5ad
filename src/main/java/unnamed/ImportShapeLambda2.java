/*
 * Composes, for kind 0, the body that a JPCImportShapeActivity shows inside the padding it is
 * given; invoke takes that PaddingValues, the Composer and an int of change flags. When the view
 * model's resultFlow holds a ShapeListState, the activity draws it through one of two draw methods
 * chosen by nonEmpty, and adds a dialog while retryingFlow is true. When it holds null, the code
 * builds a centered column layout node by hand that shows either
 * ProgressIndicators.circularProgress or the errorFlow string. Each branch opens and closes its
 * own replace group, so the slot table lines up between recompositions; other kinds return Unit
 * without composing anything.
 */
package unnamed;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.ColorSchemeKt;
import androidx.compose.material3.tokens.ColorSchemeKeyTokens;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;

import com.miberen.mapapp.wizard.JPCImportShapeActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

// PARTIAL copy of src/pending/java/unnamed/ImportShapeLambda2.java: kind 0, the body of the shape
// import screen's scaffold. The other kinds (a highlight draw modifier of another screen:
// HighlightDrawer, DrawModifiers) stay in the pending file.

// Composable lambda bodies, selected by kind
public final class ImportShapeLambda2 implements Function3 {
    /**
     * Chooses which body invoke runs; only 0 composes anything.
     */
    public final byte kind;
    /**
     * Cast to JPCImportShapeActivity when kind is 0, so it must be one then or the cast throws
     * ClassCastException.
     */
    public final Object onEvent;
    /**
     * True selects drawContent and false selects drawContentWithPadding.
     */
    public final boolean nonEmpty;

    public ImportShapeLambda2(byte kind, Object onEvent, boolean nonEmpty) {
        this.kind = kind;
        this.onEvent = onEvent;
        this.nonEmpty = nonEmpty;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        switch (kind) {
            case 0: {
                JPCImportShapeActivity activity = (JPCImportShapeActivity) onEvent;
                PaddingValues bridge = (PaddingValues) p1;
                Composer composer = (Composer) p2;
                int flags = (Integer) p3;

                // The bits under mask 6 hold the padding argument's change state; when the caller
                // left them 0, the composer is asked and 4 (changed) or 2 (same) is recorded, so
                // flags 16 becomes 20 or 18.
                if ((flags & 6) == 0) {
                    flags |= composer.changed(bridge) ? 4 : 2;
                }

                // The first argument is false only when flags & 19 equals 18, meaning values 2 and
                // 16 are set and value 1 is clear: flags 18 lets the composer skip to
                // skipToGroupEnd, while 20 recomposes; flags & 1 goes in as the second argument.
                if (composer.shouldExecute((flags & 19) != 18, flags & 1)) {
                    // A null state selects the placeholder column branch below instead of the
                    // activity's drawing.
                    ShapeListState shapeListState = (ShapeListState) activity.getViewModel().resultFlow.getValue();
                    if (shapeListState != null) {
                        // The loaded and placeholder branches use different group keys, so Compose
                        // can tell them apart when the state switches between null and non-null.
                        composer.startReplaceGroup(867648377);
                        if (!nonEmpty) {
                            composer.startReplaceGroup(-249105099);
                            // flags & 14 passes on only the padding's three state bits (2, 4 and
                            // 8) to the activity's draw call.
                            activity.drawContentWithPadding(
                                    bridge,
                                    shapeListState,
                                    composer,
                                    flags & 14
                            );
                        } else {
                            composer.startReplaceGroup(-249103626);
                            activity.drawContent(
                                    bridge,
                                    shapeListState,
                                    composer,
                                    flags & 14
                            );
                        }
                        // Closes whichever of the two branch groups was opened just above.
                        composer.endReplaceGroup();
                        // Both sides of this test open exactly one group, the else side an empty
                        // one with its own key, so the single endReplaceGroup after it balances
                        // either path.
                        if ((Boolean) activity.getViewModel().retryingFlow.getValue()) {
                            composer.startReplaceGroup(-249100503);
                            activity.drawDialog(0, composer);
                        } else composer.startReplaceGroup(863814421);
                        composer.endReplaceGroup();
                        // Closes the outer loaded-state group opened with key 867648377.
                        composer.endReplaceGroup();
                    } else {
                        composer.startReplaceGroup(867909118);
                        // Modifier.Companion is the empty starting modifier; it is used again
                        // below for the size-64 indicator.
                        Modifier modifierDefaults = Modifier.Companion;
                        // Applies the scaffold padding first, then fills all the space that
                        // remains.
                        Modifier itemSpacer = PaddingKt
                                .padding(
                                        modifierDefaults,
                                        bridge
                                )
                                .then(SizeKt.fillMaxSize(Modifier.Companion, 1.0f));
                        Alignment.Horizontal vertical = Alignment.Companion.getCenterHorizontally();
                        // Centers children vertically through the arrangement and horizontally
                        // through the alignment; 54 is the change-flag value passed to the library
                        // call.
                        MeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(
                                Arrangement.INSTANCE.getCenter(),
                                vertical,
                                composer,
                                54
                        );
                        // The key hash, composition locals and materialized modifier are read
                        // before the node starts, so they can be written into it once it exists.
                        int key = Integer.hashCode(composer.getCompoundKeyHash());
                        CompositionLocalMap nodeRef = composer.getCurrentCompositionLocalMap();
                        Modifier materialized = ComposedModifierKt.materializeModifier(
                                composer,
                                itemSpacer
                        );
                        // A layout node is created only while the composer is inserting; on
                        // recomposition the existing node is reused, and the node opened here is
                        // closed by endNode.
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(ComposeUiNode.Companion.getConstructor());
                        } else {
                            composer.useNode();
                        }

                        // Each ComposeUiNode setter goes to ComposeNodeHelper.update together with
                        // its value, with the modifier set after updateKeyHash.
                        ComposeNodeHelper.update(ComposeUiNode.Companion.getSetMeasurePolicy(), composer, measurePolicy);
                        ComposeNodeHelper.update(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), composer, nodeRef);
                        ComposeNodeHelper.update(ComposeUiNode.Companion.getSetCompositeKeyHash(), composer, key);
                        ComposeNodeHelper.updateKeyHash(composer);

                        ComposeNodeHelper.update(ComposeUiNode.Companion.getSetModifier(), composer, materialized);
                        // A null errorFlow value shows circularProgress at size 64; any string is
                        // shown as text in its place.
                        String title = (String) activity.getViewModel().errorFlow.getValue();
                        if (title == null) {
                            composer.startReplaceGroup(-907299263);
                            ProgressIndicators.circularProgress(
                                    Sizes.size(modifierDefaults, 64.0F),
                                    0L,
                                    0.0f,
                                    0L,
                                    0,
                                    0.0f,
                                    composer,
                                    6,
                                    62
                            );
                            composer.endReplaceGroup();
                        } else {
                            composer.startReplaceGroup(-907296132);
                            // Reads the current ColorScheme from its composition local, so the
                            // text takes the scheme's OnSurface color.
                            ColorScheme themeColors = composer.consume(ColorSchemeKt.getLocalColorScheme());
                            Sender.text(
                                    title,
                                    null,
                                    ColorSchemeKt.fromToken(themeColors, ColorSchemeKeyTokens.OnSurface),
                                    0L,
                                    null,
                                    0L,
                                    null,
                                    0L,
                                    0,
                                    false,
                                    0,
                                    0,
                                    null,
                                    composer,
                                    0,
                                    0,
                                    262138
                            );
                            composer.endReplaceGroup();
                        }

                        // Closes the node begun with startReusableNode before the outer
                        // placeholder group is ended.
                        composer.endNode();
                        composer.endReplaceGroup();
                    }
                } else {
                    // Nothing that the body reads has changed, so the composer keeps the group's
                    // stored content as it is.
                    composer.skipToGroupEnd();
                }

                return Unit.INSTANCE;
            }
        }
        // The other kinds are in the pending file.
        return Unit.INSTANCE;
    }
}
