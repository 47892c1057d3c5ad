/*
 * Runs one of three suspendable jobs, chosen by the variant byte that each constructor fixes.
 * Variant 0 uploads a file part to start an MBTiles conversion, emits the returned status, and
 * then polls the status endpoint every 750 ms, emitting each result until the state is neither
 * PENDING nor RUNNING. Variant 1 moves a TransitionSeeker toward a target: it reads the composed
 * target under the seeker's mutex, animates the remaining fraction and then finishes the
 * transition. Variant 2 calls the read observer with a block once, then again after each signal
 * from a change channel, and emits every result that differs from the last one. Each variant runs
 * as a resumable state machine: label records where to resume, and saved, current and value hold
 * locals across every suspension, so each suspending call stores them first.
 */
package unnamed

import java.util.ArrayList
import java.util.UUID

// variant 0 starts and polls an MBTiles conversion job, 1 seeks a transition to a target state,
// 2 emits each newly observed value of a block
class ConvertJobPollingCoroutine : SuspendLambda, Function2<Any?, Any?, Any?> {
    /**
     * Resume point within the current variant, set before each suspending call; a label that a
     * variant does not handle throws illegal state.
     */
    var label: Byte = 0
    /**
     * Carries a local across suspension: the first JobStatus in variant 0, the mutex in variant 1
     * and the ReadObserver in variant 2.
     */
    var saved: Any? = null
    /**
     * Second carried local: the latest polled JobStatus in variant 0, the locked seeker in variant
     * 1 and the ChangeChannel in variant 2.
     */
    var current: Any? = null
    /**
     * Selects the branch in create, invoke and invokeSuspend: 0 for the conversion job, 1 for the
     * transition and 2 for the observed block.
     */
    val variant: Byte
    /**
     * The conversion in variant 0 and the seeker in variant 1; in variant 2, create fills it with
     * the flow collector.
     */
    var owner: Any? = null
    /**
     * Fixed per instance: the FilePart, the TransitionController or the Callback block, depending
     * on variant.
     */
    val param: Any?
    var value: Any? = null

    /**
     * Variant 1: keeps the seeker, the target and the controller for invokeSuspend.
     */
    constructor(
        seeker: TransitionSeeker,
        target: Any?,
        controller: TransitionController,
        completion: Continuation<Any?>?
    ) : super(2, completion) {
        variant = 1
        owner = seeker
        value = target
        param = controller
    }

    /**
     * Variant 2: only the block is kept; the collector arrives later through create.
     */
    constructor(block: Callback, completion: Continuation<Any?>?) : super(2, completion) {
        variant = 2
        param = block
    }

    /**
     * Variant 0: keeps the conversion whose api is used and the file part to upload.
     */
    constructor(conversion: MbTilesConversion, part: FilePart, completion: Continuation<Any?>?) : super(2, completion) {
        variant = 0
        owner = conversion
        param = part
    }

