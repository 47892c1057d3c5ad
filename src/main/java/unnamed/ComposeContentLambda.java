/*
 * Supplies the bodies of column-scoped composable lambdas for three cards, and caseIndex picks the
 * body. Case 1 lists import formats as selectable rows above a confirm button. Case 5 stacks a
 * folder-name field over a row of two text buttons. Case 6 puts a feature-count text beside a
 * clickable info icon. Each body casts the invoke arguments to a scope, a Composer and an int of
 * changed flags, then emits layout nodes and remembers click handlers in composer slots. A handler
 * is rebuilt only when its keys change, and any other caseIndex draws nothing.
 */
package unnamed;

import androidx.compose.foundation.layout.RowKt;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.outlined.InfoKt;
import androidx.compose.material3.ColorSchemeKt;
import androidx.compose.material3.tokens.ColorSchemeKeyTokens;
import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.ui.focus.FocusRequesterModifierKt;
import androidx.compose.ui.graphics.vector.ImageVector;
import com.miberen.mapapp.shapes.JPCShapeListActivity;
import com.miberen.mapapp.wizard.JPCImportMultipleShapesActivity;
import kotlin.jvm.functions.Function1;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.ButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.res.StringResources_androidKt;

import com.miberen.mapapp.wizard.ImportSwitchActivity;
import com.miberen.northamerica.free.R;

import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

// PARTIAL copy of src/pending/java/unnamed/ComposeContentLambda.java: case 1 (the import switch
// screen's card content), kind 5 (the card of the several-shapes import's folder dialog) and kind 6
// (the shape list's card with the shape's feature counts and an info icon; IconDefaults.CompositionIcon
// -> IconComposables.icon, MapLayerHost.infoIcon -> Icons.Outlined.Info, ThemeColors.accent -> the
// colour scheme's primary), mended against the served Compose runtime. The other cases stay in the
// pending file.

public final class ComposeContentLambda implements Function3 {
    /**
     * Per-case input: the MutableState holding the format list in case 1, the FocusRequester for
     * the name field in case 5, and the FeatureStore whose counts are shown in case 6.
     */
    public final Object secondCapture;
    /**
     * Chooses the branch in invoke. Only 1, 5 and 6 draw anything, and every other value returns
     * Unit at once without touching the composer.
     */
    public final byte caseIndex;
    /**
     * The screen's activity, cast per case to ImportSwitchActivity,
     * JPCImportMultipleShapesActivity or JPCShapeListActivity. Handlers read its view model and
     * use it as their remember key.
     */
    public final Object firstCapture;

    /**
     * The argument order is crossed: secondCapture comes before firstCapture.
     * Callers must pass the values in the order their case reads them.
     */
    public ComposeContentLambda(Object secondCapture, Object firstCapture, byte caseIndex) {
        // All three fields are final, so an instance's case and captures are fixed for its life.
        // To change what a card shows, build a new instance rather than mutate one.
        this.caseIndex = caseIndex;
        this.secondCapture = secondCapture;
        this.firstCapture = firstCapture;
    }

