/*
 * Renders the backup screen by driving a composer directly. Each layout node is opened with
 * startNode, created or reused, and given its measure policy, local map, compound key hash and
 * materialized modifier through the ViewAnimations setters; it is then filled with children and
 * closed by endGroup(true). The main body reads the activity's view model state (statsLoaded,
 * result, progress, startEnabled, showOverlay) on every pass and picks one branch per state. Each
 * branch sits in its own keyed group so the slot table keeps a stable shape. The summary body
 * reads six counters from the same view model and emits one CountRow per counter it shows.
 */
package unnamed;

import com.miberen.mapapp.backup.BackupActivity;
import com.miberen.northamerica.free.R;

/**
 * Composable body of the backup screen. Mode 0 draws the main column; any other mode draws the
 * summary of item counts.
 */
public final class BackupScreenContent implements TripleArgFunction {
    /**
     * Set once at construction; invoke switches on it, so it also decides the argument types: mode
     * 0 casts p1 to ColumnScope, any other value casts p1 to Weights, and a mismatched argument
     * throws ClassCastException.
     */
    public final byte mode;
    /**
     * Supplies the view model whose values drive every branch and the child composables both
     * bodies call. It is also the instance checked by changedInstance before the start and done
     * actions are rebuilt.
     */
    public final BackupActivity activity;

    public BackupScreenContent(BackupActivity activity, byte mode) {
        this.mode = mode;
        this.activity = activity;
    }

