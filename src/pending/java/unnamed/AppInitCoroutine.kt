/*
 * Runs several unrelated suspend blocks through one state-machine class, with the byte variant
 * choosing the block: an event loop over a node's channel, a decode handed to a callback on the
 * main dispatcher, mode-dependent flow collection, a repeating frame loop, the app start-up
 * sequence that returns a CacheStatus, a classifier fetch under a lock and timeouts, a
 * one-at-a-time block per AtomicReference holder, and a loop that passes channel items on one by
 * one. A run starts in o, which builds a fresh copy through b and resumes that copy once with unit
 * through u. u dispatches on variant and then on state, reads back the locals it saved, and
 * continues until it finishes or hits the next suspension. Before each suspending call, u writes
 * the locals it still needs into the four argument slots and sets state, so the next resume can
 * rebuild them. The slots are shared by the captured inputs and these saved locals, so each
 * variant has its own rules about which slot holds what at each state.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.StatFs
import android.util.DisplayMetrics
import android.view.textclassifier.TextClassifier
import com.miberen.mapapp.TrackingService
import com.miberen.northamerica.free.R
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicReference

/**
 * Coroutine body shared by several suspend blocks: [variant] selects the block,
 * [state] is the point to resume at and the four argument slots hold the captured
 * values and the locals that live across suspensions.
 */
class AppInitCoroutine : ac6, v92 {
    /**
     * The point to resume at, which u reads first on every call; 0 means the run is starting, and
     * each suspension sets the matching number just before its call. A state a variant does not
     * expect reports the resume-before-invoke error and returns null.
     */
    @JvmField
    var state: Byte = 0

    /**
     * Fixed at construction and read by b and u to pick the block; values 0 to 6 have their own
     * branch, and any other value runs the final channel loop (b rebuilds such an instance as
     * variant 7).
     */
    @JvmField
    val variant: Byte

    /**
     * Holds the first captured input for variants 1, 2 and 6, and is otherwise a spill slot for
     * saved locals such as references, the cache status or the lock.
     */
    @JvmField
    var firstArg: Any? = null

    /**
     * Holds an input for variants 1, 2, 3 and 6; other variants use it to keep the event
     * reference, the application context or the channel owner across a suspension.
     */
    @JvmField
    var secondArg: Any? = null

    /**
     * For variants 0, 3, 6 and 7, b puts the scope given to it here, and state 0 reads the scope
     * back from this slot; later states reuse it for the active scope, an entry or the messages
     * manager.
     */
    @JvmField
    var thirdArg: Any? = null

    /**
     * The only slot that is never reassigned, so b and u read the captured value from it at the
     * start of every call.
     */
    @JvmField
    val fourthArg: Any?

    constructor(firstArg: Any?, secondArg: Any?, thirdArg: Any?, fourthArg: Any?, completion: i01?, variant: Byte) : super(2, completion) {
        // General form that fills all four slots at once; b uses it to rebuild variants 1 and 2,
        // whose first three slots are inputs rather than spill space.
        this.variant = variant
        this.firstArg = firstArg
        this.secondArg = secondArg
        this.thirdArg = thirdArg
        this.fourthArg = fourthArg
    }

    constructor(target: re4?, spec: et2?, completion: i01?) : super(2, completion) {
        // Variant 3 keeps the frame target in secondArg and the spec in fourthArg; the loop never
        // overwrites either slot, so each frame can read both again.
        variant = 3
        secondArg = target
        fourthArg = spec
    }

    constructor(owner: l05?, block: v92?, completion: i01?) : super(2, completion) {
        // Variant 5 keeps the owner in thirdArg, which is the slot its state 0 reads the owner
        // from.
        variant = 5
        thirdArg = owner
        fourthArg = block
    }

    constructor(captured: Any?, completion: i01?, variant: Byte) : super(2, completion) {
        // Single-capture form; b uses it for variants 0, 4 and 7, whose only input is the captured
        // object.
        this.variant = variant
        fourthArg = captured
    }

    constructor(factory: h92?, holder: AtomicReference<*>?, block: v92?, completion: i01?) : super(2, completion) {
        // Variant 6 keeps the factory in firstArg and the holder in secondArg; thirdArg stays free
        // for the scope b adds.
        variant = 6
        firstArg = factory
        secondArg = holder
        fourthArg = block
    }

