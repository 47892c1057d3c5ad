/*
 * Holds the two composable bodies of the cached-maps list screen, with id choosing which one
 * invoke() runs; both return the Unit value. Id 0 lays out the screen content: a full-size column
 * padded by the padding passed in, an optional title, and then landscape or portrait content
 * picked from a boolean resource. Any other id builds the action row: when the view model says
 * actions are visible, it emits an icon button, a menu button and a dropdown whose open state
 * lives in a remembered MutableState. Both bodies fall back to skipToGroupEnd when the composer
 * says the body need not run.
 */
package unnamed;

import com.miberen.mapapp.jpc.JPCCachedMapsListActivity;
import com.miberen.northamerica.free.R;

public final class CachedMapsContentLambda implements ComposeFunction3 {
    // Selects which composable body invoke() runs.
    public final byte id;
    public final JPCCachedMapsListActivity activity;

    public CachedMapsContentLambda(JPCCachedMapsListActivity activity, byte id) {
        this.id = id;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object first, Object second, Object third) {
        byte id = this.id;
        UnitValue unit = UnitValue.INSTANCE;
        JPCCachedMapsListActivity activity = this.activity;
        // This bit is merged into the changed bits when the padding argument differs from the last
        // composition.
        int changedFlag = 4;
        switch (id) {
            case 0:
                {
                    ContentPadding padding = (ContentPadding) first;
                    Composer composer = (Composer) second;
                    int changed = (Integer) third;
                    int stableFlag = JPCCachedMapsListActivity.DEFAULT_FLAG;
                    // When the caller left the padding's change bits unset, the composer is asked
                    // directly: 4 is added if the padding differs from last time, and 2 otherwise.
                    if ((changed & 6) == 0) {
                        changed |= !composer.changed(padding) ? 2 : changedFlag;
                    }
                    // The layout is emitted only when shouldExecute agrees; otherwise the previous
                    // output is kept through skipToGroupEnd below.
                    if (composer.shouldExecute(changed & 1, (changed & 0x13) != 18)) {
                        // The column's modifier is fill-max-size followed by the padding passed
                        // in.
                        Modifier modifier = LayoutHelper.padding(SizeModifiers.FILL_MAX_SIZE, padding);
                        ColumnMeasurePolicy measurePolicy = ColumnLayout.measurePolicy(Arrangements.VERTICAL, Alignments.HORIZONTAL, composer, 0);
                        int keyHash = Long.hashCode(composer.compoundKeyHash);
                        CompositionLocalMap localMap = composer.currentLocalMap();
                        Modifier materialized = ComposedModifiers.materialize(composer, modifier);
                        // A layout node is created on first insertion and reused on recomposition.
                        // The setters below then push the measure policy, the locals, the key hash
                        // and the modifier into it, and end(true) closes the node.
                        composer.startReusableNode();
                        if (composer.inserting) {
                            composer.createNode(NodeFactories.LAYOUT_NODE);
                        } else {
                            composer.useNode();
                        }
                        Updater.set(NodeSetters.SET_MEASURE_POLICY, composer, measurePolicy);
                        Updater.set(NodeSetters.SET_LOCAL_MAP, composer, localMap);
                        Integer keyHashValue = keyHash;
                        Updater.set(NodeSetters.SET_KEY_HASH, composer, keyHashValue);
                        Updater.applyKeyHash(composer);
                        Updater.set(NodeSetters.SET_MODIFIER, composer, materialized);
                        String title = (String) activity.getViewModel().titleText.getValue();
                        // Each branch opens its own replace group, including an empty one for a
                        // null title, so the group structure matches whichever branch ran before.
                        if (title == null) {
                            composer.startReplaceGroup(-568150954);
                        } else {
                            composer.startReplaceGroup(-568150953);
                            activity.showTitleText(title, composer, 0);
                        }
                        composer.end(false);
                        // Orientation content is chosen from a boolean resource rather than from
                        // measured size, and each branch again gets its own group.
                        if (activity.getResources().getBoolean(R.bool.landscape)) {
                            composer.startReplaceGroup(1228604420);
                            activity.showLandscapeContent(0, composer);
                            composer.end(false);
                        } else {
                            composer.startReplaceGroup(1228605699);
                            activity.showPortraitContent(0, composer);
                            composer.end(false);
                        }
                        composer.end(true);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            default:
                {
                    ActionRowScope scope = (ActionRowScope) first;
                    Composer composer = (Composer) second;
                    int changed = (Integer) third;
                    int stableFlag = JPCCachedMapsListActivity.DEFAULT_FLAG;
                    // No per-argument change check is made here; the changed bits from the caller
                    // decide whether the body runs or is skipped.
                    if (composer.shouldExecute(changed & 1, (changed & 0x11) != 16)) {
                        // When actions are hidden, an empty group is still opened and closed
                        // below, so the group structure stays the same.
                        if ((Boolean) activity.getViewModel().actionsVisible.getValue()) {
                            composer.startReplaceGroup(-1003447404);
                            // Remembered values are read in slot order, so adding or moving a read
                            // here changes which stored value each read gets. The click lambda is
                            // rebuilt whenever the activity instance differs; the other values are
                            // built only on the first composition, when the slot holds the EMPTY
                            // marker.
                            boolean activityChanged = composer.changedInstance(activity);
                            Object clickAction = composer.rememberedValue();
                            EmptyMarker empty = RememberSentinel.EMPTY;
                            if (activityChanged || clickAction == empty) {
                                clickAction = new CachedMapsClickLambda(activity, (byte) 5);
                                composer.updateRememberedValue(clickAction);
                            }
                            IconButtons.iconButton((ComposeFunction0) clickAction, null, false, null, null, null, CachedMapsSingletons.ACTION_ICON, composer, 805306368, 510);
                            // The menu's open flag starts false and persists across recompositions
                            // as a remembered MutableState.
                            Object menuState = composer.rememberedValue();
                            if (menuState == empty) {
                                menuState = StateFactory.mutableStateOf(Boolean.FALSE);
                                composer.updateRememberedValue(menuState);
                            }
                            MutableState expanded = (MutableState) menuState;
                            // Two LambdaStateSetter instances over the same state are remembered,
                            // one passed to the menu button and one used to dismiss the dropdown.
                            Object openMenu = composer.rememberedValue();
                            if (openMenu == empty) {
                                openMenu = new LambdaStateSetter(expanded, (byte) 4);
                                composer.updateRememberedValue(openMenu);
                            }
                            MenuButtons.button((ComposeFunction0) openMenu, null, false, null, null, CachedMapsSingletons.MENU_BUTTON_CONTENT, composer, 1572870, 62);
                            // The dropdown's visibility follows the value read here, so setting
                            // the state through either setter shows or hides the menu.
                            boolean isExpanded = (Boolean) expanded.getValue();
                            Object dismissMenu = composer.rememberedValue();
                            if (dismissMenu == empty) {
                                dismissMenu = new LambdaStateSetter(expanded, (byte) 5);
                                composer.updateRememberedValue(dismissMenu);
                            }
                            // The menu content is a remembered composable lambda that also
                            // receives the expanded state.
                            DropdownMenus.dropdownMenu(isExpanded, (ComposeFunction0) dismissMenu, null, null, null, null, 0L, 0.0F,
                                    ComposableLambdas.rememberLambda(-1426431141, new MenuContentLambda(activity, expanded, (byte) 4), composer), composer, 48);
                            composer.end(false);
                        } else {
                            composer.startReplaceGroup(-1022610457);
                            composer.end(false);
                        }
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
        }
    }
}
