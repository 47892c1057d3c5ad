package unnamed

import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine block that suspends on [ThrottledDensity.awaitResume].
 */
internal fun ThrottledDensity.resumeBlock(): suspend CoroutineScope.() -> Unit = {
    awaitResume()
}
