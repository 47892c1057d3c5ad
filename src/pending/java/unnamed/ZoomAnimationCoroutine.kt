/*
 * Runs a zoom change for a RangeController as a coroutine body, with two variants chosen by the
 * constructor used. Each run reads the current zoom level; if it already equals the target it
 * finishes at once. Otherwise it sets the level directly or animates it, storing the next state in
 * label before each call that may suspend. Variant 0 may pass an animation target chosen from the
 * current level and the config's maximum. Variant 1 uses the target held in its ValueHolder and,
 * when done, writes animationTarget back into that holder.
 */
package unnamed

/**
 * Coroutine body that moves the zoom level of a range controller to a target value,
 * either directly or animated.
 */
class ZoomAnimationCoroutine : SuspendLambdaBase, Function2Base {
    /**
     * 0 means not started, 1 means waiting on updateValue and 2 means waiting on animateTo; any
     * other value at resume is reported as a failure.
     */
    @JvmField
    var label: Byte = 0

    @JvmField
    val variant: Byte

    @JvmField
    val layerState: RangeController

    @JvmField
    val targetZoom: Float

    @JvmField
    val animate: Boolean

    @JvmField
    val animationTarget: LayerTarget

    // ZoomConfig for variant 0, ValueHolder for variant 1
    @JvmField
    val payload: Any

    constructor(
        layerState: RangeController,
        targetZoom: Float,
        animate: Boolean,
        config: ZoomConfig,
        animationTarget: LayerTarget,
        completion: SuspendContinuation?
    ) : super(2, completion) {
        variant = 0
        this.layerState = layerState
        this.targetZoom = targetZoom
        this.animate = animate
        payload = config
        this.animationTarget = animationTarget
    }

    constructor(
        layerState: RangeController,
        targetZoom: Float,
        animate: Boolean,
        animationTarget: LayerTarget,
        toggleState: ValueHolder,
        completion: SuspendContinuation?
    ) : super(2, completion) {
        variant = 1
        this.layerState = layerState
        this.targetZoom = targetZoom
        this.animate = animate
        this.animationTarget = animationTarget
        payload = toggleState
    }

    /**
     * Copies every field into a new instance, so each run starts with label 0.
     */
    override fun create(completion: SuspendContinuation?, value: Any?): SuspendContinuation {
        return when (variant.toInt()) {
            0 -> ZoomAnimationCoroutine(layerState, targetZoom, animate, payload as ZoomConfig, animationTarget, completion)
            else -> ZoomAnimationCoroutine(layerState, targetZoom, animate, animationTarget, payload as ValueHolder, completion)
        }
    }

    override fun invoke(scope: Any?, completion: Any?): Any? {
        val launchScope = scope as LaunchScope?
        val continuation = completion as SuspendContinuation?
        return (create(continuation, launchScope) as ZoomAnimationCoroutine).invokeSuspend(UnitValue.INSTANCE)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = SuspendState.COROUTINE_SUSPENDED
        // Variant 0 is handled in full inside this block and returns without touching a
        // ValueHolder.
        if (variant.toInt() == 0) {
            val config = payload as ZoomConfig
            // A resume with label 1 or 2 means the direct set or the animation has finished, so
            // only a failure remains to be rethrown.
            if (label.toInt() != 0) {
                if (label.toInt() != 1 && label.toInt() != 2) {
                    Logger3.fail("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                ResultUtils.throwOnFailure(result)
                return UnitValue.INSTANCE
            }
            ResultUtils.throwOnFailure(result)
            // Reaching the target needs no work: for example, a level already at the target
            // finishes without a set or an animation.
            if (ZoomLevel.isEqual((layerState.zoomState.value as ZoomLevel).level, targetZoom)) {
                return UnitValue.INSTANCE
            }
            if (!animate) {
                label = 1
                // A result other than COROUTINE_SUSPENDED means the set completed synchronously,
                // so the block finishes without suspending.
                if (layerState.updateValue(this, ZoomLevel(targetZoom)) != suspended) {
                    return UnitValue.INSTANCE
                }
            } else {
                val level = (layerState.zoomState.value as ZoomLevel).level
                // A level of 0 gives DelayedTarget(0L), a level equal to config.maxLevel gives
                // ImmediateTarget, and any other level passes null to animateTo.
                val target: LayerTarget? = if (ZoomLevel.isEqual(level, 0.0f)) {
                    DelayedTarget(0L)
                } else if (ZoomLevel.isEqual(level, config.maxLevel)) {
                    ImmediateTarget()
                } else if (ZoomLevel.isEqual(level, 0.0f)) {
                    NoOpObserver()
                } else {
                    null
                }
                // label is set before the call so that a later resume knows which step it is
                // returning from.
                label = 2
                if (ZoomAnimator.animateTo(layerState, targetZoom, target, animationTarget, this) != suspended) {
                    return UnitValue.INSTANCE
                }
            }
            return suspended
        }

        val toggleState = payload as ValueHolder
        // A fresh run does the level check and starts work; a resume only validates label and the
        // result before continuing.
        if (label.toInt() == 0) {
            ResultUtils.throwOnFailure(result)
            if (ZoomLevel.isEqual((layerState.zoomState.value as ZoomLevel).level, targetZoom)) {
                return UnitValue.INSTANCE
            }
            if (!animate) {
                label = 1
                if (layerState.updateValue(this, ZoomLevel(targetZoom)) == suspended) {
                    return suspended
                }
            } else {
                // The holder's current value is used as the animation target.
                val value = toggleState.value as LayerTarget?
                label = 2
                if (ZoomAnimator.animateTo(layerState, targetZoom, value, animationTarget, this) == suspended) {
                    return suspended
                }
            }
        } else {
            if (label.toInt() != 1 && label.toInt() != 2) {
                Logger3.fail("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            ResultUtils.throwOnFailure(result)
        }
        // Reached after a synchronous finish or a valid resume, but not on the early return when
        // the level already matches; the holder then keeps animationTarget for the next run.
        toggleState.value = animationTarget
        return UnitValue.INSTANCE
    }
}
