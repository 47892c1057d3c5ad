/*
 * Packs many small callbacks into one three-argument function. A constructor sets the kind byte,
 * and the kind picks the branch that invoke runs against target. Several branches compose screen,
 * card or row content by opening layout nodes by hand, closing each node with end(true) and each
 * replace group with end(false). Two branches measure a child under a height limit and lay it out.
 * Two validate a new text selection and report a Boolean. The rest release a mutex, cancel a
 * request, or forward a throwable, a drag position or composable content; kind 17 builds a pointer
 * modifier through buildContent. Remembered lambdas are rebuilt only when the inputs they capture
 * change.
 */
package unnamed;

import com.miberen.mapapp.jpc.AltitudeSettingsActivity;
import com.miberen.mapapp.jpc.ManageCachedDataActivity;
import com.miberen.mapapp.lrt.JPCCurrentlyRunningTasksActivity;
import com.miberen.mapapp.prefs.TTSVoiceSelectionActivity;
import com.miberen.mapapp.wizard.JPCImportMultipleShapesActivity;
import com.miberen.northamerica.free.R;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;

public final class ComposeContentLambda2 implements ComposeFunction3 {
    /**
     * Selects the branch in invoke. Values above 17 fall to the default, which reads a message
     * from a ModifierHolder's view model.
     */
    public final byte kind;
    /**
     * Object the branch casts to its own type: an activity, a state holder, a lambda, a list or a
     * map, depending on kind.
     */
    public final Object target;

    /**
     * Fixes kind 10, so invoke takes the branch that clears the mutex owner and unlocks it.
     */
    public ComposeContentLambda2(MutexState target, MutexWaiter waiter) {
        this.kind = 10;
        this.target = target;
    }

    /**
     * Builds the modifier for kind 17. It opens replace group 1980580247, remembers three values
     * in a fixed order, and returns the incoming modifier combined with a ContentLambda that holds
     * a drag-start and a drag-end callback. The remembered reads must stay in this order, because
     * the composer matches remembered values by position.
     */
    private final Object buildContent(Object modifierObj, Object composerObj, Object changedObj) {
        TileLayerBuilder layerBuilder = (TileLayerBuilder) this.target;
        Modifier3 modifier = (Modifier3) modifierObj;
        Composer composer = (Composer) composerObj;
        ((Integer) changedObj).getClass();
        composer.startReplaceGroup(1980580247);

        // Reads the density in scope at this point. It is used below both as a change key and as a
        // captured value.
        DensityFactor currentDensity = (DensityFactor) composer.consume(LocalDensity.current);

        Object savedState = composer.rememberedValue();
        EmptyMarker empty = EmptyKeyHolder.EMPTY;
        // The PackedSize(0) state is created only when the slot is empty. It is never rebuilt on a
        // density or builder change, so the stored size survives recomposition.
        if (savedState == empty) {
            savedState = StateFactory.mutableStateOf(new PackedSize(0L));
            composer.updateRememberedValue(savedState);
        }
        MutableState dragState = (MutableState) savedState;

        // The DragLambda is rebuilt when a different TileLayerBuilder instance arrives, so it
        // never holds a stale builder together with the shared size state.
        boolean changedVector = composer.changedInstance(layerBuilder);
        Object savedVector = composer.rememberedValue();
        if (changedVector || savedVector == empty) {
            savedVector = new DragLambda(layerBuilder, dragState, (byte) 17);
            composer.updateRememberedValue(savedVector);
        }
        ComposeLambda1 dragStartLambda = (ComposeLambda1) savedVector;

        // The DensityLambda is rebuilt when the consumed density changes. Both lambdas share the
        // same dragState.
        boolean changedDensity = composer.changed(currentDensity);
        Object savedLambda = composer.rememberedValue();
        if (changedDensity || savedLambda == empty) {
            savedLambda = new DensityLambda(currentDensity, dragState, (byte) 0);
            composer.updateRememberedValue(savedLambda);
        }
        ComposeLambda0 dragEndLambda = (ComposeLambda0) savedLambda;

        ContentLambda contentReceiver = new ContentLambda(dragStartLambda, dragEndLambda);
        // The incoming modifier is passed first and the ContentLambda second to
        // ModifierUtils.then.
        Modifier3 result = ModifierUtils.then(modifier, contentReceiver);

        // Closes the replace group opened at the top of buildContent.
        composer.end(false);
        return result;
    }

