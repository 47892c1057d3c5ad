/*
 * Supplies composable and callback bodies for several map-app screens; the kind fixed at
 * construction chooses what invoke does with the three captured objects and the three call
 * arguments. Kind 0 is a plain callback that turns two distances and a percentage into progress
 * state. The other kinds receive a scope or padding, the Composer and an int of change bits, and
 * emit UI: top-bar icon buttons for the cached maps list and for a toolbar, the several-shapes
 * import scaffold and its rows, the shape list's editing card and its scaffold with dialogs, and
 * the cached-data content.
 */
package unnamed;

import android.content.Context;

import com.miberen.mapapp.jpc.JPCCachedMapsListActivity;
import com.miberen.mapapp.jpc.ManageCachedDataActivity;
import com.miberen.mapapp.shapes.JPCShapeListActivity;
import com.miberen.mapapp.wizard.JPCImportMultipleShapesActivity;

import java.text.DecimalFormat;
import java.util.Collection;

public final class ScreenContentLambda implements ComposeFunction3 {
    public final byte kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public ScreenContentLambda(Object first, Object second, Object third, byte kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object invoke(Object object, Object object2, Object object3) {
        // Modifier with no effects, used as the start of each modifier chain below.
        NoopModifier noopModifier = NoopModifier.INSTANCE;
        // ORed into the change bits when the padding differs from the last composition; an equal
        // padding gets 2 instead.
        int changedFlag = 4;
        // rememberedValue returns this value for a slot not yet written, so each remembered lambda
        // is built on the first composition.
        EmptyValue empty = ComposerKey.EMPTY;
        Unit unit6 = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                // Kind 0 is not composable. Its call arguments are the distance walked, the
                // distance to the destination and a percentage, in that order, and it only writes
                // state.
                ProgressTextState column2 = (ProgressTextState) this.first;
                DistanceValue distanceValue2 = (DistanceValue) this.second;
                Context ctx = (Context) this.third;
                long distanceAsYouWalked = ((Long) object).longValue();
                long d = ((Long) object2).longValue();
                int progress = ((Integer) object3).intValue();
                // The percentage becomes a fraction from 0 to 1, so 45 turns into 0.45F; the float
                // divisor avoids integer division.
                float progress2 = progress / 100.0F;
                column2.progress.setFloatValue(progress2);
                DecimalFormat decimalFormat = DistanceFormatter.decimalFormat;
                // distanceValue2 holds both distances in turn, so each text must be read right
                // after its formatInto call, before the next call overwrites it.
                DistanceFormatter.formatInto(distanceAsYouWalked, distanceValue2);
                DistanceUnit distanceUnit = DistanceUnit.NORMAL;
                String textAsYouWalked = distanceValue2.getText(ctx, distanceUnit);
                DistanceFormatter.formatInto(d, distanceValue2);
                String textToDestination = distanceValue2.getText(ctx, distanceUnit);
                // The label joins both texts with a slash between spaces, walked distance first.
                column2.text.setValue(new StringBuilder(textAsYouWalked).append(" / ").append(textToDestination).toString());
                return unit6;
            case 1:
                JPCCachedMapsListActivity activity = (JPCCachedMapsListActivity) this.first;
                ProgressData progressData = (ProgressData) this.second;
                MutableState menuExpanded = (MutableState) this.third;
                BoxScope padding = (BoxScope) object;
                Composer composer = (Composer) object2;
                // Bit 0 of the change int is passed on to shouldExecute. When (integer & 17) == 16
                // the inputs count as unchanged, which lets the composer skip the body.
                int integer = ((Integer) object3).intValue();

                int i19 = JPCCachedMapsListActivity.DEFAULT_FLAG;
                if (composer.shouldExecute(integer & 1, (integer & 17) != 16)) {
                    Animation2 progressIndicatorEnterTransition = ArraysUtil.primaryAnimation;

                    // The menu action lambda is recreated only when the activity instance changed
                    // or nothing was stored, so the icon button keeps the same callback across
                    // recompositions.
                    boolean changedOrDestroying = composer.changedInstance(activity);
                    Object rememberedValue2 = composer.rememberedValue();
                    if (changedOrDestroying || rememberedValue2 == empty) {
                        rememberedValue2 = new MenuActionLambda(activity, menuExpanded, (byte) 4);
                        composer.updateRememberedValue(rememberedValue2);
                    }
                    // The first icon button, with ArraysUtil.primaryAnimation, is emitted whenever
                    // the body runs.
                    SwitchComposable.iconButton(progressIndicatorEnterTransition, (ComposeLambda1) rememberedValue2, null, false, null, null, composer, 6);

                    // The second icon appears only while the task is running and can be cancelled;
                    // any other state, or a task that cannot be cancelled, shows just the first.
                    if (progressData.state == TaskState.Running && progressData instanceof CancellableTask) {
                        // Each branch opens a replace group with its own key, and the single
                        // endGroup below closes whichever one was opened. The empty group in the
                        // else keeps the two layouts apart when the cancel icon comes and goes.
                        composer.startReplaceGroup(2102006132);

                        Animation2 animation2 = ArraysUtil.secondaryAnimation;

                        boolean changed2 = composer.changedInstance(activity);
                        // The cancel icon's lambda has its own remembered slot, which is read only
                        // while this group is present.
                        Object rememberedValue3 = composer.rememberedValue();
                        if (changed2 || rememberedValue3 == empty) {
                            rememberedValue3 = new MenuActionLambda(activity, menuExpanded, (byte) 5);
                            composer.updateRememberedValue(rememberedValue3);
                        }
                        SwitchComposable.iconButton(animation2, (ComposeLambda1) rememberedValue3, null, false, null, null, composer, 6);
                    } else {
                        composer.startReplaceGroup(2085494075);
                    }
                    composer.endGroup(false);
                } else {
                    // When the inputs are unchanged the body is skipped, and the previous icons
                    // stay.
                    composer.skipToGroupEnd();
                }
                return unit6;
            case 2:
                ShapeMapState mapState = (ShapeMapState) this.first;
                JPCImportMultipleShapesActivity activity3 = (JPCImportMultipleShapesActivity) this.second;
                CoroutineScope coroutineScope3 = (CoroutineScope) this.third;
                ContentPadding scaffoldState4 = (ContentPadding) object;
                Composer composer2 = (Composer) object2;
                int integer2 = (Integer) object3;
                int i21 = JPCImportMultipleShapesActivity.INITIAL_VALUE;
                // The composer compares the padding itself only when the caller supplied no bits
                // for it. For example, an incoming 16 with an equal padding becomes 18; then (18 &
                // 19) == 18, so shouldExecute is asked with false.
                if ((integer2 & 6) == 0) {
                    integer2 |= !composer2.changed(scaffoldState4) ? 2 : changedFlag;
                }
                if (composer2.shouldExecute(integer2 & 1, (integer2 & 19) != 18)) {
                    // The scaffold gets its two pane values from the map state, plus two
                    // remembered composable lambdas: the list content and the bar. Each lambda is
                    // keyed by a fixed number, so it keeps its identity between compositions.
                    ScreenScaffold.layout(mapState.primaryValue(), mapState.secondaryValue(),
                            ComposableLambdaFactory.rememberLambda(-569671569, new ImportShapesContent3(activity3, scaffoldState4, coroutineScope3, mapState, (byte) 1), composer2),
                            ComposableLambdaFactory.rememberLambda(-1977882320, new ImportShapesBarContent(mapState, activity3, scaffoldState4, (byte) 1), composer2),
                            null, composer2, 3456, 240);
                } else {
                    composer2.skipToGroupEnd();
                }
                return unit6;
            case 3:
                JPCImportMultipleShapesActivity tmIndicator = (JPCImportMultipleShapesActivity) this.first;
                ShapesPagerState pagerState2 = (ShapesPagerState) this.second;
                ComposeLambda0 tmIndicator2 = (ComposeLambda0) this.third;
                TransitionState page3 = (TransitionState) object;
                Composer composer3 = (Composer) object2;
                int integer3 = (Integer) object3;
                int i23 = JPCImportMultipleShapesActivity.INITIAL_VALUE;
                if (composer3.shouldExecute(integer3 & 1, (integer3 & 17) != 16)) {
                    // The theme's colors are read through LocalColors: indicatorColor for the
                    // row's text and surfaceColor for the item colors.
                    TextStyleKey pagerScope2 = LocalColors.KEY;
                    long currentPage2 = ((ThemeColors) composer3.consume(pagerScope2)).indicatorColor;
                    Modifier3 padding2 = LayoutHelper.padding(noopModifier, 1.0F);
                    // Both changed calls run every time, hence | rather than ||, so the composer's
                    // stored copy of each value stays current. The click lambda is rebuilt when
                    // either value differs.
                    boolean changedOrDestroyed3 = composer3.changed(tmIndicator2) | composer3.changed(pagerState2);
                    Object rememberedValue8 = composer3.rememberedValue();
                    if (changedOrDestroyed3 || rememberedValue8 == empty) {
                        rememberedValue8 = new TabClickLambda(tmIndicator2, pagerState2, (byte) 29);
                        composer3.updateRememberedValue(rememberedValue8);
                    }
                    // The modifiers apply as 1dp padding, then the click handler, then full width.
                    Modifier3 padding3 = SizeModifier.fillMaxWidth(ActivityRegistry.clickable(padding2, false, null, (ComposeLambda1) rememberedValue8, 15), 1.0F);
                    ActionHandler scrollable2 = MimeTypes.forColor(((ThemeColors) composer3.consume(pagerScope2)).surfaceColor, composer3);
                    // Three remembered lambdas fill the row. Two are PagerIndicatorContent
                    // variants (0 and 1) that share the pager state and the text color, and the
                    // third is a ValueCollector tied to the activity. The third argument is left
                    // as ComposableLambdaFactory.EMPTY.
                    LazyFactory2.build(ComposableLambdaFactory.rememberLambda(-777106786, new PagerIndicatorContent(pagerState2, currentPage2, (byte) 0), composer3), padding3, ComposableLambdaFactory.EMPTY, ComposableLambdaFactory.rememberLambda(-606666463, new PagerIndicatorContent(pagerState2, currentPage2, (byte) 1), composer3), ComposableLambdaFactory.rememberLambda(-549853022, new ValueCollector(tmIndicator, pagerState2, (byte) 2), composer3), null, scrollable2, composer3, 28038, 416);
                } else {
                    composer3.skipToGroupEnd();
                }
                return unit6;
            case 4:
                ComposeLambda0 content = (ComposeLambda0) this.first;
                ProgressData progressData2 = (ProgressData) this.second;
                MutableState toolbarState = (MutableState) this.third;
                BoxScope paddingModifier = (BoxScope) object;
                Composer composer4 = (Composer) object2;
                int integer4 = (Integer) object3;
                if (composer4.shouldExecute(integer4 & 1, (integer4 & 17) != 16)) {
                    Animation2 animation0 = ColorMatrices.defaultAnimation;

                    // The toolbar action is rebuilt on the first composition, when the content
                    // lambda changed, or when a different progress object arrives; toolbarState is
                    // passed along with them.
                    boolean changed = composer4.changed(content) | composer4.changedInstance(progressData2);
                    Object rememberedValue10 = composer4.rememberedValue();
                    if (changed || rememberedValue10 == empty) {
                        rememberedValue10 = new ToolbarActionLambda(content, progressData2, toolbarState, (byte) 9);
                        composer4.updateRememberedValue(rememberedValue10);
                    }
                    SwitchComposable.iconButton(animation0, (ComposeLambda1) rememberedValue10, null, false, null, null, composer4, 6);
                } else {
                    composer4.skipToGroupEnd();
                }
                return unit6;
            case 5:
                DistanceModel items2 = (DistanceModel) this.first;
                JPCShapeListActivity lifecycleSetup = (JPCShapeListActivity) this.second;
                MapLayer mapLayer2 = (MapLayer) this.third;
                BoxScope scope = (BoxScope) object;
                Composer composer5 = (Composer) object2;
                int i24 = (Integer) object3;
                int i25 = JPCShapeListActivity.DEFAULT_ZERO;
                // The layout has three nested nodes. A full-width, centered outer node holds a
                // 16dp padded node. That node holds the title field, the optional distance field
                // and, last, a spaced full-width node with the two buttons.
                if (!composer5.shouldExecute(i24 & 1, (i24 & 17) != 16)) {
                    composer5.skipToGroupEnd();
                } else {
                    Modifier3 column10 = SizeModifier.fillMaxWidth(noopModifier, 1.0F);
                    RowMeasurePolicy measurePolicy5 = RowLayoutPolicy.measurePolicy(Arrangement.CENTER, Alignments.CENTER_HORIZONTALLY, composer5, 54);
                    // The composer's position key is folded from long to int by Long.hashCode and
                    // stored on the node as its composite hash.
                    int i26 = Long.hashCode(composer5.compoundKeyHash);
                    LayoutNodeRef scansRightTarget = composer5.currentLocalMap();
                    Modifier3 buttons3 = Intrinsics.materializeModifier(composer5, column10);
                    // Each layout node follows the same steps: start a reusable node, create it
                    // while the composer is inserting (the first composition) or else reuse the
                    // existing one, then set its measure policy, composition-local map, compound
                    // key hash and modifier.
                    composer5.startReusableNode();
                    if (composer5.inserting) {
                        composer5.createNode(LayoutNode.CONSTRUCTOR);
                    } else {
                        composer5.useNode();
                    }
                    // The setters apply to the node just started, so they must come after
                    // createNode or useNode.
                    Factory.set(ViewAnimations.SET_MEASURE_POLICY, composer5, measurePolicy5);
                    Factory.set(ViewAnimations.SET_LOCAL_MAP, composer5, scansRightTarget);
                    Integer x8 = i26;
                    Factory.set(ViewAnimations.SET_COMPOSITE_HASH, composer5, x8);
                    Factory.updateNode(composer5);
                    Factory.set(ViewAnimations.SET_MODIFIER, composer5, buttons3);
                    Modifier3 padding8 = LayoutHelper.padding(noopModifier, 16.0F);
                    RowMeasurePolicy measurePolicy7 = RowLayoutPolicy.measurePolicy(Arrangement.TOP, Alignments.START, composer5, 0);
                    int i28 = Long.hashCode(composer5.compoundKeyHash);
                    LayoutNodeRef localMap2 = composer5.currentLocalMap();
                    Modifier3 button = Intrinsics.materializeModifier(composer5, padding8);
                    composer5.startReusableNode();
                    if (composer5.inserting) {
                        composer5.createNode(LayoutNode.CONSTRUCTOR);
                    } else {
                        composer5.useNode();
                    }
                    Factory.set(ViewAnimations.SET_MEASURE_POLICY, composer5, measurePolicy7);
                    Factory.set(ViewAnimations.SET_LOCAL_MAP, composer5, localMap2);
                    Helpers.setCompositeHash(i28, composer5, ViewAnimations.SET_COMPOSITE_HASH, composer5);
                    Factory.set(ViewAnimations.SET_MODIFIER, composer5, button);
                    Modifier3 padding10 = SizeModifier.fillMaxWidth(noopModifier, 1.0F);
                    Modifier3 text = ButtonComposable.withModel(padding10, items2);
                    // The title text comes from the view model, and edits to it go to
                    // ShapeListTextAction 1, which is remembered per activity instance.
                    String getTitle = (String) lifecycleSetup.getViewModel().titleText.getValue();
                    boolean id2 = composer5.changedInstance(lifecycleSetup);
                    Object rememberedValue11 = composer5.rememberedValue();
                    if (id2 || rememberedValue11 == empty) {
                        rememberedValue11 = new ShapeListTextAction(lifecycleSetup, (byte) 1);
                        composer5.updateRememberedValue(rememberedValue11);
                    }
                    Modifier3 button2 = text;
                    ListItemComposable.textField(getTitle, (ComposeLambda0) rememberedValue11, button2, false, null, MathUtils.titleLabel, null, null, null, false, 0, 0, null, null, composer5, 1572864, 0, 8388536);
                    // The distance field appears only for a non-null map layer that is not
                    // completed. The two replace group keys keep the layouts with and without it
                    // apart.
                    if (mapLayer2 == null || mapLayer2.completed) {
                        composer5.startReplaceGroup(1003998659);
                    } else {
                        composer5.startReplaceGroup(1035848834);
                        Modifier3 text2 = SizeModifier.fillMaxWidth(noopModifier, 1.0F);
                        // The distance text also comes from the view model, and
                        // ShapeListTextAction 2 handles edits to it.
                        String distanceString = (String) lifecycleSetup.getViewModel().distanceText.getValue();
                        boolean modifier13 = composer5.changedInstance(lifecycleSetup);
                        Object title2 = composer5.rememberedValue();
                        if (modifier13 || title2 == empty) {
                            title2 = new ShapeListTextAction(lifecycleSetup, (byte) 2);
                            composer5.updateRememberedValue(title2);
                        }
                        ListItemComposable.textField(distanceString, (ComposeLambda0) title2, text2, false, null, MathUtils.distanceLabel, null, null, null, false, 0, 0, null, null, composer5, 1573248, 0, 8388536);
                    }
                    composer5.endGroup(false);
                    // The button node is full width with 6dp padding, uses a spaced arrangement
                    // and centers its children vertically.
                    Modifier3 build$default = LayoutHelper.padding(SizeModifier.fillMaxWidth(noopModifier, 1.0F), 6.0F);
                    ColumnMeasurePolicy measurePolicy3 = ColumnLayoutPolicy.measurePolicy(Arrangement.SPACED, Alignments.CENTER_VERTICALLY, composer5, 6);
                    int i30 = Long.hashCode(composer5.compoundKeyHash);
                    LayoutNodeRef localMap3 = composer5.currentLocalMap();
                    Modifier3 buttons4 = Intrinsics.materializeModifier(composer5, build$default);
                    composer5.startReusableNode();
                    if (composer5.inserting) {
                        composer5.createNode(LayoutNode.CONSTRUCTOR);
                    } else {
                        composer5.useNode();
                    }
                    Factory.set(ViewAnimations.SET_MEASURE_POLICY, composer5, measurePolicy3);
                    Factory.set(ViewAnimations.SET_LOCAL_MAP, composer5, localMap3);
                    Helpers.setCompositeHash(i30, composer5, ViewAnimations.SET_COMPOSITE_HASH, composer5);
                    Factory.set(ViewAnimations.SET_MODIFIER, composer5, buttons4);
                    // ShapeListAction 10 and 11 drive the first and the second button; each is
                    // remembered per activity instance.
                    boolean menuExpanded2 = composer5.changedInstance(lifecycleSetup);
                    Object headerBackOnClick = composer5.rememberedValue();
                    if (menuExpanded2 || headerBackOnClick == empty) {
                        headerBackOnClick = new ShapeListAction(lifecycleSetup, (byte) 10);
                        composer5.updateRememberedValue(headerBackOnClick);
                    }
                    ComposeLambda1 composable5 = (ComposeLambda1) headerBackOnClick;
                    TextButtons.button(composable5, null, false, null, null, null, MathUtils.firstButtonLabel, composer5, 805306368, 510);
                    boolean changed3 = composer5.changedInstance(lifecycleSetup);
                    Object onClickListenerModifier2 = composer5.rememberedValue();
                    if (changed3 || onClickListenerModifier2 == empty) {
                        onClickListenerModifier2 = new ShapeListAction(lifecycleSetup, (byte) 11);
                        composer5.updateRememberedValue(onClickListenerModifier2);
                    }
                    TextButtons.button((ComposeLambda1) onClickListenerModifier2, null, false, null, null, null, MathUtils.secondButtonLabel, composer5, 805306368, 510);
                    // Closes the button node, the padded node and the outer node, innermost first.
                    // The three calls must match the three startReusableNode calls.
                    composer5.endGroup(true);
                    composer5.endGroup(true);
                    composer5.endGroup(true);
                }
                return unit6;
            case 6:
                ShapeMapState shapeMapState5 = (ShapeMapState) this.first;
                JPCShapeListActivity shapeListActivity = (JPCShapeListActivity) this.second;
                CoroutineScope coroutineScope5 = (CoroutineScope) this.third;
                ContentPadding scaffoldState7 = (ContentPadding) object;
                Composer composer6 = (Composer) object2;
                int integer5 = (Integer) object3;
                int i31 = JPCShapeListActivity.DEFAULT_ZERO;
                // The padding's change bits are handled the same way as in kind 2.
                if ((integer5 & 6) == 0) {
                    integer5 |= !composer6.changed(scaffoldState7) ? 2 : changedFlag;
                }
                if (composer6.shouldExecute(integer5 & 1, (integer5 & 19) != 18)) {
                    // The shape list scaffold is emitted first, so any dialog below comes after
                    // it.
                    ScreenScaffold.layout(shapeMapState5.primaryValue(), shapeMapState5.secondaryValue(),
                            ComposableLambdaFactory.rememberLambda(-769437971, new ShapeListContent(shapeListActivity, scaffoldState7, coroutineScope5, shapeMapState5, (byte) 1), composer6),
                            ComposableLambdaFactory.rememberLambda(907585356, new ShapeListTopBar(shapeMapState5, shapeListActivity, scaffoldState7, (byte) 1), composer6),
                            null, composer6, 3456, 240);
                    // At most one dialog is shown, chosen in this order: editing a selected shape,
                    // renaming, confirming deletion, export, layer info, then general info.
                    if (shapeListActivity.getViewModel().selectedShape.getValue() != null) {
                        // Each dialog branch has its own replace group key, which keeps the
                        // dialogs' groups apart from one another.
                        composer6.startReplaceGroup(-1290037391);
                        shapeListActivity.showEditDialog(0, composer6);
                        composer6.endGroup(false);
                    } else if (shapeListActivity.getViewModel().renameTarget.getValue() != null) {
                        composer6.startReplaceGroup(-1289930100);
                        shapeListActivity.showRenameDialog(0, composer6);
                        composer6.endGroup(false);
                    } else if ((Boolean) shapeListActivity.getViewModel().confirmDelete.getValue()) {
                        composer6.startReplaceGroup(-1289816330);
                        boolean changed6 = composer6.changedInstance(shapeListActivity);
                        Object rememberedValue12 = composer6.rememberedValue();
                        if (changed6 || rememberedValue12 == empty) {
                            rememberedValue12 = new ShapeListAction(shapeListActivity, (byte) 14);
                            composer6.updateRememberedValue(rememberedValue12);
                        }
                        ComposeLambda1 onConfirm = (ComposeLambda1) rememberedValue12;
                        boolean changed7 = composer6.changedInstance(shapeListActivity);
                        Object rememberedValue13 = composer6.rememberedValue();
                        if (changed7 || rememberedValue13 == empty) {
                            rememberedValue13 = new ShapeListTextAction(shapeListActivity, (byte) 3);
                            composer6.updateRememberedValue(rememberedValue13);
                        }
                        ConfirmDialogs.confirm(onConfirm, (ComposeLambda0) rememberedValue13, composer6, 0);
                        composer6.endGroup(false);
                    } else if ((Boolean) shapeListActivity.getViewModel().exportVisible.getValue()) {
                        composer6.startReplaceGroup(-1289510608);
                        shapeListActivity.showExportDialog(0, composer6);
                        composer6.endGroup(false);
                    } else if ((Boolean) shapeListActivity.getViewModel().layerInfoVisible.getValue()) {
                        // Layer info opens an outer group and then an inner one chosen by whether
                        // layerInfo is loaded, so two endGroup calls follow. While no info is
                        // loaded, nothing is drawn.
                        composer6.startReplaceGroup(-1704159633);
                        LayerInfo layerInfo = (LayerInfo) shapeListActivity.getViewModel().layerInfo.getValue();
                        if (layerInfo == null) {
                            composer6.startReplaceGroup(-1289341070);
                        } else {
                            composer6.startReplaceGroup(-1289341069);
                            boolean changed8 = composer6.changedInstance(shapeListActivity);
                            Object rememberedValue14 = composer6.rememberedValue();
                            if (changed8 || rememberedValue14 == empty) {
                                rememberedValue14 = new ShapeListAction(shapeListActivity, (byte) 0);
                                composer6.updateRememberedValue(rememberedValue14);
                            }
                            LayerInfoDialog.show(layerInfo, 0L, (ComposeLambda1) rememberedValue14, composer6, 0, 2);
                        }
                        composer6.endGroup(false);
                        composer6.endGroup(false);
                    } else {
                        // When no earlier dialog flag is set, either the info dialog or an empty
                        // group is emitted, and both share the one endGroup below.
                        if ((Boolean) shapeListActivity.getViewModel().infoVisible.getValue()) {
                            composer6.startReplaceGroup(-1289139569);
                            shapeListActivity.showInfoDialog(0, composer6);
                        } else {
                            composer6.startReplaceGroup(-1305627973);
                        }
                        composer6.endGroup(false);
                    }
                } else {
                    // An unchanged padding with no forced run leaves the whole screen, dialogs
                    // included, as it was composed before.
                    composer6.skipToGroupEnd();
                }
                return unit6;
            default:
                // Kind 7 and every kind not listed above land here. No shouldExecute check is
                // made, so showContent runs on every call and the change bits are ignored.
                ManageCachedDataActivity manageCachedDataActivity = (ManageCachedDataActivity) this.first;
                LabeledIcon labeledIcon3 = (LabeledIcon) this.second;
                RegionHint noRegionHint = (RegionHint) this.third;
                ContentScope contentScope = (ContentScope) object;
                Composer composer7 = (Composer) object2;

                int i35 = ManageCachedDataActivity.defaultValue;
                // The content counts as ready only with no load error, no region hint and at least
                // one item. For example, an empty item list passes false even when there is no
                // error.
                manageCachedDataActivity.showContent(labeledIcon3, (manageCachedDataActivity.getViewModel().loadError.getValue() == null && noRegionHint == null && !((Collection) manageCachedDataActivity.getViewModel().items.getValue()).isEmpty()) ? true : false, composer7, 0);
                return unit6;
        }
    }
}
