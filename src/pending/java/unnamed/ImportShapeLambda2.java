/*
 * A ComposeFunction3 whose invoke runs one of two composable bodies picked by kind, using the
 * JPCImportShapeActivity or the ActionHandler held in onEvent. Kind 0 takes a Measurer, the
 * Composer and change flags. When shapeState holds a ShapeListState, the activity draws it, and
 * also draws a dialog while dialogVisible is true; when it holds null, the code builds a layout
 * node that shows a progress bar or the titleText string. Any other kind decorates a UiModifier
 * with a HighlightDrawer that the composer remembers and rebuilds only when its inputs change.
 * Each startGroup is paired with an endGroup, so recomposition finds the same group structure.
 */
package unnamed;

import com.miberen.mapapp.wizard.JPCImportShapeActivity;

// Composable lambda bodies, selected by kind
public final class ImportShapeLambda2 implements ComposeFunction3 {
    /**
     * 0 selects the shape screen body, and any other value selects the highlight modifier.
     */
    public final byte kind;
    /**
     * Must be a JPCImportShapeActivity for kind 0 and an ActionHandler for any other kind, or the
     * cast throws.
     */
    public final Object onEvent;
    /**
     * For kind 0 it picks drawContent over drawContentWithPadding; for the highlight it is passed
     * to HighlightDrawer and tracked as a change input.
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
                var bridge = (Measurer) p1;
                var composer3 = (Composer) p2;
                int flags = (Integer) p3;

                // When the Measurer's change bits (mask 6) are unset, the composer is asked and 4
                // or 2 is recorded; flags 16, for example, becomes 20 if changed and 18 if not.
                if ((flags & 6) == 0) {
                    flags |= composer3.changed(bridge) ? 4 : 2;
                }

                // The second argument is false only when flags & 19 equals 18, meaning values 2
                // and 16 are set and value 1 is clear, which is the case where the Measurer is
                // unchanged; otherwise the body runs.
                if (composer3.shouldExecute(flags & 1, (flags & 19) != 18)) {
                    var shapeListState = (ShapeListState) activity.getViewModel().shapeState.getValue();
                    if (shapeListState != null) {
                        composer3.startGroup(867648377);
                        if (!nonEmpty) {
                            composer3.startGroup(-249105099);
                            // flags & 14 keeps only the Measurer's three change bits for the
                            // callee.
                            activity.drawContentWithPadding(
                                    bridge,
                                    shapeListState,
                                    composer3,
                                    flags & 14
                            );
                        } else {
                            composer3.startGroup(-249103626);
                            activity.drawContent(
                                    bridge,
                                    shapeListState,
                                    composer3,
                                    flags & 14
                            );
                        }
                        composer3.endGroup(false);
                        // Both branches open exactly one group, the false branch an empty one, so
                        // a single endGroup closes either.
                        if ((Boolean) activity.getViewModel().dialogVisible.getValue()) {
                            composer3.startGroup(-249100503);
                            activity.drawDialog(0, composer3);
                        } else composer3.startGroup(863814421);
                        composer3.endGroup(false);
                        composer3.endGroup(false);
                    } else {
                        composer3.startGroup(867909118);
                        var modifierDefaults = ModifierDefaults.INSTANCE;
                        // The Measurer wraps the default modifier first, and the result then fills
                        // the available space.
                        var itemSpacer = LayoutHelper
                                .wrap(
                                        modifierDefaults,
                                        bridge
                                )
                                .withSize(SizeModifier.FILL);
                        Vertical vertical = Alignments.DEFAULT;
                        MeasurePolicy measurePolicy = RowLayoutPolicy.create(
                                AlignmentOptions.DEFAULT,
                                vertical,
                                composer3,
                                54
                        );
                        // The key hash, node ref and materialized modifier are read before the
                        // node starts and written into it afterwards.
                        var key = Long.hashCode(composer3.compositeKeyHash);
                        var nodeRef = composer3.currentNodeRef();
                        var materialized = Intrinsics.materialize(
                                composer3,
                                itemSpacer
                        );
                        // A node is created only while the composer is inserting; otherwise the
                        // existing node is reused.
                        composer3.startReusableNode();
                        if (composer3.inserting) {
                            composer3.createNode(LayoutNode.CONSTRUCTOR);
                        } else {
                            composer3.useNode();
                        }

                        // Measure policy, node ref and key hash are set before Factory.end, and
                        // the modifier is set after it.
                        Factory.set(ViewAnimations.SET_MEASURE_POLICY, composer3, measurePolicy);
                        Factory.set(ViewAnimations.SET_LAYOUT_REF, composer3, nodeRef);
                        Factory.set(ViewAnimations.SET_HASH, composer3, key);
                        Factory.end(composer3);

                        Factory.set(ViewAnimations.SET_MODIFIER, composer3, materialized);
                        // A null titleText shows ProgressBarComposable at size 64; any other
                        // string is shown as text in the theme's textColor.
                        var str = (String) activity.getViewModel().titleText.getValue();
                        if (str == null) {
                            composer3.startGroup(-907299263);
                            ProgressBarComposable.show(
                                    SizeModifier.size(modifierDefaults, 64.0F),
                                    0L,
                                    0.0f,
                                    0L,
                                    0,
                                    0.0f,
                                    composer3,
                                    6,
                                    62
                            );
                            composer3.endGroup(false);
                        } else {
                            composer3.startGroup(-907296132);
                            var themeColors = (ThemeColors) composer3.consume(LocalColors.INSTANCE);
                            TextComposable.text(
                                    str,
                                    null,
                                    themeColors.textColor,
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
                                    composer3,
                                    0,
                                    0,
                                    262138
                            );
                            composer3.endGroup(false);
                        }

                        // Only the group that holds the node is ended with true; every other group
                        // here is ended with false.
                        composer3.endGroup(true);
                        composer3.endGroup(false);
                    }
                } else {
                    composer3.skipToGroupEnd();
                }

                return Unit.INSTANCE;
            }
            // Reads the highlight color from LocalHighlightColors. The non-short-circuit | makes
            // all three changed calls run every time, so every input is checked on each pass.
            default: {
                var handler = (ActionHandler) onEvent;
                var modifier = (UiModifier) p1;
                var composer = (Composer) p2;
                composer.startGroup(-196777734);
                long color = ((HighlightColors) composer.consume(LocalHighlightColors.INSTANCE)).color;
                boolean changed = composer.changed(color) | composer.changed(handler) | composer.changed(nonEmpty);
                Object remembered = composer.rememberedValue();
                // A new HighlightDrawer is built and stored when any input changed or the slot
                // still holds SlotMarkers.EMPTY; otherwise the stored drawer is reused.
                if (changed || remembered == SlotMarkers.EMPTY) {
                    remembered = new HighlightDrawer(color, handler, nonEmpty);
                    composer.updateRememberedValue(remembered);
                }
                // The remembered drawer is passed as the draw function, and the decorated modifier
                // is returned.
                UiModifier result = DrawModifiers.drawWith(modifier, (ComposeFunction1) remembered);
                composer.endGroup(false);
                return result;
            }
        }
    }
}
