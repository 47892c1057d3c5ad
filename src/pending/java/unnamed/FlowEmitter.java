/*
 * Wraps an EventFlow created with 1 and DROP_OLDEST, offering a suspending emit and a
 * non-suspending tryEmit.
 */
package unnamed;

public final class FlowEmitter {
    public final EventFlow flow = EventFlows.create(1, OverflowPolicy.DROP_OLDEST);

    public final Object emit(LayerTarget target, Continuation continuation) {
        Object result = this.flow.emit(target, continuation);
        // The suspension marker is passed through so the caller suspends; any other result becomes
        // Unit.
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }

    public final void tryEmit(LayerTarget target) {
        this.flow.tryEmit(target);
    }
}
