/*
 * Supplies composable bodies as Function2 lambdas whose kind picks one of several layouts around a
 * stored ComposableContent. Each call receives a Composer and the changed flags, and skips the
 * whole group when shouldExecute returns false. Otherwise it emits one layout node: it builds a
 * measure policy and a modifier, creates or reuses the node, and writes the policy, composition
 * locals, key hash and modifier onto it before rendering the owner content inside. Kinds 0, 1 and
 * the default differ in modifier and alignment, kind 2 lays the content out in a row, and kinds 3
 * to 6 are plain centered boxes.
 */
package unnamed;

public final class ContentLambda3 implements Function2 {

    /**
     * Selects the branch in invoke; every value outside 0 to 6 takes the default branch.
     */
    public final byte kind;

    public ContentLambda3(ComposableContent content, byte kind) {
        this.kind = kind;
        this.$owner = content;
    }

    /**
     * The content rendered inside the node that each branch builds.
     */
    public final ComposableContent $owner;

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        byte kind = this.kind;
        // These are shared by all branches: the empty modifier as a starting point, the Unit value
        // every branch returns, and the factory passed to createNode when a node is inserted.
        final NoopModifier instance = NoopModifier.INSTANCE;
        final Unit instance2 = Unit.INSTANCE;
        final DefaultProvider applierFactory = Applier.defaultProvider;
        final ComposableContent owner = this.$owner;
        switch (kind) {
            case 0: { Composer composer = (Composer) composerArg;
            int i = ((Number) changedArg).intValue();
            // The low bit of the changed flags, and whether the two low bits differ from 2, decide
            // whether the body runs. For changed = 2, (2 & 3) == 2, so the second argument is
            // false. When shouldExecute returns false, skipToGroupEnd keeps the previously
            // composed group.
            if (composer.shouldExecute(i & 1, (i & 3) != 2)) {
                // Wraps the empty modifier with Sizing.WRAP and then appends horizontal centering,
                // so the alignment comes after the sizing wrapper in modifier order.
                Modifier3 modifier = Decoder.wrap(instance, Sizing.WRAP);
                HorizontalBias horizontal = Alignment2.CENTER_HORIZONTAL;
                Modifier3 alignedModifier = modifier.then(new Offset2(horizontal));
                // Box policy centered on both axes; the false argument differs from the default
                // branch, which passes true.
                IntrinsicMeasurePolicy policy = Painters.box(Alignment2.CENTER, false);
                // Long.hashCode folds the 64-bit composition key into an int by XORing its upper
                // and lower halves; a key of 0x100000002 gives 1 ^ 2 = 3.
                int hashCode = Long.hashCode(composer.compositionKey);
                Bundle2 localMap = composer.getCurrentCompositionLocalMap();
                // Resolves the modifier against this composer before it is stored on the node.
                Modifier3 finalModifier = Objects2.materialize(composer, alignedModifier);
                ComposeDefaults.INSTANCE.getClass();
                // The restart group is opened before the node is created or reused, and the
                // setters that follow write onto the node chosen here.
                composer.startRestartGroup();
                // inserting is true on first composition, when a new node must be created with the
                // shared factory; on recomposition the existing node is reused instead.
                if (composer.inserting) {
                    composer.createNode(applierFactory);
                } else {
                    composer.useNode();
                }
                // Writes the measure policy and the current composition locals onto the node under
                // the keys ViewAnimations.Pause and ViewAnimations.Stop.
                ComposeNodeHelper.set(ViewAnimations.Pause, composer, policy);
                ComposeNodeHelper.set(ViewAnimations.Stop, composer, localMap);
                final ComposerKey key = ViewAnimations.Resume;
                // The key hash is written only when the node is new or the remembered value
                // differs, so an unchanged hash causes no update on recomposition.
                if (composer.inserting || !Objects2.areEqual(composer.rememberedValue(), hashCode)) {
                    PaintFactory.reconcileKey(hashCode, composer, hashCode, key);
                }
                ComposeNodeHelper.set(ViewAnimations.Start, composer, finalModifier);
                // Renders the owner content inside the configured node.
                PaintFactory.wrapContent(0, owner, composer, true);
            } else {
                composer.skipToGroupEnd();
            }
            return instance2; }
            // Follows the same node sequence as kind 0, but the node takes a weight and is
            // centered vertically.
            case 1: { Composer composer = (Composer) composerArg;
            int i = ((Number) changedArg).intValue();
            if (composer
                .shouldExecute(i & 1, (i & 3) != 2)) {
                // The weight must be strictly above zero. A value of 0 or a negative one reaches
                // Preconditions.require with the message below, and NaN fails as well because NaN
                // > 0 is false.
                float factor = 1.0F;
                if (!(factor > 0.0)) {
                    Preconditions.require("invalid weight; must be greater than zero");
                }
                // Only positive infinity exceeds Float.MAX_VALUE and is clamped to it. With factor
                // 1.0 the element receives exactly 1.0, with false as its second argument.
                ScaleEnabledElement scaleEnabledElement = new ScaleEnabledElement(((factor > Float.MAX_VALUE) ? Float.MAX_VALUE : factor), false);
                // Wrapped with Sizing.SCALE, where kind 0 uses Sizing.WRAP.
                Modifier3 modifier = Decoder.wrap(scaleEnabledElement, Sizing.SCALE);
                HorizontalBias vertical = Alignment2.CENTER_VERTICAL;
                Modifier3 alignedModifier = modifier.then(new Offset2(vertical));
                IntrinsicMeasurePolicy policy = Painters.box(Alignment2.CENTER, false);
                int hashCode = Long.hashCode(composer.compositionKey);
                Bundle2 localMap = composer.getCurrentCompositionLocalMap();
                Modifier3 finalModifier = Objects2.materialize(composer, alignedModifier);
                ComposeDefaults.INSTANCE.getClass();
                composer.startRestartGroup();
                if (composer.inserting) {
                    composer.createNode(applierFactory);
                } else {
                    composer.useNode();
                }
                ComposeNodeHelper.set(ViewAnimations.Pause, composer, policy);
                ComposeNodeHelper.set(ViewAnimations.Stop, composer, localMap);
                ComposerKey key = ViewAnimations.Resume;
                if (composer.inserting || !Objects2.areEqual(composer.rememberedValue(), hashCode)) {
                    PaintFactory.reconcileKey(hashCode, composer, hashCode, key);
                }
                ComposeNodeHelper.set(ViewAnimations.Start, composer, finalModifier);
                PaintFactory.wrapContent(0, owner, composer, true);
            }
            else {
                composer
                    .skipToGroupEnd();
            }
            return instance2; }
            // Emits a row node instead of a box: children start at the leading edge and are
            // centered vertically.
            case 2: { Composer composer = (Composer) composerArg;
            int i = ((Number) changedArg).intValue();
            if (composer.shouldExecute(i & 1, (i & 3) != 2)) {
                ComposeRememberedState rowPolicy = RememberFactory.create(Arrangement.START, Alignment2.CENTER_VERTICAL, composer, 0);
                int hashCode = Long.hashCode(composer.compositionKey);
                Bundle2 localMap = composer.getCurrentCompositionLocalMap();
                Modifier3 modifier = Objects2.materialize(composer, instance);
                ComposeDefaults.INSTANCE.getClass();
                composer.startRestartGroup();
                if (composer.inserting) {
                    composer.createNode(applierFactory);
                } else {
                    composer.useNode();
                }
                ComposeNodeHelper.set(ViewAnimations.Pause, composer, rowPolicy);
                ComposeNodeHelper.set(ViewAnimations.Stop, composer, localMap);
                final ComposerKey key = ViewAnimations.Resume;
                if (composer.inserting || !Objects2.areEqual(composer.rememberedValue(), hashCode)) {
                    PaintFactory.reconcileKey(hashCode, composer, hashCode, key);
                }
                ComposeNodeHelper.set(ViewAnimations.Start, composer, modifier);
                // Unlike the box branches, the owner content is called directly, with
                // Weights.INSTANCE as its receiver and changed flags 6. The node is then closed
                // explicitly with endNode(true).
                owner.invoke(Weights.INSTANCE, composer, (Integer) 6);
                composer.endNode(true);
            } else {
                composer.skipToGroupEnd();
            }
            return instance2; }
            // Kinds 3 to 6 run identical code: a box centered on both axes, with the plain empty
            // modifier and the owner content inside.
            case 3: { Composer composer = (Composer) composerArg;
            int i = ((Number) changedArg).intValue();
            if (composer.shouldExecute(i & 1, (i & 3) != 2)) {
                IntrinsicMeasurePolicy policy = Painters.box(Alignment2.CENTER, false);
                int hashCode = Long.hashCode(composer.compositionKey);
                Bundle2 localMap = composer.getCurrentCompositionLocalMap();
                Modifier3 modifier = Objects2.materialize(composer, instance);
                ComposeDefaults.INSTANCE.getClass();
                composer.startRestartGroup();
                if (composer.inserting) {
                    composer.createNode(applierFactory);
                } else {
                    composer.useNode();
                }
                ComposeNodeHelper.set(ViewAnimations.Pause, composer, policy);
                ComposeNodeHelper.set(ViewAnimations.Stop, composer, localMap);
                final ComposerKey key = ViewAnimations.Resume;
                if (composer.inserting || !Objects2.areEqual(composer.rememberedValue(), hashCode)) {
                    PaintFactory.reconcileKey(hashCode, composer, hashCode, key);
                }
                ComposeNodeHelper.set(ViewAnimations.Start, composer, modifier);
                PaintFactory.wrapContent(0, owner, composer, true);
            } else {
                composer.skipToGroupEnd();
            }
            return instance2; }
            case 4: { Composer composer = (Composer) composerArg;
            int i = ((Number) changedArg).intValue();
            if (composer.shouldExecute(i & 1, (i & 3) != 2)) {
                IntrinsicMeasurePolicy policy = Painters.box(Alignment2.CENTER, false);
                int hashCode = Long.hashCode(composer.compositionKey);
                Bundle2 localMap = composer.getCurrentCompositionLocalMap();
                Modifier3 modifier = Objects2.materialize(composer, instance);
                ComposeDefaults.INSTANCE.getClass();
                composer.startRestartGroup();
                if (composer.inserting) {
                    composer.createNode(applierFactory);
                } else {
                    composer.useNode();
                }
                ComposeNodeHelper.set(ViewAnimations.Pause, composer, policy);
                ComposeNodeHelper.set(ViewAnimations.Stop, composer, localMap);
                final ComposerKey key = ViewAnimations.Resume;
                if (composer.inserting || !Objects2.areEqual(composer.rememberedValue(), hashCode)) {
                    PaintFactory.reconcileKey(hashCode, composer, hashCode, key);
                }
                ComposeNodeHelper.set(ViewAnimations.Start, composer, modifier);
                PaintFactory.wrapContent(0, owner, composer, true);
            } else {
                composer.skipToGroupEnd();
            }
            return instance2; }
            case 5: { Composer composer = (Composer) composerArg;
            int i = ((Number) changedArg).intValue();
            if (composer.shouldExecute(i & 1, (i & 3) != 2)) {
                IntrinsicMeasurePolicy policy = Painters.box(Alignment2.CENTER, false);
                int hashCode = Long.hashCode(composer.compositionKey);
                Bundle2 localMap = composer.getCurrentCompositionLocalMap();
                Modifier3 modifier = Objects2.materialize(composer, instance);
                ComposeDefaults.INSTANCE.getClass();
                composer.startRestartGroup();
                if (composer.inserting) {
                    composer.createNode(applierFactory);
                } else {
                    composer.useNode();
                }
                ComposeNodeHelper.set(ViewAnimations.Pause, composer, policy);
                ComposeNodeHelper.set(ViewAnimations.Stop, composer, localMap);
                final ComposerKey key = ViewAnimations.Resume;
                if (composer.inserting || !Objects2.areEqual(composer.rememberedValue(), hashCode)) {
                    PaintFactory.reconcileKey(hashCode, composer, hashCode, key);
                }
                ComposeNodeHelper.set(ViewAnimations.Start, composer, modifier);
                PaintFactory.wrapContent(0, owner, composer, true);
            } else {
                composer.skipToGroupEnd();
            }
            return instance2; }
            case 6: { Composer composer = (Composer) composerArg;
            int i = ((Number) changedArg).intValue();
            if (composer.shouldExecute(i & 1, (i & 3) != 2)) {
                IntrinsicMeasurePolicy policy = Painters.box(Alignment2.CENTER, false);
                int hashCode = Long.hashCode(composer.compositionKey);
                Bundle2 localMap = composer.getCurrentCompositionLocalMap();
                Modifier3 modifier = Objects2.materialize(composer, instance);
                ComposeDefaults.INSTANCE.getClass();
                composer.startRestartGroup();
                if (composer.inserting) {
                    composer.createNode(applierFactory);
                } else {
                    composer.useNode();
                }
                ComposeNodeHelper.set(ViewAnimations.Pause, composer, policy);
                ComposeNodeHelper.set(ViewAnimations.Stop, composer, localMap);
                final ComposerKey key = ViewAnimations.Resume;
                if (composer.inserting || !Objects2.areEqual(composer.rememberedValue(), hashCode)) {
                    PaintFactory.reconcileKey(hashCode, composer, hashCode, key);
                }
                ComposeNodeHelper.set(ViewAnimations.Start, composer, modifier);
                PaintFactory.wrapContent(0, owner, composer, true);
            } else {
                composer.skipToGroupEnd();
            }
            return instance2; }
            // Taken for kind 7 and for any other value not listed above.
            default: { Composer composer = (Composer) composerArg;
            int i = ((Number) changedArg).intValue();
            if (composer.shouldExecute(i & 1, (i & 3) != 2)) {
                // Tags the empty modifier with the name "Container" before it is resolved, and
                // passes true to the box policy where every other box branch passes false.
                Modifier3 container = StreamUtils.named(instance, "Container");
                IntrinsicMeasurePolicy policy = Painters.box(Alignment2.CENTER, true);
                int hashCode = Long.hashCode(composer.compositionKey);
                Bundle2 localMap = composer.getCurrentCompositionLocalMap();
                Modifier3 finalModifier = Objects2.materialize(composer, container);
                ComposeDefaults.INSTANCE.getClass();
                composer.startRestartGroup();
                if (composer.inserting) {
                    composer.createNode(applierFactory);
                } else {
                    composer.useNode();
                }
                ComposeNodeHelper.set(ViewAnimations.Pause, composer, policy);
                ComposeNodeHelper.set(ViewAnimations.Stop, composer, localMap);
                final ComposerKey key = ViewAnimations.Resume;
                if (composer.inserting || !Objects2.areEqual(composer.rememberedValue(), hashCode)) {
                    PaintFactory.reconcileKey(hashCode, composer, hashCode, key);
                }
                ComposeNodeHelper.set(ViewAnimations.Start, composer, finalModifier);
                PaintFactory.wrapContent(0, owner, composer, true);
            } else {
                composer.skipToGroupEnd();
            }
            // Every branch returns Unit, whether it composed or skipped.
            return instance2; } }
    }
}