    /**
     * Builds a fresh instance of the same variant carrying the captured arguments; variants 0, 3,
     * 6 and 7 also keep the given value in thirdArg as their scope.
     */
    override fun b(completion: i01?, value: Any?): i01 {
        // b copies slots and never state, so each new instance starts at state 0 no matter where
        // this one stopped.
        val captured = fourthArg
        when (variant.toInt()) {
            0 -> {
                // The value passed to b is stored as the scope in thirdArg; it is lost if it is
                // left out, because state 0 of this variant casts thirdArg to the scope.
                val next = AppInitCoroutine(captured as tj1?, completion, 0)
                next.thirdArg = value
                return next
            }

            // Variants 1, 2, 4 and 5 discard the value passed in, because none of them reads a
            // scope from thirdArg.
            1 -> return AppInitCoroutine(firstArg as yy1?, secondArg as InputStream?, thirdArg as String?, captured as h92?, completion, 1)

            2 -> return AppInitCoroutine(firstArg as c76?, secondArg as f22?, thirdArg as i76?, captured as Float?, completion, 2)

            3 -> {
                val next = AppInitCoroutine(secondArg as re4?, captured as et2?, completion)
                next.thirdArg = value
                return next
            }

            4 -> return AppInitCoroutine(captured as AppStartViewModel?, completion, 4)

            // The owner is read back from thirdArg because that is where the variant 5 constructor
            // stores it.
            5 -> return AppInitCoroutine(thirdArg as l05?, captured as v92?, completion)

            6 -> {
                val next = AppInitCoroutine(firstArg as h92?, secondArg as AtomicReference<*>?, captured as v92?, completion)
                next.thirdArg = value
                return next
            }

            else -> {
                // Any variant above 6 ends up here and is rebuilt as variant 7 with the captured
                // owner.
                val next = AppInitCoroutine(captured as az6?, completion, 7)
                next.thirdArg = value
                return next
            }
        }
    }

    /**
     * Starts a run on a fresh copy made by b, so this instance's slots and state are left as they
     * are; the copy is resumed once with unit as if it had just been invoked.
     */
    override fun o(scope: Any?, completion: Any?): Any? {
        val unit: Any? = t47.a
        val coroutineScope = scope as b31?
        val continuation = completion as i01?
        if (variant.toInt() == 3) {
            // this block reports suspension whatever its result
            (b(continuation, coroutineScope) as AppInitCoroutine).u(unit)
            return c31.COROUTINE_SUSPENDED
        }
        // For every variant except 3, the copy's first result is returned as it is: either the
        // suspend marker or the block's final value.
        return (b(continuation, coroutineScope) as AppInitCoroutine).u(unit)
    }

