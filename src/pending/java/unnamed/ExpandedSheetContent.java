/*
 * Composes an expanded sheet from a SheetLayoutState. A non-finite expandedHeight is reported and
 * the content is skipped. Otherwise it derives and animates the container color, builds a modifier
 * chain with a color-drawing background, semantics and pointer input, then opens a layout node and
 * passes the sheet's colors, content blocks, styles and height to TopBarLayout. Cached objects
 * live in the composer's remembered slots and are rebuilt only when their inputs change or the
 * slot is still empty. Every exit closes the restart group and attaches a restart block.
 */
package unnamed;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

public final class ExpandedSheetContent {
    public static final ExpandedSheetContent INSTANCE = new ExpandedSheetContent();

    public final void Content(SheetLayoutState sheetState, UiComposer composer, int i) {
        int i3;
        float f = sheetState.expandedHeight;
        composer.beginRestartGroup(2137486921);
        // Bit 4 marks sheetState as changed and bit 2 as unchanged. For example, with i = 0 and no
        // change, i2 is 2, so (i2 & 3) is 2 and the second argument is false.
        int i2 = i | (composer.changed(sheetState) ? 4 : 2);
        if (composer.shouldExecute(i2 & 1, (i2 & 3) != 2)) {
            SheetColors colors = sheetState.colors;
            // The early return below still has to end the restart group opened above and store the
            // restart block, so that group begins and ends stay paired.
            if (Float.isNaN(f) || Float.isInfinite(f)) {
                ErrorReporter.report("The expandedHeight is expected to be specified and finite");
                ScopeUpdate r0 = composer.endRestartGroup();
                if (r0 != null) {
                    r0.block = new ComposeLambda2(this, sheetState, i, (byte) 12);
                }
                return;
            }
            boolean colorsChanged = composer.changed(colors) | composer.changed(null);
            Object K = composer.rememberedValue();
            EmptyMarker empty = ComposerEmpty.EMPTY;
            // The derived color state is rebuilt when the colors object reports a change or
            // nothing has been cached yet.
            if (colorsChanged || K == empty) {
                K = StateFactory.derive(new SheetValueLambda(sheetState, (byte) 8));
                composer.updateRememberedValue(K);
            }
            // Animates toward the current value of the derived state, so color changes are tweened
            // rather than applied at once.
            StateValue b = ColorAnimations.animateColor(((ColorValue) ((StateValue) K).getValue()).value, MotionSpecs.specFor(MotionEffect.DefaultEffects, composer), composer);
            ComposableBlock y = ComposableLambdas.rememberLambda(-1658896622, new SheetLambda(sheetState, (byte) 2), composer);
            composer.beginGroup(690108113);
            composer.endGroup(false);
            NoopModifier noopModifier = NoopModifier.INSTANCE;
            Modifier3 z = sheetState.modifier.then(noopModifier);
            boolean L = composer.changed(b);
            Object drawer = composer.rememberedValue();
            // The background lambda captures the animated state b, so it is recreated whenever b
            // changes.
            if (L || drawer == empty) {
                drawer = new BackgroundLambda(b, (byte) 0);
                composer.updateRememberedValue(drawer);
            }
            Modifier3 drawn = ModifierBuilder.drawWith(z, (Function) drawer);
            Object semanticsBlock = composer.rememberedValue();
            if (semanticsBlock == empty) {
                semanticsBlock = new SemanticsLambda((byte) 15);
                composer.updateRememberedValue(semanticsBlock);
            }
            Modifier3 withSemantics = SemanticsModifiers.semantics(drawn, false, (Function) semanticsBlock);
            Object handlerValue = composer.rememberedValue();
            if (handlerValue == empty) {
                handlerValue = SheetPointerHandlers.handler;
                composer.updateRememberedValue(handlerValue);
            }
            PointerInputEventHandler handler = (PointerInputEventHandler) handlerValue;
            Modifier3 z2 = PointerInputs.pointerInput(withSemantics, UnitValue.INSTANCE, handler);
            LayoutPolicy policy = Boxes.policy(Alignments.start, false);
            int i6 = Long.hashCode(composer.compositeKeyHash);
            LocalValuesMap l2 = composer.currentLocals();
            Modifier3 materialized = ComposeSupport.materialize(composer, z2);
            composer.startNode();
            // When inserting, a new node is created from the constructor; otherwise the existing
            // node is reused. In both cases the setters below then update policy, locals, key hash
            // and modifier.
            if (composer.inserting) {
                composer.createNode(NodeConstructors.constructor);
            } else {
                composer.useNode();
            }
            NodeUpdater.set(NodeSetters.setPolicy, composer, policy);
            NodeUpdater.set(NodeSetters.setLocals, composer, l2);
            NodeSetter keyHashSetter = NodeSetters.setKeyHash;
            // The key hash is written on insertion, or when the remembered value no longer equals
            // i6.
            if (composer.inserting || !ComposeSupport.areEqual(composer.rememberedValue(), i6)) {
                KeyHashes.apply(i6, composer, i6, keyHashSetter);
            }
            NodeUpdater.set(NodeSetters.setModifier, composer, materialized);
            Modifier3 i8 = ComposeSupport.wrap(InsetModifiers.padding(noopModifier, sheetState.spacing));
            Descriptor2 descriptor2 = TopBarLayout.descriptor;
            // i3 is 1 only when the changed bits equal 4. For example, i = 0 with a changed state
            // gives i2 = 4 and i3 = 1, while i = 8 gives i2 = 12 and i3 = 0.
            if ((i2 & 14) == 4) {
                i3 = 1;
            } else {
                i3 = 0;
            }
            Object valueVar = composer.rememberedValue();
            if (i3 != 0 || valueVar == empty) {
                valueVar = new SheetHeightSupplier();
                composer.updateRememberedValue(valueVar);
            }
            FloatSupplier supplierVar = (FloatSupplier) valueVar;
            long j3 = colors.backgroundColor;
            long j4 = colors.scrolledBackgroundColor;
            long j5 = colors.iconColor;
            long j6 = colors.textColor;
            ComposableBlock uVar = sheetState.mainContent;
            StyleSpec y0Var = sheetState.mainStyle;
            StyleSpec y0Var2 = sheetState.altStyle;
            ComposableBlock uVar2 = sheetState.extraContent;
            float f3 = sheetState.expandedHeight;
            Object fVar = composer.rememberedValue();
            if (fVar == empty) {
                fVar = new DefaultProvider((byte) 6);
                composer.updateRememberedValue(fVar);
            }
            // textColor (j6) is passed before iconColor (j5), which is the reverse of the order in
            // which they are read above.
            TopBarLayout.layout(i8, supplierVar, j3, j4, j6, j5, uVar, y0Var, y0Var2, (Callback) fVar, uVar2, y, f3, composer, 0);
            // Closes the node group opened by startNode above.
            composer.endGroup(true);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdate r1 = composer.endRestartGroup();
        if (r1 != null) {
            r1.block = new ComposeLambda2(this, sheetState, i, (byte) 12);
        }
    }
}
