package unnamed;

/**
 * A Lambda2 that calls ButtonComposable.render with its captured arguments and a composer. invoke
 * casts its first argument to a ComposerHandle and null-checks the Integer second argument without
 * using its value, then derives the change flags from priority alone. Every field is final, so
 * repeated calls pass the same arguments.
 */
public final class ResumableStep implements Lambda2 {

    public final ComposeLambda1 scope;
    public final Modifier3 source;
    public final boolean flag;
    public final StyleSpec handler;
    public final OutlineShape listener;
    public final Lambda2 next;
    public final int priority;
    public final byte mask;

    public ResumableStep(ComposeLambda1 scope, Modifier3 source, boolean flag, StyleSpec handler, OutlineShape listener, Lambda2 next, int priority, int mask) {
        this.scope = scope;
        this.source = source;
        this.flag = flag;
        this.handler = handler;
        this.listener = listener;
        this.next = next;
        this.priority = priority;
        // Narrowed to a byte, so values above 127 wrap: 200 becomes -56.
        this.mask = (byte) mask;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        ComposerHandle composerHandle = (ComposerHandle) composer;
        ((Integer) changed).getClass();
        // The low bit is forced on before conversion: a priority of 6 becomes 7.
        int flags = Indexer.changedFlags(this.priority | 1);
        ButtonComposable.render(this.scope, this.source, this.flag, this.handler, this.listener, this.next, composerHandle, flags, this.mask);
        return UnitValue.INSTANCE;
    }
}
