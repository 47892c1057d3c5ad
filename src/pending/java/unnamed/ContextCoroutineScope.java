package unnamed;

/**
 * Scope that just carries the given context; toString shows it for debugging.
 */
public final class ContextCoroutineScope implements CoroutineScope {
    public final Evaluator coroutineContext;

    public ContextCoroutineScope(Evaluator evaluator) {
        this.coroutineContext = evaluator;
    }

    @Override
    public final Evaluator getContent() {
        return this.coroutineContext;
    }

    @Override
    public final String toString() {
        return "CoroutineScope(coroutineContext=" + this.coroutineContext + ')';
    }
}
