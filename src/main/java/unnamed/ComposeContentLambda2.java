/*
 * Emits screen bodies through the Compose runtime by hand. invoke reads kind and casts target to
 * the matching activity. Each composable branch checks the changed flags and then either runs or
 * calls skipToGroupEnd. A running branch opens layout nodes directly with startReusableNode,
 * createNode or useNode, the ComposeUiNode setters and endNode. It reads state from the activity's
 * view model and wraps each conditional region in a replace group with a fixed key. The composer
 * treats nodes and groups as a stack, so every start needs its matching end in the same order on
 * every path, including paths that emit nothing.
 */
package unnamed;

import com.miberen.mapapp.wizard.JPCImportMultipleShapesActivity;
import kotlin.jvm.functions.Function0;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.foundation.lazy.LazyDslKt;
import androidx.compose.material3.Typography;
import androidx.compose.material3.TypographyKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.snapshots.SnapshotStateList;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.res.StringResources_androidKt;

import com.miberen.mapapp.jpc.AltitudeSettingsActivity;
import com.miberen.mapapp.lrt.JPCCurrentlyRunningTasksActivity;
import com.miberen.mapapp.prefs.TTSVoiceSelectionActivity;
import com.miberen.northamerica.free.R;

import kotlin.Unit;
import java.util.ListIterator;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

// PARTIAL copy of src/pending/java/unnamed/ComposeContentLambda2.java: kinds 0 (the altitude
// settings screen's body), 1 (the running-tasks screen's body under the scaffold), 9 (the card of the
// several-shapes import's map pane) and 14 (the voice selection screen's body), mended against the
// served Compose runtime. The other kinds stay in the pending file.

public final class ComposeContentLambda2 implements Function3 {
    /**
     * Chooses the branch that invoke runs. Any value without a case goes to the default, which
     * returns Unit without touching the composer.
     */
    public final byte kind;
    /**
     * Receiver that the chosen branch casts to its activity type. Pairing a kind with a target of
     * another type fails with ClassCastException at the first cast in invoke.
     */
    public final Object target;