    /**
     * p2 arrives boxed and is unboxed with an Integer cast, so a null third argument throws
     * NullPointerException before any drawing. p0 and p1 are cast to the case's scope and to
     * Composer.
     */
    @Override
    public final Object invoke(Object p0, Object p1, Object p2) {
        // Every case here returns unit, the Unit instance, and draws only through the composer.
        byte caseIndex = this.caseIndex;
        // One node factory is shared by every createNode call in every case, so all nodes emitted
        // here are plain layout nodes configured only by the four setters.
        Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
        Modifier.Companion emptyModifier = Modifier.Companion;

        // Composer.Empty is the value a slot holds before anything is remembered in it. Comparing
        // rememberedValue with it is how each handler block tells first composition from a later
        // pass.
        Object empty = Composer.Companion.getEmpty();
        Unit unit = Unit.INSTANCE;
        Object firstCapture = this.firstCapture;
        Object secondCapture = this.secondCapture;
        // The cases appear as 1, 6, 5, but only the value matters. There is no fall-through,
        // because every case ends in its own return.
        switch (caseIndex) {
            case 1: {
                // These four setter functions are fetched before the branch because both nodes of
                // this case reuse them in the same order.
                Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
                Function2 setCompositeKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
                Function2 setCompositionLocals = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
                Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();

                MutableState formatsState = (MutableState) secondCapture;
                ImportSwitchActivity activity = (ImportSwitchActivity) firstCapture;
                ColumnScope columnScope = (ColumnScope) p0;
                Composer composer = (Composer) p1;
                int changedFlags = (Integer) p2;
                Arrangement.Vertical verticalArrangement = Arrangement.INSTANCE.getTop();
                // getClass() here is only a null check: a null scope throws NullPointerException
                // before any group or node is opened.
                columnScope.getClass();
                // The first argument is false only when bit 4 is set and the force bit 0 is clear.
                // For example, flags 16 give false, letting the composer skip, while 17 or 0 give
                // true and the body runs.
                if (composer.shouldExecute((changedFlags & 0b10001) != 0b10000, changedFlags & 1)) {
                    Modifier columnModifier = PaddingModifiers.paddingAll(SizeKt.fillMaxWidth(emptyModifier, 1.0f), 16.0f);
                    // Top arrangement with start alignment stacks the title, the rows and the
                    // button node from the top, aligned to the leading edge.
                    MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(verticalArrangement, Alignment.Companion.getStart(), composer, 0);
                    // Integer.hashCode of an int returns the int unchanged, so keyHash is exactly
                    // the composer's compound key hash at this point.
                    int keyHash = Integer.hashCode(composer.getCompoundKeyHash());

                    // The locals and the materialized modifier are taken from the enclosing
                    // composition before the node opens, then pushed onto the node by the setters
                    // that follow.
                    CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
                    Modifier materialized = ComposedModifierKt.materializeModifier(composer, columnModifier);
                    // Opens a layout node. A new one is created on first insertion and the
                    // existing one is reused afterwards. The four setters must follow before any
                    // child is emitted. The last endNode closes this node.
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(nodeFactory);
                    } else {
                        composer.useNode();
                    }
                    // The measure policy, locals, key hash and modifier are written in this fixed
                    // order for every node in the file. Each call only writes to the node when the
                    // value differs from what it already holds.
                    ComposeNodeHelper.update(setMeasurePolicy, composer, columnPolicy);
                    ComposeNodeHelper.update(setCompositionLocals, composer, localMap);
                    ComposeNodeHelper.dispatchPair(keyHash, composer, setCompositeKeyHash, composer);
                    ComposeNodeHelper.update(setModifier, composer, materialized);
                    // The title is emitted before the replace group, so it stays the column's
                    // first child whatever the list length is.
                    Sender.text(StringResources_androidKt.stringResource(R.string.choose_import_format, composer, 0), PaddingModifiers.paddingAll(emptyModifier, 8.0f), 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 48, 0, 262140);
                    // The row loop sits in its own replace group so that a change in the list
                    // length only replaces this group. The group is closed by endReplaceGroup
                    // after the loop.
                    composer.startReplaceGroup(-2018443189);
                    // The list is read from the MutableState inside composition, so writing a new
                    // list to that state schedules this body to run again with the new rows.
                    List<ImportFormat> formats = (List<ImportFormat>) formatsState.getValue();
                    for (ImportFormat format : formats) {
                        // The selection is re-read for each row and compared with ==. Enum
                        // constants are singletons, so a row is marked only when it is the
                        // selected constant, and a null selection marks no row.
                        ImportFormat selected = (ImportFormat) activity.getViewModel().selection.getValue();
                        boolean isSelected = selected != null && selected == format;
                        // Null check on the list element: a null entry throws here before its
                        // ordinal is read.
                        format.getClass();
                        int ordinal = format.ordinal();
                        String staticLabel;
                        // Ordinals 0 to 4 map to map, "waypoints, tracks, routes" joined with ",
                        // ", shape, shapes and backup. Any other ordinal throws
                        // NoWhenBranchMatchedException.
                        if (ordinal != 0) {
                            if (ordinal != 1) {
                                if (ordinal != 2) {
                                    if (ordinal != 3) {
                                        if (ordinal != 4) {
                                            throw new NoWhenBranchMatchedException();
                                        }
                                        staticLabel = activity.getString(R.string.backup);
                                        staticLabel.getClass();
                                    } else {
                                        staticLabel = activity.getString(R.string.shapes);
                                        staticLabel.getClass();
                                    }
                                } else {
                                    staticLabel = activity.getString(R.string.shape);
                                    staticLabel.getClass();
                                }
                            } else {
                                String waypoints = activity.getString(R.string.waypoints);
                                String tracks = activity.getString(R.string.tracks);
                                String routes = activity.getString(R.string.routes);
                                staticLabel = waypoints + ", " + tracks + ", " + routes;
                            }
                        } else {
                            staticLabel = activity.getString(R.string.map);
                            staticLabel.getClass();
                        }
                        // The handler is keyed on the activity instance and the format's ordinal.
                        // Using | instead of || makes both changed calls run every time, which
                        // keeps the composer's key slots in the same order on each pass.
                        boolean needsUpdate = composer.changedInstance(activity) | composer.changed(format.ordinal());
                        Object clickHandler = composer.rememberedValue();
                        // When neither key changed and the slot is filled, the handler from the
                        // previous pass is reused. No new FormatClickHandler is allocated per
                        // recomposition.
                        if (needsUpdate || clickHandler == empty) {
                            // For a row, the handler is built with the activity first and the
                            // row's format second. The confirm handler below is built with the
                            // reverse argument order.
                            clickHandler = new FormatClickHandler(activity, format);
                            composer.updateRememberedValue(clickHandler);
                        }
                        // One selectableItem is emitted per format in list order, each with its
                        // own label, its selected flag and its remembered handler.
                        ColorMatrices.selectableItem(staticLabel, isSelected, (Function0) clickHandler, composer, 0);
                    }
                    composer.endReplaceGroup();
                    // The button sits in a second full-width column whose CenterHorizontally
                    // alignment places it in the middle of the card.
                    Modifier buttonModifier = SizeKt.fillMaxWidth(emptyModifier, 1.0f);
                    MeasurePolicy buttonPolicy = ColumnKt.columnMeasurePolicy(verticalArrangement, Alignment.Companion.getCenterHorizontally(), composer, 48);
                    int buttonKeyHash = Integer.hashCode(composer.getCompoundKeyHash());
                    CompositionLocalMap buttonLocalMap = composer.getCurrentCompositionLocalMap();
                    Modifier buttonMaterialized = ComposedModifierKt.materializeModifier(composer, buttonModifier);
                    // A second node, centered horizontally, holds the confirm button. It is closed
                    // by the first of the two endNode calls below.
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(nodeFactory);
                    } else {
                        composer.useNode();
                    }
                    ComposeNodeHelper.update(setMeasurePolicy, composer, buttonPolicy);
                    ComposeNodeHelper.update(setCompositionLocals, composer, buttonLocalMap);
                    ComposeNodeHelper.dispatchPair(buttonKeyHash, composer, setCompositeKeyHash, composer);
                    ComposeNodeHelper.update(setModifier, composer, buttonMaterialized);
                    // A null selection disables the button and keys the handler with -1, a value
                    // no ordinal can take. For example, ordinal 2 gives key 2 and no selection
                    // gives -1, so selecting a format always rebuilds the handler.
                    ImportFormat currentFormat = (ImportFormat) activity.getViewModel().selection.getValue();
                    boolean needsConfirmUpdate = composer.changed(currentFormat == null ? -1 : currentFormat.ordinal()) | composer.changedInstance(activity);
                    Object confirmHandler = composer.rememberedValue();
                    if (needsConfirmUpdate || confirmHandler == empty) {
                        confirmHandler = new FormatClickHandler(currentFormat, activity);
                        composer.updateRememberedValue(confirmHandler);
                    }
                    // The content is the shared LayoutHelper.BUTTON_CONTENT lambda. Because
                    // enabled is false while nothing is selected, the Material button does not
                    // fire the remembered handler in that state.
                    ButtonKt.Button((Function0) confirmHandler, null, currentFormat != null, null, null, null, null, null, null, LayoutHelper.BUTTON_CONTENT, composer, 805306368, 506);
                    composer.endNode();
                    composer.endNode();
                } else {
                    // When the body is skipped, the nodes and remembered handlers from the last
                    // run stay in place unchanged.
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 6: {
                // The FeatureStore supplies the count text, and the activity is both the text's
                // context and the info handler's key.
                FeatureStore featureStore = (FeatureStore) secondCapture;
                JPCShapeListActivity activity = (JPCShapeListActivity) firstCapture;
                Object columnScope = p0;
                Composer composer = (Composer) p1;
                int changedFlags = (Integer) p2;
                // Null check on the scope before anything is emitted. It throws
                // NullPointerException on a null scope.
                columnScope.getClass();
                // Shows a padded column with a row holding the count text and an info icon. The
                // two endNode calls close the row first, then the column.
                if (composer.shouldExecute((changedFlags & 0b10001) != 0b10000, changedFlags & 1)) {
                    Modifier baseModifier = Modifier.Companion;
                    // The outer column has 9 padding on each side, with top arrangement and start
                    // alignment. Its single child is the row.
                    Modifier columnModifier = PaddingModifiers.paddingAll(baseModifier, 9.0f);
                    MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 0);
                    int keyHash = Integer.hashCode(composer.getCompoundKeyHash());
                    CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
                    Modifier materialized = ComposedModifierKt.materializeModifier(composer, columnModifier);
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(nodeFactory);
                    } else {
                        composer.useNode();
                    }
                    // Here the setters are fetched after the node opens, not before the branch.
                    // This changes only where they are read, not the order they are applied in.
                    Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
                    ComposeNodeHelper.update(setMeasurePolicy, composer, columnPolicy);
                    Function2 setCompositionLocals = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
                    ComposeNodeHelper.update(setCompositionLocals, composer, localMap);
                    // The column's key hash is boxed and written through update, then
                    // updateKeyHash runs. The row below passes its hash through dispatchPair
                    // instead.
                    Integer boxedKeyHash = keyHash;
                    Function2 setCompositeKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
                    ComposeNodeHelper.update(setCompositeKeyHash, composer, boxedKeyHash);
                    ComposeNodeHelper.updateKeyHash(composer);
                    Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
                    ComposeNodeHelper.update(setModifier, composer, materialized);
                    Modifier rowModifier = SizeKt.fillMaxWidth(baseModifier, 1.0f);
                    // SpaceBetween pushes the count text to one end of the full-width row and the
                    // icon to the other, and CenterVertically aligns their middles.
                    MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getSpaceBetween(), Alignment.Companion.getCenterVertically(), composer, 6);
                    int rowKeyHash = Integer.hashCode(composer.getCompoundKeyHash());
                    CompositionLocalMap rowLocalMap = composer.getCurrentCompositionLocalMap();
                    Modifier rowMaterialized = ComposedModifierKt.materializeModifier(composer, rowModifier);
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(nodeFactory);
                    } else {
                        composer.useNode();
                    }
                    ComposeNodeHelper.update(setMeasurePolicy, composer, rowPolicy);
                    ComposeNodeHelper.update(setCompositionLocals, composer, rowLocalMap);
                    ComposeNodeHelper.dispatchPair(rowKeyHash, composer, setCompositeKeyHash, composer);
                    ComposeNodeHelper.update(setModifier, composer, rowMaterialized);
                    // describeCounts builds the text from the store with the activity. Its padding
                    // gives 6 as the first inset and 0 for the other three.
                    Sender.text(featureStore.describeCounts(activity), PaddingModifiers.padding(baseModifier, 6.0f, 0.0f, 0.0f, 0.0f, 14), 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 48, 0, 262140);
                    // The Material Icons Outlined Info vector. The more_info string below serves
                    // as its content description for accessibility services.
                    ImageVector infoIcon = InfoKt.getInfo(Icons.Outlined.INSTANCE);
                    String description = StringResources_androidKt.stringResource(R.string.more_info, composer, 0);
                    // The tint is the Material 3 colour scheme's Primary, read through
                    // LocalColorScheme, so a theme change recomposes the icon with the new colour.
                    long tint = ColorSchemeKt.fromToken(composer.consume(ColorSchemeKt.getLocalColorScheme()), ColorSchemeKeyTokens.Primary);
                    // The handler depends only on the activity, so it is rebuilt just when a
                    // different activity instance is captured. The ShapeListActions kind passed is
                    // 13.
                    boolean needsUpdate = composer.changedInstance(activity);
                    Object clickHandler = composer.rememberedValue();
                    if (needsUpdate || clickHandler == empty) {
                        clickHandler = new ShapeListActions(activity, (byte) 13);
                        composer.updateRememberedValue(clickHandler);
                    }
                    // The remembered handler becomes the icon's click action through
                    // Clickables.clickable, so the whole icon is the touch target.
                    IconComposables.icon(infoIcon, description, Clickables.clickable(baseModifier, false, null, (Function0) clickHandler, 15), tint, composer, 0, 0);
                    composer.endNode();
                    composer.endNode();
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 5: {
                // This requester is attached to the text field below, so focus requests made with
                // the same instance elsewhere land on the field.
                FocusRequester focusRequester = (FocusRequester) secondCapture;
                JPCImportMultipleShapesActivity activity = (JPCImportMultipleShapesActivity) firstCapture;
                Object columnScope = p0;
                Composer composer = (Composer) p1;
                int changedFlags = (Integer) p2;
                // Null check on the scope. It throws NullPointerException before any of the three
                // nodes is opened.
                columnScope.getClass();
                // Builds three nested nodes: a centered column, a padded inner column, and a
                // spaced row of two buttons. The three endNode calls close them innermost first.
                if (composer.shouldExecute((changedFlags & 0b10001) != 0b10000, changedFlags & 1)) {
                    Modifier outerModifier = SizeKt.fillMaxWidth(emptyModifier, 1.0f);
                    // Center arrangement with CenterHorizontally alignment centers the dialog's
                    // contents both ways inside the full-width outer column.
                    MeasurePolicy outerPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getCenter(), Alignment.Companion.getCenterHorizontally(), composer, 54);
                    int outerKeyHash = Integer.hashCode(composer.getCompoundKeyHash());
                    CompositionLocalMap outerLocalMap = composer.getCurrentCompositionLocalMap();
                    Modifier outerMaterialized = ComposedModifierKt.materializeModifier(composer, outerModifier);
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(nodeFactory);
                    } else {
                        composer.useNode();
                    }
                    Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
                    ComposeNodeHelper.update(setMeasurePolicy, composer, outerPolicy);
                    Function2 setCompositionLocals = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
                    ComposeNodeHelper.update(setCompositionLocals, composer, outerLocalMap);
                    Integer boxedKeyHash = outerKeyHash;
                    Function2 setCompositeKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
                    ComposeNodeHelper.update(setCompositeKeyHash, composer, boxedKeyHash);
                    ComposeNodeHelper.updateKeyHash(composer);
                    Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
                    ComposeNodeHelper.update(setModifier, composer, outerMaterialized);
                    // The inner column adds 16 padding on each side and stacks the field and the
                    // button row from the top, aligned to the leading edge.
                    Modifier innerModifier = PaddingModifiers.paddingAll(emptyModifier, 16.0f);
                    MeasurePolicy innerPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 0);
                    int innerKeyHash = Integer.hashCode(composer.getCompoundKeyHash());
                    CompositionLocalMap innerLocalMap = composer.getCurrentCompositionLocalMap();
                    Modifier innerMaterialized = ComposedModifierKt.materializeModifier(composer, innerModifier);
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(nodeFactory);
                    } else {
                        composer.useNode();
                    }
                    ComposeNodeHelper.update(setMeasurePolicy, composer, innerPolicy);
                    ComposeNodeHelper.update(setCompositionLocals, composer, innerLocalMap);
                    ComposeNodeHelper.dispatchPair(innerKeyHash, composer, setCompositeKeyHash, composer);
                    ComposeNodeHelper.update(setModifier, composer, innerMaterialized);
                    // The field spans the full width and carries the focus requester captured in
                    // secondCapture.
                    Modifier fieldModifier = FocusRequesterModifierKt.focusRequester(SizeKt.fillMaxWidth(emptyModifier, 1.0f), focusRequester);
                    // The field shows the view model's current folder name on every pass.
                    String folderName = activity.getViewModel().folderName.getValue();
                    // The change handler is keyed only on the activity, so typing does not rebuild
                    // it. It is built as SwitchLambda kind 9 around the activity.
                    boolean needsUpdate = composer.changedInstance(activity);
                    Object nameChangeHandler = composer.rememberedValue();
                    if (needsUpdate || nameChangeHandler == empty) {
                        nameChangeHandler = new SwitchLambda(activity, (byte) 9);
                        composer.updateRememberedValue(nameChangeHandler);
                    }
                    // The field's text is always the folder name read above, and edits go to the
                    // remembered handler. Its label is the ImportShapesTexts field label.
                    TextFields.textField(folderName, (Function1) nameChangeHandler, fieldModifier, false, null, ImportShapesTexts.getFieldLabel(), null, null, null, 0, 0, null, null, composer, 1572864);
                    // The button row is full width with 6 padding, and SpaceBetween places the two
                    // text buttons at its opposite ends.
                    Modifier rowModifier = PaddingModifiers.paddingAll(SizeKt.fillMaxWidth(emptyModifier, 1.0f), 6.0f);
                    MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getSpaceBetween(), Alignment.Companion.getCenterVertically(), composer, 6);
                    int rowKeyHash = Integer.hashCode(composer.getCompoundKeyHash());
                    CompositionLocalMap rowLocalMap = composer.getCurrentCompositionLocalMap();
                    Modifier rowMaterialized = ComposedModifierKt.materializeModifier(composer, rowModifier);
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(nodeFactory);
                    } else {
                        composer.useNode();
                    }
                    ComposeNodeHelper.update(setMeasurePolicy, composer, rowPolicy);
                    ComposeNodeHelper.update(setCompositionLocals, composer, rowLocalMap);
                    ComposeNodeHelper.dispatchPair(rowKeyHash, composer, setCompositeKeyHash, composer);
                    ComposeNodeHelper.update(setModifier, composer, rowMaterialized);
                    // Both button handlers key only on the activity, and each takes its own slot.
                    // The first is built as ExecuteOnceAction kind 1 and the second as kind 2.
                    boolean needsFirstUpdate = composer.changedInstance(activity);
                    Object firstHandler = composer.rememberedValue();
                    if (needsFirstUpdate || firstHandler == empty) {
                        firstHandler = new ExecuteOnceAction(activity, (byte) 1);
                        composer.updateRememberedValue(firstHandler);
                    }
                    // The first text button uses the first content lambda from ImportShapesTexts
                    // for its label.
                    ButtonKt.TextButton((Function0) firstHandler, null, false, null, null, null, null, null, null, (Function3) ImportShapesTexts.getFirstButtonContent(), composer, 805306368, 510);
                    boolean needsSecondUpdate = composer.changedInstance(activity);
                    Object secondHandler = composer.rememberedValue();
                    if (needsSecondUpdate || secondHandler == empty) {
                        secondHandler = new ExecuteOnceAction(activity, (byte) 2);
                        composer.updateRememberedValue(secondHandler);
                    }
                    // The second text button mirrors the first, using kind 2 and the second
                    // content lambda.
                    ButtonKt.TextButton((Function0) secondHandler, null, false, null, null, null, null, null, null, (Function3) ImportShapesTexts.getSecondButtonContent(), composer, 805306368, 510);
                    composer.endNode();
                    composer.endNode();
                    composer.endNode();
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            // Unknown cases open no group or node, so nothing is left unbalanced in the composer.
            default:
                return unit;
        }
    }
}