    /**
     * Always returns Unit.INSTANCE; the real output is the nodes and groups emitted into the
     * composer passed as p2. p3 must be a non-null Integer holding the changed bitmask, since it
     * is unboxed straight away.
     */
    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        byte mode = this.mode;
        Unit unit = Unit.INSTANCE;
        // One node factory serves every createNode call here: the outer column, the progress
        // column and the button row.
        DefaultProvider constructor = Applier.nodeConstructor;
        NoopModifier modifier = NoopModifier.INSTANCE;
        switch (mode) {
            case 0: {
                ColumnScope column = (ColumnScope) p1;
                Composer composer = (Composer) p2;
                // changed is a local copy, so the bits filled in below only affect this call's
                // skip decision.
                int changed = (Integer) p3;
                int state = BackupActivity.STATE_IDLE;
                // Bits 1-2 of changed say whether column differs (4) or matches (2). They are
                // filled in here only when the caller left them as 0.
                if ((changed & 6) == 0) {
                    changed |= composer.changed(column) ? 4 : 2;
                }
                // The body runs when forced by bit 0 or when a tracked argument differs. Otherwise
                // skipToGroupEnd keeps the previous output.
                if (composer.shouldExecute(changed & 1, (changed & 0x13) != 18)) {
                    // The column applies the scope's padding values first and then fills its full
                    // size. The chain is materialized against the composer before it is set on the
                    // node.
                    Modifier3 columnModifier = Decoder.paddingValues(modifier, column).then(ModifierFactory.fillSize);
                    Alignment$Horizontal centerHorizontally = Alignment2.centerHorizontally;
                    HorizontalAlignment2 top = Arrangement.top;
                    RowMeasurePolicy columnPolicy = RememberFactory.columnMeasurePolicy(top, centerHorizontally, composer, 48);
                    // The compound key hash is read before startNode and later stored on the node
                    // through the Resume setter.
                    int keyHash = Long.hashCode(composer.compoundKeyHash);
                    Bundle2 localMap = composer.currentLocalMap();
                    Modifier3 materialized = Objects2.materialize(composer, columnModifier);
                    // A node is created only while inserting and reused on recomposition. The
                    // setters then run in the same order for every node, so slot positions line up
                    // between passes.
                    composer.startNode();
                    if (composer.inserting) {
                        composer.createNode(constructor);
                    } else {
                        composer.useNode();
                    }
                    // The setters are kept in locals because the progress column and the button
                    // row reuse them in the same order: policy, local map, key hash, modifier.
                    NodeSetter setPolicy = ViewAnimations.Pause;
                    ComposeNodeHelper.updateNode(setPolicy, composer, columnPolicy);
                    NodeSetter setLocalMap = ViewAnimations.Stop;
                    ComposeNodeHelper.updateNode(setLocalMap, composer, localMap);
                    Integer keyHashValue = keyHash;
                    NodeSetter setKeyHash = ViewAnimations.Resume;
                    ComposeNodeHelper.updateNode(setKeyHash, composer, keyHashValue);
                    // In the outer column, syncNode runs between the key hash and modifier
                    // setters; the nested nodes use setCompositeKeyHash at that point instead.
                    ComposeNodeHelper.syncNode(composer);
                    NodeSetter setModifier = ViewAnimations.Start;
                    ComposeNodeHelper.updateNode(setModifier, composer, materialized);
                    BackupActivity activity = this.activity;
                    // Until stats load, only the footer shows. After that, a null result means the
                    // backup has not finished; a result shows either success or an error.
                    if (!(Boolean) activity.getViewModel().statsLoaded.getValue()) {
                        composer.startGroup(265878451);
                        activity.FooterText(0, composer);
                        composer.endGroup(false);
                    } else {
                        composer.startGroup(266011162);
                        // result is read once into value, and both the content block and the
                        // button row branch on that same value, so the two agree within a pass.
                        FileResult value = (FileResult) activity.getViewModel().result.getValue();
                        EmptyMarker empty = ComposerEmpty.EMPTY;
                        if (value == null) {
                            composer.startGroup(266067768);
                            activity.BackupScreen(0, composer);
                            // progress is read once. Its label feeds the text, and the same
                            // instance keys the remembered provider below.
                            NamedRange progress = (NamedRange) activity.getViewModel().progress.getValue();
                            if (progress != null) {
                                composer.startGroup(266244096);
                                // The nested column spans the full width and reuses the outer
                                // column's top arrangement and centred alignment.
                                Modifier3 progressModifier = ModifierFactory.fillWidth(modifier, 1.0F);
                                RowMeasurePolicy progressPolicy = RememberFactory.columnMeasurePolicy(top, centerHorizontally, composer, 48);
                                int progressKeyHash = Long.hashCode(composer.compoundKeyHash);
                                Bundle2 progressLocalMap = composer.currentLocalMap();
                                Modifier3 progressMaterialized = Objects2.materialize(composer, progressModifier);
                                composer.startNode();
                                if (composer.inserting) {
                                    composer.createNode(constructor);
                                } else {
                                    composer.useNode();
                                }
                                ComposeNodeHelper.updateNode(setPolicy, composer, progressPolicy);
                                ComposeNodeHelper.updateNode(setLocalMap, composer, progressLocalMap);
                                // Here the key hash is applied through setCompositeKeyHash with
                                // the saved Resume setter, instead of a direct updateNode followed
                                // by syncNode as in the outer column.
                                CompositeKeyHelper.setCompositeKeyHash(progressKeyHash, composer, setKeyHash, composer);
                                ComposeNodeHelper.updateNode(setModifier, composer, progressMaterialized);
                                // A spacer padded by 16 on every side separates the backup screen
                                // content from the progress bar.
                                MathClamp.spacer(composer, Decoder.paddingAll(modifier, 16.0F));
                                boolean progressChanged = composer.changedInstance(progress);
                                Object progressProvider = composer.rememberedValue();
                                // Callbacks are rebuilt only when their input instance changes or
                                // the slot is empty, so they keep their identity across
                                // recompositions.
                                if (progressChanged || progressProvider == empty) {
                                    // The dispatcher built from progress is the Callback passed to
                                    // ProgressBarIndicator.render. A new progress instance yields
                                    // a new dispatcher on the next pass, while the same instance
                                    // keeps the old one.
                                    progressProvider = new TaskDispatcher(progress, (byte) 9);
                                    composer.updateRememberedValue(progressProvider);
                                }
                                ProgressBarIndicator.render((Callback) progressProvider, null, 0L, 0L, 0, 0.0F, null, composer, 0, 126);
                                // Only the label and the value from JsonUtils.intToFixed(12) are
                                // passed; every other text argument is zero or null.
                                TextComposable.text(progress.label, null, 0L, JsonUtils.intToFixed(12), null, 0L, null, 0L, 0, false, 0, 0, null, composer, 24576, 0, 262126);
                                // endGroup(true) closes the layout node opened by startNode;
                                // endGroup(false) closes a plain group. Every start needs its
                                // matching end on every path.
                                composer.endGroup(true);
                            } else {
                                // An empty group is still opened when there is no progress, so
                                // both branches keep the same group structure.
                                composer.startGroup(262114245);
                            }
                            // The first end closes the progress or placeholder group, and the
                            // second closes the group opened for a null result.
                            composer.endGroup(false);
                            composer.endGroup(false);
                        } else {
                            // A non-null result opens one group and then a nested group chosen by
                            // success, so success and failure each keep their own slots.
                            composer.startGroup(266723976);
                            if (value.success) {
                                composer.startGroup(266799585);
                                // On success the whole result object is handed to ProgressSection
                                // for display.
                                activity.ProgressSection(value, composer, 0);
                                composer.endGroup(false);
                            } else {
                                composer.startGroup(-1238316643);
                                Throwable error = value.error;
                                String message;
                                // error can be null even when success is false, and getMessage
                                // itself can also return null; both cases leave message null.
                                if (error != null) {
                                    message = error.getMessage();
                                } else {
                                    message = null;
                                }
                                // A failure without a message, including one with no Throwable at
                                // all, falls back to the generic error string.
                                if (message == null) {
                                    composer.startGroup(-1238315652);
                                    // Example: a failed result whose error is null leaves message
                                    // null, so error_occurred is loaded inside a group whose key
                                    // differs from the one used when a message exists.
                                    message = ComposeStates.stringResource(R.string.error_occurred, composer);
                                } else {
                                    composer.startGroup(-1238316489);
                                }
                                // This group is closed before the text is drawn, so the text call
                                // sits outside it in both cases.
                                composer.endGroup(false);
                                TextComposable.text(message, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                                composer.endGroup(false);
                            }
                            // Closes the group opened for a non-null result, after either the
                            // success or the failure group has ended.
                            composer.endGroup(false);
                        }
                        // Both result branches reach this spacer, so it and the button row below
                        // are emitted whatever the result is.
                        MathClamp.spacer(composer, new ScaleEnabledElement(1.0F, true));
                        // The row fills the width, and among the four padding values only the
                        // fourth, 8, is non-zero.
                        Modifier3 rowModifier = Decoder.paddingSides(ModifierFactory.fillWidth(modifier, 1.0F), 0.0F, 0.0F, 0.0F, 8.0F, 7);
                        // Buttons are arranged toward the end of the row and centred vertically.
                        Result2 rowPolicy = ResultBuilder.rowMeasurePolicy(Arrangement.end, Alignment2.centerVertically, composer, 6);
                        int rowKeyHash = Long.hashCode(composer.compoundKeyHash);
                        Bundle2 rowLocalMap = composer.currentLocalMap();
                        Modifier3 rowMaterialized = Objects2.materialize(composer, rowModifier);
                        composer.startNode();
                        if (composer.inserting) {
                            composer.createNode(constructor);
                        } else {
                            composer.useNode();
                        }
                        ComposeNodeHelper.updateNode(setPolicy, composer, rowPolicy);
                        ComposeNodeHelper.updateNode(setLocalMap, composer, rowLocalMap);
                        CompositeKeyHelper.setCompositeKeyHash(rowKeyHash, composer, setKeyHash, composer);
                        ComposeNodeHelper.updateNode(setModifier, composer, rowMaterialized);
                        // The button row offers start while there is no result, enabled by
                        // startEnabled. After success it offers done; after failure it shows no
                        // button.
                        if (value == null) {
                            composer.startGroup(-182837738);
                            // The action is keyed on the activity instance: an unchanged activity
                            // keeps the same callback object, and a new one gets a fresh
                            // BackupAction.
                            boolean activityChanged = composer.changedInstance(activity);
                            Object startAction = composer.rememberedValue();
                            if (activityChanged || startAction == empty) {
                                startAction = new BackupAction(activity, (byte) 2);
                                composer.updateRememberedValue(startAction);
                            }
                            // startEnabled is read on each pass, so the button's enabled state
                            // follows the view model without rebuilding the remembered action.
                            MapUiUtils.ShadowedSurface((Callback) startAction, null, (Boolean) activity.getViewModel().startEnabled.getValue(), null, null, null, null, null, ClassIdMapper.buttonContent, composer, 805306368, 506);
                            composer.endGroup(false);
                        } else {
                            if (value.success) {
                                composer.startGroup(-182474046);
                                boolean activityChanged = composer.changedInstance(activity);
                                Object doneAction = composer.rememberedValue();
                                if (activityChanged || doneAction == empty) {
                                    // Same remember pattern as the start action. Both are
                                    // BackupAction instances that differ only in the byte passed,
                                    // 3 here and 2 there.
                                    doneAction = new BackupAction(activity, (byte) 3);
                                    composer.updateRememberedValue(doneAction);
                                }
                                MapLayerHost.render((Callback) doneAction, null, false, null, 0L, 0L, null, composer, 54);
                            } else {
                                // The empty group keeps the failure path balanced with the success
                                // path.
                                composer.startGroup(-188063315);
                            }
                            composer.endGroup(false);
                        }
                        // Closes the row node and then the stats-loaded group opened before the
                        // result was read.
                        composer.endGroup(true);
                        composer.endGroup(false);
                    }
                    // The overlay is drawn last in the column, only while showOverlay is true.
                    if ((Boolean) activity.getViewModel().showOverlay.getValue()) {
                        composer.startGroup(268173474);
                        ComposeNodeHelper.overlay(activity, composer, 0);
                    } else {
                        // Uses the same group key as the empty progress placeholder; the two
                        // placeholders sit under different parent groups.
                        composer.startGroup(262114245);
                    }
                    composer.endGroup(false);
                    // Closes the outer column node opened at the start of the body, after all its
                    // children and groups have ended.
                    composer.endGroup(true);
                } else {
                    // When skipped, the nodes from the last pass stay, and none of the view model
                    // values are read.
                    composer.skipToGroupEnd();
                }
                return unit;
            }

            default: {
                Weights box = (Weights) p1;
                Composer composer = (Composer) p2;
                int changed = (Integer) p3;
                int state = BackupActivity.STATE_IDLE;
                // Only bit 4 is tracked for this body, since box is never compared through the
                // composer.
                if (composer.shouldExecute(changed & 1, (changed & 0x11) != 16)) {
                    // Padding of 16 on all sides comes before the full-width fill, and children
                    // align to the start, unlike the centred main column.
                    Modifier3 columnModifier = ModifierFactory.fillWidth(Decoder.paddingAll(modifier, 16.0F), 1.0F);
                    RowMeasurePolicy columnPolicy = RememberFactory.columnMeasurePolicy(Arrangement.top, Alignment2.start, composer, 0);
                    int keyHash = Long.hashCode(composer.compoundKeyHash);
                    Bundle2 localMap = composer.currentLocalMap();
                    Modifier3 materialized = Objects2.materialize(composer, columnModifier);
                    composer.startNode();
                    if (composer.inserting) {
                        composer.createNode(constructor);
                    } else {
                        composer.useNode();
                    }
                    ComposeNodeHelper.updateNode(ViewAnimations.Pause, composer, columnPolicy);
                    ComposeNodeHelper.updateNode(ViewAnimations.Stop, composer, localMap);
                    Integer keyHashValue = keyHash;
                    ComposeNodeHelper.updateNode(ViewAnimations.Resume, composer, keyHashValue);
                    ComposeNodeHelper.syncNode(composer);
                    ComposeNodeHelper.updateNode(ViewAnimations.Start, composer, materialized);
                    String waypoints = ComposeStates.stringResource(R.string.waypoints, composer);
                    BackupActivity activity = this.activity;
                    // Waypoint, track and route counts are read as ints, while measurements and
                    // shapes are read as longs, so CountRow is called with both numeric types.
                    activity.CountRow(waypoints, activity.getViewModel().waypointCount.getIntValue(), composer, 0);
                    activity.CountRow(ComposeStates.stringResource(R.string.tracks, composer), activity.getViewModel().trackCount.getIntValue(), composer, 0);
                    activity.CountRow(ComposeStates.stringResource(R.string.routes, composer), activity.getViewModel().routeCount.getIntValue(), composer, 0);
                    // photos is read once and used for both the check and the row, so the tested
                    // value and the shown value cannot differ.
                    int photos = activity.getViewModel().photoCount.getIntValue();
                    // Waypoints, tracks and routes always appear. Photos, measurements and shapes
                    // appear only when their count is above 0. Each empty case opens its own
                    // placeholder group.
                    if (photos > 0) {
                        composer.startGroup(-457457227);
                        activity.CountRow(ComposeStates.stringResource(R.string.photos, composer), photos, composer, 0);
                    } else {
                        // Example: photos = 0 opens this placeholder, while photos = 3 opens the
                        // photo group and shows a row with 3.
                        composer.startGroup(-464814891);
                    }
                    composer.endGroup(false);
                    // Measurements and shapes are compared with 0L, so a negative count hides its
                    // row just like zero.
                    long measurements = activity.getViewModel().measurementCount.getLongValue();
                    if (measurements > 0L) {
                        composer.startGroup(-457256533);
                        activity.CountRow(ComposeStates.stringResource(R.string.stored_measurements, composer), measurements, composer, 0);
                    } else {
                        // The three empty cases all share this placeholder key, each within its
                        // own position in the column.
                        composer.startGroup(-464814891);
                    }
                    composer.endGroup(false);
                    long shapes = activity.getViewModel().shapeCount.getLongValue();
                    if (shapes > 0L) {
                        composer.startGroup(-457063961);
                        activity.CountRow(ComposeStates.stringResource(R.string.shapes, composer), shapes, composer, 0);
                    } else {
                        composer.startGroup(-464814891);
                    }
                    composer.endGroup(false);
                    // Closes the summary column node. The three optional groups are already
                    // closed, so the group stack balances whichever rows appear.
                    composer.endGroup(true);
                } else {
                    // When skipped, the previous summary rows stay in place and no counter or
                    // string resource is read.
                    composer.skipToGroupEnd();
                }
                return unit;
            }
        }
    }
}