    @Override
    public final Object invoke(Object arg0, Object arg1, Object arg2) {
        byte kind = this.kind;
        NoAlignmentLines noAlignmentLines = NoAlignmentLines.INSTANCE;
        String noType = null;
        EmptyMarker empty = EmptyKeyHolder.EMPTY;
        NoopModifier noopModifier = NoopModifier.INSTANCE;
        NodeConstructor nodeConstructor = LayoutNode.CONSTRUCTOR;
        // Reaches the final return only through kinds 5 and 15.
        boolean result = true;
        Unit unit = Unit.INSTANCE;
        // Used in kinds 8 and 16 and the default, where zero != 0 is always false.
        int zero = 0;
        Object target = this.target;
        switch (kind) {
            case 0: {
                AltitudeSettingsActivity activity = (AltitudeSettingsActivity) target;
                LazyValue viewModel = activity.viewModel;
                Measurer constraintMeasurer = (Measurer) arg0;
                Composer composer = (Composer) arg1;
                int changedFlags = (Integer) arg2;
                int DEFAULT_VALUE = AltitudeSettingsActivity.DEFAULT_VALUE;
                constraintMeasurer.getClass();
                if ((changedFlags & 6) == 0) {
                    changedFlags |= composer.changed(constraintMeasurer) ? 4 : 2;
                }
                // Runs the body unless bit 0 is clear and bits 0, 1 and 4 read 18, meaning the
                // padding was reported unchanged. Otherwise skipToGroupEnd keeps the previous
                // output.
                if (composer.shouldExecute(changedFlags & 1, (changedFlags & 19) != 18)) {
                    // Fill the size first, then apply the scaffold padding, then 16 on every side.
                    // A 56 dp top inset puts the content 72 dp from the top.
                    Modifier3 modifier = LayoutHelper.paddingAll(
                            LayoutHelper.padding(SizeModifier.FILL_MAX_SIZE, constraintMeasurer), 16.0f);

                    VerticalArrangement columnVerticalArrangement = Alignments.centerHorizontally;
                    RowMeasurePolicy colPolicy = RowLayoutPolicy.measurePolicy(
                            AlignmentOptions.top, columnVerticalArrangement, composer, 48);
                    // Long.hashCode folds the key into an int as the high 32 bits XOR the low 32
                    // bits. Any non-negative value below 2^31 comes out unchanged.
                    int compositionHash = Long.hashCode(composer.compoundKeyHash);
                    LayoutNodeRef layoutNodeRef = composer.currentCompositionLocalMap();
                    Modifier3 colModifier = ModifierUtils.materialize(composer, modifier);

                    ColumnDefaults col = ColumnDefaults.companion;
                    col.getClass();
                    // Opens the column node. A new node is created while inserting; otherwise the
                    // existing one is reused with useNode. end(true) at the end of this case
                    // closes it.
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(nodeConstructor);
                    } else {
                        composer.useNode();
                    }
                    // The four setters are kept in locals so every node opened later in this
                    // branch applies its policy, locals, hash and modifier the same way.
                    ComposeNodeKey ck = FragmentUtils.setMeasurePolicy;
                    Factory.set(ck, composer, colPolicy);
                    ComposeNodeKey lk = FragmentUtils.setLocalMap;
                    Factory.set(lk, composer, layoutNodeRef);
                    Integer cmk = compositionHash;
                    ComposeNodeKey mk = FragmentUtils.setCompositeKeyHash;
                    Factory.set(mk, composer, cmk);
                    Factory.reuseKeyHash(composer);
                    ComposeNodeKey rk = FragmentUtils.setModifier;
                    Factory.set(rk, composer, colModifier);

                    // 24-unit gap above the row of profile sections.
                    ClampUtils.spacer(composer, SizeModifier.height(noopModifier, 24f));

                    Modifier3 rowModifier = SizeModifier.fillMaxWidth(noopModifier, 1.0f);

                    // The row fills the width and centers its children.
                    ColumnMeasurePolicy rowPolicy = ColumnLayoutPolicy.measurePolicy(
                            AlignmentOptions.center, Alignments.top, composer, 6);
                    int rowHash = Long.hashCode(composer.compoundKeyHash);
                    LayoutNodeRef rowLayoutRef = composer.currentCompositionLocalMap();
                    Modifier3 rowFinalModifier = ModifierUtils.materialize(composer, rowModifier);
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(nodeConstructor);
                    } else {
                        composer.useNode();
                    }
                    Factory.set(ck, composer, rowPolicy);
                    Factory.set(lk, composer, rowLayoutRef);
                    NodeUpdates.applyKeyHash(rowHash, composer, mk, composer);
                    Factory.set(rk, composer, rowFinalModifier);

                    composer.startReplaceGroup(-1663742628);
                    // Walks the profiles of the current view-model state in list order.
                    ListIterator iter = ((PrefsState) viewModel.getValue()).profiles.listIterator();
                    while (true) {
                        // The iterator is used through ListCursor, so a list whose iterator is of
                        // another type fails here with ClassCastException.
                        ListCursor listCursor = (ListCursor) iter;
                        if (!listCursor.hasNext()) {
                            break;
                        }
                        // Each profile gets its section and then a 24-unit spacer, so n profiles
                        // produce 2n children.
                        activity.profileSection((AltitudeProfile) listCursor.next(), composer, 0);
                        ClampUtils.spacer(composer, SizeModifier.width(noopModifier, 24f));
                    }
                    // end(false) closes the replace group around the loop, and the end(true) below
                    // closes the row node, in that order.
                    composer.end(false);

                    composer.end(true);

                    ClampUtils.spacer(composer, SizeModifier.height(noopModifier, 24f));

                    String aboutText = (String) ((PrefsState) viewModel.getValue()).infoText.getValue();
                    // Consumes the text styles in scope. bodyStyle formats the info text.
                    TextColors colors = (TextColors) composer.consume(TextStyles.local);
                    TextComposable.text(aboutText, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, colors.bodyStyle, composer, 0, 0, 131070);

                    // Closes the outer column. A return before this call would leave the node
                    // stack unbalanced.
                    composer.end(true);
                    return unit;
                }
                composer.skipToGroupEnd();
                return unit;
            }
            case 1: {
                JPCCurrentlyRunningTasksActivity activity = (JPCCurrentlyRunningTasksActivity) target;
                Measurer constraintMeasurer = (Measurer) arg0;
                Composer composer = (Composer) arg1;
                int changedFlags = (Integer) arg2;
                int ZERO_VALUE = JPCCurrentlyRunningTasksActivity.ZERO_VALUE;
                constraintMeasurer.getClass();
                if ((changedFlags & 6) == 0) {
                    changedFlags |= composer.changed(constraintMeasurer) ? 4 : 2;
                }
                // Skips only when bit 0 is clear and bits 0, 1 and 4 equal 18.
                if (composer.shouldExecute(changedFlags & 1, (changedFlags & 19) != 18)) {
                    FillModifier fillModifier = SizeModifier.FILL_MAX_SIZE;
                    // The padding wraps fillModifier, and fillModifier alone is reused by the
                    // empty-state column further down.
                    Modifier3 modifier = LayoutHelper.padding(fillModifier, constraintMeasurer);
                    VerticalArrangement verticalArrangement = Alignments.start;
                    RowMeasurePolicy rowPolicy = RowLayoutPolicy.measurePolicy(
                            AlignmentOptions.top, verticalArrangement, composer, 0);
                    int compHash = Long.hashCode(composer.compoundKeyHash);
                    LayoutNodeRef layoutNodeRef = composer.currentCompositionLocalMap();
                    Modifier3 colModifier = ModifierUtils.materialize(composer, modifier);
                    ColumnDefaults col = ColumnDefaults.companion;
                    col.getClass();
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(nodeConstructor);
                    } else {
                        composer.useNode();
                    }
                    ComposeNodeKey ck = FragmentUtils.setMeasurePolicy;
                    Factory.set(ck, composer, rowPolicy);
                    ComposeNodeKey lk = FragmentUtils.setLocalMap;
                    Factory.set(lk, composer, layoutNodeRef);
                    Integer cmk = compHash;
                    ComposeNodeKey mk = FragmentUtils.setCompositeKeyHash;
                    Factory.set(mk, composer, cmk);
                    Factory.reuseKeyHash(composer);
                    ComposeNodeKey rk = FragmentUtils.setModifier;
                    Factory.set(rk, composer, colModifier);

                    // A non-null current task shows the task view with its progress. Null shows
                    // the centered empty message.
                    TaskState taskState = (TaskState) activity.getViewModel().currentTask.getValue();
                    if (taskState != null) {
                        // Distinct keys for the two branches make a switch between task and no
                        // task replace this region.
                        composer.startReplaceGroup(-1885092938);
                        ProgressInfo progressInfo = (ProgressInfo) activity.getViewModel().progress.getValue();
                        // The ActionLambda wrapping the activity is rebuilt only for a new
                        // activity instance or an empty slot. Otherwise runningTaskView keeps
                        // receiving the same object.
                        boolean changed = composer.changedInstance(activity);
                        Object anim = composer.rememberedValue();
                        if (changed || anim == empty) {
                            anim = new ActionLambda(activity, (byte) 8);
                            composer.updateRememberedValue(anim);
                        }
                        StateFactory.runningTaskView(taskState, progressInfo, (ComposeLambda0) anim, composer, 0);
                        composer.end(false);
                    } else {
                        composer.startReplaceGroup(-1884893484);
                        // Centered both ways, so the message sits in the middle of the padded
                        // area.
                        VerticalArrangement rowVerticalArrangement = Alignments.centerHorizontally;
                        RowMeasurePolicy childPolicy = RowLayoutPolicy.measurePolicy(
                                AlignmentOptions.center, rowVerticalArrangement, composer, 54);
                        int childHash = Long.hashCode(composer.compoundKeyHash);
                        LayoutNodeRef childLayoutRef = composer.currentCompositionLocalMap();
                        Modifier3 childFinalModifier = ModifierUtils.materialize(composer, fillModifier);
                        composer.startReusableNode();
                        if (composer.inserting) {
                            composer.createNode(nodeConstructor);
                        } else {
                            composer.useNode();
                        }
                        Factory.set(ck, composer, childPolicy);
                        Factory.set(lk, composer, childLayoutRef);
                        NodeUpdates.applyKeyHash(childHash, composer, mk, composer);
                        Factory.set(rk, composer, childFinalModifier);
                        String noTasksText = StateFactory.stringResource(R.string.no_tasks_running, composer);
                        TextComposable.text(noTasksText, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                        // Closes the centered column, then its replace group, in that order.
                        composer.end(true);
                        composer.end(false);
                    }
                    // Closes the outer column after either branch.
                    composer.end(true);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 2: {
                ManageCachedDataActivity activity = (ManageCachedDataActivity) target;
                Measurer constraintMeasurer = (Measurer) arg0;
                Composer composer = (Composer) arg1;
                int changedFlags = (Integer) arg2;
                int defaultValue = ManageCachedDataActivity.defaultValue;
                // Held across this branch because the finished-state and empty-cache columns below
                // both center their children horizontally.
                VerticalArrangement columnVerticalArrangement = Alignments.centerHorizontally;
                constraintMeasurer.getClass();
                if ((changedFlags & 6) == 0) {
                    changedFlags |= composer.changed(constraintMeasurer) ? 4 : 2;
                }
                // Same skip rule as the other padded bodies: bits 0, 1 and 4 reading 18 with bit 0
                // clear allow skipToGroupEnd.
                if (composer.shouldExecute(changedFlags & 1, (changedFlags & 19) != 18)) {
                    Modifier3 modifier = LayoutHelper.padding(SizeModifier.FILL_MAX_SIZE, constraintMeasurer);
                    Alignment2 colAlignment = AlignmentOptions.top;
                    VerticalArrangement colVerticalArrangement = Alignments.start;
                    RowMeasurePolicy colPolicy = RowLayoutPolicy.measurePolicy(colAlignment, colVerticalArrangement, composer, 0);
                    int compositionHash = Long.hashCode(composer.compoundKeyHash);
                    LayoutNodeRef layoutNodeRef = composer.currentCompositionLocalMap();
                    Modifier3 colModifier = ModifierUtils.materialize(composer, modifier);
                    ColumnDefaults col = ColumnDefaults.companion;
                    col.getClass();
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(nodeConstructor);
                    } else {
                        composer.useNode();
                    }
                    ComposeNodeKey ck = FragmentUtils.setMeasurePolicy;
                    Factory.set(ck, composer, colPolicy);
                    ComposeNodeKey lk = FragmentUtils.setLocalMap;
                    Factory.set(lk, composer, layoutNodeRef);
                    Integer cmk = compositionHash;
                    ComposeNodeKey mk = FragmentUtils.setCompositeKeyHash;
                    Factory.set(mk, composer, cmk);
                    Factory.reuseKeyHash(composer);
                    ComposeNodeKey rk = FragmentUtils.setModifier;
                    Factory.set(rk, composer, colModifier);

                    // The status area is visible only while the status message is non-null. Its
                    // text goes to ComposeContentLambda3 kind 1 as the content.
                    String statusText = (String) activity.getViewModel().statusMessage.getValue();
                    boolean isVisible = statusText != null;
                    MaterialComponents.animatedVisibility(
                            isVisible,
                            null, null, null, null,
                            ComposeLambdas.composableLambda(-1445458368, new ComposeContentLambda3(statusText, (byte) 1), composer),
                            composer, 1572870
                    );

                    // A non-null progress shows the bar or the finished state. Null shows the
                    // cache list or the no-cache text.
                    Progress progress = (Progress) activity.getViewModel().progress.getValue();
                    if (progress != null) {
                        int total = progress.total;
                        int current = progress.current;
                        composer.startReplaceGroup(-1093305679);
                        Modifier3 progressModifier = SizeModifier.fillMaxWidth(noopModifier, 1.0f);

                        RowMeasurePolicy rowPolicy = RowLayoutPolicy.measurePolicy(colAlignment, colVerticalArrangement, composer, 0);
                        // Divides as doubles before narrowing. For 3 of 4 the result is 0.75. A
                        // total of 0 gives Infinity for a positive current and NaN for 0, and both
                        // fail the below-1 test, so the finished branch shows.
                        float progressValue = (float) ((double) current / total);
                        int rowHash = Long.hashCode(composer.compoundKeyHash);
                        LayoutNodeRef rowLayoutRef = composer.currentCompositionLocalMap();
                        Modifier3 rowFinalModifier = ModifierUtils.materialize(composer, progressModifier);
                        composer.startReusableNode();
                        if (composer.inserting) {
                            composer.createNode(nodeConstructor);
                        } else {
                            composer.useNode();
                        }
                        Factory.set(ck, composer, rowPolicy);
                        Factory.set(lk, composer, rowLayoutRef);
                        NodeUpdates.applyKeyHash(rowHash, composer, mk, composer);
                        Factory.set(rk, composer, rowFinalModifier);

                        // The bar row fills the width and gets the theme surface color and
                        // ListFactory.defaultShape through LayoutHelper.background, with 16 of
                        // padding applied after that call.
                        Modifier3 borderedBar = LayoutHelper.paddingAll(
                                LayoutHelper.background(SizeModifier.fillMaxWidth(noopModifier, 1.0f),
                                        ((ColorValue) composer.consume(LocalColors.local)).surface, ListFactory.defaultShape),
                                16.0f
                        );

                        RowMeasurePolicy barRowPolicy = RowLayoutPolicy.measurePolicy(colAlignment, colVerticalArrangement, composer, 0);
                        int barRowHash = Long.hashCode(composer.compoundKeyHash);
                        LayoutNodeRef barRowRef = composer.currentCompositionLocalMap();
                        Modifier3 barFinalModifier = ModifierUtils.materialize(composer, borderedBar);
                        composer.startReusableNode();
                        if (composer.inserting) {
                            composer.createNode(nodeConstructor);
                        } else {
                            composer.useNode();
                        }
                        Factory.set(ck, composer, barRowPolicy);
                        Factory.set(lk, composer, barRowRef);
                        NodeUpdates.applyKeyHash(barRowHash, composer, mk, composer);
                        Factory.set(rk, composer, barFinalModifier);

                        // Below 1 the bar and a count are shown. At or above 1 the finished
                        // message and a button are shown.
                        if (progressValue < 1.0f) {
                            composer.startReplaceGroup(-16998373);
                            // changedFloat compares progressValue with the previous composition,
                            // so the ProgressLambda is rebuilt only when the fraction moves.
                            boolean changed = composer.changedFloat(progressValue);
                            Object progressBar = composer.rememberedValue();
                            if (changed || progressBar == empty) {
                                progressBar = new ProgressLambda(progressValue, (byte) 3);
                                composer.updateRememberedValue(progressBar);
                            }
                            // The progress value reaches the indicator through the remembered
                            // lambda, not as a plain float.
                            ProgressBarIndicator.linearProgress(
                                    (ComposeLambda1) progressBar,
                                    LayoutHelper.paddingAll(SizeModifier.fillMaxWidth(noopModifier, 1.0f), 16.0f),
                                    0L, 0L, 0, 0.0f, null, composer, 48, 124
                            );

                            Modifier3 progressTextColumnMod = SizeModifier.fillMaxWidth(noopModifier, 1.0f);
                            ColumnMeasurePolicy progressTextColPolicy = ColumnLayoutPolicy.measurePolicy(
                                    AlignmentOptions.end, Alignments.top, composer, 6);
                            int progressTextHash = Long.hashCode(composer.compoundKeyHash);
                            LayoutNodeRef progressTextRef = composer.currentCompositionLocalMap();
                            Modifier3 progressTextFinalMod = ModifierUtils.materialize(composer, progressTextColumnMod);
                            composer.startReusableNode();
                            if (composer.inserting) {
                                composer.createNode(nodeConstructor);
                            } else {
                                composer.useNode();
                            }
                            Factory.set(ck, composer, progressTextColPolicy);
                            Factory.set(lk, composer, progressTextRef);
                            NodeUpdates.applyKeyHash(progressTextHash, composer, mk, composer);
                            Factory.set(rk, composer, progressTextFinalMod);

                            // Shows the raw counts, e.g. current 3 and total 4 give "3 / 4".
                            String progressText = current + " / " + total;
                            TextComposable.text(progressText, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                            // Closes the count's column and then the below-1 replace group.
                            composer.end(true);
                            composer.end(false);
                        } else {
                            composer.startReplaceGroup(-16506527);
                            Modifier3 completeTextModifier = SizeModifier.fillMaxWidth(noopModifier, 1.0f);
                            RowMeasurePolicy completePolicy = RowLayoutPolicy.measurePolicy(colAlignment, columnVerticalArrangement, composer, 48);
                            int compHash = Long.hashCode(composer.compoundKeyHash);
                            LayoutNodeRef compRef = composer.currentCompositionLocalMap();
                            Modifier3 compFinalModifier = ModifierUtils.materialize(composer, completeTextModifier);
                            composer.startReusableNode();
                            if (composer.inserting) {
                                composer.createNode(nodeConstructor);
                            } else {
                                composer.useNode();
                            }
                            Factory.set(ck, composer, completePolicy);
                            Factory.set(lk, composer, compRef);
                            NodeUpdates.applyKeyHash(compHash, composer, mk, composer);
                            Factory.set(rk, composer, compFinalModifier);
                            String completeText = StateFactory.stringResource(R.string.op_finished_successfully, composer);
                            TextComposable.text(completeText, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                            ClampUtils.spacer(composer, SizeModifier.height(noopModifier, 12f));
                            // The FinishLambda is rebuilt only when the activity instance differs
                            // or the slot is empty.
                            boolean changed2 = composer.changedInstance(activity);
                            Object finalize = composer.rememberedValue();
                            if (changed2 || finalize == empty) {
                                finalize = new FinishLambda(activity, (byte) 1);
                                composer.updateRememberedValue(finalize);
                            }
                            MaterialComponents.button(
                                    (ComposeLambda1) finalize,
                                    null, false, null, null, null, null, null,
                                    MaterialComponents.buttonContent, composer, 805306368, 510
                            );
                            composer.end(true);
                            composer.end(false);
                        }
                        // Closes the bar row. The weighted spacer that follows takes the leftover
                        // height of the progress area, and the next two ends close the progress
                        // row and its group.
                        composer.end(true);
                        Modifier3 spacerModifier = SizeModifier.fillMaxWidth(noopModifier, 1.0f);
                        ClampUtils.spacer(composer, WeightScope.weight(spacerModifier, 1.0f));
                        composer.end(true);
                        composer.end(false);
                    } else {
                        composer.startReplaceGroup(-1091678303);
                        // Read only when there is no progress, so the cache list and the progress
                        // area never show together.
                        Collection cacheList = (List) activity.getViewModel().cacheEntries.getValue();
                        if (!cacheList.isEmpty()) {
                            composer.startReplaceGroup(-1091597703);
                            Modifier3 cacheListModifier = WeightScope.weight(SizeModifier.fillMaxWidth(noopModifier, 1.0f), 1.0f);
                            // Joined with | so both identity checks always run and the slot reads
                            // stay aligned.
                            boolean changedCache = composer.changedInstance(cacheList) | composer.changedInstance(activity);
                            Object cacheDropdown = composer.rememberedValue();
                            if (changedCache || cacheDropdown == empty) {
                                // The ListLambda captures the cache list and the activity as the
                                // lazy column's content.
                                cacheDropdown = new ListLambda(cacheList, activity, (byte) 11);
                                composer.updateRememberedValue(cacheDropdown);
                            }
                            // The weighted modifier gives the list the remaining height of the
                            // column.
                            ShapeListDropdown.lazyColumn(0, 510, null, null, null, null, (ComposeLambda0) cacheDropdown, composer, null, cacheListModifier, null, false);
                            composer.end(false);
                        } else {
                            composer.startReplaceGroup(-1091042555);
                            // The empty message uses the same weighted share as the list, so the
                            // layout below keeps its place.
                            Modifier3 noCacheModifier = WeightScope.weight(SizeModifier.fillMaxWidth(noopModifier, 1.0f), 1.0f);
                            RowMeasurePolicy noCachePolicy = RowLayoutPolicy.measurePolicy(
                                    AlignmentOptions.center, columnVerticalArrangement, composer, 54);
                            int noCacheHash = Long.hashCode(composer.compoundKeyHash);
                            LayoutNodeRef noCacheRef = composer.currentCompositionLocalMap();
                            Modifier3 noCacheFinalModifier = ModifierUtils.materialize(composer, noCacheModifier);
                            composer.startReusableNode();
                            if (composer.inserting) {
                                composer.createNode(nodeConstructor);
                            } else {
                                composer.useNode();
                            }
                            Factory.set(ck, composer, noCachePolicy);
                            Factory.set(lk, composer, noCacheRef);
                            NodeUpdates.applyKeyHash(noCacheHash, composer, mk, composer);
                            Factory.set(rk, composer, noCacheFinalModifier);
                            String noCacheText = StateFactory.stringResource(R.string.no_cache, composer);
                            TextComposable.text(noCacheText, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                            composer.end(true);
                            composer.end(false);
                        }
                        composer.end(false);
                    }

                    // A non-null selected entry adds a detail section. Null opens an empty group
                    // under another key, so the shared end(false) below closes either.
                    NamedValue namedValue = (NamedValue) activity.getViewModel().selectedEntry.getValue();
                    if (namedValue != null) {
                        composer.startReplaceGroup(-1090504519);
                        // The section is visible only while no status message is set. It captures
                        // the activity, the entry and the progress read above, which may be null.
                        MaterialComponents.animatedVisibility(
                                activity.getViewModel().statusMessage.getValue() == null,
                                null, null, null, null,
                                ComposeLambdas.composableLambda(1381833106, new ScreenContentLambda(activity, namedValue, progress, (byte) 7), composer),
                                composer, 1572870
                        );
                    } else {
                        composer.startReplaceGroup(-1097873126);
                    }
                    composer.end(false);
                    // Closes the outer column opened at the start of this case.
                    composer.end(true);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 3: {
                Scope effectScope = (Scope) target;
                MeasureScope measureScope = (MeasureScope) arg0;
                Store storeComposable = (Store) arg1;
                Constraints constraints = (Constraints) arg2;
                // Reads the height level from the scope's state on every measure pass and converts
                // it to whole pixels.
                float zoomLevelValue = ((ZoomLevel) effectScope.heightState.getValue()).value;
                int maxHeightPx = measureScope.roundToPx(zoomLevelValue);
                // The third and fourth arguments to create are both the pixel value, except that a
                // level equal to 0 puts Integer.MAX_VALUE in the fourth. The result is then
                // constrained by the incoming constraints, so the parent's limits still win.
                Result2 finalResult = storeComposable.measure(ConstraintsUtils.constrain(
                        constraints.value,
                        ConstraintsUtils.create(0, Integer.MAX_VALUE, maxHeightPx,
                                ZoomLevel.equal(zoomLevelValue, 0.0f) ? Integer.MAX_VALUE : maxHeightPx)
                ));
                // Lays out at exactly the measured size, with no alignment lines, and places the
                // child through PlaceLambda kind 3.
                return measureScope.layout(finalResult.width, finalResult.height, noAlignmentLines, new PlaceLambda(finalResult, (byte) 3));
            }
            case 4: {
                ActionLambda action = (ActionLambda) target;
                Throwable error = (Throwable) arg0;
                MapCacheRecord record = (MapCacheRecord) arg2;
                // Forwards only the throwable to the action. The record argument plays no part.
                action.invoke(error);
                return unit;
            }
            case 5: {
                MapSettingsFragment fragment = (MapSettingsFragment) target;
                int textFieldStart = (Integer) arg0;
                int textFieldEnd = (Integer) arg1;
                boolean isRightToLeft = (Boolean) arg2;
                // When the flag is false the offsets are mapped through mapState.originalOffset
                // before any comparison. When it is true they are used as given.
                if (!isRightToLeft) {
                    textFieldStart = fragment.mapState.originalOffset(textFieldStart);
                    textFieldEnd = fragment.mapState.originalOffset(textFieldEnd);
                }
                // With multiSelect false nothing changes and the branch returns false.
                if (fragment.multiSelect) {
                    // Selection range packs the start in the high 32 bits and the end in the low 32 bits.
                    long currentRange = fragment.textStyle.selection;
                    int rangeMarker = SelectionRange.ZERO;
                    // A request matching the current selection is ignored. With a selection of
                    // start 3 and end 7, offsets 3 and 7 return false without calling
                    // onValueChange.
                    if (textFieldStart == (int) (currentRange >> 32) && textFieldEnd == (int) (currentRange & 0xFFFFFFFFL)) {
                        result = false;
                        break;
                    }
                    int minRange = Math.min(textFieldStart, textFieldEnd);
                    HandleState noneTouchMode = HandleState.None;
                    // Both offsets must lie between 0 and the text length inclusive. For text of
                    // length 10, (10, 10) passes but (-1, 4) and (2, 11) do not.
                    if (minRange >= 0 && Math.max(textFieldStart, textFieldEnd) <= fragment.textStyle.annotatedText.text.length()) {
                        // A non-empty range with the flag false enters selection mode. A collapsed
                        // range, or the flag true, hides the floating toolbar and sets the handle
                        // state to None.
                        if (!isRightToLeft && textFieldStart != textFieldEnd) {
                            fragment.layerState.enterSelectionMode(true);
                        } else {
                            TileLayerBuilder layer = fragment.layerState;
                            layer.setShowFloatingToolbar(false);
                            layer.setHandleState(noneTouchMode);
                        }
                        // Sends a new value that keeps the annotated text and carries the packed
                        // range. The break leaves result true, so an accepted change returns true.
                        fragment.folderSelection.onValueChange.invoke(new TextFieldValue(
                                fragment.textStyle.annotatedText, TextRangeUtils.packRange(textFieldStart, textFieldEnd), null));
                        break;
                    }
                    // Out-of-range offsets still hide the toolbar and clear the handle state, then
                    // fall through to return false.
                    TileLayerBuilder layer = fragment.layerState;
                    layer.setShowFloatingToolbar(false);
                    layer.setHandleState(noneTouchMode);
                }
                result = false;
                break;
            }
            case 6: {
                ComposableContent content = (ComposableContent) target;
                VisibilityScope scope = (VisibilityScope) arg0;
                Composer composer = (Composer) arg1;
                ((Integer) arg2).getClass();
                // Runs the wrapped content with the same composer and changed flags 0. The
                // visibility scope is not passed on.
                content.invoke(composer, 0);
                return unit;
            }
            case 7: {
                ComposeLambda0 outerLambda = (ComposeLambda0) target;
                PointerInputChange ignoredChange1 = (PointerInputChange) arg0;
                PointerInputChange dragChange = (PointerInputChange) arg1;
                Offset dragDelta = (Offset) arg2;
                // Wraps the second change's position in a new Offset and hands it to the outer
                // lambda.
                long changeId = dragChange.position;
                Offset deltaArg = new Offset(changeId);
                outerLambda.invoke(deltaArg);
                return unit;
            }
            case 8: {
                ProductCard productCard = (ProductCard) target;
                ButtonRowScope rowScope = (ButtonRowScope) arg0;
                Composer composer = (Composer) arg1;
                int changedFlags = (Integer) arg2;
                IconImage defaultIcon = IconResources.defaultIcon;
                rowScope.getClass();
                // Since zero is 0, the ternary reduces to (flags & 17) != 16. Flags 16 with bit 0
                // clear give false.
                if (composer.shouldExecute(changedFlags & 1, (changedFlags & 17) != 16 ? true : zero != 0)) {
                    int RADIX = OfferUtils.defaultIndex;
                    PurchaseDetails details = productCard.details;
                    Product ro = details != null ? details.product : null;
                    // A missing detail or product compares null with "subs", which is false, so
                    // the label falls back to buy.
                    boolean isSubs = ModifierUtils.areEqual(ro != null ? ro.type : noType, "subs");
                    int btnRes = isSubs ? R.string.subscribe : R.string.buy;
                    if (isSubs && ro != null) {
                        LocalDate now = LocalDate.now();
                        now.getClass();
                        // Looks for the subscription offer active on today's date. A null offer,
                        // or one with no pricing phases, keeps the subscribe label.
                        SubscriptionOffer offer = OfferUtils.activeOffer(ro, now);
                        if (offer != null && !((ArrayList) offer.pricing.phases).isEmpty()) {
                            Iterator iter = ((ArrayList) offer.pricing.phases).iterator();
                            while (iter.hasNext()) {
                                PricingPhase phase = (PricingPhase) iter.next();
                                // Any free phase switches the label. Phases of 0 and 9990000
                                // micros match on the first and stop the loop.
                                if (phase.priceMicros == 0L) {
                                    btnRes = R.string.try_it_free;
                                    break;
                                }
                            }
                        }
                    }
                    String buttonText = StateFactory.stringResource(btnRes, composer);
                    TextColors colors = (TextColors) composer.consume(TextStyles.local);
                    TextStyleSpec textStyle = colors.buttonStyle;
                    // Shows the chosen label in the button text style, with Container.weight as
                    // the fifth argument.
                    TextComposable.text(buttonText, null, 0L, 0L, Container.weight, 0L, null, 0L, 0, false, 0, 0, textStyle, composer, 1572864, 0, 131006);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 9: {
                JPCImportMultipleShapesActivity activity = (JPCImportMultipleShapesActivity) target;
                WeightScope columnScope = (WeightScope) arg0;
                Composer composer = (Composer) arg1;
                int changedFlags = (Integer) arg2;
                int INITIAL_VALUE = JPCImportMultipleShapesActivity.INITIAL_VALUE;
                columnScope.getClass();
                // Skips only when bit 0 is clear and bits 0 and 4 read 16. The column scope gets
                // no change check of its own.
                if (composer.shouldExecute(changedFlags & 1, (changedFlags & 17) != 16)) {
                    Modifier3 sizedModifier = LayoutHelper.paddingAll(noopModifier, 16.0f);
                    Alignment2 colAlignment = AlignmentOptions.top;
                    VerticalArrangement colArrangement = Alignments.start;
                    RowMeasurePolicy rowPolicy = RowLayoutPolicy.measurePolicy(colAlignment, colArrangement, composer, 0);
                    int rowHash = Long.hashCode(composer.compoundKeyHash);
                    LayoutNodeRef rowLayoutRef = composer.currentCompositionLocalMap();
                    Modifier3 rowFinalModifier = ModifierUtils.materialize(composer, sizedModifier);
                    ColumnDefaults rowDefaults = ColumnDefaults.companion;
                    rowDefaults.getClass();
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(nodeConstructor);
                    } else {
                        composer.useNode();
                    }
                    ComposeNodeKey ck = FragmentUtils.setMeasurePolicy;
                    Factory.set(ck, composer, rowPolicy);
                    ComposeNodeKey lk = FragmentUtils.setLocalMap;
                    Factory.set(lk, composer, rowLayoutRef);
                    Integer rhm = rowHash;
                    ComposeNodeKey mk = FragmentUtils.setCompositeKeyHash;
                    Factory.set(mk, composer, rhm);
                    Factory.reuseKeyHash(composer);
                    ComposeNodeKey rk = FragmentUtils.setModifier;
                    Factory.set(rk, composer, rowFinalModifier);

                    // A non-null shape name adds a labeled row in its own group. Null opens an
                    // empty group, so the end(false) below always has a group to close.
                    ShapeName shapeName = (ShapeName) activity.getViewModel().shapeName.getValue();
                    if (shapeName != null) {
                        composer.startReplaceGroup(-1746031350);
                        String nameLabel = StateFactory.stringResource(R.string.name, composer);
                        InfoRows.labeledValue(nameLabel, shapeName.name, null, null, composer, 0, 12);
                    } else {
                        composer.startReplaceGroup(1695597940);
                    }
                    composer.end(false);

                    // The description is driven by shapeInfo, separately from the name, so either
                    // row can appear without the other.
                    ShapeInfo currentShape = (ShapeInfo) activity.getViewModel().shapeInfo.getValue();
                    if (currentShape != null) {
                        composer.startReplaceGroup(1707809553);
                        Modifier3 textContainerModifier = SizeModifier.fillMaxWidth(noopModifier, 1.0f);

                        // The row fills the width and places its text from the start edge.
                        ColumnMeasurePolicy textColumnPolicy = ColumnLayoutPolicy.measurePolicy(
                                AlignmentOptions.start, Alignments.top, composer, 6);

                        int textContainerHash = Long.hashCode(composer.compoundKeyHash);
                        LayoutNodeRef textContainerRef = composer.currentCompositionLocalMap();
                        Modifier3 textContainerFinalModifier = ModifierUtils.materialize(composer, textContainerModifier);

                        composer.startReusableNode();
                        if (composer.inserting) {
                            composer.createNode(nodeConstructor);
                        } else {
                            composer.useNode();
                        }
                        Factory.set(ck, composer, textColumnPolicy);
                        Factory.set(lk, composer, textContainerRef);
                        NodeUpdates.applyKeyHash(textContainerHash, composer, mk, composer);
                        Factory.set(rk, composer, textContainerFinalModifier);

                        String bodyText = currentShape.describe(activity);
                        // Shows the description at 14 through InfoRows.sp.
                        TextComposable.text(bodyText, null, 0L, InfoRows.sp(14), null, 0L, null, 0L, 0, false, 0, 0, null, composer, 24576, 0, 262126);
                        // Closes the description row inside the non-null branch, before the shared
                        // end(false) closes the group.
                        composer.end(true);
                    } else {
                        composer.startReplaceGroup(1695597940);
                    }
                    composer.end(false);
                    composer.end(true);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 10: {
                MutexState mutex = (MutexState) target;
                Throwable error = (Throwable) arg0;
                Unit ignoredUnit = (Unit) arg1;
                MapCacheRecord record = (MapCacheRecord) arg2;
                // Clears the owner through the static OWNER accessor first, then calls unlock with
                // a null owner, in that order.
                MutexState.OWNER.set(mutex, null);
                mutex.unlock(null);
                return unit;
            }
            case 11: {
                PendingRequest request = (PendingRequest) target;
                Throwable error = (Throwable) arg0;
                Unit ignoredUnit = (Unit) arg1;
                MapCacheRecord record = (MapCacheRecord) arg2;
                // Cancels the pending request. Neither the throwable nor the record changes what
                // happens.
                request.cancel();
                return unit;
            }
            case 12: {
                ArrayList items = (ArrayList) target;
                VisibilityScope scope = (VisibilityScope) arg0;
                Composer composer = (Composer) arg1;
                ((Integer) arg2).getClass();
                // This body has no skip check, so it composes every time it is invoked.
                scope.getClass();
                Modifier3 baseModifier = SizeModifier.fillMaxWidth(noopModifier, 1.0f);
                // Pads the full-width row with 16, 0, 16, 0 through paddingEdges.
                Modifier3 paddedModifier = LayoutHelper.paddingEdges(baseModifier, 16.0f, 0.0f, 16.0f, 0.0f, 10);

                VerticalArrangement crossAxisAlignment = Alignments.start;
                // Children are spaced 8 apart by a SpacedArrangement.
                RowMeasurePolicy rowPolicy = RowLayoutPolicy.measurePolicy(
                        new SpacedArrangement(8.0f, true, new AlignmentLambda((byte) 9)), crossAxisAlignment, composer, 6);
                int rowHash = Long.hashCode(composer.compoundKeyHash);
                LayoutNodeRef rowLayoutRef = composer.currentCompositionLocalMap();
                Modifier3 rowFinalModifier = ModifierUtils.materialize(composer, paddedModifier);
                ColumnDefaults colDefaults = ColumnDefaults.companion;
                colDefaults.getClass();
                composer.startReusableNode();
                if (composer.inserting) {
                    composer.createNode(nodeConstructor);
                } else {
                    composer.useNode();
                }
                ComposeNodeKey ck = FragmentUtils.setMeasurePolicy;
                Factory.set(ck, composer, rowPolicy);
                ComposeNodeKey lk = FragmentUtils.setLocalMap;
                Factory.set(lk, composer, rowLayoutRef);
                Integer rhm = rowHash;
                ComposeNodeKey mk = FragmentUtils.setCompositeKeyHash;
                Factory.set(mk, composer, rhm);
                Factory.reuseKeyHash(composer);
                ComposeNodeKey rk = FragmentUtils.setModifier;
                Factory.set(rk, composer, rowFinalModifier);

                composer.startReplaceGroup(1974389296);
                // Renders each item in list order, all inside one fixed-key replace group.
                for (ListItemData item : (ArrayList<ListItemData>) items) {
                    ItemRow.render(item, composer, 0);
                }
                composer.end(false);
                composer.end(true);
                return unit;
            }
            case 13: {
                HashMap map = (HashMap) target;
                VisibilityScope scope = (VisibilityScope) arg0;
                Composer composer = (Composer) arg1;
                ((Integer) arg2).getClass();
                scope.getClass();
                Modifier3 baseModifier = SizeModifier.fillMaxWidth(noopModifier, 1.0f);

                Alignment2 crossAxisAlignment = AlignmentOptions.top;
                VerticalArrangement mainAxisAlignment = Alignments.start;
                RowMeasurePolicy rowPolicy = RowLayoutPolicy.measurePolicy(crossAxisAlignment, mainAxisAlignment, composer, 0);
                int rowHash = Long.hashCode(composer.compoundKeyHash);
                LayoutNodeRef rowLayoutRef = composer.currentCompositionLocalMap();
                Modifier3 rowFinalModifier = ModifierUtils.materialize(composer, baseModifier);
                ColumnDefaults colDefaults = ColumnDefaults.companion;
                colDefaults.getClass();
                composer.startReusableNode();
                if (composer.inserting) {
                    composer.createNode(nodeConstructor);
                } else {
                    composer.useNode();
                }
                ComposeNodeKey ck = FragmentUtils.setMeasurePolicy;
                Factory.set(ck, composer, rowPolicy);
                ComposeNodeKey lk = FragmentUtils.setLocalMap;
                Factory.set(lk, composer, rowLayoutRef);
                Integer rhm = rowHash;
                ComposeNodeKey mk = FragmentUtils.setCompositeKeyHash;
                Factory.set(mk, composer, rhm);
                Factory.reuseKeyHash(composer);
                ComposeNodeKey rk = FragmentUtils.setModifier;
                Factory.set(rk, composer, rowFinalModifier);

                composer.startReplaceGroup(-204964538);
                // HashMap iteration does not follow insertion order. Rows can appear in any order,
                // and that order stays stable only while the map is unchanged.
                Set entrySet = map.entrySet();
                entrySet.getClass();
                Iterator iter = entrySet.iterator();
                while (iter.hasNext()) {
                    Map.Entry entry = (Map.Entry) iter.next();
                    Object key = entry.getKey();
                    // A null key or value throws NullPointerException here, even though HashMap
                    // accepts nulls.
                    key.getClass();
                    String firstValue = (String) key;
                    Object value = entry.getValue();
                    value.getClass();
                    String secondValue = (String) value;
                    // The key becomes the label and the value the shown text.
                    InfoRows.labeledValue(firstValue, secondValue, null, null, composer, 0, 12);
                }
                composer.end(false);
                composer.end(true);
                return unit;
            }
            case 14: {
                TTSVoiceSelectionActivity activity = (TTSVoiceSelectionActivity) target;
                Measurer constraintMeasurer = (Measurer) arg0;
                Composer composer = (Composer) arg1;
                int changedFlags = (Integer) arg2;
                int ZERO = TTSVoiceSelectionActivity.ZERO;
                constraintMeasurer.getClass();
                if ((changedFlags & 6) == 0) {
                    changedFlags |= composer.changed(constraintMeasurer) ? 4 : 2;
                }
                // Skips only when bit 0 is clear and bits 0, 1 and 4 read 18.
                if (composer.shouldExecute(changedFlags & 1, (changedFlags & 19) != 18)) {
                    // Only the scaffold padding is applied, and the column gets no size modifier.
                    Modifier3 weightedModifier = LayoutHelper.padding(noopModifier, constraintMeasurer);

                    Alignment2 rowAlignment = AlignmentOptions.top;
                    VerticalArrangement rowVerticalArrangement = Alignments.start;
                    RowMeasurePolicy rowPolicy = RowLayoutPolicy.measurePolicy(rowAlignment, rowVerticalArrangement, composer, 0);
                    int rowHash = Long.hashCode(composer.compoundKeyHash);
                    LayoutNodeRef rowLayoutRef = composer.currentCompositionLocalMap();
                    Modifier3 rowFinalModifier = ModifierUtils.materialize(composer, weightedModifier);

                    ColumnDefaults colDefaults = ColumnDefaults.companion;
                    colDefaults.getClass();
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(nodeConstructor);
                    } else {
                        composer.useNode();
                    }
                    ComposeNodeKey ck = FragmentUtils.setMeasurePolicy;
                    Factory.set(ck, composer, rowPolicy);
                    ComposeNodeKey lk = FragmentUtils.setLocalMap;
                    Factory.set(lk, composer, rowLayoutRef);
                    Integer rowHashInt = rowHash;
                    ComposeNodeKey mk = FragmentUtils.setCompositeKeyHash;
                    Factory.set(mk, composer, rowHashInt);
                    Factory.reuseKeyHash(composer);
                    ComposeNodeKey rk = FragmentUtils.setModifier;
                    Factory.set(rk, composer, rowFinalModifier);

                    StateList voiceList = activity.getViewModel().voices;
                    // The list shows only when not loading and non-empty. An empty list with
                    // loading false goes to the indicator with false.
                    if (!(Boolean) activity.getViewModel().loading.getValue() && !voiceList.isEmpty()) {
                        composer.startReplaceGroup(-1941271521);
                        Modifier3 margins = LayoutHelper.paddingAll(noopModifier, 16.0f);
                        // Joined with | so both checks always run and later slot reads stay
                        // aligned.
                        boolean changedList = composer.changed(voiceList) | composer.changedInstance(activity);
                        Object dropdownLambda = composer.rememberedValue();
                        if (changedList || dropdownLambda == empty) {
                            // The ListLambda captures the voices list and the activity as the lazy
                            // column's content.
                            dropdownLambda = new ListLambda(voiceList, activity, (byte) 29);
                            composer.updateRememberedValue(dropdownLambda);
                        }
                        ShapeListDropdown.lazyColumn(6, 510, null, null, null, null, (ComposeLambda0) dropdownLambda, composer, null, margins, null, false);
                        composer.end(false);
                    } else {
                        composer.startReplaceGroup(-1941399706);
                        Boolean loadingState = (Boolean) activity.getViewModel().loading.getValue();
                        LoadingIndicator.show(loadingState, composer, 0);
                        composer.end(false);
                    }

                    composer.end(true);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 15: {
                JobHolder instance = (JobHolder) target;
                int startOffset = (Integer) arg0;
                int endOffset = (Integer) arg1;
                boolean isTextField2 = (Boolean) arg2;
                EditorState holder = instance.textState;
                TextSnapshot activeTv;
                // The flag picks the buffer's visual snapshot or the plain snapshot. That snapshot
                // supplies both the current selection and the text length for the bounds check.
                if (isTextField2) {
                    activeTv = holder.buffer.visualSnapshot();
                } else {
                    activeTv = holder.snapshot();
                }
                long activeRange = activeTv.selection;
                // Needs the holder enabled and both offsets between 0 and the text length
                // inclusive; otherwise the branch returns false.
                if (instance.enabled && Math.min(startOffset, endOffset) >= 0 && Math.max(startOffset, endOffset) <= activeTv.text.length()) {
                    int rangeMarker = SelectionRange.ZERO;
                    // An unchanged range breaks with result still true, so it reports true without
                    // touching state.
                    if (startOffset == (int) (activeRange >> 32) && endOffset == (int) (activeRange & 0xFFFFFFFFL)) {
                        break;
                    }
                    long newRange = TextRangeUtils.packRange(startOffset, endOffset);
                    // Selection mode is set only for a non-empty range with the flag false. Every
                    // other accepted request sets None.
                    if (!isTextField2 && startOffset != endOffset) {
                        instance.selectionState.setMode(SelectionMode.Selection);
                    } else {
                        instance.selectionState.setMode(SelectionMode.None);
                    }
                    EditorState newHolder = instance.textState;
                    // The flag true applies the range to the visual selection and the flag false
                    // to the plain one. Both return true.
                    if (isTextField2) {
                        newHolder.selectVisual(newRange);
                        break;
                    }
                    newHolder.select(newRange);
                    break;
                }
                result = false;
                break;
            }
            case 16: {
                ComposeLambda1 zoomLevelGetter = (ComposeLambda1) target;
                MeasureScope measureScope = (MeasureScope) arg0;
                Store storeComposable = (Store) arg1;
                Constraints constraints = (Constraints) arg2;
                // Reads the level from the getter on each measure pass.
                float zoomLevelValue = ((ZoomLevel) zoomLevelGetter.invoke()).value;
                int maxHeight = constraints.value;
                int targetHeight = zero;
                // Unless ZoomLevel.equal reports the level equal to NaN, the target is the rounded
                // pixel value. Otherwise it stays 0.
                if (!ZoomLevel.equal(zoomLevelValue, Float.NaN)) {
                    targetHeight = measureScope.roundToPx(zoomLevelValue);
                }
                // The target is bounded by the incoming constraints. That height goes into the
                // copied constraints, and the child is measured against them.
                int fixedHeight = ConstraintsUtils.constrainHeight(maxHeight, targetHeight);
                Result2 finalResult = storeComposable.measure(Constraints.copy(constraints.value, 0, 0, fixedHeight, 0, 11));
                // Lays out at the measured size and places the child through PlaceLambda kind 14.
                return measureScope.layout(finalResult.width, finalResult.height, noAlignmentLines, new PlaceLambda(finalResult, (byte) 14));
            }
            case 17: {
                // Returns the modifier built by buildContent, not Unit.
                return this.buildContent(arg0, arg1, arg2);
            }
            default: {
                ModifierHolder holder = (ModifierHolder) target;
                ButtonRowScope rowScope = (ButtonRowScope) arg0;
                Composer composer = (Composer) arg1;
                int changedFlags = (Integer) arg2;
                rowScope.getClass();
                // Since zero is 0, this reduces to (flags & 17) != 16.
                if (composer.shouldExecute(changedFlags & 1, (changedFlags & 17) != 16 ? true : zero != 0)) {
                    // The view model's message is cast to String and shown with default text
                    // settings.
                    String alertMessage = (String) holder.getViewModel().message.getValue();
                    TextComposable.text(alertMessage, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
        }
        // Returns the Boolean computed by kinds 5 and 15.
        return result;
    }

    /**
     * Stores the kind and target as given. A target of the wrong type fails only when invoke casts
     * it.
     */
    public ComposeContentLambda2(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }
}
