/*
 * Coroutine body that starts or stops collection for a CollectOwner. Starting creates a Collector,
 * stores it on the owner and, if the owner has a flow, launches ResumeCoroutine in the owner's
 * scope. Stopping wraps the stored collector as a ReadOnlyCollector, launches ResumeCoroutine with
 * it and clears the field. Each direction does nothing when the owner is already in the requested
 * state.
 */
package unnamed;

public final class ToggleCollectJob extends SuspendLambda implements Function2 {
    public final byte variant;
    public final CollectOwner owner;

    public ToggleCollectJob(CollectOwner collectOwner, Continuation continuation, byte b) {
        // The 2 passed to super is the arity of the two-argument invoke.
        super(2, continuation);
        this.variant = b;
        this.owner = collectOwner;
    }

    @Override
    public final Continuation create(Continuation continuation, Object obj) {
        byte b = this.variant;
        CollectOwner collectOwner = this.owner;
        switch (b) {
            case 0:
                return new ToggleCollectJob(collectOwner, continuation, (byte) 0);
            default:
                return new ToggleCollectJob(collectOwner, continuation, (byte) 1);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        byte b = this.variant;
        Unit unit = Unit.INSTANCE;
        switch (b) {
            case 0:
                ((ToggleCollectJob) create((Continuation) obj2, (CoroutineScope) obj)).invokeSuspend(unit);
                return unit;
            default:
                ((ToggleCollectJob) create((Continuation) obj2, (CoroutineScope) obj)).invokeSuspend(unit);
                return unit;
        }
    }

    // Variant 0 attaches a new collector; any other variant detaches the current one.
    @Override
    public final Object invokeSuspend(Object obj) {
        byte b = this.variant;
        Unit unit = Unit.INSTANCE;
        CollectOwner collectOwner = this.owner;
        switch (b) {
            case 0:
                // Rethrows a failure carried by the resume value before any state changes.
                ResultKt.throwOnFailure(obj);
                // A collector that is already present means collection is running, so nothing is
                // started twice.
                if (collectOwner.collector == null) {
                    Collector collector = new Collector();
                    FlowEmitter flowEmitter = collectOwner.flow;
                    if (flowEmitter != null) {
                        CoroutineLauncher.launch$default(collectOwner.scope(), null, null, new ResumeCoroutine(flowEmitter, collector, null, (byte) 0), 3);
                    }
                    // The collector is stored even when there is no flow, so a later stop still
                    // finds it and clears it.
                    collectOwner.collector = collector;
                    break;
                }
                break;
            default:
                ResultKt.throwOnFailure(obj);
                Collector collector2 = collectOwner.collector;
                if (collector2 != null) {
                    // The launched coroutine gets a read-only wrapper around the stored collector
                    // rather than the collector itself.
                    ReadOnlyCollector readOnlyCollector = new ReadOnlyCollector(collector2);
                    FlowEmitter flowEmitter2 = collectOwner.flow;
                    if (flowEmitter2 != null) {
                        CoroutineLauncher.launch$default(collectOwner.scope(), null, null, new ResumeCoroutine(flowEmitter2, readOnlyCollector, null, (byte) 1), 3);
                    }
                    // The field is cleared right after launching, without waiting for the launched
                    // work, so a new start can follow immediately.
                    collectOwner.collector = null;
                    break;
                }
                break;
        }
        return unit;
    }
}