    /**
     * Receives the scope or scaffold padding as arg0, the Composer as arg1 and the boxed
     * changed-flags Integer as arg2. It returns Unit on every path: when it composes, when it
     * skips, and in the default.
     */
    @Override
    public final Object invoke(Object arg0, Object arg1, Object arg2) {
        byte kind = this.kind;
        // Sentinel that rememberedValue returns for a slot never written. Comparing against it
        // tells a first composition apart from a recomposition.
        Object empty = Composer.Companion.getEmpty();
        Unit unit = Unit.INSTANCE;
        Object target = this.target;
        switch (kind) {
            case 0: {
                AltitudeSettingsActivity activity = (AltitudeSettingsActivity) target;
                BundleBuilder viewModel = activity.viewModel$delegate;
                PaddingValues constraintMeasurer = (PaddingValues) arg0;
                Composer composer = (Composer) arg1;
                int changedFlags = (Integer) arg2;
                // getClass throws NullPointerException on a null padding, so a null argument fails
                // before any group or node is opened.
                constraintMeasurer.getClass();
                // Bits 1 and 2 of the flags describe the padding. When the caller left them 0, the
                // composer is asked instead. A changed padding sets 4 and an equal one sets 2, so
                // flags 0 become 4 after a new PaddingValues arrives.
                if ((changedFlags & 6) == 0) {
                    changedFlags |= composer.changed(constraintMeasurer) ? 4 : 2;
                }
                // The body runs unless bits 0, 1 and 4 read exactly 18. With flags 18, the padding
                // was reported equal and bit 4 is set, so shouldExecute gets false and a clear bit
                // 0. If it then returns false, the case falls to skipToGroupEnd.
                if (composer.shouldExecute((changedFlags & 19) != 18, changedFlags & 1)) {
                    // The order of the chain matters: fillMaxSize first, then the scaffold
                    // padding, then 16 on every side. With a 56 dp top inset, the content starts
                    // 72 dp from the top.
                    Modifier modifier = PaddingModifiers.paddingAll(
                            PaddingKt.padding(SizeKt.fillMaxSize(Modifier.Companion, 1.0f), constraintMeasurer), 16.0f);

                    Alignment.Horizontal horizontalAlignment = Alignment.Companion.getCenterHorizontally();
                    MeasurePolicy colPolicy = ColumnKt.columnMeasurePolicy(
                            Arrangement.INSTANCE.getTop(), horizontalAlignment, composer, 48);
                    // The compound key hash and the composition locals are read before
                    // startReusableNode. They therefore describe where this column sits in the
                    // composition, not what it contains.
                    int compositionHash = Integer.hashCode(composer.getCompoundKeyHash());
                    CompositionLocalMap layoutNodeRef = composer.getCurrentCompositionLocalMap();
                    Modifier colModifier = ComposedModifierKt.materializeModifier(composer, modifier);

                    ComposeUiNode.Companion col = ComposeUiNode.Companion;
                    col.getClass();
                    // While inserting, as on first composition, a new node is created. Otherwise
                    // useNode reuses the node already at this position. Either way, a later
                    // endNode must close it.
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(ComposeUiNode.Companion.getConstructor());
                    } else {
                        composer.useNode();
                    }
                    // The ComposeUiNode setters apply the measure policy, the resolved locals, the
                    // key hash and the materialized modifier to the current node. ck, lk, mk and
                    // rk are kept so the row below reuses the same setters.
                    Function2 ck = ComposeUiNode.Companion.getSetMeasurePolicy();
                    ComposeNodeHelper.update(ck, composer, colPolicy);
                    Function2 lk = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
                    ComposeNodeHelper.update(lk, composer, layoutNodeRef);
                    Integer cmk = compositionHash;
                    Function2 mk = ComposeUiNode.Companion.getSetCompositeKeyHash();
                    ComposeNodeHelper.update(mk, composer, cmk);
                    ComposeNodeHelper.updateKeyHash(composer);
                    Function2 rk = ComposeUiNode.Companion.getSetModifier();
                    ComposeNodeHelper.update(rk, composer, colModifier);

                    // 24-unit gap between the top of the padded column and the row of sections.
                    SpacerKt.Spacer(Sizes.height(Modifier.Companion, 24f), composer, 0);

                    Modifier rowModifier = SizeKt.fillMaxWidth(Modifier.Companion, 1.0f);

                    // The row fills the width and centers its children, so sections narrower than
                    // the screen stay grouped in the middle.
                    MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(
                            Arrangement.INSTANCE.getCenter(), Alignment.Companion.getTop(), composer, 6);
                    int rowHash = Integer.hashCode(composer.getCompoundKeyHash());
                    CompositionLocalMap rowLayoutRef = composer.getCurrentCompositionLocalMap();
                    Modifier rowFinalModifier = ComposedModifierKt.materializeModifier(composer, rowModifier);
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(ComposeUiNode.Companion.getConstructor());
                    } else {
                        composer.useNode();
                    }
                    ComposeNodeHelper.update(ck, composer, rowPolicy);
                    ComposeNodeHelper.update(lk, composer, rowLayoutRef);
                    // dispatchPair receives the row's own hash, the composer and the key-hash
                    // setter. It takes the place of the separate update and updateKeyHash calls
                    // used for the column.
                    ComposeNodeHelper.dispatchPair(rowHash, composer, mk, composer);
                    ComposeNodeHelper.update(rk, composer, rowFinalModifier);

                    // The fixed-key replace group wraps the loop, whose child count follows the
                    // list size. A longer or shorter list therefore changes only this group.
                    composer.startReplaceGroup(-1663742628);
                    // Reads the view model through the delegate and walks referenceSystems in list
                    // order.
                    ListIterator iter = ((LocationSettingsViewModel) viewModel.getValue()).referenceSystems.listIterator();
                    while (true) {
                        if (!iter.hasNext()) {
                            break;
                        }
                        // Each item gets its section and then a 24-unit spacer. Three items yield
                        // six children, with the last spacer trailing the last section.
                        activity.ProfileSection((AltitudeReferenceItem) iter.next(), composer, 0);
                        SpacerKt.Spacer(Sizes.width(Modifier.Companion, 24f), composer, 0);
                    }
                    composer.endReplaceGroup();

                    // Closes the row node. The next endNode closes the outer column, so the two
                    // ends must stay paired with the two startReusableNode calls.
                    composer.endNode();

                    SpacerKt.Spacer(Sizes.height(Modifier.Companion, 24f), composer, 0);

                    // The view model is read again here for infoText. Its current value is cast to
                    // String and shown below.
                    String aboutText = (String) ((LocationSettingsViewModel) viewModel.getValue()).infoText.getValue();
                    // Consuming LocalTypography reads the typography in scope at this point of the
                    // composition. Its bodyMedium style goes to Sender.text.
                    Typography typography = composer.consume(TypographyKt.getLocalTypography());
                    Sender.text(aboutText, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, typography.getBodyMedium(), composer, 0, 0, 131070);

                    // Closes the outer column, the first node this case opened. Returning before
                    // this call would leave the composer's node stack unbalanced.
                    composer.endNode();
                    return unit;
                }
                // When the body does not need to run, the nodes emitted for this group last time
                // are kept as they are.
                composer.skipToGroupEnd();
                return unit;
            }
            case 1: {
                JPCCurrentlyRunningTasksActivity activity = (JPCCurrentlyRunningTasksActivity) target;
                PaddingValues constraintMeasurer = (PaddingValues) arg0;
                Composer composer = (Composer) arg1;
                int changedFlags = (Integer) arg2;
                int ZERO_VALUE = JPCCurrentlyRunningTasksActivity.ZERO_VALUE;
                constraintMeasurer.getClass();
                if ((changedFlags & 6) == 0) {
                    changedFlags |= composer.changed(constraintMeasurer) ? 4 : 2;
                }
                if (composer.shouldExecute((changedFlags & 19) != 18, changedFlags & 1)) {
                    // fillModifier is held separately because the empty-state column below reuses
                    // it without the scaffold padding.
                    Modifier fillModifier = SizeKt.fillMaxSize(Modifier.Companion, 1.0f);
                    Modifier modifier = PaddingKt.padding(fillModifier, constraintMeasurer);
                    Alignment.Horizontal horizontalAlignment = Alignment.Companion.getStart();
                    // Children stack from the top and align to the start edge.
                    MeasurePolicy rowPolicy = ColumnKt.columnMeasurePolicy(
                            Arrangement.INSTANCE.getTop(), horizontalAlignment, composer, 0);
                    int compHash = Integer.hashCode(composer.getCompoundKeyHash());
                    CompositionLocalMap layoutNodeRef = composer.getCurrentCompositionLocalMap();
                    Modifier colModifier = ComposedModifierKt.materializeModifier(composer, modifier);
                    ComposeUiNode.Companion col = ComposeUiNode.Companion;
                    col.getClass();
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(ComposeUiNode.Companion.getConstructor());
                    } else {
                        composer.useNode();
                    }
                    ComposeNodeHelper.update(ComposeUiNode.Companion.getSetMeasurePolicy(), composer, rowPolicy);
                    ComposeNodeHelper.update(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), composer, layoutNodeRef);
                    Integer cmk = compHash;
                    ComposeNodeHelper.update(ComposeUiNode.Companion.getSetCompositeKeyHash(), composer, cmk);
                    ComposeNodeHelper.updateKeyHash(composer);
                    ComposeNodeHelper.update(ComposeUiNode.Companion.getSetModifier(), composer, colModifier);

