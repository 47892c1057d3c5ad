/*
 * Base for a coroutine that is also its own Continuation and CoroutineScope; its context is the
 * given MapCacheRecord plus itself. k0 starts a suspend block in one of four modes chosen by the
 * CoroutineStart ordinal. e receives each result, wrapping failures in CompletedExceptionally
 * before passing them to W. a0 sends a final state to onCancelled or onCompleted, which subclasses
 * override.
 */
package unnamed;

public abstract class AbstractCoroutine extends BooleanOption implements Continuation, CoroutineScope {

    /**
     * The caller's context plus this object, returned by both getContext and n.
     */
    public final MapCacheRecord context;

    public AbstractCoroutine(MapCacheRecord mapCacheRecord, boolean active) {
        super(active);
        // The context entry under KIND_16, cast to Job, is handed to S before this.context is
        // built.
        S((Job) mapCacheRecord.get(TypeSystemContextImpl.KIND_16));
        this.context = mapCacheRecord.plus(this);
    }

    @Override
    public String X() {
        return super.X();
    }

    /**
     * Exceptions given here go to Objects2.handleException together with this coroutine's context.
     */
    @Override
    public final void R(CryptoException exception) {
        Objects2.handleException(context, exception);
    }

    @Override
    public final MapCacheRecord getContext() {
        return context;
    }

    @Override
    public final MapCacheRecord n() {
        return context;
    }

    /**
     * Lets any Throwable, checked or not, leave k0 without a throws clause. The cast is unchecked,
     * so the original object is thrown.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }

    /**
     * For a subclass named Loader this gives "Loader was cancelled", built from the runtime
     * class's simple name.
     */
    @Override
    public final String F() {
        return getClass().getSimpleName().concat(" was cancelled");
    }

    @Override
    public final void e(Object obj) {
        // A failed Result becomes a CompletedExceptionally with false as its second argument
        // before it reaches W.
        Throwable exception = ResultSupport.exceptionOrNull(obj);
        if (exception != null) {
            obj = new CompletedExceptionally(exception, false);
        }

        Object state = W(obj);

        // When W returns PENDING_STATE, the call ends without reaching u.
        if (state == LoadCallback.PENDING_STATE) {
            return;
        }

        u(state);
    }

    @Override
    public final void a0(Object obj) {
        if (obj instanceof CompletedExceptionally) {
            CompletedExceptionally completedExceptionally = (CompletedExceptionally) obj;
            // The second onCancelled argument is true only when the int field at offset b of the
            // CompletedExceptionally, read as volatile, equals 1.
            onCancelled(completedExceptionally.cause, UnsafeAccess.UNSAFE.getIntVolatile(completedExceptionally, CompletedExceptionally.b) == 1);
            return;
        }
        onCompleted(obj);
    }

    public void onCancelled(Throwable th, boolean z) {
    }

    public void onCompleted(Object obj) {
    }

    /**
     * Ordinal 0 starts through resumeCancellable, 1 does nothing, 2 resumes the created coroutine
     * directly, and 3 runs the block at once in the caller's thread inside this context. Any other
     * ordinal goes to Unreachable.fail.
     */
    public final void k0(CoroutineStart coroutineStart, AbstractCoroutine abstractCoroutine, Function2 function2) {
        try {
            int ordinal = coroutineStart.ordinal();
            Unit unit = Unit.INSTANCE;
            if (ordinal != 0) {
                if (ordinal != 1) {
                    if (ordinal != 2) {
                        if (ordinal != 3) {
                            Unreachable.fail();
                            return;
                        }
                        Object obj;
                        try {
                            MapCacheRecord mapCacheRecord = this.context;
                            // The saved value from enterContext is handed to exitContext in the
                            // finally, so the context is restored whether the block returns,
                            // suspends or throws.
                            Object saved = LoadCallback.enterContext(mapCacheRecord, null);
                            try {
                                // A SuspendLambdaBase is checked to take two arguments and then
                                // invoked directly; any other function goes through
                                // CoreHelpers.startUndispatched.
                                if (function2 instanceof SuspendLambdaBase) {
                                    Lists2.checkArity(2, function2);
                                    obj = function2.invoke(abstractCoroutine, this);
                                } else {
                                    obj = CoreHelpers.startUndispatched(function2, abstractCoroutine, this);
                                }
                            } finally {
                                LoadCallback.exitContext(mapCacheRecord, saved);
                            }
                        } catch (Throwable th) {
                            // A thrown CancelledSignal is unwrapped to its cause, the failure is
                            // delivered to e, and k0 then returns normally.
                            e(ResultUtil.failure(th instanceof CancelledSignal ? ((CancelledSignal) th).cause : th));
                            return;
                        }
                        // A suspended block completes later through resumption; any other value is
                        // an immediate result and goes to e now.
                        if (obj != CoroutineSingletons.COROUTINE_SUSPENDED) {
                            e(obj);
                            return;
                        }
                    } else {
                        // getClass throws NullPointerException when function2 is null, before a
                        // coroutine is created.
                        function2.getClass();
                        CoreHelpers.intercepted(CoreHelpers.createCoroutine(abstractCoroutine, this, function2)).e(unit);
                    }
                }
                return;
            }
            try {
                MapUiUtils.resumeCancellable(CoreHelpers.intercepted(CoreHelpers.createCoroutine(abstractCoroutine, this, function2)), unit);
                return;
            } catch (Throwable th2) {
                Throwable th3 = th2;
                if (th3 instanceof CancelledSignal) {
                    th3 = ((CancelledSignal) th3).cause;
                }
                // Unlike ordinal 3, the failure is both delivered to e and rethrown to the caller.
                e(ResultUtil.failure(th3));
                throw th3;
            }
        } catch (Throwable th4) {
            throw rethrow(th4);
        }
    }

}
