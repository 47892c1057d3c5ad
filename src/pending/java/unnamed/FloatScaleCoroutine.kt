/*
 * Three suspend bodies share this class, and kind picks between them. Kinds 0 and 1 animate the
 * TrackSaver's end or start animator to the stored scale through RangeController.animateTo, using
 * either the default spec or the saver's own. Kind 2 passes the scale, packed into an Offset, to
 * the node's offsetAction function and returns the float read back from the Offset that comes out.
 * create clones an instance of the same kind, taking the scale from its value argument for kind 2,
 * and invoke runs that clone.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

class FloatScaleCoroutine : SuspendLambda, Function2<Any?, Any?, Any?> {

    /**
     * Set just before the call that may suspend, so that a resume only checks the result for
     * failure.
     */
    private var started = false;
    private val kind: Byte
    private val source: Any
    /**
     * The target value. For kind 2 the constructor leaves it at 0, and create assigns it.
     */
    private var scale: Float = 0f

    constructor(
        source: TrackSaver,
        scale: Float,
        completion: Continuation<Any?>?, kind: Byte
    ) : super(2, completion) {
        this.kind = kind
        this.source = source
        this.scale = scale
    }

    constructor(source: BuildersKtSource, completion: Continuation<Any?>?) : super(2, completion) {
        this.kind = 2
        this.source = source
    }

    /**
     * For kind 2, p1 must be a Number, and its float value becomes the scale.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (kind) {
            0.toByte() -> (create(p1, p2 as Continuation<*>) as FloatScaleCoroutine).invokeSuspend(
                Unit
            )

            1.toByte() -> (create(p1, p2 as Continuation<*>) as FloatScaleCoroutine).invokeSuspend(
                Unit
            )

            else -> (create(
                (p1 as Number).toFloat(), p2 as Continuation<*>
            ) as FloatScaleCoroutine).invokeSuspend(
                Unit
            )
        }
    }

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = COROUTINE_SUSPENDED

        when (kind) {
            0.toByte(), 1.toByte() -> {
                val x = source as TrackSaver
                if (started) {
                    if (!started) {
                        Logger3.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultUtil.throwOnFailure(result)
                } else {
                    ResultUtil.throwOnFailure(result)
                    val m = if (kind == 0.toByte()) {
                        x.endAnimator
                    } else {
                        x.startAnimator
                    }

                    // With no animator on that side, nothing runs and the body finishes with Unit.
                    return m?.let { scaler ->
                        val value = scale
                        val e = if (x.useDefaultSpec) {
                            ScrollEntry.defaultSpec
                        } else {
                            x.animationSpec
                        }
                        started = true
                        // Returns COROUTINE_SUSPENDED when animateTo suspends. Any other result
                        // becomes Unit.
                        if (RangeController.animateTo(scaler, value, e, null, this, 12) === suspended) suspended else Unit
                    } ?: Unit
                }
                return Unit
            }

            else -> {
                val x = source as BuildersKtSource
                var outcome = result
                if (started) {
                    if (!started) {
                        Logger3.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultUtil.throwOnFailure(outcome)
                } else {
                    ResultUtil.throwOnFailure(outcome)

                    val value = scale

                    // If offsetAction is absent, this throws with "Required value was null.".
                    val fn = x.node.config.props.get(ViewProperties.offsetAction) as Function2<Any?, Any?, Any?>?
                        ?: throw ExceptionFactory.create("Required value was null.")
                    val curve = x.node.config.require(PropertyKeys2.range)
                    // packs the float's raw bits into the low 32 bits of the offset
                    val m = java.lang.Float.floatToRawIntBits(value).toLong() and 0xffffffffL
                    started = true
                    outcome = fn.invoke(Offset(m), this)
                    if (outcome === suspended) return suspended
                }
                val resultValue = outcome as Offset
                // Reads the low 32 bits back as a float. For example, 1.5f packs to 0x3FC00000 and
                // comes back as 1.5f if fn returns that Offset unchanged. The mask keeps the bits
                // of negative floats intact.
                return java.lang.Float.intBitsToFloat((resultValue.packedValue and 0xffffffffL).toInt())
            }
        }
    }

    override fun create(
        value: Any?,
        completion: Continuation<*>
    ): Continuation<Unit> {
        return when (kind) {
            0.toByte() -> FloatScaleCoroutine(source as TrackSaver, scale, completion as Continuation<Any?>?, 0)
            1.toByte() -> FloatScaleCoroutine(source as TrackSaver, scale, completion as Continuation<Any?>?, 1)

            else -> FloatScaleCoroutine(
                source as BuildersKtSource,
                completion as Continuation<Any?>?
            ).apply {
                scale = (value as Number).toFloat()
            }
        } as Continuation<Unit>
    }
}