                    // A non-null resultState value shows the task view. A null value shows the
                    // empty message.
                    LongRunningTask taskState = (LongRunningTask) activity.getViewModel().resultState.getValue();
                    if (taskState != null) {
                        // The two branches use different group keys. Switching between a task and
                        // no task therefore replaces this region instead of matching the old slots
                        // to the new content.
                        composer.startReplaceGroup(-1885092938);
                        ProgressInfo progressInfo = (ProgressInfo) activity.getViewModel().progressState.getValue();
                        // The SwitchLambda wrapping the activity is rebuilt only when the activity
                        // instance differs or the slot is still empty. Otherwise the same object
                        // is passed again, so runningTaskView keeps getting an equal argument
                        // across recompositions.
                        boolean changed = composer.changedInstance(activity);
                        Object anim = composer.rememberedValue();
                        if (changed || anim == empty) {
                            anim = new SwitchLambda(activity, (byte) 8);
                            composer.updateRememberedValue(anim);
                        }
                        StateFactory.runningTaskView(taskState, progressInfo, (Function1) anim, composer, 0);
                        composer.endReplaceGroup();
                    } else {
                        composer.startReplaceGroup(-1884893484);
                        // Centered in both directions inside a column that fills the padded outer
                        // column, so the message sits in the middle of the free area.
                        Alignment.Horizontal rowVerticalArrangement = Alignment.Companion.getCenterHorizontally();
                        MeasurePolicy childPolicy = ColumnKt.columnMeasurePolicy(
                                Arrangement.INSTANCE.getCenter(), rowVerticalArrangement, composer, 54);
                        int childHash = Integer.hashCode(composer.getCompoundKeyHash());
                        CompositionLocalMap childLayoutRef = composer.getCurrentCompositionLocalMap();
                        Modifier childFinalModifier = ComposedModifierKt.materializeModifier(composer, fillModifier);
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(ComposeUiNode.Companion.getConstructor());
                        } else {
                            composer.useNode();
                        }
                        ComposeNodeHelper.update(ComposeUiNode.Companion.getSetMeasurePolicy(), composer, childPolicy);
                        ComposeNodeHelper.update(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), composer, childLayoutRef);
                        ComposeNodeHelper.dispatchPair(childHash, composer, ComposeUiNode.Companion.getSetCompositeKeyHash(), composer);
                        ComposeNodeHelper.update(ComposeUiNode.Companion.getSetModifier(), composer, childFinalModifier);
                        // Resolves no_tasks_running through the composer, reading the resources of
                        // the current composition.
                        String noTasksText = StringResources_androidKt.stringResource(R.string.no_tasks_running, composer, 0);
                        Sender.text(noTasksText, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                        // Closes the centered column before its replace group. Swapping these two
                        // ends would pop the stack in the wrong order.
                        composer.endNode();
                        composer.endReplaceGroup();
                    }
                    // Closes the outer column after whichever branch ran.
                    composer.endNode();
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 14: {
                TTSVoiceSelectionActivity activity = (TTSVoiceSelectionActivity) target;
                PaddingValues constraintMeasurer = (PaddingValues) arg0;
                Composer composer = (Composer) arg1;
                int changedFlags = (Integer) arg2;
                int ZERO = TTSVoiceSelectionActivity.STABLE;
                constraintMeasurer.getClass();
                if ((changedFlags & 6) == 0) {
                    changedFlags |= composer.changed(constraintMeasurer) ? 4 : 2;
                }
                if (composer.shouldExecute((changedFlags & 19) != 18, changedFlags & 1)) {
                    // Only the scaffold padding is applied. This column gets no size modifier of
                    // its own.
                    Modifier weightedModifier = PaddingKt.padding(Modifier.Companion, constraintMeasurer);

                    Arrangement.Vertical rowAlignment = Arrangement.INSTANCE.getTop();
                    Alignment.Horizontal rowVerticalArrangement = Alignment.Companion.getStart();
                    MeasurePolicy rowPolicy = ColumnKt.columnMeasurePolicy(rowAlignment, rowVerticalArrangement, composer, 0);
                    int rowHash = Integer.hashCode(composer.getCompoundKeyHash());
                    CompositionLocalMap rowLayoutRef = composer.getCurrentCompositionLocalMap();
                    Modifier rowFinalModifier = ComposedModifierKt.materializeModifier(composer, weightedModifier);

                    ComposeUiNode.Companion colDefaults = ComposeUiNode.Companion;
                    colDefaults.getClass();
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(ComposeUiNode.Companion.getConstructor());
                    } else {
                        composer.useNode();
                    }
                    Function2 ck = ComposeUiNode.Companion.getSetMeasurePolicy();
                    ComposeNodeHelper.update(ck, composer, rowPolicy);
                    Function2 lk = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
                    ComposeNodeHelper.update(lk, composer, rowLayoutRef);
                    Integer rowHashInt = rowHash;
                    Function2 mk = ComposeUiNode.Companion.getSetCompositeKeyHash();
                    ComposeNodeHelper.update(mk, composer, rowHashInt);
                    ComposeNodeHelper.updateKeyHash(composer);
                    Function2 rk = ComposeUiNode.Companion.getSetModifier();
                    ComposeNodeHelper.update(rk, composer, rowFinalModifier);

                    // voices is a SnapshotStateList, so reading isEmpty during composition
                    // subscribes this body to changes in the list.
                    SnapshotStateList voiceList = activity.getViewModel().voices;
                    // The list is shown only when loading is false and voices has at least one
                    // entry. Loading true, or an empty list, falls to the indicator branch.
                    if (!(Boolean) activity.getViewModel().loading.getValue() && !voiceList.isEmpty()) {
                        composer.startReplaceGroup(-1941271521);
                        Modifier margins = PaddingModifiers.paddingAll(Modifier.Companion, 16.0f);
                        // The two checks are joined with | rather than ||, so both always run.
                        // Each changed call reads a slot, and skipping the second would shift
                        // every later slot read.
                        boolean changedList = composer.changed(voiceList) | composer.changedInstance(activity);
                        Object dropdownLambda = composer.rememberedValue();
                        if (changedList || dropdownLambda == empty) {
                            // ActionHandler2 captures the list and the activity as the LazyColumn
                            // content. It is rebuilt only when either of them changes or the slot
                            // is empty.
                            dropdownLambda = new ActionHandler2(voiceList, activity, (byte) 29);
                            composer.updateRememberedValue(dropdownLambda);
                        }
                        LazyDslKt.LazyColumn(margins, null, null, false, null, null, null, false, null, (Function1) dropdownLambda, composer, 6, 510);
                        composer.endReplaceGroup();
                    } else {
                        // An empty list with loading false also lands here, and show then receives
                        // false.
                        composer.startReplaceGroup(-1941399706);
                        Boolean loadingState = (Boolean) activity.getViewModel().loading.getValue();
                        ColorMatrices.show(loadingState, composer, 0);
                        composer.endReplaceGroup();
                    }

                    composer.endNode();
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 9: {
                JPCImportMultipleShapesActivity activity = (JPCImportMultipleShapesActivity) target;
                Object columnScope = arg0;
                Composer composer = (Composer) arg1;
                int changedFlags = (Integer) arg2;
                // Only a null check on the column scope. This branch computes no change bits for
                // it.
                columnScope.getClass();
                Modifier noopModifier = Modifier.Companion;
                // Mask 17 and value 16 mean only bits 0 and 4 decide. Flags 16 with bit 0 clear
                // pass false to shouldExecute.
                if (composer.shouldExecute((changedFlags & 17) != 16, changedFlags & 1)) {
                    // The column is padded 16 on every side and has no size modifier.
                    Modifier sizedModifier = PaddingModifiers.paddingAll(noopModifier, 16.0f);
                    Arrangement.Vertical verticalArrangement = Arrangement.INSTANCE.getTop();
                    Alignment.Horizontal horizontalAlignment = Alignment.Companion.getStart();
                    MeasurePolicy rowPolicy = ColumnKt.columnMeasurePolicy(verticalArrangement, horizontalAlignment, composer, 0);
                    int rowHash = Integer.hashCode(composer.getCompoundKeyHash());
                    CompositionLocalMap rowLayoutRef = composer.getCurrentCompositionLocalMap();
                    Modifier rowFinalModifier = ComposedModifierKt.materializeModifier(composer, sizedModifier);
                    ComposeUiNode.Companion.getClass();
                    // The node constructor is fetched once and reused for both nodes this case can
                    // open.
                    Function0 nodeConstructor = ComposeUiNode.Companion.getConstructor();
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(nodeConstructor);
                    } else {
                        composer.useNode();
                    }
                    Function2 ck = ComposeUiNode.Companion.getSetMeasurePolicy();
                    ComposeNodeHelper.update(ck, composer, rowPolicy);
                    Function2 lk = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
                    ComposeNodeHelper.update(lk, composer, rowLayoutRef);
                    Integer rhm = rowHash;
                    Function2 mk = ComposeUiNode.Companion.getSetCompositeKeyHash();
                    ComposeNodeHelper.update(mk, composer, rhm);
                    ComposeNodeHelper.updateKeyHash(composer);
                    Function2 rk = ComposeUiNode.Companion.getSetModifier();
                    ComposeNodeHelper.update(rk, composer, rowFinalModifier);

                    // A non-null name opens its group and emits the label row. Null opens an empty
                    // group under a different key. The single endReplaceGroup after the if closes
                    // whichever group was opened.
                    ShapeKey shapeName = activity.getViewModel().shapeName.getValue();
                    if (shapeName != null) {
                        composer.startReplaceGroup(-1746031350);
                        String nameLabel = StringResources_androidKt.stringResource(R.string.name, composer, 0);
                        // labeledValue receives the resource label, false, and the name string of
                        // the shape.
                        ColorMatrices.labeledValue(nameLabel, false, shapeName.name, composer, 0);
                    } else {
                        composer.startReplaceGroup(1695597940);
                    }
                    composer.endReplaceGroup();

                    // The same state is read again for the description row, which gets its own
                    // replace group.
                    ShapeKey currentShape = activity.getViewModel().shapeName.getValue();
                    if (currentShape != null) {
                        composer.startReplaceGroup(1707809553);
                        Modifier textContainerModifier = SizeKt.fillMaxWidth(noopModifier, 1.0f);

                        // The row fills the width and places children from the start edge.
                        MeasurePolicy textColumnPolicy = RowKt.rowMeasurePolicy(
                                Arrangement.INSTANCE.getStart(), Alignment.Companion.getTop(), composer, 6);

                        int textContainerHash = Integer.hashCode(composer.getCompoundKeyHash());
                        CompositionLocalMap textContainerRef = composer.getCurrentCompositionLocalMap();
                        Modifier textContainerFinalModifier = ComposedModifierKt.materializeModifier(composer, textContainerModifier);

                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(nodeConstructor);
                        } else {
                            composer.useNode();
                        }
                        ComposeNodeHelper.update(ck, composer, textColumnPolicy);
                        ComposeNodeHelper.update(lk, composer, textContainerRef);
                        ComposeNodeHelper.dispatchPair(textContainerHash, composer, mk, composer);
                        ComposeNodeHelper.update(rk, composer, textContainerFinalModifier);

                        // The description comes from describe, called with the activity. It is
                        // shown at 14 through MessagePanes.sp.
                        String bodyText = currentShape.describe(activity);
                        Sender.text(bodyText, null, 0L, MessagePanes.sp(14), null, 0L, null, 0L, 0, false, 0, 0, null, composer, 24576, 0, 262126);
                        // Closes the row inside the non-null branch. The null branch opens no
                        // node, so it has none to close.
                        composer.endNode();
                    } else {
                        composer.startReplaceGroup(1695597940);
                    }
                    composer.endReplaceGroup();
                    // Closes the padded column, the first node opened in this case.
                    composer.endNode();
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            default:
                // Kinds without a case return Unit and emit nothing.
                return unit;
        }
    }

    /**
     * Stores kind and target as given. Neither is checked here, so a wrong pairing only surfaces
     * when invoke casts target.
     */
    public ComposeContentLambda2(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }
}
