/*
 * Composable content lambda that emits one layout node using a centered box measure policy. The
 * node carries the given modifier plus a callback remembered for the owner, and the seed, theme
 * and dispatcher content is rendered inside it. The composer steps follow the required order: the
 * node is created or reused, its properties are set, its children are emitted, and then the node
 * is ended.
 */
package unnamed;

public final class ContentBlockRenderer implements ComposeFunction3 {
    public final ContentOwner owner;
    public final long seed;
    public final Modifier2 theme;
    public final Animation2 dispatcher;

    public ContentBlockRenderer(ContentOwner owner, long seed, Modifier2 theme, Animation2 dispatcher) {
        this.owner = owner;
        this.seed = seed;
        this.theme = theme;
        this.dispatcher = dispatcher;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        int i;
        Modifier3 modifier = (Modifier3) obj;
        Composer composer = (Composer) obj2;
        int intValue = ((Number) obj3).intValue();
        // When the caller left the modifier bits (mask 6) unset, the modifier is compared here: 4
        // means changed, 2 means unchanged.
        if ((intValue & 6) == 0) {
            i = intValue | (composer.changed(modifier) ? 4 : 2);
        } else {
            i = intValue;
        }
        // The group is skipped only when i & 19 equals 18. For example, flags 16 with an unchanged
        // modifier give i = 18 and skip, while flags 0 give 2 or 4 and run.
        if (composer.shouldExecute(i & 1, (i & 19) != 18)) {
            ContentOwner contentOwner = this.owner;
            boolean ownerChanged = composer.changed(contentOwner);
            Object callback = composer.rememberedValue();
            // The callback is rebuilt only when the owner changed or nothing has been remembered
            // yet, so recompositions keep the same instance.
            if (ownerChanged || callback == EmptyKeyHolder.EMPTY) {
                callback = new RouteListener(contentOwner, (byte) 22);
                composer.updateRememberedValue(callback);
            }
            Modifier3 withCallback = NodeKindKt.withCallback(modifier, (ComposeLambda0) callback);
            CenterContent measurePolicy = BoxAlignment.measurePolicy(Alignments.CENTER, false);
            int compoundKeyHash = Long.hashCode(composer.compoundKeyHash);
            LayoutNodeRef localMap = composer.currentLocalMap();
            Modifier3 materialized = ComposeUtils.materializeModifier(composer, withCallback);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(LayoutNode.CONSTRUCTOR);
            } else {
                composer.useNode();
            }
            Factory.set(ViewAnimations.Pause, composer, measurePolicy);
            Factory.set(ViewAnimations.Stop, composer, localMap);
            ComposeNodeKey setKeyHash = ViewAnimations.Resume;
            // The key hash is written only on insert, or when it differs from the remembered
            // value.
            if (composer.inserting || !ComposeUtils.areEqual(composer.rememberedValue(), Integer.valueOf(compoundKeyHash))) {
                BundleUtils.updateKeyHash(compoundKeyHash, composer, compoundKeyHash, setKeyHash);
            }
            Factory.set(ViewAnimations.Start, composer, materialized);
            LazyFactory2.render(this.seed, this.theme, this.dispatcher, composer, 0);
            composer.endNode(true);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
