/*
 * Pointer input node that feeds events to suspended handler coroutines. The first onPointerEvent
 * launches the handler job. Code in that job calls awaitPointerEvent, which registers a
 * PointerHandlerCoroutine and suspends until dispatchEvent resumes it with an event of the
 * handler's phase. Detach, reset and cancel all cancel the job and clear it, so the next event
 * launches a fresh one, and onCancelInput synthesizes a final event for pointers still pressed.
 */
package unnamed;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import java.util.ArrayList;
import java.util.List;

public final class SuspendingPointerInputNode extends ComposeNode implements Receiver, DensityFactor, PointerNodeMarker {
    public RenderState2 pointerJob;
    public Object key;
    public Object value;
    public PointerInputEventHandler pointerInputHandler;
    public PointerActionClassifier lastEvent;
    public long lastConstraints;
    /**
     * pendingHandlers and handlersLock refer to the same queue, so synchronizing on handlersLock
     * guards pendingHandlers.
     */
    public final EventQueue pendingHandlers;
    public final EventQueue handlersLock;
    public PointerActionClassifier previousEvent;
    /**
     * Snapshot of the handlers taken at the start of each dispatch and emptied when it ends, so
     * handlers added while others are being resumed wait for the next event.
     */
    public final EventQueue pendingChanges;

    public SuspendingPointerInputNode(Object key, Object value, PointerInputEventHandler pointerInputHandler) {
        this.key = key;
        this.value = value;
        this.pointerInputHandler = pointerInputHandler;
        this.previousEvent = NodeUtilsKt.EMPTY_EVENT;
        EventQueue mutableVector = new EventQueue(0, new PointerHandlerCoroutine[16]);
        this.pendingHandlers = mutableVector;
        this.handlersLock = mutableVector;
        this.pendingChanges = new EventQueue(0, new PointerHandlerCoroutine[16]);
        this.lastConstraints = 0L;
    }

    @Override
    public final void onPointerEvent(PointerActionClassifier event, TransitionPhase transitionPhase, long constraints) {
        this.lastConstraints = constraints;
        if (transitionPhase == TransitionPhase.Initial) {
            // Only Initial-phase events are stored as previousEvent.
            this.previousEvent = event;
        }
        if (this.pointerJob == null) {
            TaskScope scope = getScope();
            ActivityCoroutine activityCoroutine = new ActivityCoroutine(this, null, (byte) 9);
            // The job starts undispatched, so the handler body runs right away up to its first
            // suspension, before this event is dispatched.
            this.pointerJob = CoroutineLauncher.launch(scope, null, StartMode.UNDISPATCHED, activityCoroutine, 1);
        }
        dispatchEvent(event, transitionPhase);
        List list = event.pointers;
        int size = list.size();
        int i = 0;
        // lastEvent keeps this event only if at least one pointer is not handle-active according
        // to ShapeListDropdown.isHandleActive. When all pointers are handle-active it becomes
        // null, and a later cancel sends nothing.
        while (true) {
            if (i >= size) {
                event = null;
                break;
            } else if (!ShapeListDropdown.isHandleActive((PointerChange) list.get(i))) {
                break;
            } else {
                i++;
            }
        }
        this.lastEvent = event;
    }

    @Override
    public final void onDetach() {
        cancelPendingInput();
    }

    @Override
    public final void onCancelInput() {
        PointerActionClassifier event = this.lastEvent;
        if (event != null) {
            List list = event.pointers;
            int size = list.size();
            // Only an event with at least one pressed pointer gets a cancel event, and the first
            // pressed pointer found triggers it once for all pointers.
            for (int i = 0; i < size; i++) {
                if (((PointerChange) list.get(i)).pressed) {
                    List pointers = event.pointers;
                    ArrayList arrayList = new ArrayList(pointers.size());
                    int pointerCount = pointers.size();
                    for (int index = 0; index < pointerCount; index++) {
                        PointerChange change = (PointerChange) pointers.get(index);
                        long id = change.id;
                        long position = change.position;
                        long uptimeMillis = change.uptimeMillis;
                        // Each copy keeps the pointer's id, time, position, pressure and type,
                        // reusing the current time and position for both its time slots and both
                        // its position slots.
                        arrayList.add(new PointerChange(id, uptimeMillis, position, false, change.pressure, uptimeMillis, position, change.pressed, change.pressed, change.type, 0L, 1.0f, 0L));
                    }
                    PointerActionClassifier cancelEvent = new PointerActionClassifier(arrayList, null);
                    this.previousEvent = cancelEvent;
                    // The cancel event goes through all three phases in order, and lastEvent is
                    // then cleared so a repeated cancel does nothing.
                    dispatchEvent(cancelEvent, TransitionPhase.Initial);
                    dispatchEvent(cancelEvent, TransitionPhase.Main);
                    dispatchEvent(cancelEvent, TransitionPhase.Final);
                    this.lastEvent = null;
                    return;
                }
            }
        }
    }

