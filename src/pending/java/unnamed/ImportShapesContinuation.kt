/*
 * Suspend helpers that emit press interactions to a sink, animate a packed offset, forward a
 * pointer event to a channel, and import shapes by copying a stream to a file and parsing it off
 * the main thread. startPress and restartPress keep one current press, aborting any earlier one
 * before a new start.
 */
package unnamed

import com.miberen.mapapp.wizard.JPCImportMultipleShapesActivity
import java.io.InputStream
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun pressAndRelease(
    pendingJob: PendingJob,
    interactionSource: InteractionSink,
    position: Long
) {
    // The press and release are emitted only after the pending job has finished.
    pendingJob.join()
    val press = PressStart(position)
    // The release is built from the press it ends and is emitted right after it.
    val release = PressEnd(press)
    interactionSource.emit(press)
    interactionSource.emit(release)
}

suspend fun importShapes(
    activity: JPCImportMultipleShapesActivity,
    stream: InputStream,
    state: PickOptionsState,
    zoomTag: Long
) {
    val items = state.items
    val shapeFiles = state.shapeFiles

    // Copying and parsing run on the IO dispatcher one after the other, because parsing reads the
    // copied file.
    val file = withContext(Dispatchers.IO) {
        StreamCopier.copyToFile(activity, stream)
    }

    val features = withContext(Dispatchers.IO) {
        ShapeParser.parse(file, zoomTag, state, activity)
    }

    // A user-given layer name is applied only when there is exactly one shape file; with several
    // files the parsed names stay.
    if (shapeFiles.size == 1) {
        val layerName = state.layerName
        if (layerName != null && !layerName.isBlank()) {
            shapeFiles.values.firstOrNull()?.layer?.name = layerName
        }
    }

    // Features go into both lists before the flags change, so hasItems turning true comes with the
    // items already present.
    items.addAll(features)
    state.addedItems.addAll(features)
    state.hasItems.value = items.isNotEmpty()
    state.isLoading.value = false
}

suspend fun animateOffset(
    animator: OffsetAnimator,
    animationSpec: OffsetAnimationSpec,
    offset: Long
) {
    val animatable = animator.animatable
    try {
        // When idle, the animatable first jumps to the offset and invalidates, so the target below
        // is combined from that value.
        if (!animatable.isRunning) {
            animatable.snapTo(PackedOffset(offset))
            animator.invalidation.invalidate()
        }
        val target = PackedOffset.combine(animatable.state.valueState.value.packed, offset)
        animatable.animateTo(
            PackedOffset(target),
            animationSpec,
            block = AnimationStepListener(animator, target)
        )
        // These flags are reset only when animateTo completes; on cancellation they keep their
        // values.
        animator.animatingState.value = false
        animator.animationRequested = false
    } catch (e: CancellationException) {
        // a cancelled animation ends quietly
    }
}

suspend fun notifyThenDispatch(
    handler: EventHandler,
    position: Long,
    channel: EventChannel,
    event: PointerEvent
) {
    // If the handler is set, it sees the position before the event is sent to the channel.
    handler.onEvent?.invoke(PointerPosition(position))
    channel.send(event)
}

suspend fun startPress(
    pressState: StateHolder<PressStart?>,
    position: Long,
    interactionSource: InteractionSink?
) {
    val previous = pressState.value
    // A null sink skips the emits, but the state is still cleared and set.
    if (previous != null) {
        val cancel = PressAbort(previous)
        interactionSource?.emit(cancel)
        pressState.value = null
    }
    val press = PressStart(position)
    interactionSource?.emit(press)
    pressState.value = press
}

suspend fun restartPress(
    node: PressNode,
    position: Long,
    interactionSource: InteractionSink
) {
    val previous = node.currentPress
    // Same flow as startPress, except the press lives on the node and the sink is required.
    if (previous != null) {
        val cancel = PressAbort(previous)
        interactionSource.emit(cancel)
        node.currentPress = null
    }
    val press = PressStart(position)
    interactionSource.emit(press)
    node.currentPress = press
}
