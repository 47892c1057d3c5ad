/*
 * Holds two captured values and a kind. As a Function2 it either composes UI from those values or,
 * for kind 1, compares its two arguments with them. The composing kinds take a Composer and
 * changed flags, skip when shouldExecute returns false, and otherwise cast the captured values to
 * the types that kind expects, so callers must pass values that match the kind.
 */
package unnamed;

import java.util.ArrayList;

public final class PairedLambda implements Function2 {

    public final byte kind;

    public PairedLambda(Object invokeArg, Object changed, byte kind) {
        this.kind = kind;
        this.$invoke = invokeArg;
        this.$changed = changed;
    }

    public final Object $invoke;

    /**
     * The second captured value, cast per kind; it holds no change flags.
     */
    public final Object $changed;

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        byte kind = this.kind;
        final DefaultProvider applierFactory = Applier.defaultProvider;
        final NoopModifier instance = NoopModifier.INSTANCE;
        final Unit instance2 = Unit.INSTANCE;
        final Object second = this.$changed;
        final Object first = this.$invoke;
       switch (kind) {
         case 0: { Composer composer = (Composer) composerArg;
           int i = ((Number) changedArg).intValue();
            if (composer.shouldExecute(i & 1, (i & 3) != 2)) {
                // Starts from the empty modifier sized with Config.WIDTH and Config.HEIGHT, then
                // wraps it with the first captured value as a Source.
                Modifier3 modifier = Decoder.wrap(ModifierFactory.create(instance, Config.WIDTH, Config.HEIGHT), (Source) first);
                TypeSystem arrangement = Arrangement.HORIZONTAL;
                AlignmentSpec start = Alignment2.START;
                TripleArgFunction function = (TripleArgFunction) second;
                // Builds the measure policy for a horizontal arrangement with start alignment.
                ColumnMeasurePolicy policy = ResultBuilder.build(arrangement, start, composer, 54);
                int hashCode = Long.hashCode(composer.compositionKey);
                Bundle2 localMap = composer.getCurrentCompositionLocalMap();
                Modifier3 finalModifier = Objects2.materialize(composer, modifier);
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
                // The second captured value renders the children with LayoutModifiers.INSTANCE as
                // receiver, and endNode(true) closes the node opened above.
                function.invoke(LayoutModifiers.INSTANCE, composer, (Integer) 6);
                composer.endNode(true);
            } else {
                composer.skipToGroupEnd();
            }
            return instance2; }
       // Kind 1 is a predicate rather than composition. It returns a boxed true only when the
       // first argument equals the first captured value and the second argument equals the second,
       // so (a, b) checked against (a, c) gives false.
       case 1: { PairValue firstPair = (PairValue) first;
                PairValue secondPair = (PairValue) second;
                DescriptorValue firstDesc = (DescriptorValue) composerArg;
                DescriptorValue secondDesc = (DescriptorValue) changedArg;
                return Objects2.areEqual(firstDesc, firstPair) && Objects2.areEqual(secondDesc, secondPair); }
       case 2: { Composer composer = (Composer) composerArg;
      int i = ((Number) changedArg).intValue();
            if (composer.shouldExecute(i & 1, (i & 3) != 2)) {
                // Passes the target of the captured ActionHandler and the content to
                // LazyFactory2.createLazy without emitting a node in this branch.
                LazyFactory2.createLazy(((ActionHandler) first).target, PermissionHelper.DEFAULT, (ComposableContent) second, composer, 48);
            } else {
                composer.skipToGroupEnd();
            }
            return instance2; }
      case 3: { Composer composer = (Composer) composerArg;
      int i = ((Number) changedArg).intValue();
            if (composer.shouldExecute(i & 1, (i & 3) != 2)) {
                // Renders the content with the bodyLarge style of the captured Typography.
                Sender.send(((Typography) first).bodyLarge, (ComposableContent) second, composer, 0);
            } else {
                composer.skipToGroupEnd();
            }
            return instance2; }
     case 4: { Composer composer = (Composer) composerArg;
  int i = ((Number) changedArg).intValue();
            if (composer.shouldExecute(i & 1, (i & 3) != 2)) {
                // Wraps the content in a box centered on both axes and calls it with the captured
                // callback as receiver.
                ComposableContent content = (ComposableContent) first;
                Callback2 callback = (Callback2) second;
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
                ComposerKey key = ViewAnimations.Resume;
                if (composer.inserting || !Objects2.areEqual(composer.rememberedValue(), hashCode)) {
                    PaintFactory.reconcileKey(hashCode, composer, hashCode, key);
                }
               ComposeNodeHelper.set(ViewAnimations.Start, composer, modifier);
                content.invoke(callback, composer, (Integer) 6);
                composer.endNode(true);
            } else {
                composer.skipToGroupEnd();
            }
            return instance2; }
    case 5: { Composer composer = (Composer) composerArg;
    int i = ((Number) changedArg).intValue();
            if (composer.shouldExecute(i & 1, (i & 3) != 2)) {
                ComposableContent content = (ComposableContent) first;
                ResourceKey key = (ResourceKey) second;
                // The captured key must be non-null, or getClass throws NullPointerException
                // before the content runs.
                key.getClass();
                content.invoke(key, composer, (Integer) 0);
            } else {
                composer.skipToGroupEnd();
            }
            return instance2; }
       case 6: { Composer composer = (Composer) composerArg;
    int i = ((Number) changedArg).intValue();
            // Passes the captured list to the content with changed flags 0.
            if (composer.shouldExecute(i & 1, (i & 3) != 2)) {
                ((ComposableContent)first).invoke((ArrayList)second, composer, (Integer) 0);
            } else {
                composer.skipToGroupEnd();
            }
            return instance2; }
       // Every kind other than 0 to 6 lands here and needs a Payload as the second captured value.
       default: { Composer composer = (Composer) composerArg;
        int i = ((Number) changedArg).intValue();
            if (composer.shouldExecute(i & 1, (i & 3) != 2)) {
                ((ComposableContent)first).invoke(((Payload)second), composer, (Integer) 6);
            } else {
                composer.skipToGroupEnd();
            }
            return instance2; } }
    } 
}
