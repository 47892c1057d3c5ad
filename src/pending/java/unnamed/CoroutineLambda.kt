/*
 * Runs one of three suspendable jobs, chosen by kind, reading its inputs from subject, first,
 * second and flag. invoke copies the captured fields into a fresh instance through create and runs
 * invokeSuspend on it with Unit. invokeSuspend uses started to tell a first entry from a
 * resumption after suspending, and each branch checks the resumed value for failure first. Kind 0
 * awaits animateTo toward 1 or 0 and then runs an action. Kind 1 emits a release or cancel event
 * for a stored press and clears its holder. Any other kind loads a layer on the background
 * dispatcher and applies it to the activity.
 */
package unnamed

/**
 * Suspendable block with three variants selected by [kind]: animating a value, emitting the end of a
 * press and loading map layers in the background.
 */
class CoroutineLambda(
    subject: Any?,
    @JvmField val flag: Boolean,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    completion: Resumable?,
    @JvmField val kind: Byte
) : CoroutineBlock(2, completion), BinaryFunction {

    /** Whether the block already ran up to its suspension point. */
    @JvmField
    var started = false

    /**
     * Mutable because kind 1 stores the holder here before suspending, so the resumed call can
     * read it back even though first holds the same holder.
     */
    @JvmField
    var subject: Any? = subject

    constructor(state: ValueHolder?, flag: Boolean, channel: InteractionChannel?, completion: Resumable?) :
        this(null, flag, state, channel, completion, 1.toByte())

    /**
     * The value argument is ignored, and only the captured fields are copied. Kind 1 goes through
     * the secondary constructor, which moves the holder into first and leaves subject null.
     */
    override fun create(completion: Resumable?, value: Any?): Resumable {
        return when (kind.toInt()) {
            0 -> CoroutineLambda(
                subject as AnimatedValue?, flag, first as AnimSpec?, second as Action?, completion, 0.toByte()
            )
            1 -> CoroutineLambda(first as ValueHolder?, flag, second as InteractionChannel?, completion)
            else -> CoroutineLambda(
                subject as BaseMapActivity?, flag, first as OverlayManager?, second as LongArray?, completion, 2.toByte()
            )
        }
    }

    /**
     * The scope is passed to create only as the ignored value argument; the new instance starts
     * with Unit as its resumed result.
     */
    override fun invoke(coroutineScope: Any?, continuation: Any?): Any? {
        val unit = UnitValue.instance
        val scope = coroutineScope as TaskScope?
        val resumable = continuation as Resumable?
        return (create(resumable, scope) as CoroutineLambda).invokeSuspend(unit)
    }

    override fun invokeSuspend(c: Any?): Any? {
        val unit = UnitValue.instance
        val coroutineSuspended = SuspendState.COROUTINE_SUSPENDED
        when (kind.toInt()) {
            0 -> {
                // On resumption after a suspended animateTo, only the failure check is left before
                // the action runs; on the first entry the target is 1.0f when flag is true and
                // 0.0f otherwise.
                if (started) {
                    SharedUtils.throwOnFailure(c)
                } else {
                    SharedUtils.throwOnFailure(c)
                    val animated = subject as AnimatedValue?
                    val targetValue = if (flag) 1.0f else 0.0f
                    val spec = first as AnimSpec?
                    started = true
                    // started is set before the call, so if animateTo suspends, the later resume
                    // skips the animation and goes straight to the action.
                    if (AnimatedValue.animateTo(animated, targetValue, spec, null, this, 12) == coroutineSuspended) {
                        return coroutineSuspended
                    }
                }
                (second as Action).run()
                return unit
            }

            1 -> {
                var uiState = first as ValueHolder
                if (started) {
                    uiState = subject as ValueHolder
                    SharedUtils.throwOnFailure(c)
                } else {
                    SharedUtils.throwOnFailure(c)
                    // Without a stored press the block returns at once and leaves the holder
                    // unchanged.
                    val press = uiState.value as PressEvent? ?: return unit
                    val channel = second as InteractionChannel?
                    val event: InteractionEvent = if (flag) PressReleased(press) else PressCancelled(press)
                    // With a null channel no event is sent, but the holder is still cleared below.
                    if (channel != null) {
                        subject = uiState
                        started = true
                        if (channel.emit(event, this) == coroutineSuspended) {
                            return coroutineSuspended
                        }
                    }
                }
                // Reached on both the direct path and the resumed path, so the press is cleared
                // once its event has been delivered or dropped.
                uiState.value = null
                return unit
            }

            else -> {
                val view = subject as BaseMapActivity
                val loaded: Any?
                if (started) {
                    SharedUtils.throwOnFailure(c)
                    // After a suspended withContext, the loaded layer arrives here as the resumed
                    // value c.
                    loaded = c
                } else {
                    SharedUtils.throwOnFailure(c)
                    val dispatcher = DispatcherHolder.background
                    val task = LayerLoadTask(first as OverlayManager?, second as LongArray?, view, flag, null)
                    started = true
                    loaded = KotlinxHelpers.withContext(dispatcher, task, this)
                    if (loaded == coroutineSuspended) {
                        return coroutineSuspended
                    }
                }
                val layer = loaded as MapLayerInfo?
                if (!view.isFinishing && !view.isDestroyed) {
                    if (flag && layer != null) {
                        view.applyLayer(layer, -1)
                    }
                    view.requireMapView().invalidate()
                }
                return unit
            }
        }
    }
}
