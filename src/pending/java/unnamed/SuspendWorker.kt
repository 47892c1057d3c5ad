/*
 * Suspendable function object that applies one of several target operations to an event source,
 * with a byte variant choosing the operation.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class SuspendWorker(
    private val target: EventTarget,
    private val source: EventSource,
    private val variant: Byte
) : suspend (CoroutineScope) -> Unit {

    /**
     * Takes its arguments in the reverse order and fixes the variant at 3, the collecting branch.
     */
    constructor(source: EventSource, target: EventTarget) : this(target, source, 3)

    override suspend fun invoke(scope: CoroutineScope) {
        // the variant selects which call is made on the target
        when (variant.toInt()) {
            0 -> target.handle(source)
            1 -> target.handle(source)
            2 -> target.process(source)
            3 -> EventSources.collect(source, TargetCollector(target, 1))
            else -> target.handle(source)
        }
    }
}
