/*
 * Composable body that builds a modified box and renders content inside it. When the composer has
 * to run it, it resolves a size, converts elevation to pixels, and builds a modifier from the
 * shape, border and interaction source. It then attaches pointer input using remembered values and
 * emits one layout node with a centered box policy before rendering content. Otherwise it skips to
 * the end of the group.
 */
package unnamed;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

public final class SizedModifierContent implements BinaryFunction {
    public final Animation2 content;
    public final OutlineShape shape;
    public final float cornerRadius;
    public final BorderSpec border;
    public final float elevation;
    public final Modifier3 interactionSource;
    public final long modifier;

    public SizedModifierContent(Modifier3 interactionSource, OutlineShape shape, long modifier, float cornerRadius, BorderSpec border, float elevation, Animation2 content) {
        this.interactionSource = interactionSource;
        this.shape = shape;
        this.modifier = modifier;
        this.cornerRadius = cornerRadius;
        this.border = border;
        this.elevation = elevation;
        this.content = content;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        UiComposer composer = (UiComposer) composerArg;
        int changed = ((Number) changedArg).intValue();
        // (changed & 3) != 2 is the second argument, so it is false only when the low two bits are
        // exactly 2, for example when changed is 6.
        boolean shouldRun = composer.shouldExecute(changed & 1, (changed & 3) != 2);
        UnitValue unit = UnitValue.INSTANCE;
        if (shouldRun) {
            long w = ModifierUtilsKt.resolveSize(this.modifier, this.cornerRadius, composer);
            Object density = composer.consume(LocalSettings.DENSITY);
            float f = ((Density2) density).toPx(this.elevation);
            Modifier3 modifier = ModifierUtilsKt.buildModifier(this.interactionSource, this.shape, w, this.border, f);
            // Remembered slots are read by position: the first holds a factory created once and
            // reused on recomposition, the second a shared handler. Reordering these reads would
            // mix up the stored values.
            Object remembered = composer.rememberedValue();
            EmptyMarker empty = EmptyKeyHolder.EMPTY;
            if (remembered == empty) {
                remembered = new SnapshotStateFactory((byte) 22);
                composer.updateValue(remembered);
            }
            Modifier3 obj = PointerUtilsKt.pointerInput(modifier, false, (ComposeLambda0) remembered);

            Object handler = composer.rememberedValue();
            if (handler == empty) {
                handler = PointHandlers.NO_OP;
                composer.updateValue(handler);
            }
            Modifier3 objs = NodeUtilsKt.pointerInputHandler(obj, unit, (PointerInputEventHandler) handler);

            LayoutMeasurePolicy measurePolicy = CenterContent.boxMeasurePolicy(Alignments.CENTER, true);
            // Hash of the composer's compound key, written to the node only when inserting or when
            // it differs from the stored value.
            int l = Long.hashCode(composer.compoundKeyHash);
            LocalValueMap localValues = composer.currentRef();
            Modifier3 materialized = CommonUtils.materialize(composer, objs);
            composer.startNode();

            // A new node is created on first insertion; on recomposition the existing node is
            // reused.
            if (composer.inserting) {
                composer.createNode(LayoutNodeFactory.CONSTRUCTOR);
            } else {
                composer.useNode();
            }
            Factory.set(ViewAnimations.Pause, composer, measurePolicy);
            Factory.set(ViewAnimations.Stop, composer, localValues);
            UpdateAction keyHashUpdate = ViewAnimations.Resume;

            if (composer.inserting || !CommonUtils.areEqual(composer.rememberedValue(), l)) {
                BundleUtils.update(l, composer, l, keyHashUpdate);
            }

            Factory.set(ViewAnimations.Start, composer, materialized);
            BundleUtils.renderContent(0, this.content, composer, true);

            return unit;

        }
        composer.skipToGroupEnd();

        return unit;
    }
}