    /**
     * Each variant branch first decodes state into local variables, then runs a local step loop; a
     * step that calls a suspending function saves its locals, sets state, and returns the marker
     * if that call suspended, otherwise it goes straight on.
     */
    override fun u(result: Any?): Any? {
        val unit: Any? = t47.a
        val suspended: Any? = c31.COROUTINE_SUSPENDED
        val captured = fourthArg
        when (variant.toInt()) {
            0 -> {
                // The node supplies the channel (C) and the calls i1, q1, r1 and p1, each of which
                // gets this instance as its continuation so a suspension resumes here.
                val node = captured as tj1
                var scope: b31? = null
                var startRef: oe5? = null
                var activeScope: b31? = null
                var eventRef: oe5? = null
                var pendingRef: oe5? = null
                var received: Any? = null
                // step is the position inside the loop below, while state is the point the last
                // suspension saved; for example, state 1 resumes at step 1 with the received
                // value, and state 2 resumes at step 2.
                var step = 0
                when (state.toInt()) {
                    0 -> {
                        fc.x(result)
                        scope = thirdArg as b31?
                        step = 0
                    }

                    1 -> {
                        // Before suspending in step 0, both firstArg and secondArg were set to the
                        // same new reference, so after a resume eventRef and pendingRef again
                        // point to one object.
                        eventRef = secondArg as oe5?
                        pendingRef = firstArg as oe5?
                        activeScope = thirdArg as b31?
                        fc.x(result)
                        received = result
                        step = 1
                    }

                    2 -> {
                        // State 2 comes back from q1; the pending reference saved in firstArg
                        // becomes the start reference for step 2.
                        startRef = firstArg as oe5?
                        activeScope = thirdArg as b31?
                        fc.x(result)
                        step = 2
                    }

                    3 -> {
                        // State 3 comes back from i1; a normal result goes on to reporting the
                        // outcome, and a cancellation goes to step 4.
                        startRef = firstArg as oe5?
                        scope = thirdArg as b31?
                        step = try {
                            fc.x(result)
                            3
                        } catch (e: CancellationException) {
                            4
                        }
                    }

                    4, 5 -> {
                        // States 4 and 5 come back from r1 and p1 in step 3; both go back to
                        // waiting, and a cancellation here is reported through step 4.
                        scope = thirdArg as b31?
                        step = try {
                            fc.x(result)
                            0
                        } catch (e: CancellationException) {
                            4
                        }
                    }

                    6 -> {
                        // State 6 comes back from the step 4 call to p1 and has no catch, so a
                        // failure delivered here leaves the block.
                        scope = thirdArg as b31?
                        fc.x(result)
                        step = 0
                    }

                    else -> {
                        wt1.p("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // 0: wait for the next event, 1: event received, 2: run the started block,
                // 3: report how it ended, 4: report a cancellation
                while (true) {
                    // Reset on each pass; only step 1 gives it a value, so a pass that finds no
                    // channel goes on with a null event.
                    var event: fj1? = null
                    when (step) {
                        0 -> {
                            // The loop runs until the scope is no longer active, and then ends
                            // normally with unit.
                            if (!gy3.A(scope)) {
                                return unit
                            }
                            // A new reference is made for each wait, so the object step 2 hands to
                            // the block belongs to this event only, and a later event writes into
                            // a different object.
                            eventRef = oe5()
                            val channel = node.C
                            if (channel != null) {
                                // Scope and references are saved before the call on the channel
                                // because a suspension there resumes in state 1, which reads them
                                // back from these slots.
                                thirdArg = scope
                                firstArg = eventRef
                                secondArg = eventRef
                                state = 1
                                // If the channel already has a value, the call returns it without
                                // suspending, and the loop goes straight to step 1.
                                received = channel.k(this)
                                if (received === suspended) {
                                    return suspended
                                }
                                activeScope = scope
                                pendingRef = eventRef
                                step = 1
                                continue
                            }
                            // With no channel the event stays null; null is not a dj1, so the
                            // check after this when sends the pass back to step 0.
                            activeScope = scope
                            pendingRef = eventRef
                        }

                        1 -> {
                            event = received as fj1?
                        }

                        2 -> {
                            var blockResult: Any? = null
                            try {
                                // The block is built from the start reference and the node, and i1
                                // runs it; state 3 is set first so a suspension inside resumes at
                                // the outcome check.
                                val block = oa(startRef, node, null, 8.toByte())
                                thirdArg = activeScope
                                firstArg = startRef
                                state = 3
                                blockResult = node.i1(block, this)
                            } catch (e: CancellationException) {
                                // A cancellation thrown by i1 itself is caught here and reported
                                // through step 4, in the same way as one delivered on resume in
                                // state 3.
                                scope = activeScope
                                step = 4
                                continue
                            }
                            if (blockResult === suspended) {
                                return suspended
                            }
                            scope = activeScope
                            step = 3
                            continue
                        }

                        3 -> {
                            try {
                                // The outcome is whatever the start reference holds after the
                                // block has run, not the event that started it.
                                val outcome = startRef!!.a
                                // Only these two outcome types are reported; any other outcome
                                // just goes back to waiting for the next event.
                                if (outcome is ej1) {
                                    thirdArg = scope
                                    // firstArg is cleared because the start reference is no longer
                                    // needed once the outcome has been reported.
                                    firstArg = null
                                    state = 4
                                    if (node.r1(outcome, this) === suspended) {
                                        return suspended
                                    }
                                    step = 0
                                    continue
                                }
                                if (outcome is bj1) {
                                    thirdArg = scope
                                    firstArg = null
                                    state = 5
                                    if (node.p1(this) === suspended) {
                                        return suspended
                                    }
                                    step = 0
                                    continue
                                }
                                step = 0
                                continue
                            } catch (e: CancellationException) {
                                step = 4
                                continue
                            }
                        }

                        else -> {
                            // Step 4 reports a cancellation with the same p1 call used for a bj1
                            // outcome, but with state 6, whose resume has no cancellation catch.
                            thirdArg = scope
                            firstArg = null
                            state = 6
                            if (node.p1(this) === suspended) {
                                return suspended
                            }
                            step = 0
                            continue
                        }
                    }
                    // pendingRef is the same object as eventRef, so the read below returns the
                    // event just stored; for example, a dj1 event passes the check and starts a
                    // block.
                    eventRef!!.a = event
                    val pending = pendingRef!!.a
                    // Only a pending value of this type starts a block; any other event goes back
                    // to waiting.
                    if (pending !is dj1) {
                        scope = activeScope
                        step = 0
                        continue
                    }
                    // secondArg is cleared because the event reference is no longer needed;
                    // firstArg keeps the pending reference for state 2.
                    thirdArg = activeScope
                    firstArg = pendingRef
                    secondArg = null
                    state = 2
                    if (node.q1(pending, this) === suspended) {
                        return suspended
                    }
                    // The reference that holds this event becomes the start reference, which step
                    // 2 passes to the block and step 3 reads the outcome from.
                    startRef = pendingRef
                    step = 2
                }
            }

            1 -> {
                val decoded: Any?
                when (state.toInt()) {
                    0 -> {
                        fc.x(result)
                        // Reader, input and name come from the slots the general constructor
                        // filled; state 1 is set before the decode so a suspension resumes with
                        // the decoded value as its result.
                        val reader = firstArg as yy1?
                        val input = secondArg as InputStream?
                        val name = thirdArg as String?
                        state = 1
                        ch1.a
                        // The decode runs on another dispatcher, and its result is handed to the
                        // callback on the main dispatcher in state 2.
                        decoded = j61.G(q81.c, va(reader, name, input, null, 8.toByte()), this)
                        if (decoded === suspended) {
                            return suspended
                        }
                    }

                    1 -> {
                        // State 1 comes back from the decode, and the resume result is the decoded
                        // value.
                        fc.x(result)
                        decoded = result
                    }

                    2 -> {
                        // State 2 comes back from the main-dispatcher callback; its result is not
                        // used, and the block finishes with unit.
                        fc.x(result)
                        return unit
                    }

                    else -> {
                        wt1.p("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                val parsed = decoded as xy1?
                ch1.a
                val mainDispatcher = qw3.a
                // The callback gets the captured object and the parsed value; state 2 is set
                // before the switch to the main dispatcher.
                val callback = na(captured as h92?, parsed, null, 17.toByte())
                state = 2
                if (j61.G(mainDispatcher, callback, this) !== suspended) {
                    return unit
                }
                return suspended
            }

            2 -> {
                // These are read before the state switch because every state of this variant uses
                // them, and the variant never overwrites secondArg or thirdArg.
                val equivalence = gy3.n
                val keySelector = gy3.m
                val upstream = secondArg as f22
                val shared = thirdArg as i76
                when (state.toInt()) {
                    0 -> {
                        fc.x(result)
                        // The mode decides among three paths: collect upstream into the shared
                        // object at once, wait for a condition on the count flow first, or drive
                        // collection from a command flow.
                        val mode = firstArg as c76?
                        if (mode === iz5.a) {
                            // State 1 marks the end of the direct path; its resume only finishes
                            // with unit.
                            state = 1
                            if (upstream.a(shared, this) === suspended) {
                                return suspended
                            }
                            return unit
                        }
                        // In modes other than these two, the count flow drives collection through
                        // a buffered, filtered and de-duplicated command flow.
                        if (mode !== iz5.b) {
                            val countFlow = shared.o()
                            val commands = b76(mode, null)
                            v22.a
                            val overflow = md0.SUSPEND
                            val buffered = cm0(commands, countFlow, cq1.a, -2, overflow)
                            val filter = ad5(2, null, 1.toByte())
                            var flow: f22 = k22(buffered, filter, 1.toByte())
                            if (flow !is g76) {
                                flow = gy3.t(flow, keySelector, equivalence)
                            }
                            val distinct = if (flow !is g76) gy3.t(flow, keySelector, equivalence) else flow
                            // The collector combines upstream, the shared object and the captured
                            // Float, and runs for each distinct value of the flow built above;
                            // state 4 finishes the block when resumed.
                            val collector = oa(upstream, shared, captured as Float?, null, 10.toByte())
                            state = 4
                            if (cx2.j(distinct, collector, this) === suspended) {
                                return suspended
                            }
                            return unit
                        }
                        // In this mode the count flow is first awaited until its condition holds,
                        // and then collection starts in state 3.
                        val countFlow = shared.o()
                        val condition = y22(2, null)
                        // State 2 resumes after the wait and falls through to the upstream
                        // collection below, in the same way as the non-suspending case.
                        state = 2
                        if (q27.q(countFlow, condition, this) === suspended) {
                            return suspended
                        }
                    }

                    // States 1, 3 and 4 are the final calls of the three paths, so a resume there
                    // only finishes the block.
                    1, 3, 4 -> {
                        fc.x(result)
                        return unit
                    }

                    2 -> {
                        fc.x(result)
                    }

                    else -> {
                        wt1.p("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // This is the same upstream-into-shared call as the direct path, now run only
                // after the count flow's condition has held.
                state = 3
                if (upstream.a(shared, this) !== suspended) {
                    return unit
                }
                return suspended
            }

            3 -> {
                val ref: le5
                var scope: b31? = null
                var activeScope: b31? = null
                var step = 0
                when (state.toInt()) {
                    0 -> {
                        fc.x(result)
                        scope = thirdArg as b31?
                        ref = le5()
                        // Starts at 1.0 so the first pass runs the frame without first waiting for
                        // the signal below.
                        ref.a = 1.0f
                        step = 0
                    }

                    1 -> {
                        // State 1 comes back from a frame; step 1 then decides from ref.a whether
                        // to wait for the signal.
                        ref = firstArg as le5
                        activeScope = thirdArg as b31?
                        fc.x(result)
                        step = 1
                    }

                    2 -> {
                        // State 2 comes back from waiting for the signal, and the loop builds the
                        // next frame at step 0.
                        ref = firstArg as le5
                        scope = thirdArg as b31?
                        fc.x(result)
                        step = 0
                    }

                    else -> {
                        wt1.p("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                while (true) {
                    if (step != 0) {
                        // Only a value of 0.0 makes the loop wait for the signal before the next
                        // frame; any other value runs the next frame at once.
                        if (ref.a == 0.0f) {
                            // The signal is built from the active scope and waited on until its
                            // condition holds; the scope and ref are saved first for state 2.
                            val signal = b13.V(lp2(activeScope, 2.toByte()))
                            val condition = dt2(2, null)
                            thirdArg = activeScope
                            firstArg = ref
                            state = 2
                            if (q27.q(signal, condition, this) === suspended) {
                                return suspended
                            }
                        }
                        scope = activeScope
                        step = 0
                        continue
                    }
                    // Target and spec are read from their slots on every frame, which works
                    // because this variant never reuses secondArg or fourthArg for spill values.
                    val target = secondArg as re4?
                    val spec = fourthArg as et2?
                    val frame = oo(target, spec, ref, scope, 2.toByte())
                    activeScope = scope
                    thirdArg = activeScope
                    firstArg = ref
                    // State 1 is set before the context check, so a frame that suspends resumes at
                    // step 1.
                    state = 1
                    // Frames only run while the context holds no element under that key; otherwise
                    // the loop stops and the block returns null.
                    if (context.A(SharedStatics.contextKey) == null) {
                        if (e43.q(context).a(frame, this) !== suspended) {
                            step = 1
                            continue
                        }
                        return suspended
                    }
                    ug4.q()
                    break
                }
                // This variant ends with null, not unit, when the context check stops the loop.
                return null
            }

            4 -> {
                // Every value the start-up sequence needs comes from the view model; none of it is
                // saved in the slots, because the captured slot keeps it.
                val viewModel = captured as AppStartViewModel
                val initHelper = viewModel.initHelper
                val sharedPrefs = viewModel.prefs
                val application = viewModel.application
                var cacheStatus: CacheStatus
                var appContext: Context? = null
                var messagesManager: MessagesManager? = null
                var messages: Any? = null
                // Steps 1 to 13 are the start-up sequence, and any step value above 13 returns the
                // status reached so far.
                var step = 0
                // State 0 is the first call, states 1..12 are resumes after the matching
                // suspension, and any other value is invalid.
                when (val resumed = state.toInt()) {
                    0 -> {
                        fc.x(result)
                        // A fresh run starts with Ok; only the low-space check or an early error
                        // return replaces it.
                        cacheStatus = CacheStatus.Ok
                        step = 1
                    }

                    in 1..12 -> {
                        // Only states 4..8 saved the application context in secondArg; it is
                        // cleared from step 9 on, which reads it before suspending.
                        if (resumed in 4..8) {
                            // For example, resuming in state 6 reads the context from secondArg
                            // and continues at step 7, which needs it.
                            appContext = secondArg as Context?
                        }
                        if (resumed == 10) {
                            // Only state 10 saved the manager, because only step 11, which comes
                            // after it, reads the manager.
                            messagesManager = thirdArg as MessagesManager?
                        }
                        // The status is read back on every resume because each step writes it to
                        // firstArg before it can suspend.
                        cacheStatus = firstArg as CacheStatus
                        step = try {
                            fc.x(result)
                            if (resumed == 10) {
                                messages = result
                            }
                            // Resumed state n normally continues at step n + 1, but states 11 and
                            // 12 belong to steps 12 and 13, because step 11 never suspends and so
                            // has no state of its own.
                            when (resumed) {
                                11 -> 13
                                12 -> 14
                                else -> resumed + 1
                            }
                        } catch (e: Exception) {
                            // On resume, the same rule applies as in the loop: an exception
                            // delivered to step 9 or 10 continues at 12, and anywhere else it ends
                            // the run.
                            if (resumed == 9 || resumed == 10) 12 else 14
                        }
                    }

                    else -> {
                        wt1.p("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // Start-up steps 1..13 in order; a failure ends with the current status,
                // except in the messages check (10, 11), which goes on with step 12.
                while (true) {
                    try {
                        when (step) {
                            1 -> {
                                // Each step saves the status in firstArg and sets its own state
                                // before calling, so a suspended progress update resumes at the
                                // next step with the status intact.
                                firstArg = cacheStatus
                                state = 1
                                if (viewModel.updateProgress(1, this) === suspended) {
                                    return suspended
                                }
                                step = 2
                            }

                            2 -> {
                                firstArg = cacheStatus
                                state = 2
                                if (viewModel.updateProgress(3, this) === suspended) {
                                    return suspended
                                }
                                step = 3
                            }

                            3 -> {
                                firstArg = cacheStatus
                                state = 3
                                // Comparing unit with the suspend marker is never true, so this
                                // step and the other unit checks always run straight on.
                                if (unit === suspended) {
                                    return suspended
                                }
                                step = 4
                            }

                            4 -> {
                                // The context obtained here is kept in appContext for steps 5 to 9
                                // and saved in secondArg across their suspensions.
                                val ctx = application.applicationContext
                                appContext = ctx
                                val storageDir = StorageDirs.getCacheDir(ctx)
                                if (!storageDir.canWrite()) {
                                    // The error status is returned at once, so no progress
                                    // updates, service start or messages check take place in that
                                    // case.
                                    return CacheStatus.ErrorCacheDirNotWritable
                                } else {
                                    try {
                                        // The file is deleted right after it is made, so it only
                                        // proves that the directory can really be written to.
                                        val tmpFile = File.createTempFile(".writetest", null, storageDir)
                                        if (tmpFile.exists()) {
                                            tmpFile.delete()
                                        }
                                    } catch (e: IOException) {
                                        // A temp file that cannot be created counts as an
                                        // unwritable directory even when canWrite() returned true,
                                        // and start-up ends at once with that error.
                                        return CacheStatus.ErrorCacheDirNotWritable
                                    }

                                    if (storageDir.exists()) {
                                        val stat = StatFs(storageDir.absolutePath)
                                        // Below 1 MiB (1048576 bytes) of free space the run
                                        // continues, but the returned status becomes
                                        // WarningLowMemory instead of Ok.
                                        if (stat.availableBytes < 1048576L) {
                                            cacheStatus = CacheStatus.WarningLowMemory
                                        }
                                    }

                                    // A null or empty list skips this; otherwise each item is
                                    // initialized with the context and the storage directory.
                                    val initializables = initHelper.getPreferenceItems(application)
                                    if (initializables != null && initializables.isNotEmpty()) {
                                        for (initializable in initializables) {
                                            initializable.initialize(ctx, storageDir)
                                        }
                                    }

                                    if (!sharedPrefs.getBoolean("bs.inited", false)) {
                                        // Worked example with the default density of 160: 240 dpi
                                        // gives 240/160*2 = 3.0, floor 3, divided by 2 gives 1.5;
                                        // 480 dpi gives 3.0, which is clamped to 2.0; 120 dpi
                                        // gives 1.5, floor 1, then 0.5, which is clamped to 1.0.
                                        val density = ctx.resources.configuration.densityDpi
                                        if (density != 0) {
                                            // display scale rounded down to half steps
                                            val v = density.toFloat() / DisplayMetrics.DENSITY_DEFAULT * 2.0f
                                            val floor = Math.floor(v.toDouble())
                                            val roundedValue = floor / 2.0f

                                            // The stored scale is kept within 1.0..2.0, so
                                            // low-density screens never go below 1.0.
                                            val newScale = Math.min(2.0f.toDouble(), Math.max(1.0f.toDouble(), roundedValue))

                                            val editor = sharedPrefs.edit()
                                            editor.putFloat("map.scale", newScale.toFloat())
                                            // The flag is written with the scale, so the scale is
                                            // set once and never recomputed on later starts; a
                                            // zero densityDpi skips both and the check repeats
                                            // next time.
                                            editor.putBoolean("bs.inited", true)
                                            editor.apply()
                                        }
                                    }

                                    // The status and context go into the argument slots before
                                    // each suspension because locals do not survive it; a resume
                                    // reads them back from these slots.
                                    firstArg = cacheStatus
                                    // secondArg now holds the context, and states 4 to 8 read it
                                    // back from there on resume.
                                    secondArg = ctx
                                    state = 4
                                    if (unit === suspended) {
                                        return suspended
                                    }
                                    step = 5
                                }
                            }

                            5 -> {
                                firstArg = cacheStatus
                                secondArg = appContext
                                state = 5
                                if (viewModel.updateProgress(4, this) === suspended) {
                                    return suspended
                                }
                                step = 6
                            }

                            6 -> {
                                sharedPrefs.getLong("map.layer.id", -1L)
                                AppSingletons.holder.getInstance(appContext)
                                firstArg = cacheStatus
                                secondArg = appContext
                                state = 6
                                if (viewModel.updateProgress(5, this) === suspended) {
                                    return suspended
                                }
                                step = 7
                            }

                            7 -> {
                                // appContext is set here either by step 4 in the same call or from
                                // secondArg when resuming in state 6.
                                initHelper.getLayerCache(appContext!!)
                                firstArg = cacheStatus
                                secondArg = appContext
                                state = 7
                                if (unit === suspended) {
                                    return suspended
                                }
                                step = 8
                            }

                            8 -> {
                                firstArg = cacheStatus
                                secondArg = appContext
                                state = 8
                                if (viewModel.updateProgress(7, this) === suspended) {
                                    return suspended
                                }
                                step = 9
                            }

                            9 -> {
                                val ctx = appContext!!
                                // The tracking service is started before the network check, so it
                                // starts whether or not the messages check runs.
                                ctx.startService(Intent(ctx, TrackingService::class.java))

                                var online = false
                                if (ctx.resources.getBoolean(R.bool.hasWhatsNewMessages)) {
                                    val connectivityManager = ctx.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                                    val activeNetwork = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
                                    // Any one of these transports counts as online; with no active
                                    // network, or with the messages feature switched off, the
                                    // messages check is skipped.
                                    online = activeNetwork != null && (activeNetwork.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || activeNetwork.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) || activeNetwork.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) || activeNetwork.hasTransport(NetworkCapabilities.TRANSPORT_VPN) || activeNetwork.hasTransport(NetworkCapabilities.TRANSPORT_LOWPAN))
                                }
                                if (online) {
                                    var progressResult: Any? = null
                                    try {
                                        firstArg = cacheStatus
                                        // secondArg is cleared here, which is why no resume state
                                        // from 9 on reads the context.
                                        secondArg = null
                                        state = 9
                                        // A failure thrown by this progress update is caught just
                                        // below and sends the run straight to step 12, skipping
                                        // the messages.
                                        progressResult = viewModel.updateProgress(6, this)
                                    } catch (e: Exception) {
                                        step = 12
                                        continue
                                    }
                                    if (progressResult === suspended) {
                                        return suspended
                                    }
                                    step = 10
                                } else {
                                    step = 12
                                }
                            }

                            10 -> {
                                val applicationContext = application.applicationContext
                                // The manager is saved in thirdArg before loading, so state 10 can
                                // read it back with the loaded list as its result.
                                val manager = MessagesManager.holder.getInstance(application) as MessagesManager
                                firstArg = cacheStatus
                                secondArg = null
                                thirdArg = manager
                                state = 10
                                messagesManager = manager
                                messages = manager.loadMessages(applicationContext, this)
                                if (messages === suspended) {
                                    return suspended
                                }
                                step = 11
                            }

                            11 -> {
                                val hasMessages: Boolean
                                // With no freshly loaded messages, the stored messages count
                                // instead; any database error leaves the count at -1, and the flag
                                // ends up false.
                                if ((messages as List<*>).size <= 0) {
                                    val manager = messagesManager!!
                                    var count = -1
                                    try {
                                        val tier: String? = manager.tier
                                        // The count covers rows whose state is not 2 and whose
                                        // tier is 'all' or the manager's tier; use closes the
                                        // statement even if the query throws.
                                        manager.db.compileStatement("SELECT COUNT(*) FROM messages WHERE state!=2 AND (tier='all' OR tier=?)").use { statement ->
                                            // A null tier is bound as the text of toString(), so the
                                            // query only matches rows whose tier is 'all' or that
                                            // text.
                                            statement.bindString(1, tier.toString())
                                            count = statement.simpleQueryForLong().toInt()
                                        }
                                    } catch (e: Exception) {
                                        // count stays -1
                                    }
                                    // For example, a count of 3 gives true, and a count of 0 or
                                    // the error value -1 gives false.
                                    hasMessages = count > 0
                                } else {
                                    hasMessages = true
                                }
                                // The flag is set only when step 11 runs, so an offline start or a
                                // failed load leaves its previous value as it was.
                                SharedStatics.hasNewMessages = hasMessages
                                step = 12
                            }

                            12 -> {
                                firstArg = cacheStatus
                                secondArg = null
                                // The manager slot is cleared because nothing after step 11 reads
                                // it.
                                thirdArg = null
                                state = 11
                                if (unit === suspended) {
                                    return suspended
                                }
                                step = 13
                            }

                            13 -> {
                                firstArg = cacheStatus
                                secondArg = null
                                state = 12
                                // This is the last progress update; step 14 then returns the
                                // status held in cacheStatus.
                                if (viewModel.updateProgress(9, this) === suspended) {
                                    return suspended
                                }
                                step = 14
                            }

                            else -> return cacheStatus
                        }
                    } catch (e: Exception) {
                        // A failure while loading or counting messages (steps 10 and 11) skips to
                        // step 12 and start-up goes on; a failure in any other step jumps past the
                        // last step and returns the status reached so far.
                        step = if (step == 10 || step == 11) 12 else 14
                    }
                }
            }

            5 -> {
                // owner, created and resumedAfterCreate tell the code after the state switch
                // whether the classifier still has to be fetched or has just been created.
                val milliseconds = tl1.MILLISECONDS
                val lock: gf4
                var owner: l05? = null
                var created: Any? = null
                var resumedAfterCreate = false
                when (state.toInt()) {
                    0 -> {
                        fc.x(result)
                        val target = thirdArg as l05
                        lock = target.e
                        // The lock and owner are saved before the call on the lock, so state 1 can
                        // continue with both.
                        firstArg = lock
                        secondArg = target
                        state = 1
                        if (lock.e(this) === suspended) {
                            return suspended
                        }
                        owner = target
                    }

                    1 -> {
                        // State 1 comes back from the call on the lock; the classifier step below
                        // is then run with the restored owner.
                        owner = secondArg as l05?
                        lock = firstArg as gf4
                        fc.x(result)
                    }

                    2 -> {
                        // State 2 comes back from the timed creation, and its result is the
                        // created classifier.
                        lock = firstArg as gf4
                        try {
                            fc.x(result)
                            created = result
                        } catch (e: Throwable) {
                            // The lock is released before rethrowing, so a failed or cancelled
                            // creation never leaves it held.
                            lock.g(null)
                            throw e
                        }
                        resumedAfterCreate = true
                    }

                    3 -> {
                        fc.x(result)
                        return result
                    }

                    else -> {
                        wt1.p("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                var classifier: TextClassifier? = null
                try {
                    if (!resumedAfterCreate) {
                        // The owner's current classifier is read only on the first pass, not after
                        // a creation resumes.
                        val current = owner!!.f
                        // An existing classifier is reused unless it is missing or destroyed;
                        // creating a new one is limited to 300 ms.
                        if (current != null && !current.isDestroyed) {
                            classifier = current
                        } else {
                            ql1.a
                            val timeout = n8a.V(300L, milliseconds)
                            val create = c50(owner, null, 21.toByte())
                            firstArg = lock
                            secondArg = null
                            state = 2
                            // Creation runs under the 300 ms timeout; the lock stays in firstArg
                            // so a resume in state 2 can release it.
                            created = z43.a0(wn7.e0(timeout), create, this)
                            if (created === suspended) {
                                return suspended
                            }
                            classifier = created as TextClassifier?
                        }
                    } else {
                        classifier = created as TextClassifier?
                    }
                } catch (e: Throwable) {
                    // Any failure while reading or creating the classifier, including a timeout,
                    // releases the lock before it propagates.
                    lock.g(null)
                    throw e
                }
                // The lock guards only getting or creating the classifier and is released before
                // the 200 ms block that uses it.
                lock.g(null)
                ql1.a
                val timeout = n8a.V(200L, milliseconds)
                // The block gets the classifier obtained above together with the captured block,
                // and runs under the 200 ms timeout.
                val block = y33(classifier, captured as v92?, null, 19.toByte())
                firstArg = null
                // Both slots are cleared because state 3 needs neither the lock nor the owner.
                secondArg = null
                state = 3
                // The timed call's result is handed straight back, or state 3 returns it on
                // resume.
                return z43.a0(wn7.e0(timeout), block, this)
            }

            6 -> {
                // Several runs may share this holder; it keeps at most the entry of the run that
                // installed it last.
                val holder = secondArg as AtomicReference<Any?>
                val entry: xw5
                var value: Any? = null
                var resumedAfterCall = false
                when (state.toInt()) {
                    0 -> {
                        fc.x(result)
                        val scope = thirdArg as b31
                        // The entry pairs a value taken from the scope's context with the
                        // factory's result for that scope; entry.a is the job cancelled by a later
                        // run, and entry.b is the argument to the block.
                        entry = xw5(w53.p(scope.n()), (firstArg as h92).h(scope))
                        // getAndSet installs the new entry and returns the old one in a single
                        // atomic step; for example, a second run on the same holder gets the first
                        // run's entry and stops its job.
                        val previous = holder.getAndSet(entry) as xw5?
                        if (previous != null) {
                            val job = previous.a
                            // The new entry is saved before waiting on the old job, so state 1 can
                            // continue with it.
                            thirdArg = entry
                            state = 1
                            job.c(null)
                            val joined = job.h(this)
                            // A previous entry's job is cancelled and joined before the new block
                            // runs, so at most one block per holder runs at a time.
                            if ((if (joined === suspended) joined else unit) === suspended) {
                                return suspended
                            }
                        }
                    }

                    1 -> {
                        // State 1 comes back from joining the previous job, and the block has not
                        // run yet.
                        entry = thirdArg as xw5
                        fc.x(result)
                    }

                    2 -> {
                        // State 2 comes back from the block, and the resume result is its value.
                        entry = thirdArg as xw5
                        try {
                            fc.x(result)
                            value = result
                        } catch (e: Throwable) {
                            // clear the slot only while it still holds this entry
                            while (!holder.compareAndSet(entry, null) && holder.get() === entry) {
                            }
                            throw e
                        }
                        resumedAfterCall = true
                    }

                    else -> {
                        wt1.p("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                if (!resumedAfterCall) {
                    try {
                        val block = captured as v92
                        val argument = entry.b
                        thirdArg = entry
                        state = 2
                        // The block is called with the entry's argument, and thirdArg keeps the
                        // entry so that state 2 can clear the slot.
                        value = block.o(argument, this)
                        if (value === suspended) {
                            return suspended
                        }
                    } catch (e: Throwable) {
                        // The loop stops once the slot has been cleared or holds a different
                        // entry; for example, if a newer run has installed its own entry, the
                        // compare fails, get returns the newer one, and the slot is left as it is.
                        while (!holder.compareAndSet(entry, null) && holder.get() === entry) {
                        }
                        throw e
                    }
                }
                // The slot is cleared on success as well, under the same only-if-still-ours rule,
                // before the block's value is returned.
                while (!holder.compareAndSet(entry, null) && holder.get() === entry) {
                }
                // Returns the block's value only after the slot has been cleared.
                return value
            }

            else -> {
                // The owner supplies the channel (f), the value passed with each item (a) and the
                // handler (c); its g is cleared when the loop exits.
                val owner = captured as az6
                var scope: b31? = null
                var channelOwner: ws5? = null
                var target: az6? = null
                var activeScope: b31? = null
                var received: Any? = null
                var step = 0
                when (state.toInt()) {
                    0 -> {
                        fc.x(result)
                        scope = thirdArg as b31?
                        step = 0
                    }

                    1 -> {
                        // State 1 comes back from the channel call; the saved owner, channel owner
                        // and scope are read back, and the result is the received item.
                        channelOwner = secondArg as ws5?
                        target = firstArg as az6?
                        activeScope = thirdArg as b31?
                        try {
                            fc.x(result)
                            received = result
                            step = 1
                        } catch (e: Throwable) {
                            // An error delivered on resume also clears owner.g before it is
                            // rethrown.
                            owner.g = null
                            throw e
                        }
                    }

                    2 -> {
                        // State 2 comes back from the handler, and the loop goes back to
                        // receiving.
                        scope = thirdArg as b31?
                        try {
                            fc.x(result)
                            step = 0
                        } catch (e: Throwable) {
                            owner.g = null
                            throw e
                        }
                    }

                    else -> {
                        wt1.p("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                try {
                    while (true) {
                        if (step != 0) {
                            val item = received as yy6?
                            thirdArg = activeScope
                            firstArg = null
                            secondArg = null
                            state = 2
                            // Each received item is passed on before the next receive, so items
                            // are handled one at a time and in order.
                            if (target!!.c(channelOwner, item, this) !== suspended) {
                                scope = activeScope
                                step = 0
                                continue
                            }
                        } else {
                            // The loop stops once the scope's job is no longer active; owner.g is
                            // cleared on every exit, normal or failing.
                            if (!w53.x(scope!!.n())) {
                                break
                            }
                            // The channel owner, the owner and the scope are saved before the
                            // channel call, so state 1 can pass the item on with them.
                            channelOwner = owner.a
                            val channel = owner.f
                            thirdArg = scope
                            firstArg = owner
                            secondArg = channelOwner
                            state = 1
                            received = channel.k(this)
                            if (received !== suspended) {
                                activeScope = scope
                                target = owner
                                step = 1
                                continue
                            }
                        }
                        // Reached only when the handler or the channel call has suspended; state 2
                        // or state 1 has already been set for the resume.
                        return suspended
                    }
                } catch (e: Throwable) {
                    owner.g = null
                    throw e
                }
                // A normal exit when the scope is no longer active clears owner.g here and ends
                // with unit.
                owner.g = null
                return unit
            }
        }
    }
}
