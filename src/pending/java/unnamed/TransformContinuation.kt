/*
 * Applies the block to each value and passes the result to the collector.
 */
package unnamed

internal class TransformContinuation(
    private val block: suspend (Any?) -> Any?
) {
    suspend operator fun invoke(collector: SuspendFunction, value: Any?) {
        val result = block(value)
        collector(result)
    }
}
