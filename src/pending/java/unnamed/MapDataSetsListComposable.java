/*
 * Composable with two modes, called with a scope value, the UiComposer and the change flags. Mode
 * 0 emits a full-size, padded column that shows the data-set list or, while it is empty, passes
 * the loading flag to ColorMatrices.show, and adds the activity's Content when an error message is
 * set. Any other mode draws the top bar's actions, but only while the view model is in selection
 * mode: an icon button, a second button and a SwitchComposable whose open state lives in one
 * remembered state object.
 */
package unnamed;

import com.miberen.mapapp.mapdatasets.MapDataSetsListActivity;

public final class MapDataSetsListComposable implements ComposeFunction3 {

    // 0 composes the screen content, any other value the actions of the top bar
    public final byte mode;

    /**
     * Source of the view model and of every callback created below.
     */
    public final MapDataSetsListActivity activity;

    public MapDataSetsListComposable(MapDataSetsListActivity activity, byte mode) {

        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object o, Object o1, Object o2) {
        byte mode = this.mode;
        VoidResult unit = VoidResult.INSTANCE;
        // Compared by identity with rememberedValue to detect a slot that has never been written.
        SentinelValue empty = ComposerSentinel.EMPTY;
        switch (mode) {
            case 0: {
                InsetValues padding = (InsetValues) o;
                UiComposer composer = (UiComposer) o1;
                int changed = (Integer) o2;
                // Bits 1 and 2 describe the padding argument; when both are clear, the composer
                // decides, and 4 records a change, 2 no change.
                if ((changed & 6) == 0) {
                    changed |= composer.changed(padding) ? 4 : 2;
                }

                // This wrapper takes the force bit first; the mask test is false only for an
                // unchanged padding with bit 16 set.
                if (composer.shouldExecute(changed & 1, (changed & 0x13) != 18)) {
                    // Fills the available space, then insets it by the padding.
                    UiModifier fillMaxWidth = ModifierUtils.applyPadding(SizeModifier.fillMax, padding);
                    ColumnPolicy columnPolicy = ColumnPolicies.create(ColumnDefaults.top, HorizontalAlignments.start, composer, 0);
                    // compoundKeyHash is a long here and is folded to an int for the node's key
                    // hash.
                    int currentCompositeKeyHash = Long.hashCode(composer.compoundKeyHash);
                    LocalsMap locals = composer.currentLocals();
                    UiModifier materializedModifier = CoreUtils.materializeModifier(composer, fillMaxWidth);
                    composer.startReusableNode();
                    // A new node is created on first composition; otherwise the existing one is
                    // reused.
                    if (composer.inserting) {
                        composer.createNode(NodeFactory.CONSTRUCTOR);
                    } else {
                        composer.useNode();
                    }

                    // The setters must run after the node is created or reused and before any
                    // child; endGroup(true) below closes the node.
                    Factory.set(NodeSetters.setMeasurePolicy, composer, columnPolicy);
                    Factory.set(NodeSetters.setLocals, composer, locals);
                    Integer keyHash = currentCompositeKeyHash;
                    Factory.set(NodeSetters.setKeyHash, composer, keyHash);
                    Factory.applyPending(composer);
                    Factory.set(NodeSetters.setModifier, composer, materializedModifier);

                    MapDataSetsListActivity activity = this.activity;
                    StateList dataSets = activity.viewModel().dataSets;
                    if (dataSets.isEmpty()) {
                        // Separate group keys keep the remembered state of the two branches apart.
                        composer.startReplaceGroup(472019891);
                        ColorMatrices.show((Boolean) activity.viewModel().datasetsLoading.getValue(), composer, 0);
                        // false closes a plain group, while true closes a node.
                        composer.endGroup(false);
                    } else {
                        composer.startReplaceGroup(472121943);
                        // The callbacks are rebuilt only on first composition or when the activity
                        // changes, and the order of the rememberedValue calls fixes which slot
                        // each one occupies.
                        boolean invalid = composer.changedInstance(activity);
                        Object remembered = composer.rememberedValue();
                        if (invalid || remembered == empty) {
                            remembered = new MapDataSetsActionWrapper(activity, (byte) 0);
                            composer.updateRememberedValue(remembered);
                        }

                        ItemCallback onItemAction = (ItemCallback) remembered;
                        boolean invalid2 = composer.changedInstance(activity);
                        Object remembered2 = composer.rememberedValue();
                        if (invalid2 || remembered2 == empty) {
                            remembered2 = new MapDataSetsActionWrapper(activity, (byte) 1);
                            composer.updateRememberedValue(remembered2);
                        }

                        activity.DataSetList(dataSets, onItemAction, (ItemCallback) remembered2, composer, 0);
                        composer.endGroup(false);
                    }

                    // Both branches open exactly one group, which the endGroup below closes, so
                    // the slot layout stays the same whether or not an error is shown.
                    if (activity.viewModel().errorMessage.getValue() != null) {
                        composer.startReplaceGroup(472622345);
                        activity.Content(0, composer);
                    } else {
                        composer.startReplaceGroup(467045724);
                    }

                    composer.endGroup(false);
                    // Closes the column node opened by startReusableNode.
                    composer.endGroup(true);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            default: {
                // The first argument is the top bar's actions scope in this mode.
                ActionsScope scope = (ActionsScope) o;
                UiComposer composer = (UiComposer) o1;
                int changed = (Integer) o2;
                // With no tracked parameters only bit 0 and bit 16 matter, and the mask 0x11 tests
                // just those.
                if (composer.shouldExecute(changed & 1, (changed & 0x11) != 16)) {
                    MapDataSetsListActivity activity = this.activity;
                    // Outside selection mode the empty group 2026842056 is opened in place of the
                    // actions, keeping the shared endGroup balanced.
                    if ((Boolean) activity.viewModel().selectionMode.getValue()) {
                        composer.startReplaceGroup(-2023461692);
                        // The state object starts false and lives as long as this group; both
                        // setters below capture it.
                        Object showAlertDialog = composer.rememberedValue();
                        if (showAlertDialog == empty) {
                            showAlertDialog = StateFactory.create(Boolean.FALSE);
                            composer.updateRememberedValue(showAlertDialog);
                        }

                        ValueState menuExpanded = (ValueState) showAlertDialog;
                        boolean isVisible = composer.changedInstance(activity);
                        Object onClick = composer.rememberedValue();
                        if (isVisible || onClick == empty) {
                            // Rebuilt when the activity instance changes, like the content
                            // callbacks.
                            onClick = new ActivityAction(activity, (byte) 1);
                            composer.updateRememberedValue(onClick);
                        }

                        // The button is enabled only when exactly one item is selected and the
                        // view model's editable flag is true.
                        MapUiUtils.iconButton((ClickCallback) onClick, null,
                                activity.viewModel().selectedItems.size() == 1 && (Boolean) activity.viewModel().editable.getValue(),
                                null, null, null, ButtonComposable.primaryContent, composer, 805306368, 506);
                        // Created once and never refreshed, which holds because the menuExpanded
                        // object it captures is itself remembered for the group's lifetime.
                        Object onMenuClick = composer.rememberedValue();
                        if (onMenuClick == empty) {
                            onMenuClick = new LambdaStateSetter(menuExpanded, (byte) 22);
                            composer.updateRememberedValue(onMenuClick);
                        }

                        ButtonComposable.button((ClickCallback) onMenuClick, null, false, null, null, ButtonComposable.secondaryContent, composer, 1572870, 62);
                        // Reading the state here subscribes this scope, so a change to
                        // menuExpanded recomposes the actions.
                        boolean showDialogText = (Boolean) menuExpanded.getValue();
                        Object onDismiss = composer.rememberedValue();
                        if (onDismiss == empty) {
                            // Created once for the same reason as onMenuClick, and given to the
                            // switch below.
                            onDismiss = new LambdaStateSetter(menuExpanded, (byte) 23);
                            composer.updateRememberedValue(onDismiss);
                        }

                        // The switch is shown with the current menuExpanded value; its content
                        // lambda receives the activity and the same state object.
                        SwitchComposable.render(showDialogText, (ClickCallback) onDismiss, null, null, null, null, 0L, 0.0F,
                                ComposableLambdaFactory.create(-924178422, new ComposeContentLambda(activity, menuExpanded, (byte) 7), composer), composer, 48);
                    } else {
                        composer.startReplaceGroup(-2026842056);
                    }

                    // Closes whichever replace group the selection-mode branch opened.
                    composer.endGroup(false);
                } else {
                    // Keeps the previously drawn actions when the skip test allows it.
                    composer.skipToGroupEnd();
                }
                return unit;
            }
        }
    }
}
