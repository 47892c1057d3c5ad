/*
 * Renders parts of the cached maps list screen as composable two-argument callbacks, and each
 * instance picks its part by kind. Every call receives the composer and an Integer of change
 * flags, and it returns the unit value. Some kinds only forward to a show method on the activity.
 * Others build UI directly, cache click handlers in the composer's remembered slots and nest
 * further instances of this class: kind 0 themes kind 9, which places kind 10 as the scaffold's
 * top bar. Kind 9 also reads the view model's visibility flags to choose at most one dialog.
 */
package unnamed;

import com.miberen.mapapp.jpc.JPCCachedMapsListActivity;
import com.miberen.northamerica.free.R;

import java.util.ListIterator;

public final class CachedMapsListLambda implements TwoArgFunction {
    /**
     * Selects the branch of invoke. Values 0 to 11 have their own cases, and every other byte
     * value, including 12 and negative ones, runs the default branch.
     */
    public final byte kind;
    public final JPCCachedMapsListActivity activity;

    public CachedMapsListLambda(JPCCachedMapsListActivity activity, byte kind) {
        this.kind = kind;
        this.activity = activity;
    }

    /**
     * Both arguments are cast without a check. first must be a UiComposer and second a non-null
     * Integer, or the call ends with a ClassCastException or a NullPointerException from unboxing.
     */
    @Override
    public final Object invoke(Object first, Object second) {
        byte kind = this.kind;
        // found is only assigned by the search in kind 9 and stays null when no displayed item
        // carries the selected id.
        Object found = null;
        // Comparing a remembered value with this marker tells whether a slot still needs its first
        // handler, so each cached lambda below is created once and then reused.
        EmptyValue empty = ComposerConstants.EMPTY;
        UnitValue unit = UnitValue.INSTANCE;
        JPCCachedMapsListActivity activity = this.activity;
        // Each kind renders a different part of the cached maps screen.
        switch (kind) {
            case 0:
                {
                    UiComposer composer = (UiComposer) first;
                    int changed = (Integer) second;
                    int flag = JPCCachedMapsListActivity.DEFAULT_FLAG;
                    // The skip test passes the low bit of changed and whether its two low bits
                    // differ from binary 10. For changed = 2 the second argument is false. When
                    // shouldExecute returns false, the branch calls skipToGroupEnd instead of
                    // emitting anything.
                    if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                        boolean activityChanged = composer.changed(activity);
                        Object onBack = composer.rememberedValue();
                        // The back handler is rebuilt only when the activity differs from the last
                        // composition or the slot is unwritten. Later passes therefore hand the
                        // same ActionLambda instance of kind 1 to backHandler.
                        if (activityChanged || onBack == empty) {
                            onBack = new ActionLambda(activity, (byte) 1);
                            composer.updateRememberedValue(onBack);
                        }
                        ButtonViews.backHandler(false, (ComposeLambda1) onBack, composer, 0, 1);
                        // The themed content is another instance of this class with kind 9, so the
                        // whole screen body is produced by case 9 inside the theme.
                        AppTheme.themed(activity, false,
                                ComposableLambdaFactory.create(560966951, new CachedMapsListLambda(activity, (byte) 9), composer),
                                composer, 384);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            case 1:
                {
                    UiComposer composer = (UiComposer) first;
                    ((Integer) second).getClass();
                    int flag = JPCCachedMapsListActivity.DEFAULT_FLAG;
                    // Forwarding kinds use the incoming Integer only for its null check and pass
                    // ChangedFlags.update(1) to the activity method instead. Kinds 3 and 5 to 8
                    // follow the same pattern with other show methods.
                    activity.showAlertDialog(ChangedFlags.update(1), composer);
                    return unit;
                }
            case 2:
                {
                    UiComposer composer = (UiComposer) first;
                    int changed = (Integer) second;
                    int flag = JPCCachedMapsListActivity.DEFAULT_FLAG;
                    if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                        boolean activityChanged = composer.changed(activity);
                        Object onClick = composer.rememberedValue();
                        if (activityChanged || onClick == empty) {
                            onClick = new ActionLambda(activity, (byte) 2);
                            composer.updateRememberedValue(onClick);
                        }
                        // Kinds 2 and 11 differ only in the remembered ActionLambda kind, 2 here
                        // and 3 there, and in which ActionIcons content the icon button shows.
                        ButtonViews.iconButton((ComposeLambda1) onClick, null, false, null, null, null,
                                ActionIcons.primaryActionContent, composer, 805306368, 510);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            case 3:
                {
                    UiComposer composer = (UiComposer) first;
                    ((Integer) second).getClass();
                    int flag = JPCCachedMapsListActivity.DEFAULT_FLAG;
                    activity.showConfirmDialog(ChangedFlags.update(1), composer);
                    return unit;
                }
            case 4:
                {
                    UiComposer composer = (UiComposer) first;
                    int changed = (Integer) second;
                    int flag = JPCCachedMapsListActivity.DEFAULT_FLAG;
                    if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                        VectorIcon backIcon = ItemShape.backArrow();
                        String description = ResourceStrings.stringResource(R.string.back, composer);
                        // The modifier starts from EmptyModifier with 8.0 as the first padding
                        // value and zeros for the rest. clickable is layered over it, so the
                        // padded icon area responds to the remembered ActionLambda of kind 4.
                        UiModifier modifier = PaddingModifiers.padding(EmptyModifier.INSTANCE, 8.0F, 0.0F, 0.0F, 0.0F, 14);
                        boolean activityChanged = composer.changed(activity);
                        Object onClick = composer.rememberedValue();
                        if (activityChanged || onClick == empty) {
                            onClick = new ActionLambda(activity, (byte) 4);
                            composer.updateRememberedValue(onClick);
                        }
                        IconViews.icon(backIcon, description,
                                Clickables.clickable(modifier, false, null, (ComposeLambda1) onClick, 15), 0L, composer, 0, 8);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            case 5:
                {
                    UiComposer composer = (UiComposer) first;
                    ((Integer) second).getClass();
                    int flag = JPCCachedMapsListActivity.DEFAULT_FLAG;
                    activity.showTopAppBar(ChangedFlags.update(1), composer);
                    return unit;
                }
            case 6:
                {
                    UiComposer composer = (UiComposer) first;
                    ((Integer) second).getClass();
                    int flag = JPCCachedMapsListActivity.DEFAULT_FLAG;
                    activity.showActionButton(ChangedFlags.update(1), composer);
                    return unit;
                }
            case 7:
                {
                    UiComposer composer = (UiComposer) first;
                    ((Integer) second).getClass();
                    int flag = JPCCachedMapsListActivity.DEFAULT_FLAG;
                    activity.showContent(ChangedFlags.update(1), composer);
                    return unit;
                }
            case 8:
                {
                    UiComposer composer = (UiComposer) first;
                    ((Integer) second).getClass();
                    int flag = JPCCachedMapsListActivity.DEFAULT_FLAG;
                    activity.showCachedMapList(ChangedFlags.update(1), composer);
                    return unit;
                }
            case 9:
                {
                    UiComposer composer = (UiComposer) first;
                    int changed = (Integer) second;
                    int flag = JPCCachedMapsListActivity.DEFAULT_FLAG;
                    if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                        // The scaffold gets two slots: a kind 10 instance of this class, which
                        // draws the top app bar, and a ContentLambda of kind 0 for the body. The
                        // dialog checks below run after it in the same call.
                        ScreenComponents.scaffold(null,
                                ComposableLambdaFactory.create(-1445405981, new CachedMapsListLambda(activity, (byte) 10), composer),
                                null, null, null, 0, 0L, 0L, null,
                                ComposableLambdaFactory.create(506761464, new ContentLambda(activity, (byte) 0), composer),
                                composer, 805306416, 509);
                        // The dialogs are exclusive and ranked. The alert wins over the confirm
                        // dialog, which wins over the map dialog, so with alertVisible and
                        // confirmVisible both true only the alert is composed.
                        if ((Boolean) activity.getViewModel().alertVisible.getValue()) {
                            composer.startReplaceableGroup(49254288);
                            activity.showAlertDialog(0, composer);
                            composer.endReplaceableGroup(false);
                        } else if ((Boolean) activity.getViewModel().confirmVisible.getValue()) {
                            composer.startReplaceableGroup(49360587);
                            activity.showConfirmDialog(0, composer);
                            composer.endReplaceableGroup(false);
                        } else {
                            // Each branch opens its own replaceable group, and the shared
                            // endReplaceableGroup calls close them. When no map dialog is drawn,
                            // the else branches still open group 43293019, so every start has
                            // exactly one matching end.
                            if ((Boolean) activity.getViewModel().contentVisible.getValue()) {
                                composer.startReplaceableGroup(49473644);
                                Long selectedId = (Long) activity.getViewModel().selectedId.getValue();
                                if (selectedId != null) {
                                    composer.startReplaceableGroup(49576161);
                                    CachedMapsViewModel viewModel = activity.getViewModel();
                                    Long currentId = (Long) viewModel.selectedId.getValue();
                                    // The title falls back to the map string resource. It is
                                    // replaced by the matching item's label, or by its name when
                                    // the label is null, and stays the fallback when both are null
                                    // or nothing matches. For example, label null and name "Lakes"
                                    // gives "Lakes".
                                    String title = activity.getString(R.string.map);
                                    title.getClass();
                                    if (currentId != null) {
                                        // Find the displayed entry of the selected map.
                                        ListIterator iterator = viewModel.items.listIterator();
                                        // Linear scan over items that stops at the first entry
                                        // whose cachedMapInfo.id equals the selected id, so
                                        // duplicate ids resolve to the earliest entry.
                                        while (true) {
                                            StateListIterator itemIterator = (StateListIterator) iterator;
                                            if (!itemIterator.hasNext()) {
                                                break;
                                            }
                                            Object candidate = itemIterator.next();
                                            if (((DisplayedCachedMapInfo) candidate).cachedMapInfo.id == currentId.longValue()) {
                                                found = candidate;
                                                break;
                                            }
                                        }
                                        DisplayedCachedMapInfo match = (DisplayedCachedMapInfo) found;
                                        if (match != null) {
                                            CachedMapInfo info = match.cachedMapInfo;
                                            String label = info.label;
                                            if (label == null) {
                                                String name = info.name;
                                                if (name != null) {
                                                    title = name;
                                                }
                                            } else {
                                                title = label;
                                            }
                                        }
                                    }
                                    boolean activityChanged = composer.changed(activity);
                                    Object onDismiss = composer.rememberedValue();
                                    if (activityChanged || onDismiss == empty) {
                                        onDismiss = new ActionLambda(activity, (byte) 6);
                                        composer.updateRememberedValue(onDismiss);
                                    }
                                    ComposeLambda1 dismissAction = (ComposeLambda1) onDismiss;
                                    // The confirm handler captures selectedId, so it is recreated
                                    // when the selected id changes as well as when the activity
                                    // changes. If it were not recreated, the MapSelectionLambda
                                    // would keep the id from an earlier composition.
                                    boolean inputsChanged = composer.changed(activity) | composer.changed(activity)
                                            | composer.changedValue(selectedId);
                                    Object onConfirm = composer.rememberedValue();
                                    if (inputsChanged || onConfirm == empty) {
                                        onConfirm = new MapSelectionLambda(activity, activity, selectedId, (byte) 15);
                                        composer.updateRememberedValue(onConfirm);
                                    }
                                    ScreenComponents.titledDialog(title, dismissAction, (Function) onConfirm, composer, 0);
                                } else {
                                    composer.startReplaceableGroup(43293019);
                                }
                                composer.endReplaceableGroup(false);
                            } else {
                                composer.startReplaceableGroup(43293019);
                            }
                            composer.endReplaceableGroup(false);
                        }
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            case 10:
                {
                    UiComposer composer = (UiComposer) first;
                    int changed = (Integer) second;
                    int flag = JPCCachedMapsListActivity.DEFAULT_FLAG;
                    if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                        // Draws the top app bar for the scaffold slot and passes 0 as the flags,
                        // not ChangedFlags.update(1) as the forwarding kinds do.
                        activity.showTopAppBar(0, composer);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            case 11:
                {
                    UiComposer composer = (UiComposer) first;
                    int changed = (Integer) second;
                    int flag = JPCCachedMapsListActivity.DEFAULT_FLAG;
                    if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                        boolean activityChanged = composer.changed(activity);
                        Object onClick = composer.rememberedValue();
                        if (activityChanged || onClick == empty) {
                            onClick = new ActionLambda(activity, (byte) 3);
                            composer.updateRememberedValue(onClick);
                        }
                        ButtonViews.iconButton((ComposeLambda1) onClick, null, false, null, null, null,
                                ActionIcons.secondaryActionContent, composer, 805306368, 510);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            default:
                {
                    UiComposer composer = (UiComposer) first;
                    int changed = (Integer) second;
                    int flag = JPCCachedMapsListActivity.DEFAULT_FLAG;
                    // Builds the delete confirmation body by hand: a column holding the message
                    // text and a toggleable row with an optional checkbox and a label.
                    if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                        // Column holding the confirmation message and the "delete cached data" row.
                        ColumnPolicy columnPolicy = ColumnPolicies.columnPolicy(
                                new SpacedArrangement(16.0F, true, new AlignmentLambda((byte) 9)), Alignments.START, composer, 6);
                        int keyHash = Long.hashCode(composer.compoundKeyHash);
                        LocalValueMap localMap = composer.getLocalMap();
                        EmptyModifier modifierBase = EmptyModifier.INSTANCE;
                        UiModifier columnModifier = CommonUtils.materializeModifier(composer, modifierBase);
                        UiNodeFactory.COMPANION.getClass();
                        composer.startReusableNode();
                        boolean inserting = composer.inserting;
                        NodeConstructor constructor = NodeStatics.CONSTRUCTOR;
                        // On the first composition inserting is true and a new node is created
                        // from the constructor. On later passes the existing node is reused, and
                        // the setters below update it in place.
                        if (inserting) {
                            composer.createNode(constructor);
                        } else {
                            composer.useNode();
                        }
                        NodeSetter setMeasurePolicy = NodeSetters.SET_MEASURE_POLICY;
                        // The four setters give the node its measure policy, local values, key
                        // hash and modifier. The row below repeats this sequence, with its key
                        // hash applied through ComposeUtils.setKeyHash.
                        Updaters.set(setMeasurePolicy, composer, columnPolicy);
                        NodeSetter setLocalMap = NodeSetters.SET_LOCAL_MAP;
                        Updaters.set(setLocalMap, composer, localMap);
                        Integer boxedKeyHash = keyHash;
                        NodeSetter setKeyHash = NodeSetters.SET_KEY_HASH;
                        Updaters.set(setKeyHash, composer, boxedKeyHash);
                        Updaters.applyKeyHash(composer);
                        NodeSetter setModifier = NodeSetters.SET_MODIFIER;
                        Updaters.set(setModifier, composer, columnModifier);
                        String message = ResourceStrings.stringResource(R.string.dlg_delete_confirm_msg, composer);
                        CompositionLocalKey typographyKey = TypographyLocals.LOCAL_TYPOGRAPHY;
                        TextViews.text(message, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0,
                                ((TextStyles) composer.consume(typographyKey)).bodyStyle, composer, 0, 0, 131070);
                        UiModifier fullWidth = SizeModifiers.fillMaxWidth(modifierBase, 1.0F);
                        // checked is read once for the toggleable row, while the checkbox below
                        // reads deleteCacheChecked again for its own state.
                        boolean checked = (Boolean) activity.getViewModel().deleteCacheChecked.getValue();
                        RoleValue role = new RoleValue(1);
                        boolean activityChanged = composer.changed(activity);
                        Object onToggle = composer.rememberedValue();
                        // The remembered ToggleLambda of kind 6 is attached to the full-width row
                        // through ToggleableElement, so a tap anywhere in the row, including the
                        // label, reaches it.
                        if (activityChanged || onToggle == empty) {
                            onToggle = new ToggleLambda(activity, (byte) 6);
                            composer.updateRememberedValue(onToggle);
                        }
                        Function toggleAction = (Function) onToggle;
                        UiModifier rowModifier = PaddingModifiers.paddingSymmetric(
                                fullWidth.then(new ToggleableElement(checked, null, true, true, role, toggleAction)), 0.0F, 8.0F, 1);
                        VerticalAlignment centerVertically = Alignments.CENTER_VERTICALLY;
                        RowPolicy rowPolicy = RowPolicies.rowPolicy(Arrangements.START, centerVertically, composer, 48);
                        int rowKeyHash = Long.hashCode(composer.compoundKeyHash);
                        LocalValueMap rowLocalMap = composer.getLocalMap();
                        UiModifier materializedRow = CommonUtils.materializeModifier(composer, rowModifier);
                        composer.startReusableNode();
                        if (composer.inserting) {
                            composer.createNode(constructor);
                        } else {
                            composer.useNode();
                        }
                        Updaters.set(setMeasurePolicy, composer, rowPolicy);
                        Updaters.set(setLocalMap, composer, rowLocalMap);
                        ComposeUtils.setKeyHash(rowKeyHash, composer, setKeyHash, composer);
                        Updaters.set(setModifier, composer, materializedRow);
                        // The checkbox is composed only when showDeleteCacheOption is true. The
                        // two branches use different group keys, and the label text after them is
                        // drawn either way.
                        if ((Boolean) activity.getViewModel().showDeleteCacheOption.getValue()) {
                            composer.startReplaceableGroup(-1926106334);
                            ReleaseConstants.checkbox((Boolean) activity.getViewModel().deleteCacheChecked.getValue(),
                                    null, null, false, null, composer, 48);
                        } else {
                            composer.startReplaceableGroup(-1948973484);
                        }
                        composer.endReplaceableGroup(false);
                        String label = ResourceStrings.stringResource(R.string.delete_cached_data, composer);
                        TextStyleSpec labelStyle = ((TextStyles) composer.consume(typographyKey)).labelStyle;
                        TextViews.text(label, PaddingModifiers.padding(modifierBase, 8.0F, 0.0F, 0.0F, 0.0F, 14),
                                0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, labelStyle, composer, 48, 0, 131068);
                        // These two calls close the row and then the column, in reverse order of
                        // the two startReusableNode calls that opened them.
                        composer.endReplaceableGroup(true);
                        composer.endReplaceableGroup(true);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
        }
    }

    /**
     * The int argument is not stored, so the instance behaves the same as one made with the
     * two-argument constructor.
     */
    public CachedMapsListLambda(JPCCachedMapsListActivity activity, int unused, byte kind) {
        this.kind = kind;
        this.activity = activity;
    }
}
