/*
 * Sets the owner's config vector from key through the converter, marks the target and running
 * states, snapshots the config into a BoundState and runs it through ScopeRunner with a handler.
 * owner.finish is called both on return and on cancellation, and the cancellation is rethrown.
 */
package unnamed

import java.util.concurrent.CancellationException

class LoadTileCoroutine(private val owner: RangeController, private val key: Any?, private val source: TargetSpec, private val timeoutMillis: Long, private val onBound: Function) {

    suspend fun run(): Any? {
        try {
            owner.config.vector = owner.converter.forward().invoke(key) as VectorValue
            owner.valueState.setValue(source.target)
            owner.running.setValue(true)

            val config = owner.config

            // The vector is copied, so later changes to the config's vector do not reach the
            // snapshot.
            val boundState = BoundState(
                config.type,
                config.valueHolder.value,
                VectorUtils.copy(config.vector),
                config.timestamp,
                Long.MIN_VALUE,
                config.active
            )

            val handler = Result2()
            ScopeRunner.execute(boundState, source, timeoutMillis, OnBoundHandler(owner, boundState, onBound, handler, 0))

            // A true handler value gives BoundReached, otherwise Finished.
            val status = if (handler.value) BoundStatus.BoundReached else BoundStatus.Finished
            owner.finish()
            return RangeResult(boundState, status)
        } catch (e: CancellationException) {
            owner.finish()
            throw e
        }
    }
}
