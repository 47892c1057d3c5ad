/*
 * Draws a row-based toggle icon whose width, padding and arrangement depend on selected. The icon
 * content is always drawn first. An animated fade region is then shown or hidden according to
 * selected. It enters with a fade-in plus horizontal expansion from the start edge, and exits with
 * a fade-out plus shrink toward the start edge. The row follows the usual node protocol: open,
 * create or reuse, then write the measure policy, locals, key hash (only when needed) and modifier
 * before the children are emitted.
 */
package unnamed;

public final class ToggleIconContent implements Function2 {
    public final boolean selected;

    public ToggleIconContent(boolean z) {
        this.selected = z;
    }

    @Override
    public final Object o(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        if (composer.N(intValue & 1, (intValue & 3) != 2)) {
            // When selected, the row gets the toggle width with start and end padding; when not,
            // it gets Spacing.smallPlus width and no padding.
            float fStart = this.selected ? Dimens.toggleStartPadding : 0.0f;
            float fEnd = this.selected ? Dimens.toggleEndPadding : 0.0f;
            float size = this.selected ? Dimens.toggleWidth : Spacing.smallPlus;
            Modifier3 modifierQ = Decoder.paddingDefaults(ModifierFactory.width(NoopModifier.INSTANCE, size, 0.0f, 14), fStart, 0.0f, fEnd, 0.0f, 10);
            VerticalBias2 verticalAlignment = Alignment2.verticalCenter;
            RowArrangement arrangement = this.selected ? th9.a : th9.d;
            ComposableBlock iconContent = ClassIdMapper.iconContent;
            Result2 layoutMeasurePolicy = ResultBuilder.rowPolicy(arrangement, verticalAlignment, composer, 48);
            int keyHash = Long.hashCode(composer.T);
            LocalsMap locals = composer.l();
            Modifier3 modifierCompose = Objects2.materialize(composer, modifierQ);
            ComposeNode.Companion.getClass();
            composer.Z();
            if (composer.S) {
                composer.k(yi3.u0);
            } else {
                composer.i0();
            }
            ComposeNodeHelper.set(ViewAnimations.Pause, composer, layoutMeasurePolicy);
            ComposeNodeHelper.set(ViewAnimations.Stop, composer, locals);
            lu0 keyHashSetter = ViewAnimations.KeyHash;
            // only writes the key hash when inserting or when the remembered one differs
            if (composer.S || !Objects2.areEqual(composer.K(), keyHash)) {
                PaintFactory.updateKeyHash(keyHash, composer, keyHash, keyHashSetter);
            }
            ComposeNodeHelper.set(ViewAnimations.Start, composer, modifierCompose);
            // The icon is drawn in every state; only the animated part below depends on selected.
            iconContent.o(composer, 0);
            ns1 fadeIn = Transitions.fadeIn(ResultUtil.motionSpec(EffectsProfile.DefaultEffects, composer), 2);
            MotionSpec fastSpatial = ResultUtil.motionSpec(EffectsProfile.FastSpatial, composer);
            HorizontalBias horizontal = Alignment2.horizontalStart;
            // Each enter and exit piece reads its motion spec from the composer's effects profile,
            // with spatial specs for size and effect specs for fades.
            MapUiUtils.AnimatedVisibilityFade(this.selected, null, fadeIn.a(Transitions.expandIn(fastSpatial, horizontal, 12)),
                    Transitions.fadeOut(ResultUtil.motionSpec(EffectsProfile.FastEffects, composer), 2).a(Transitions.shrinkOut(ResultUtil.motionSpec(EffectsProfile.DefaultSpatial, composer), horizontal, 12)), null,
                    ComposableLambdas.rememberLambda(-660008666, new IconLambdas((byte) 3), composer), composer, 1572870);
            composer.p(true);
        } else {
            composer.Q();
        }
        return Unit.INSTANCE;
    }
}
