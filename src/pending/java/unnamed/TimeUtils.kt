/*
 * Holds shared default specs and two helpers. attachDragHandler chains a ContentNodeElement onto
 * an existing Modifier3. readDuration runs a TrackSuspendLambda2 on the layer node at default
 * mutation priority and then wraps the converted value in lm4.
 */
package unnamed

import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

object TimeUtils {

    @JvmField
    val keySpec = DefaultKeySpec()

    @JvmField
    val fadeSpec = DefaultTransformer(1.toByte())

    @JvmField
    val floatSpec = UnitWeight(1.toByte())

    @JvmStatic
    fun attachDragHandler(
        instance: Modifier3,
        source: AnimationStep,
        handle: rq4,
        allowPause: Boolean,
        allowEnd: Boolean,
        startHandler: DragStartHandler
    ): Modifier3 = instance.then(
        ContentNodeElement(source, handle, allowPause, allowEnd, startHandler)
    )

    @JvmStatic
    suspend fun readDuration(layerNode: TimeOwner, item: Long): lm4 {
        // filled in by the block while it runs
        val consumed = ConsumedRef()
        suspendCoroutineUninterceptedOrReturn<Any?> {
            layerNode.runWithPriority(MutationPriority.Default, TrackSuspendLambda2(layerNode, item, consumed, null), it)
        }
        // consumed is read only after the suspension resumes, so the block has finished writing
        // it.
        return lm4(layerNode.convert(consumed.value))
    }
}
