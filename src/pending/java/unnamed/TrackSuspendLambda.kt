/*
 * Runs one of four pointer-input coroutine bodies, chosen by variant. Variant 0 measures how far a
 * pointer moved between its first press and the release of all pointers. Variant 1 starts a
 * selection handle drag and notifies a listener when that pointer lifts. Variant 2 counts repeated
 * clicks and dispatches to mouse or touch selection handlers. Any other value consumes a pointer
 * once it moves past the slop and may move focus for a HandwritingNode. invoke runs invokeSuspend
 * on a fresh copy made by create, and state between suspensions lives in label, scope, primary and
 * secondary.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

class TrackSuspendLambda : CoroutineLambda, Function2<Any?, Any?, Any?> {

    /**
     * label is the resume point of the state machine. 0 means the body has not started, and each
     * suspension sets the label that the next resume continues from.
     */
    @JvmField
    var label: Byte = 0

    /**
     * scope holds the pointer scope that create receives as value. It is saved again before each
     * suspension and cleared before the variant 2 handler calls.
     */
    @JvmField
    var scope: Continuation<*>? = null

    // selects which of the merged gesture handlers this instance runs
    @JvmField
    val variant: Byte

    /**
     * secondary carries the drag target (variant 1) or the error callback (variant 2) from the
     * constructor. Variants 0 and 3 reuse it for the saved up change or the saved pass.
     */
    @JvmField
    var secondary: Any? = null

    /**
     * captured holds the target that the body acts on. primary below holds the pool in variant 2,
     * and the first down change while suspended in the other variants.
     */
    @JvmField
    val captured: Any?

    @JvmField
    var primary: Any? = null

    /**
     * Variant 2 constructor: the pool goes to primary, the error callback to secondary and the
     * drag observer to captured.
     */
    constructor(
        pool: ObjectPool3,
        errorCallback: ErrorCallback?,
        channel: TouchDragObserver?,
        completion: Continuation<*>?
    ) : super(2, completion) {
        variant = 2
        primary = pool
        secondary = errorCallback
        captured = channel
    }

    /**
     * create uses this constructor for variants 0 and 3, which need only the captured target.
     */
    constructor(target: Any?, completion: Continuation<*>?, variant: Byte) : super(2, completion) {
        this.variant = variant
        captured = target
    }

    /**
     * Variant 1 constructor: the drag target is stored in secondary and the release listener in
     * captured.
     */
    constructor(dragTarget: HandleDragTarget, releaseListener: ReleaseListener, completion: Continuation<*>?) : super(2, completion) {
        variant = 1
        secondary = dragTarget
        captured = releaseListener
    }

    /**
     * Builds a new instance with the same variant, the same constructor arguments and the given
     * completion, then stores value in its scope. The copy starts at label 0, so each run keeps
     * its own state, and any variant other than 0, 1 or 2 becomes 3.
     */
    override fun create(completion: Continuation<*>, value: Any?): Continuation<*> {
        val variant = this.variant
        val target = captured
        when (variant.toInt()) {
            0 -> {
                val copy = TrackSuspendLambda(target as GestureOffsetState, completion, 0)
                copy.scope = value as Continuation<*>
                return copy
            }
            1 -> {
                val copy = TrackSuspendLambda(secondary as HandleDragTarget, target as ReleaseListener, completion)
                copy.scope = value as Continuation<*>
                return copy
            }
            2 -> {
                val copy = TrackSuspendLambda(
                    primary as ObjectPool3,
                    secondary as ErrorCallback?,
                    target as TouchDragObserver?,
                    completion
                )
                copy.scope = value as Continuation<*>
                return copy
            }
            else -> {
                val copy = TrackSuspendLambda(target as HandwritingNode, completion, 3)
                copy.scope = value as Continuation<*>
                return copy
            }
        }
    }

    /**
     * Every branch does the same thing. p1 must be the PointerScope and p2 the completion, and a
     * fresh copy runs invokeSuspend with Unit.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val variant = this.variant
        val unit = Unit
        val pointerScope = p1 as PointerScope
        val completion = p2 as Continuation<*>
        when (variant.toInt()) {
            0 -> return (create(completion, pointerScope) as TrackSuspendLambda).invokeSuspend(unit)
            1 -> return (create(completion, pointerScope) as TrackSuspendLambda).invokeSuspend(unit)
            2 -> return (create(completion, pointerScope) as TrackSuspendLambda).invokeSuspend(unit)
            else -> return (create(completion, pointerScope) as TrackSuspendLambda).invokeSuspend(unit)
        }
    }

    /**
     * Runs this variant's body from the saved label. It returns COROUTINE_SUSPENDED when an await
     * suspends and Unit when the body finishes. It returns null after Logger.fail for a label the
     * variant does not use.
     */
    override fun invokeSuspend(result: Any?): Any? {
        val variant = this.variant
        val mainPass = PointerPass.Main
        val initialPass = PointerPass.Initial
        val suspended = COROUTINE_SUSPENDED
        val target = captured
        when (variant.toInt()) {
            0 -> {
                // The offset state is written twice: it is reset to zero once the first down
                // arrives, and later set to the final displacement.
                val offsetState = (target as GestureOffsetState).offset
                val state = label.toInt()
                var upChange: PointerChange? = null
                val firstDown: PointerChange
                val pointerScope: PointerScope
                var eventResult: Any? = null
                var hasEvent = false
                // Labels 0 and 1 pass through the first-down step. Label 2 resumes inside the
                // release loop, using the saved changes and the delivered event.
                if (state != 0 && state != 1) {
                    if (state != 2) {
                        Logger.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    upChange = secondary as PointerChange?
                    firstDown = primary as PointerChange
                    pointerScope = scope as PointerScope
                    Checks.requireResult(result)
                    eventResult = result
                    hasEvent = true
                } else {
                    val downResult: Any?
                    if (state != 0) {
                        pointerScope = scope as PointerScope
                        Checks.requireResult(result)
                        downResult = result
                    } else {
                        Checks.requireResult(result)
                        pointerScope = scope as PointerScope
                        scope = pointerScope
                        label = 1
                        // Waits on the Initial pass for the first down. When the result comes back
                        // directly, the code continues without suspending, just as a later resume
                        // at label 1 would.
                        downResult = FirstDown.await(pointerScope, false, initialPass, this)
                        if (downResult === suspended) {
                            return suspended
                        }
                    }
                    firstDown = downResult as PointerChange
                    offsetState.setValue(PackedOffset(0L))
                }
                // waits until every pointer of an event has been released
                while (true) {
                    // hasEvent is set only by a resume at label 2, so the event delivered by that
                    // resume is examined before any new wait.
                    if (!hasEvent) {
                        if (upChange != null) {
                            break
                        }
                        scope = pointerScope
                        primary = firstDown
                        secondary = upChange
                        label = 2
                        eventResult = pointerScope.awaitEvent(initialPass, this)
                        if (eventResult === suspended) {
                            return suspended
                        }
                    }
                    hasEvent = false
                    val event = eventResult as Distribution
                    val changes = event.changes
                    val size = changes.size
                    var i = 0
                    // An event counts as the release only when every change in it is released; its
                    // first change then becomes upChange and ends the outer loop. A single pressed
                    // change means waiting for another event.
                    while (true) {
                        if (i >= size) {
                            upChange = event.changes[0] as PointerChange
                            break
                        }
                        if (!PointerChanges.isReleased(changes[i] as PointerChange)) {
                            break
                        }
                        i++
                    }
                }
                // The displacement is the up position minus the down position. A down at (10, 20)
                // and a release at (25, 5) give (15, -15).
                val delta = PackedOffset.minus(upChange!!.position, firstDown.position)
                offsetState.setValue(PackedOffset(delta))
                return Unit
            }
            1 -> {
                val releaseListener = target as ReleaseListener
                // Label 2 resumes in the wait loop with the saved first down. Labels 0 and 1 first
                // pass through the first-down step and the drag setup.
                val state = label.toInt()
                val firstDown: PointerChange
                val pointerScope: PointerScope
                var eventResult: Any?
                if (state != 0 && state != 1) {
                    if (state != 2) {
                        Logger.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    firstDown = primary as PointerChange
                    pointerScope = scope as PointerScope
                    Checks.requireResult(result)
                    eventResult = result
                } else {
                    val downResult: Any?
                    if (state != 0) {
                        pointerScope = scope as PointerScope
                        Checks.requireResult(result)
                        downResult = result
                    } else {
                        Checks.requireResult(result)
                        pointerScope = scope as PointerScope
                        scope = pointerScope
                        label = 1
                        downResult = FirstDown.awaitWithDefaults(pointerScope, this, 2)
                        if (downResult === suspended) {
                            return suspended
                        }
                    }
                    firstDown = downResult as PointerChange
                    val dragTarget = secondary as HandleDragTarget
                    val manager = dragTarget.selectionManager as TextSelectionController
                    val coordinates = manager.layoutCoordinates()
                    // The drag start is the root position of the local origin. When the manager
                    // has no layout coordinates, a fixed packed constant is used instead.
                    val start = if (coordinates != null) coordinates.toRoot(0L) else 9205357640488583168L
                    manager.dragStartPosition.setValue(PackedOffset(start))
                    // The handle that matches isStartHandle is set to its adjusted current
                    // position before any movement is awaited.
                    val isStart = dragTarget.isStartHandle
                    manager.updateHandle(
                        if (isStart) SelectionHandle.SelectionStart else SelectionHandle.SelectionEnd,
                        HandlePositions.adjust(manager.handlePosition(isStart))
                    )
                    // firstDown is saved in primary so that a resume at label 2 can keep matching
                    // the same pointer id.
                    scope = pointerScope
                    primary = firstDown
                    label = 2
                    eventResult = pointerScope.awaitEvent(mainPass, this)
                    if (eventResult === suspended) {
                        return suspended
                    }
                }
                // keeps waiting while the first pointer is still pressed
                while (true) {
                    val changes = (eventResult as Distribution).changes
                    val size = changes.size
                    var i = 0
                    // Scans for a change that has the first down's id and is still pressed. If one
                    // exists, the next Main-pass event is awaited and scanned again. Only when
                    // none remains is onRelease called and Unit returned.
                    while (true) {
                        if (i >= size) {
                            releaseListener.onRelease()
                            return Unit
                        }
                        val change = changes[i] as PointerChange
                        if (PointerIds.areEqual(change.id, firstDown.id) && change.pressed) {
                            scope = pointerScope
                            primary = firstDown
                            label = 2
                            eventResult = pointerScope.awaitEvent(mainPass, this)
                            if (eventResult !== suspended) {
                                break
                            }
                            return suspended
                        }
                        i++
                    }
                }
            }
            2 -> {
                val pool = primary as ObjectPool3
                val state = label.toInt()
                val pointerScope: PointerScope
                val downResult: Any?
                if (state != 0) {
                    // Labels 2, 3 and 4 mark a finished call to a mouse or touch handler, so a
                    // resume there only checks the result and ends the body.
                    if (state != 1) {
                        if (state != 2 && state != 3 && state != 4) {
                            Logger.fail("call to 'resume' before 'invoke' with coroutine")
                            return null
                        }
                        Checks.requireResult(result)
                        return Unit
                    }
                    pointerScope = scope as PointerScope
                    Checks.requireResult(result)
                    downResult = result
                } else {
                    Checks.requireResult(result)
                    pointerScope = scope as PointerScope
                    scope = pointerScope
                    label = 1
                    // The first event comes from SelectionGestures.awaitMainResult, not FirstDown,
                    // and is read as a whole Distribution.
                    downResult = SelectionGestures.awaitMainResult(pointerScope, this)
                    if (downResult === suspended) {
                        return suspended
                    }
                }
                // create passes the same pool on, so clickCount and previousClick carry over
                // between gestures. Only the event's first change is compared.
                val event = downResult as Distribution
                val config = pool.viewConfig
                val previous = pool.previousClick
                val current = event.changes[0] as PointerChange

                // counts repeated presses that are close in time and position
                if (previous != null && current.uptimeMillis - previous.uptimeMillis < config.doubleTapTimeoutMillis()) {
                    // Example: a previous press at 1000 ms and a current one at 1200 ms, with a
                    // 300 ms double-tap timeout, are close in time. A 5 px gap under a slop of 8
                    // then turns clickCount 1 into 2, while a 12 px gap resets it to 1. The slop
                    // is taken for the previous press's pointer type.
                    val slop = SlopMath.fromRectF(config, previous.type)
                    if (PackedOffset.distance(PackedOffset.minus(previous.position, current.position)) < slop) {
                        pool.clickCount++
                    } else {
                        pool.clickCount = 1
                    }
                } else {
                    pool.clickCount = 1
                }
                pool.previousClick = current

                // A mouse event goes to handleMousePress only when event.buttons has either bit of
                // 0x21 set and no change is consumed yet. Any other mouse event ends the body
                // without a touch handler.
                val isMouse = EventKinds.isMouse(event)
                if (isMouse && (event.buttons and 0x21) != 0) {
                    val changes = event.changes
                    val size = changes.size
                    var consumed = false
                    for (i in 0 until size) {
                        if ((changes[i] as PointerChange).isConsumed()) {
                            consumed = true
                            break
                        }
                    }
                    if (!consumed) {
                        val observer = secondary as ErrorCallback?
                        scope = null
                        // Label 2 marks that the mouse handler has been called, so a resume there
                        // just ends the body.
                        label = 2
                        if (SelectionGestures.handleMousePress(pointerScope, observer, pool, event, this) === suspended) {
                            return suspended
                        }
                        return Unit
                    }
                }
                if (!isMouse) {
                    val dragObserver = target as TouchDragObserver?
                    if (dragObserver != null) {
                        // One click starts the first-touch handler (label 3). Two or more pass
                        // clickCount to the repeated-touch handler (label 4). Without a drag
                        // observer, neither runs.
                        val clicks = pool.clickCount
                        if (clicks == 1) {
                            scope = null
                            label = 3
                            if (SelectionGestures.handleFirstTouch(pointerScope, dragObserver, event, this) === suspended) {
                                return suspended
                            }
                        } else {
                            scope = null
                            label = 4
                            if (SelectionGestures.handleRepeatedTouch(pointerScope, dragObserver, event, clicks, this) === suspended) {
                                return suspended
                            }
                        }
                    }
                }
                return Unit
            }
            else -> {
                // Label 1 resumes after the first down. Label 2 resumes inside the slop wait, with
                // the pass saved in secondary. Label 3 resumes inside the final consume loop, and
                // label 0 starts from the beginning.
                val node = target as HandwritingNode
                val state = label.toInt()
                val firstDown: PointerChange
                val pointerScope: PointerScope
                var consumeResult: Any?
                if (state == 3) {
                    firstDown = primary as PointerChange
                    pointerScope = scope as PointerScope
                    Checks.requireResult(result)
                    consumeResult = result
                } else {
                    val pass: PointerPass
                    var eventResult: Any?
                    if (state == 2) {
                        pass = secondary as PointerPass
                        firstDown = primary as PointerChange
                        pointerScope = scope as PointerScope
                        Checks.requireResult(result)
                        eventResult = result
                    } else {
                        val downResult: Any?
                        if (state == 1) {
                            pointerScope = scope as PointerScope
                            Checks.requireResult(result)
                            downResult = result
                        } else if (state == 0) {
                            Checks.requireResult(result)
                            pointerScope = scope as PointerScope
                            scope = pointerScope
                            label = 1
                            // Waits on the Initial pass for the first down, passing true where
                            // variant 0 passes false.
                            downResult = FirstDown.await(pointerScope, true, initialPass, this)
                            if (downResult === suspended) {
                                return suspended
                            }
                        } else {
                            Logger.fail("call to 'resume' before 'invoke' with coroutine")
                            return null
                        }
                        firstDown = downResult as PointerChange
                        val type = firstDown.type
                        val position = firstDown.position
                        // Only pointer types 3 and 4 continue. Any other type ends the body
                        // without consuming anything.
                        if (type.toInt() != 3 && type.toInt() != 4) {
                            return Unit
                        }
                        // position packs the x float bits in the high 32 bits and the y float bits
                        // in the low 32, while boundsSize packs width and height as integers. With
                        // bounds of 200 by 100, a down at (50, 120) is out of bounds because 120
                        // is not below 100.
                        val xBits = (position shr 32).toInt()
                        val yBits = (position and 0xffffffffL).toInt()
                        val inBounds = Float.fromBits(xBits) >= 0.0f &&
                            Float.fromBits(xBits) < (pointerScope.inputNode.boundsSize shr 32).toInt() &&
                            Float.fromBits(yBits) >= 0.0f &&
                            Float.fromBits(yBits) < (pointerScope.inputNode.boundsSize and 0xffffffffL).toInt()
                        // The Main pass is used only when the node lacks focus and the down lies
                        // outside the bounds; otherwise the Initial pass is used. The choice is
                        // saved in secondary for later resumes.
                        pass = if (!node.hasFocus && !inBounds) mainPass else initialPass
                        scope = pointerScope
                        primary = firstDown
                        secondary = pass
                        label = 2
                        eventResult = pointerScope.awaitEvent(pass, this)
                        if (eventResult === suspended) {
                            return suspended
                        }
                    }

                    // waits for the pointer to move beyond the slop before the timeout
                    var movedChange: PointerChange?
                    while (true) {
                        val event = eventResult as Distribution
                        val changes = event.changes
                        val size = changes.size
                        var i = 0
                        var found: Any? = null
                        while (true) {
                            if (i >= size) {
                                found = null
                                break
                            }
                            found = changes[i]
                            val change = found as PointerChange
                            // The tracked change must have the first down's id, still be pressed,
                            // and not yet be consumed.
                            if (!change.isConsumed() && (PointerIds.areEqual(change.id, firstDown.id) && change.pressed)) {
                                break
                            }
                            i++
                        }
                        movedChange = found as PointerChange?
                        if (movedChange == null ||
                            movedChange.uptimeMillis - firstDown.uptimeMillis >= pointerScope.viewConfiguration().timeoutMillis() ||
                            event.type == 2
                        ) {
                            // The wait stops when the pointer is gone, when the timeout since the
                            // down has passed, or when the event type is 2. The body then ends at
                            // the null check below.
                            movedChange = null
                            break
                        }
                        // Only a distance strictly above the slop counts. With a slop of 8, a move
                        // from (0, 0) to (6, 0) waits for another event, while a move to (10, 0)
                        // leaves the loop with movedChange set.
                        if (PackedOffset.distance(PackedOffset.minus(movedChange.position, firstDown.position)) > pointerScope.viewConfiguration().slop()) {
                            break
                        }
                        scope = pointerScope
                        primary = firstDown
                        secondary = pass
                        label = 2
                        eventResult = pointerScope.awaitEvent(pass, this)
                        if (eventResult === suspended) {
                            return suspended
                        }
                    }
                    if (movedChange == null) {
                        return Unit
                    }

                    // Focus is requested at most once: on the node itself or one of its delegates
                    // first, otherwise on the first focus target found below it.
                    if (!node.hasFocus) {
                        // looks for a focus target on the node itself, then among its children
                        var current: UiNode? = node.self
                        var pending: NodeVector? = null
                        // Searches the node and its delegates depth first. The first delegate
                        // whose kinds has the 0x400 bit replaces current, and any further ones go
                        // onto pending. pending is popped whenever a path ends without a
                        // FocusTarget.
                        while (true) {
                            // When the node and its delegates hold no focus target, the search
                            // moves on to the descendants, which requires the node to be attached.
                            if (current == null) {
                                if (!node.self.isAttached) {
                                    NodeChecks.fail("visitChildren called on an unattached node")
                                }
                                // branches is a stack seeded with self.child, or with self's
                                // children through NodeTraversal when child is null. The last
                                // entry is taken first.
                                val branches = NodeVector(0, arrayOfNulls<UiNode>(16))
                                val self = node.self
                                val child = self.child
                                if (child == null) {
                                    NodeTraversal.addChildrenOf(branches, self)
                                } else {
                                    branches.add(child)
                                }
                                search@ while (true) {
                                    var size = branches.size
                                    if (size == 0) {
                                        break
                                    }
                                    size--
                                    var candidate: UiNode? = branches.removeAt(size) as UiNode
                                    // A candidate whose childKinds lacks the 0x400 bit is replaced
                                    // on the stack by its children. Otherwise its child chain is
                                    // walked to the first node whose kinds has that bit.
                                    if ((candidate!!.childKinds and 0x400) == 0) {
                                        NodeTraversal.addChildrenOf(branches, candidate)
                                        continue
                                    }
                                    found@ while (true) {
                                        if (candidate == null) {
                                            continue@search
                                        }
                                        if ((candidate.kinds and 0x400) != 0) {
                                            var delegates: NodeVector? = null
                                            // This is the same delegate expansion as on the node
                                            // itself. The first FocusTarget ends the whole search,
                                            // and running out of delegates returns to the stack.
                                            while (candidate != null) {
                                                if (candidate is FocusTarget) {
                                                    FocusTarget.requestFocus(candidate)
                                                    break@found
                                                }
                                                if ((candidate.kinds and 0x400) != 0 && candidate is DelegatingUiNode) {
                                                    var delegate = candidate.firstDelegate
                                                    var count = 0
                                                    while (delegate != null) {
                                                        if ((delegate.kinds and 0x400) != 0) {
                                                            if (++count == 1) {
                                                                candidate = delegate
                                                            } else {
                                                                if (delegates == null) {
                                                                    delegates = NodeVector(0, arrayOfNulls<UiNode>(16))
                                                                }
                                                                if (candidate != null) {
                                                                    delegates.add(candidate)
                                                                    candidate = null
                                                                }
                                                                delegates.add(delegate)
                                                            }
                                                        }
                                                        delegate = delegate.child
                                                    }
                                                    if (count == 1) {
                                                        continue
                                                    }
                                                }
                                                candidate = NodeTraversal.pop(delegates)
                                            }
                                            continue@search
                                        }
                                        candidate = candidate.child
                                    }
                                    break
                                }
                                break
                            }
                            if (current is FocusTarget) {
                                FocusTarget.requestFocus(current)
                                break
                            }
                            if ((current.kinds and 0x400) != 0 && current is DelegatingUiNode) {
                                var delegate = current.firstDelegate
                                var count = 0
                                while (delegate != null) {
                                    if ((delegate.kinds and 0x400) != 0) {
                                        if (++count == 1) {
                                            current = delegate
                                        } else {
                                            if (pending == null) {
                                                pending = NodeVector(0, arrayOfNulls<UiNode>(16))
                                            }
                                            if (current != null) {
                                                pending.add(current)
                                                current = null
                                            }
                                            pending.add(delegate)
                                        }
                                    }
                                    delegate = delegate.child
                                }
                                if (count == 1) {
                                    continue
                                }
                            }
                            current = NodeTraversal.pop(pending)
                        }
                    }
                    // Once the slop is exceeded, the listener is told, the moving change is
                    // consumed, and the body switches to label 3 on the Initial pass.
                    node.slopListener.onExceeded()
                    movedChange.consume()
                    scope = pointerScope
                    primary = firstDown
                    secondary = null
                    label = 3
                    consumeResult = pointerScope.awaitEvent(initialPass, this)
                    if (consumeResult === suspended) {
                        return suspended
                    }
                }

                // consumes the remaining changes of the pointer until it is released
                while (true) {
                    val changes = (consumeResult as Distribution).changes
                    val size = changes.size
                    var i = 0
                    var found: Any? = null
                    while (true) {
                        if (i >= size) {
                            found = null
                            break
                        }
                        found = changes[i]
                        val change = found as PointerChange
                        // In each later event, the pressed, unconsumed change with the first
                        // down's id is consumed. An event without one, such as the release, ends
                        // the body with Unit.
                        if (!change.isConsumed() && PointerIds.areEqual(change.id, firstDown.id) && change.pressed) {
                            break
                        }
                        i++
                    }
                    val change = found as PointerChange?
                    if (change == null) {
                        break
                    }
                    change.consume()
                    scope = pointerScope
                    primary = firstDown
                    secondary = null
                    label = 3
                    consumeResult = pointerScope.awaitEvent(initialPass, this)
                    if (consumeResult === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
        }
    }
}
