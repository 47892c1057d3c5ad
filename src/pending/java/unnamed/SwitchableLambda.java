/*
 * Two composable bodies behind one Function2, chosen by variant, which the constructor's argument
 * types fix. Variant 0 emits a layout node with a row policy and a padded modifier bound to an
 * ItemCounter, and draws content inside it. Variant 1 remembers a SlotLayoutContent built from
 * three composable contents and renders it at full width. Both return Unit and skip their body
 * when shouldExecute declines.
 */
package unnamed;

public final class SwitchableLambda implements Function2 {
    public final byte variant;
    public final ComposableContent content;
    public final Object firstArg;
    public final Object secondArg;

    /**
     * Variant 1: all three arguments are composable contents, and content is the first of them.
     */
    public SwitchableLambda(ComposableContent content, ComposableContent firstArg, ComposableContent secondArg) {
        this.variant = 1;
        this.content = content;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    /**
     * Variant 0: firstArg is the modifier to pad, secondArg is the ItemCounter and content is the
     * body placed inside the node.
     */
    public SwitchableLambda(Modifier3 firstArg, ItemCounter secondArg, ComposableContent content) {
        this.variant = 0;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.content = content;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        byte variant = this.variant;
        Unit unit = Unit.INSTANCE;
        ComposableContent content = this.content;
        Object firstArg = this.firstArg;
        Object secondArg = this.secondArg;
        switch (variant) {
            case 0: {
                Composer composer = (Composer) composerArg;
                int changed = ((Number) changedArg).intValue();
                // The second argument is false only when the low two bits of changed equal 2; for
                // example, changed = 6 gives 6 & 3 = 2. If shouldExecute declines, skipToGroupEnd
                // skips the body.
                if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    Modifier3 modifier = ModifierUtils.bindState(
                            ComposableLambdas.wrap(Decoder.padding((Modifier3) firstArg, 0.0F, 8.0F, 1)),
                            (ItemCounter) secondArg, true);
                    RowPolicy policy = RowLayoutPolicy.create(Arrangement.top, Alignment2.start, composer, 0);
                    int keyHash = Long.hashCode(composer.compoundKeyHash);
                    Bundle2 locals = composer.currentLocals();
                    Modifier3 materialized = Objects2.materialize(composer, modifier);
                    // Node setup follows a fixed order: start the reusable node, create it when
                    // inserting or reuse the current one, set its properties, emit content, then
                    // call endNode, which closes the node started here.
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(Applier.FACTORY);
                    } else {
                        composer.useNode();
                    }

                    ComposeNodeHelper.set(ViewAnimations.Pause, composer, policy);
                    ComposeNodeHelper.set(ViewAnimations.Stop, composer, locals);
                    ComposerKey hashSetter = ViewAnimations.Resume;
                    // The key hash is written only on insertion or when the remembered value
                    // differs from it.
                    if (composer.inserting || !Objects2.matchesInt(composer.rememberedValue(), keyHash)) {
                        PaintFactory.applyHash(keyHash, composer, keyHash, hashSetter);
                    }

                    ComposeNodeHelper.set(ViewAnimations.Start, composer, materialized);
                    // Content is invoked with Weights.instance as its receiver scope and 6 as its
                    // changed flags.
                    content.invoke(Weights.instance, composer, 6);
                    composer.endNode(true);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            default: {
                Composer composer = (Composer) composerArg;
                int changed = ((Number) changedArg).intValue();
                ComposableContent second = (ComposableContent) secondArg;
                ComposableContent first = (ComposableContent) firstArg;
                if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    Modifier3 modifier = SizeModifiers.fillWidth(EmptyModifier.INSTANCE, 1.0F);
                    // The non-short-circuit | makes all three changed calls run on every pass,
                    // instead of stopping at the first true.
                    boolean invalid = composer.changed(content) | composer.changed(first) | composer.changed(second);
                    Object remembered = composer.rememberedValue();
                    // A new SlotLayoutContent is built when any input changed or nothing has been
                    // remembered yet, which EmptyValue.INSTANCE marks; otherwise the cached one is
                    // reused.
                    if (invalid || remembered == EmptyValue.INSTANCE) {
                        remembered = new SlotLayoutContent(content, first, second);
                        composer.updateRememberedValue(remembered);
                    }

                    LayoutHost.render(modifier, (Function2) remembered, composer, 6, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
        }
    }
}
