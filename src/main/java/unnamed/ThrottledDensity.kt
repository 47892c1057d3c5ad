package unnamed

import androidx.compose.ui.unit.Density
import kotlinx.coroutines.sync.Mutex

/**
 * A [DensityFactor] implementation which delegates all computations to a given [DensityFactor]
 * and additionally allows coroutines to wait until the operation is paused or cancelled.
 *
 * A [Mutex] controls the flow of execution: [awaitResume] acquires it, [pause] and [cancel]
 * release it again.
 *
 * @constructor Creates a new [ThrottledDensity] instance with a provided delegate [DensityFactor].
 *
 * @property delegate The underlying [DensityFactor] instance that provides coordinate and size computations.
 */
class ThrottledDensity(private val delegate: Density) : Density by delegate {
    /**
     * While the mutex is held the operation counts as running. awaitPaused waits until pause or
     * cancel releases it.
     */
    private val mutex = Mutex()

    var paused = false
    var cancelled = false

    /**
     * Marks the operation as cancelled and unlocks the associated mutex if it is currently held.
     */
    fun cancel() {
        cancelled = true
        // The isLocked check avoids an IllegalStateException from unlocking a free mutex. A second
        // pause or cancel is therefore harmless.
        if (mutex.isLocked) {
            mutex.unlock()
        }
    }

    /**
     * Marks the operation as paused and unlocks the associated mutex if it is currently held.
     */
    fun pause() {
        paused = true
        if (mutex.isLocked) {
            mutex.unlock()
        }
    }

    /**
     * Acquires the associated mutex lock and resets the paused and cancelled states to `false`.
     *
     * This method is typically used in conjunction with [pause] functionality to manage execution flow.
     */
    suspend fun awaitResume() {
        // This suspends if the mutex is already held, for example when it was never released since
        // the last resume.
        mutex.lock()
        paused = false
        cancelled = false
    }

    /**
     * Suspends the coroutine if the operation is not marked as paused or cancelled
     * and waits for the associated mutex lock to be released.
     *
     * @return a Boolean indicating whether the operation is currently paused.
     */
    suspend fun awaitPaused(): Boolean {
        // The check returns right away when already paused or cancelled. Otherwise it waits for a
        // release and then frees the mutex again at once. It returns false when woken by cancel.
        if (!paused && !cancelled) {
            mutex.lock()
            mutex.unlock()
        }
        return paused
    }

}
