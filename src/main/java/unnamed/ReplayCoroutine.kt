/*
 * Emits START when replayCount is positive; otherwise emits STOP and suspends for Long.MAX_VALUE
 * milliseconds before the reset command.
 */
package unnamed

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingCommand

internal suspend fun replay(flow: FlowCollector<SharingCommand>, replayCount: Int) {
    when {
        replayCount > 0 -> {
            flow.emit(SharingCommand.START)
        }

        else -> {
            delay(0L)
            flow.emit(SharingCommand.STOP)
            delay(Long.MAX_VALUE)
            flow.emit(SharingCommand.STOP_AND_RESET_REPLAY_CACHE)
        }
    }
}
