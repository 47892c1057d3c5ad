/*
 * Compose content lambda called with a scope, a Composer and the changed-flags int; kind chooses
 * between action buttons and sort options for the shape list. Kind 0 picks one of three
 * replaceable groups from the view model: selection mode, a shown shape, or neither. Each group
 * emits a show-on-map surface where it applies, an action button and a menu, all driven by a
 * remembered boolean state. Any other kind emits one outer node holding a selectable node per sort
 * order, each with a selection indicator and a label. Selecting runs a remembered callback for
 * that option.
 */
package unnamed;

import com.miberen.mapapp.shapes.JPCShapeListActivity;
import com.miberen.northamerica.free.R;

import java.util.ArrayList;

public final class ShapeListComposeLambda implements TripleArgFunction {

    /**
     * 0 selects the action buttons; every other value selects the sort options.
     */
    public final byte kind;

    public final JPCShapeListActivity activity;

    public ShapeListComposeLambda(JPCShapeListActivity jPCShapeListActivity, byte b) {
        this.kind = b;
        this.activity = jPCShapeListActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        byte b = this.kind;
        Unit unit = Unit.INSTANCE;
        // Marker that nextSlot returns for a slot never written; each remember block below builds
        // its value only when it sees the marker.
        EmptyMarker emptyMarker = ComposerEmpty.EMPTY;
        JPCShapeListActivity jPCShapeListActivity = this.activity;
        switch (b) {
            case 0: {
                LayoutModifiers scope = (LayoutModifiers) obj;
                Composer composer = (Composer) obj2;
                int changed = (Integer) obj3;
                int defaultZero = JPCShapeListActivity.DEFAULT_ZERO;
                // Bit 0 of changed goes first. The second argument is false only when bits 0 and 4
                // of changed read exactly 16, the case in which the composer may skip. For
                // example, changed 16 gives false, while 0 or 17 give true.
                if (composer.shouldExecute(changed & 1, (changed & 0x11) != 16)) {
                    if ((Boolean) jPCShapeListActivity.getViewModel().selectionMode.getValue()) {
                        composer.startReplaceableGroup(1477758186);
                        // The menu-open state starts false and lives in this group's slots, so it
                        // is built anew whenever the group is entered afresh.
                        Object stateSlot = composer.nextSlot();
                        if (stateSlot == emptyMarker) {
                            stateSlot = ComposeStates.stateOf(Boolean.FALSE);
                            composer.updateRememberedValue(stateSlot);
                        }
                        MutableState showMenu = (MutableState) stateSlot;
                        // Action kind 4 is recreated only when the activity instance changes or
                        // the slot is new.
                        boolean activityChanged = composer.changedInstance(jPCShapeListActivity);
                        Object fabAction = composer.nextSlot();
                        if (activityChanged || fabAction == emptyMarker) {
                            fabAction = new ShapeListActions(jPCShapeListActivity, (byte) 4);
                            composer.updateRememberedValue(fabAction);
                        }
                        // Enabled only when exactly one item is selected and hasShapes is true.
                        // Both values are unboxed, so hasShapes must hold a non-null Boolean.
                        MapUiUtils.ShadowedSurfaceWithBorder((Callback) fabAction, null,
                                jPCShapeListActivity.getViewModel().selectedItems.size() == 1 && (Boolean) jPCShapeListActivity.getViewModel().hasShapes.getValue(),
                                null, null, null, MathUtils.selectionFabContent, composer, 805306368, 506);
                        // The open and close setters are remembered without keys, because they
                        // capture only showMenu, which is itself held in this group.
                        Object openMenu = composer.nextSlot();
                        if (openMenu == emptyMarker) {
                            openMenu = new LambdaStateSetter(showMenu, (byte) 11);
                            composer.updateRememberedValue(openMenu);
                        }
                        Lists2.actionButton((Callback) openMenu, null, false, null, null, MathUtils.selectionMenuContent, composer, 1572870, 62);
                        // Reading the state during composition makes changes to showMenu recompose
                        // this scope.
                        boolean menuShown = (Boolean) showMenu.getValue();
                        Object closeMenu = composer.nextSlot();
                        if (closeMenu == emptyMarker) {
                            closeMenu = new LambdaStateSetter(showMenu, (byte) 12);
                            composer.updateRememberedValue(closeMenu);
                        }
                        // Menu content is a composable lambda wrapping ShapeListContent kind 1,
                        // built with its fixed key and the same showMenu state.
                        SwitchComposable.show(menuShown, (Callback) closeMenu, null, null, null, null, 0L, 0.0F,
                                ComposableLambdas.composableLambda(986482829, new ShapeListContent(jPCShapeListActivity, showMenu, (byte) 1), composer), composer, 48);
                        // endGroup(false) pairs with the startReplaceableGroup at the branch's
                        // start; endGroup(true) is reserved for the node groups further down.
                        composer.endGroup(false);
                    } else if (jPCShapeListActivity.getViewModel().currentShape.getValue() != null) {
                        // The shown-shape branch has its own group key, action kind 5, setter
                        // kinds 13 and 14 and menu content kind 2.
                        composer.startReplaceableGroup(1480899230);
                        Object stateSlot = composer.nextSlot();
                        if (stateSlot == emptyMarker) {
                            stateSlot = ComposeStates.stateOf(Boolean.FALSE);
                            composer.updateRememberedValue(stateSlot);
                        }
                        MutableState showMenu = (MutableState) stateSlot;
                        boolean activityChanged = composer.changedInstance(jPCShapeListActivity);
                        Object fabAction = composer.nextSlot();
                        if (activityChanged || fabAction == emptyMarker) {
                            fabAction = new ShapeListActions(jPCShapeListActivity, (byte) 5);
                            composer.updateRememberedValue(fabAction);
                        }
                        MapUiUtils.ShadowedSurface((Callback) fabAction, null, false, null, null, null, null, null, MathUtils.CONST_H, composer, 805306368, 510);
                        Object openMenu = composer.nextSlot();
                        if (openMenu == emptyMarker) {
                            openMenu = new LambdaStateSetter(showMenu, (byte) 13);
                            composer.updateRememberedValue(openMenu);
                        }
                        Lists2.actionButton((Callback) openMenu, null, false, null, null, MathUtils.shapeMenuContent, composer, 1572870, 62);
                        boolean menuShown = (Boolean) showMenu.getValue();
                        Object closeMenu = composer.nextSlot();
                        if (closeMenu == emptyMarker) {
                            closeMenu = new LambdaStateSetter(showMenu, (byte) 14);
                            composer.updateRememberedValue(closeMenu);
                        }
                        SwitchComposable.show(menuShown, (Callback) closeMenu, null, null, null, null, 0L, 0.0F,
                                ComposableLambdas.composableLambda(-558482058, new ShapeListContent(jPCShapeListActivity, showMenu, (byte) 2), composer), composer, 48);
                        composer.endGroup(false);
                    } else {
                        // With neither selection nor a shape, only the action button and the menu
                        // of kind 0 are emitted.
                        composer.startReplaceableGroup(1482406853);
                        Object stateSlot = composer.nextSlot();
                        if (stateSlot == emptyMarker) {
                            stateSlot = ComposeStates.stateOf(Boolean.FALSE);
                            composer.updateRememberedValue(stateSlot);
                        }
                        MutableState showMenu = (MutableState) stateSlot;
                        Object openMenu = composer.nextSlot();
                        if (openMenu == emptyMarker) {
                            openMenu = new LambdaStateSetter(showMenu, (byte) 15);
                            composer.updateRememberedValue(openMenu);
                        }
                        Lists2.actionButton((Callback) openMenu, null, false, null, null, MathUtils.defaultMenuContent, composer, 1572870, 62);
                        boolean menuShown = (Boolean) showMenu.getValue();
                        Object closeMenu = composer.nextSlot();
                        if (closeMenu == emptyMarker) {
                            closeMenu = new LambdaStateSetter(showMenu, (byte) 16);
                            composer.updateRememberedValue(closeMenu);
                        }
                        SwitchComposable.show(menuShown, (Callback) closeMenu, null, null, null, null, 0L, 0.0F,
                                ComposableLambdas.composableLambda(-1139166442, new ShapeListContent(jPCShapeListActivity, showMenu, (byte) 0), composer), composer, 48);
                        composer.endGroup(false);
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            default: {
                // The four node setters are read once and applied to the outer node and to each
                // option node.
                NodeSetter setModifier = NodeSetters.setModifier;
                NodeSetter setCompositeKeyHash = NodeSetters.setCompositeKeyHash;
                NodeSetter setLocalMap = NodeSetters.setLocalMap;
                NodeSetter setMeasurePolicy = NodeSetters.setMeasurePolicy;
                RowScope rowScope = (RowScope) obj;
                Composer composer = (Composer) obj2;
                int changed = (Integer) obj3;
                int defaultZero = JPCShapeListActivity.DEFAULT_ZERO;
                if (composer.shouldExecute(changed & 1, (changed & 0x11) != 16)) {
                    // Base modifier that every chain below starts from.
                    NoopModifier modifier = NoopModifier.INSTANCE;
                    // The outer node fills the width with 16 of padding, and
                    // RememberFactory.rememberRowPolicy, given Start and CenterVertically, lays
                    // out its children.
                    Modifier3 outerModifier = Decoder.padding(ModifierFactory.fillFraction(modifier, 1.0F), 16.0F);
                    RowMeasurePolicy outerPolicy = RememberFactory.rememberRowPolicy(Arrangement.Start, Alignment2.CenterVertically, composer, 54);
                    // The composer's long compound key hash is reduced to an int with
                    // Long.hashCode before setCompositeKeyHash receives it.
                    int keyHash = Long.hashCode(composer.compoundKeyHash);
                    Bundle2 localMap = composer.currentLocalMap();
                    // Materialises the modifier against this composer before the node receives it.
                    Modifier3 outerMaterialized = Objects2.materialize(composer, outerModifier);
                    // Node protocol: start a reusable node, create one when inserting or reuse the
                    // current one otherwise, then apply the setters. The final endGroup(true)
                    // closes this node.
                    composer.startReusableNode();
                    boolean inserting = composer.inserting;
                    NodeConstructor nodeConstructor = NodeFactories.uiNodeConstructor;
                    if (inserting) {
                        composer.createNode(nodeConstructor);
                    } else {
                        composer.useNode();
                    }
                    ComposeNodeHelper.update(setMeasurePolicy, composer, outerPolicy);
                    ComposeNodeHelper.update(setLocalMap, composer, localMap);
                    Helpers.dispatchPair(keyHash, composer, setCompositeKeyHash, composer);
                    ComposeNodeHelper.update(setModifier, composer, outerMaterialized);
                    // A replaceable group wraps the loop, because the option count can change
                    // between compositions; endGroup(false) after the loop closes it.
                    composer.startReplaceableGroup(-1388821197);
                    ShapeListViewModel viewModel = jPCShapeListActivity.getViewModel();
                    // Date and Name always come first, DistanceDeviceLocation only when
                    // lastLocation is non-null, and DistanceMapCenter last. No location gives
                    // three options; a known location gives four.
                    ArrayList options = Lists3.arrayListOf(new SortOrder[]{SortOrder.Date, SortOrder.Name});
                    if (viewModel.lastLocation != null) {
                        options.add(SortOrder.DistanceDeviceLocation);
                    }
                    options.add(SortOrder.DistanceMapCenter);
                    for (SortOrder entry : (ArrayList<SortOrder>) options) {
                        // Each option fills the width at a height of 56.
                        Modifier3 rowModifier = ModifierFactory.heightOf(ModifierFactory.fillFraction(modifier, 1.0F), 56.0F);
                        boolean isSelected = entry == jPCShapeListActivity.getViewModel().sortOrder.getValue();
                        InteractionSource interactionSource = new InteractionSource(3);
                        // The non-short-circuit | keeps both changed calls running every time, so
                        // the slots they consume stay aligned between compositions.
                        boolean invalid = composer.changedInstance(jPCShapeListActivity) | composer.changed(entry.ordinal());
                        // The select callback is rebuilt only when the activity instance or the
                        // option's ordinal changed, or the slot is new.
                        Object onSelect = composer.nextSlot();
                        if (invalid || onSelect == emptyMarker) {
                            onSelect = new CoroutineCallbackHelper(jPCShapeListActivity, entry, (byte) 1);
                            composer.updateRememberedValue(onSelect);
                        }
                        // selectable wraps the sized row with the current selected state, the
                        // interaction source and the remembered callback; paddingScaled is applied
                        // after that.
                        Modifier3 itemModifier = Decoder.paddingScaled(Distribution.selectable(rowModifier, isSelected, interactionSource, (Callback) onSelect), 16.0F, 0.0F, 2);
                        Alignment horizontalAlignment = Alignment2.CenterHorizontally;
                        // Each option node uses the ResultBuilder.columnPolicy from Top
                        // arrangement and CenterHorizontally.
                        Result2 itemPolicy = ResultBuilder.columnPolicy(Arrangement.Top, horizontalAlignment, composer, 48);
                        int itemKeyHash = Long.hashCode(composer.compoundKeyHash);
                        Bundle2 itemLocalMap = composer.currentLocalMap();
                        Modifier3 itemMaterialized = Objects2.materialize(composer, itemModifier);
                        composer.startReusableNode();
                        if (composer.inserting) {
                            composer.createNode(nodeConstructor);
                        } else {
                            composer.useNode();
                        }
                        ComposeNodeHelper.update(setMeasurePolicy, composer, itemPolicy);
                        ComposeNodeHelper.update(setLocalMap, composer, itemLocalMap);
                        Helpers.dispatchPair(itemKeyHash, composer, setCompositeKeyHash, composer);
                        ComposeNodeHelper.update(setModifier, composer, itemMaterialized);
                        // The indicator compares the option with the view model's current sort
                        // order.
                        ComposeNodeHelper.selectionIndicator(entry == jPCShapeListActivity.getViewModel().sortOrder.getValue(), null, false, null, composer, 48);
                        String label;
                        // The label follows the option's ordinal, so it depends on SortOrder's
                        // declaration order. Ordinals 4 and 5 share the length string, and any
                        // other ordinal goes to BranchErrors.noMatch().
                        switch (entry.ordinal()) {
                            case 0:
                                label = jPCShapeListActivity.getString(R.string.date);
                                break;
                            case 1:
                                label = jPCShapeListActivity.getString(R.string.name);
                                break;
                            case 2:
                                label = jPCShapeListActivity.getString(R.string.distance);
                                break;
                            case 3:
                                label = jPCShapeListActivity.getString(R.string.distance_map_center);
                                break;
                            case 4:
                            case 5:
                                label = jPCShapeListActivity.getString(R.string.length);
                                break;
                            default:
                                BranchErrors.noMatch();
                                return null;
                        }
                        // The text style is bodyLarge of the Typography supplied through
                        // ThemeLocal.LOCAL.
                        TextStyleSpec textStyle = ((Typography) composer.consume(ThemeLocal.LOCAL)).bodyLarge;
                        Sender.send(label, Decoder.paddingEach(modifier, 16.0F, 0.0F, 0.0F, 0.0F, 14), 0L, 0L, null, 0L, null, 0L, 0, false,
                                0, 0, textStyle, composer, 48, 0, 131068);
                        // endGroup(true) pairs with this option's startReusableNode and closes its
                        // node.
                        composer.endGroup(true);
                    }
                    // Closes the loop's replaceable group and then the outer node, in reverse
                    // order of opening.
                    composer.endGroup(false);
                    composer.endGroup(true);
                } else {
                    // A skipped composition leaves the nodes emitted before as they were.
                    composer.skipToGroupEnd();
                }
                return unit;
            }
        }
    }
}