    /**
     * Builds a fresh instance bound to the given completion; the input is a collector stored in
     * value for variant 0 and in owner for variant 2, while variant 1 ignores its input scope and
     * copies the target.
     */
    override fun create(completion: Continuation<Any?>, input: Any?): Continuation<Any?> {
        val variant = this.variant
        val param = this.param
        when (variant.toInt()) {
            0 -> {
                val coroutine = ConvertJobPollingCoroutine(owner as MbTilesConversion, param as FilePart, completion)
                coroutine.value = input
                return coroutine
            }
            1 -> return ConvertJobPollingCoroutine(owner as TransitionSeeker, this.value, param as TransitionController, completion)
            else -> {
                val coroutine = ConvertJobPollingCoroutine(param as Callback, completion)
                coroutine.owner = input
                return coroutine
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val variant = this.variant
        when (variant.toInt()) {
            0 -> {
                val collector = p1 as FlowCollector<Any?>
                return (create(p2 as Continuation<Any?>, collector) as ConvertJobPollingCoroutine).invokeSuspend(Unit)
            }
            1 -> {
                val scope = p1 as CoroutineScope
                return (create(p2 as Continuation<Any?>, scope) as ConvertJobPollingCoroutine).invokeSuspend(Unit)
            }
            else -> {
                val collector = p1 as FlowCollector<Any?>
                (create(p2 as Continuation<Any?>, collector) as ConvertJobPollingCoroutine).invokeSuspend(Unit)
                return CoroutineSingletons.COROUTINE_SUSPENDED
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun invokeSuspend(result: Any?): Any? {
        val variant = this.variant
        val done = Unit
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        val param = this.param
        when (variant.toInt()) {
            0 -> {
                val conversion = owner as MbTilesConversion
                val collector = value as FlowCollector<Any?>
                lateinit var first: JobStatus
                lateinit var latest: JobStatus
                // 0: emit the started job, 1: decide whether to keep polling, 2: poll
                var next: Int
                // Labels: 1 resumes after the start request, 2 after emitting the started status,
                // 3 after the pause, 4 after a status poll and 5 after emitting a polled status.
                when (label.toInt()) {
                    0 -> {
                        ResultKt.throwOnFailure(result)
                        val api = conversion.api as ConversionApi
                        val part = param as FilePart
                        value = collector
                        // Set before the request so that a suspended call resumes in branch 1 with
                        // the JobStatus as its result.
                        label = 1
                        // A random UUID, encoded as UTF-8 bytes, serves as the multipart boundary.
                        val s = UUID.randomUUID().toString()
                        val boundary = ByteTexts.encodeUtf8(s)
                        val parts = ArrayList<FilePart>()
                        val type = MultipartForm.FORM_TYPE
                        // The form type must have the main type "multipart", otherwise
                        // failArgument is called and null returned.
                        if (type.type != "multipart") {
                            Requirements.failArgument("multipart != ", type)
                            return null
                        }
                        parts.add(part)
                        if (parts.isEmpty()) {
                            Errors.illegalState("Multipart body must have at least one part.")
                            return null
                        }
                        val body = MultipartForm(boundary, type, ImmutableLists.toImmutableList(parts))
                        val builder = RequestBuilder(16.toByte())
                        // The start request is a POST of the one-part form to baseUrl +
                        // "/startConvertToMBTilesJob".
                        builder.url((api.baseUrl as String) + "/startConvertToMBTilesJob")
                        builder.method("POST", body)
                        val request = HttpRequest(builder)
                        val client = api.httpClient as HttpClient
                        // The HTTP call runs on the IO dispatcher; a COROUTINE_SUSPENDED result
                        // means the status will arrive later through label 1.
                        val started = CoroutineLauncher.withContext(
                            IoDispatcher.instance,
                            ApiCallCoroutine(client, request, api, null, 1.toByte()),
                            this
                        )
                        if (started === suspended) {
                            return suspended
                        }
                        latest = started as JobStatus
                        next = 0
                    }
                    1 -> {
                        ResultKt.throwOnFailure(result)
                        latest = result as JobStatus
                        next = 0
                    }
                    2 -> {
                        latest = saved as JobStatus
                        ResultKt.throwOnFailure(result)
                        first = latest
                        next = 1
                    }
                    3 -> {
                        first = saved as JobStatus
                        ResultKt.throwOnFailure(result)
                        next = 2
                    }
                    // A poll finished while suspended: its status is emitted here exactly as on
                    // the inline path, then the state check and pause follow.
                    4 -> {
                        first = saved as JobStatus
                        ResultKt.throwOnFailure(result)
                        latest = result as JobStatus
                        value = collector
                        saved = first
                        current = latest
                        label = 5
                        if (collector.emit(latest, this) === suspended) {
                            return suspended
                        }
                        next = 1
                    }
                    5 -> {
                        latest = current as JobStatus
                        first = saved as JobStatus
                        ResultKt.throwOnFailure(result)
                        next = 1
                    }
                    else -> {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                if (next == 0) {
                    // The job id from the start response is recorded on the conversion before the
                    // first status is emitted.
                    conversion.jobId = latest.id
                    value = collector
                    saved = latest
                    label = 2
                    if (collector.emit(latest, this) === suspended) {
                        return suspended
                    }
                    first = latest
                    next = 1
                }
                if (next == 1) {
                    val state = latest.state
                    // A status that is neither PENDING nor RUNNING ends the flow after it has been
                    // emitted, so a job that finishes at once is reported once and never polled.
                    if (state != JobState.PENDING && state != JobState.RUNNING) {
                        return done
                    }
                    // A fixed pause of 750 ms separates the status polls.
                    val pause = Durations.toDuration(750L, DurationUnitKind.MILLISECONDS)
                    value = collector
                    saved = first
                    current = null
                    label = 3
                    if (ListFactory.delay(ListFactory.toDelayMillis(pause), this) === suspended) {
                        return suspended
                    }
                }
                while (true) {
                    val api = conversion.api as ConversionApi
                    // Every poll uses the id of the first status, which saved keeps across all
                    // suspensions, not the id of later statuses.
                    val jobId = first.id
                    value = collector
                    saved = first
                    current = null
                    label = 4
                    val builder = RequestBuilder(16.toByte())
                    val baseUrl = api.baseUrl as String
                    // Polls with GET on baseUrl/status/<jobId> and no body.
                    builder.url(StringBuilder(baseUrl).append("/status/").append(jobId).toString())
                    builder.method("GET", null)
                    val request = HttpRequest(builder)
                    val client = api.httpClient as HttpClient
                    val polled = CoroutineLauncher.withContext(
                        IoDispatcher.instance,
                        ApiCallCoroutine(client, request, api, null, 0.toByte()),
                        this
                    )
                    if (polled === suspended) {
                        return suspended
                    }
                    val status = polled as JobStatus
                    value = collector
                    saved = first
                    current = status
                    label = 5
                    // Each polled status is emitted before its state is checked, so the final
                    // status also reaches the collector.
                    if (collector.emit(status, this) === suspended) {
                        return suspended
                    }
                    val state = status.state
                    if (state != JobState.PENDING && state != JobState.RUNNING) {
                        break
                    }
                    val pause = Durations.toDuration(750L, DurationUnitKind.MILLISECONDS)
                    value = collector
                    saved = first
                    current = null
                    label = 3
                    if (ListFactory.delay(ListFactory.toDelayMillis(pause), this) === suspended) {
                        return suspended
                    }
                }
                return done
            }
            1 -> {
                val controller = param as TransitionController
                val target = this.value
                val seeker = owner as TransitionSeeker
                val currentState = seeker.currentState
                val targetState = seeker.targetState
                val fraction = seeker.fraction
                lateinit var locked: TransitionSeeker
                lateinit var mutex: AsyncMutex
                // 0: read the pending target under the lock, 1: await composition,
                // 2: compare the current state, 3: finish
                var next: Int
                // Labels: 1 resumes after the lock, 2 after a frame or animation run, 3 after
                // composition, 4 after the remaining animation and 5 after finishing.
                when (label.toInt()) {
                    0 -> {
                        ResultKt.throwOnFailure(result)
                        val previous = targetState.getValue()
                        // The seeker is retargeted only when the target differs from the current
                        // target state; otherwise it goes straight to locking.
                        if (target != previous) {
                            val transitionController = seeker.transitionController
                            if (transitionController != null) {
                                var animation = seeker.seekAnimation
                                if (animation == null) {
                                    // A new seek animation is built only when a duration is set,
                                    // the fraction has not reached 1 and the current and target
                                    // states differ; remainingNanos = round((1 - fraction) *
                                    // duration), so a fraction of 0.25 with a duration of
                                    // 400000000 ns leaves 300000000 ns.
                                    if (seeker.durationNanos > 0L && fraction.getFloatValue() != 1.0f &&
                                        currentState.getValue() != targetState.getValue()
                                    ) {
                                        animation = SeekAnimation()
                                        animation.startFraction = fraction.getFloatValue()
                                        val duration = seeker.durationNanos
                                        animation.durationNanos = duration
                                        animation.remainingNanos =
                                            MathUtils.roundToLong((1.0 - fraction.getFloatValue()) * duration.toDouble())
                                        animation.startVector.set(0, fraction.getFloatValue())
                                    } else {
                                        animation = null
                                    }
                                }
                                if (animation != null) {
                                    animation.durationNanos = seeker.durationNanos
                                    // The animation is handed to the seeker's running list and to
                                    // the transition controller, and seekAnimation is cleared so
                                    // that a later seek starts fresh.
                                    seeker.runningAnimations.add(animation)
                                    transitionController.addSeekAnimation(animation)
                                }
                                seeker.seekAnimation = null
                            }
                            fraction.setFloatValue(0.0f)
                            controller.updateTarget(target)
                            // Play time is reset only on a controller that has no parent.
                            if (controller.parent == null) {
                                controller.playTime.setLongValue(0L)
                            }
                            seeker.updateComposedState(previous)
                            targetState.setValue(target)
                        }
                        mutex = seeker.mutex
                        saved = mutex
                        current = seeker
                        label = 1
                        // If lock suspends, label 1 restores the mutex and seeker from saved and
                        // current.
                        if (mutex.lock(this) === suspended) {
                            return suspended
                        }
                        locked = seeker
                        next = 0
                    }
                    1 -> {
                        locked = current as TransitionSeeker
                        mutex = saved as AsyncMutex
                        ResultKt.throwOnFailure(result)
                        next = 0
                    }
                    2 -> {
                        ResultKt.throwOnFailure(result)
                        next = 1
                    }
                    3 -> {
                        ResultKt.throwOnFailure(result)
                        next = 2
                    }
                    4 -> {
                        ResultKt.throwOnFailure(result)
                        next = 3
                    }
                    5 -> {
                        ResultKt.throwOnFailure(result)
                        return done
                    }
                    else -> {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                if (next == 0) {
                    // composedTarget is read while the lock is held, and the finally block
                    // releases the mutex even when that read throws.
                    val pending = try {
                        locked.composedTarget
                    } finally {
                        mutex.unlock(null)
                    }
                    // If the composed target already equals the target, waiting for a frame or for
                    // composition is skipped.
                    if (target == pending) {
                        next = 2
                    } else {
                        saved = null
                        current = null
                        label = 2
                        // A lastFrameNanos of Long.MIN_VALUE means no frame has run yet, so it
                        // waits one frame with firstFrameCallback; otherwise it runs the
                        // animations.
                        val outcome = if (seeker.lastFrameNanos == Long.MIN_VALUE) {
                            val callback = seeker.firstFrameCallback
                            FrameClocks.of(context).withFrameNanos(callback, this)
                        } else {
                            seeker.runAnimations(this)
                        }
                        if (outcome === suspended) {
                            return suspended
                        }
                        next = 1
                    }
                }
                if (next == 1) {
                    label = 3
                    if (seeker.awaitComposition(this) === suspended) {
                        return suspended
                    }
                    next = 2
                }
                if (next == 2) {
                    // Already at the target: it returns at once and skips the end callback and
                    // finishTransition.
                    if (currentState.getValue() == target) {
                        return done
                    }
                    // Below a fraction of 1 a fresh seek animation starts from the current
                    // fraction and carries over the velocity of the previous one.
                    if (fraction.getFloatValue() < 1.0f) {
                        var animation = seeker.seekAnimation
                        // a running animation without a spec is left untouched
                        if (animation == null || animation.spec != null) {
                            val spec = animation?.spec
                            var velocity = TransitionSeeker.DEFAULT_VELOCITY
                            if (animation != null && spec != null) {
                                val playTime = animation.playTimeNanos
                                val start = animation.startVector
                                val initial = animation.initialVelocity
                                val initialVelocity = initial ?: velocity
                                // With a spec, the velocity is read from the spec at the current
                                // play time, heading toward TARGET_VECTOR.
                                velocity = spec.getVelocity(playTime, start, TransitionSeeker.TARGET_VECTOR, initialVelocity) as FloatVector
                            } else if (animation != null && animation.playTimeNanos != 0L) {
                                val duration = animation.durationNanos
                                // Without a spec but with time already played, the velocity is 1 /
                                // seconds: a duration of 500000000 ns gives 0.5 s and a velocity
                                // of 2.0. A duration of Long.MIN_VALUE falls back to the seeker's
                                // duration.
                                val seconds = (if (duration == Long.MIN_VALUE) seeker.durationNanos else duration) / 1.0E9f
                                // A non-positive duration keeps DEFAULT_VELOCITY, which avoids
                                // dividing by zero.
                                if (!(seconds <= 0.0f)) {
                                    velocity = FloatVector(1.0f / seconds)
                                }
                            }
                            if (animation == null) {
                                animation = SeekAnimation()
                            }
                            val start = animation.startVector
                            animation.spec = null
                            animation.isComplete = false
                            animation.startFraction = fraction.getFloatValue()
                            start.set(0, fraction.getFloatValue())
                            val duration = seeker.durationNanos
                            animation.durationNanos = duration
                            animation.playTimeNanos = 0L
                            animation.initialVelocity = velocity
                            // Remaining time is recomputed from the current fraction, as when the
                            // seek starts.
                            animation.remainingNanos =
                                MathUtils.roundToLong((1.0 - fraction.getFloatValue()) * duration.toDouble())
                            seeker.seekAnimation = animation
                        }
                    }
                    saved = null
                    current = null
                    label = 4
                    // Animates the rest of the way; label 4 resumes into the finishing steps.
                    if (seeker.animateRemaining(this) === suspended) {
                        return suspended
                    }
                }
                // Finishing order: the composed state becomes the target, the fraction is reset,
                // the controller is told the transition ended, then finishTransition runs.
                seeker.updateComposedState(target)
                fraction.setFloatValue(0.0f)
                controller.onTransitionEnd()
                label = 5
                if (seeker.finishTransition(this) === suspended) {
                    return suspended
                }
                return done
            }
            else -> {
                val block = param as Callback
                val state = label.toInt()
                val collector: FlowCollector<Any?>
                val observer: ReadObserver
                val channel: ChangeChannel
                var last: Any? = null
                // Label 0 builds a new observer and channel; labels 1 to 3 restore them and the
                // last value from the fields.
                if (state == 0) {
                    ResultKt.throwOnFailure(result)
                    collector = owner as FlowCollector<Any?>
                    observer = ReadObserver(24.toByte(), false)
                    observer.manager = DefaultObserverManager()
                    channel = FileExporter2.createChannel(1, 6, null)
                } else if (state == 1 || state == 2 || state == 3) {
                    last = value
                    channel = current as ChangeChannel
                    observer = saved as ReadObserver
                    collector = owner as FlowCollector<Any?>
                } else {
                    Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                try {
                    if (state == 0) {
                        // The first observed value is always emitted, with no comparison.
                        last = observer.observe(channel, block)
                        owner = collector
                        saved = observer
                        current = channel
                        value = last
                        label = 1
                        if (collector.emit(last, this) === suspended) {
                            return suspended
                        }
                    } else {
                        ResultKt.throwOnFailure(result)
                    }
                    // Resuming from label 2 means a receive has already completed, so it goes
                    // straight to observing again; after an emit (labels 1 and 3) it waits for the
                    // next signal first.
                    if (state != 2) {
                        owner = collector
                        saved = observer
                        current = channel
                        value = last
                        label = 2
                        if (channel.receive(this) === suspended) {
                            return suspended
                        }
                    }
                    do {
                        val observed = observer.observe(channel, block)
                        // Only changed values are emitted, compared with !=, so results a, a, b
                        // produce the emits a and b.
                        if (observed != last) {
                            owner = collector
                            saved = observer
                            current = channel
                            value = observed
                            label = 3
                            if (collector.emit(observed, this) === suspended) {
                                return suspended
                            }
                            last = observed
                        }
                        owner = collector
                        saved = observer
                        current = channel
                        value = last
                        label = 2
                    } while (channel.receive(this) !== suspended)
                    return suspended
                } catch (e: Throwable) {
                    val manager = observer.manager as ObserverManager?
                    if (manager != null) {
                        manager.detach(channel)
                    }
                    val disposed = observer.manager as ObserverManager?
                    if (disposed == null) {
                        // A manager already set to null means it was disposed before, which raises
                        // illegal state.
                        Checks.illegalState("Called dispose on a manager that has been disposed of")
                    }
                    disposed!!.dispose()
                    observer.manager = null
                    throw e
                }
            }
        }
    }
}
