/*
 * Runs MapSearchFetcher for the source and coordinates on the Default dispatcher, then passes its
 * result, cast to String, to the callback.
 */
package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class SendTextContinuation(private val callback: ResultCallback, private val dataSource: TextSource, private val latitude: Double, private val longitude: Double) {
    suspend fun invokeSuspend() {
        val result = withContext(Dispatchers.Default) {
            MapSearchFetcher(dataSource, latitude, longitude).invokeSuspend()
        }
        callback.onResult(result as String)
    }
}
