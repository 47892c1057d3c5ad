package unnamed

import kotlinx.coroutines.flow.FlowCollector

class LaunchCollector(
    private val task: AsyncTaskCoroutine,
    private val holder: ClickDispatcher
) {
    // hands the target to the task, wrapped in a callback for the holder
    suspend fun collectTask(target: ClickTarget, position: Any?) {
        task.renderEachFile(ActionCallback(holder, target, 3))
    }
}

class PainterCollector(private val painter: Painter) {
    // forwards the values of the painter's holder to the collector
    suspend fun collectValue(collector: FlowCollector<Any?>, value: Unit) {
        // Suspends for as long as the holder's flow emits; the Unit value is not used.
        painter.valueHolder.collect(collector)
    }
}
