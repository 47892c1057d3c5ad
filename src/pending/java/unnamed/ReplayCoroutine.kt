package unnamed

import kotlinx.coroutines.delay

internal suspend fun replay(flow: CommandCollector, replayCount: Int) {
    when {
        // Only a positive count starts replay.
        replayCount > 0 -> {
            flow.emit(ReplayCommand.START)
        }

        else -> {
            // delay(0L) lets other coroutines run before STOP is emitted.
            delay(0L)
            flow.emit(ReplayCommand.STOP)
            delay(Long.MAX_VALUE)
            flow.emit(ReplayCommand.STOP_AND_RESET_REPLAY_CACHE)
        }
    }
}
