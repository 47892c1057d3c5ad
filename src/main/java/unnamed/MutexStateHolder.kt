/*
 * Lets one request at a time be served by whoever observes stateFlow. runExclusive takes the mutex
 * and publishes the request together with its suspended continuation as a ResourceKey. It then
 * waits until that continuation is resumed and returns the resume value. The finally blocks clear
 * the state before unlocking, also on cancellation, so the next caller never sees a stale request.
 */
package unnamed

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex

class MutexStateHolder {
    val mutex = Mutex()
    val stateFlow: MutableState<ResourceKey?> = mutableStateOf<ResourceKey?>(null)
    suspend fun runExclusive(request: ResourceKey2): Any? {
        mutex.lock()
        try {
            return suspendCancellableCoroutine<Any?> { cont ->
                stateFlow.value = ResourceKey(request, cont)
            }
        } finally {
            try {
                stateFlow.value = null
            } finally {
                mutex.unlock()
            }
        }
    }
}