    @Override
    public final void onReset() {
        cancelPendingInput();
    }

    @Override
    public final float getDensity() {
        // Density and font scale come from the node found by requireNode for this one.
        return FileExporter2.requireNode(this).density.getDensity();
    }

    @Override
    public final float getFontScale() {
        return FileExporter2.requireNode(this).density.getFontScale();
    }

    public final Object awaitPointerEvent(SuspendBlock block, ContinuationRef continuation) {
        Continuation2 continuation2 = new Continuation2(1, ContinuationUtils.intercept(continuation));
        continuation2.setupCancellation();
        PointerHandlerCoroutine handler = new PointerHandlerCoroutine(this, continuation2);
        // Registration and the start of the block happen under the same lock that dispatchEvent
        // uses to snapshot handlers, so a dispatch sees the handler either fully registered or not
        // at all.
        synchronized (this.handlersLock) {
            this.pendingHandlers.add(handler);
            new ResumeWrapper(ContinuationUtils.intercept(ContinuationUtils.create(handler, handler, block))).resume(NoValue.INSTANCE);
        }
        // On cancellation, the HandlerCancelCallback receives this handler.
        continuation2.onCancellation(new HandlerCancelCallback(handler, (byte) 0));
        return continuation2.getResult();
    }

    @Override
    public final void onCancel() {
        cancelPendingInput();
    }

    public final void dispatchEvent(PointerActionClassifier event, TransitionPhase transitionPhase) {
        synchronized (this.handlersLock) {
            EventQueue changes = this.pendingChanges;
            changes.addAll(changes.size, this.pendingHandlers);
        }
        try {
            // Ordinals 0 and 2 resume handlers from first to last, ordinal 1 resumes them from
            // last to first, and any other ordinal throws.
            switch (transitionPhase.ordinal()) {
                case 0:
                case 2:
                    EventQueue mutableVector = this.pendingChanges;
                    Object[] handlers = mutableVector.content;
                    int count = mutableVector.size;
                    for (int i = 0; i < count; i++) {
                        PointerHandlerCoroutine handler = (PointerHandlerCoroutine) handlers[i];
                        if (transitionPhase == handler.phase) {
                            Continuation2 continuation = handler.continuation;
                            if (continuation != null) {
                                // The continuation is nulled before resuming, so each await
                                // receives at most one event, and a handler with no waiting
                                // continuation is skipped.
                                handler.continuation = null;
                                continuation.resume(event);
                            }
                        }
                    }
                    break;
                case 1:
                    EventQueue reversed = this.pendingChanges;
                    Object[] reversedHandlers = reversed.content;
                    // The length check stops an index past the backing array from being read.
                    for (int i = reversed.size - 1; i >= 0 && i < reversedHandlers.length; i--) {
                        PointerHandlerCoroutine handler = (PointerHandlerCoroutine) reversedHandlers[i];
                        if (transitionPhase == handler.phase) {
                            Continuation2 continuation = handler.continuation;
                            if (continuation != null) {
                                handler.continuation = null;
                                continuation.resume(event);
                            }
                        }
                    }
                    break;
                default:
                    throw new UnmatchedBranchException(0);
            }
        } finally {
            // The snapshot is cleared even if a handler throws, so the next dispatch starts fresh.
            this.pendingChanges.clear();
        }
    }

    /**
     * Cancels with a ResetCause and clears pointerJob, so the next onPointerEvent relaunches the
     * handler.
     */
    public final void cancelPendingInput() {
        BooleanOption job = this.pointerJob;
        if (job != null) {
            job.cancel(new ResetCause("Pointer input was reset", (byte) 2));
            this.pointerJob = null;
        }
    }
}
