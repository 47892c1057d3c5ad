package unnamed

import android.os.Handler
import android.os.Looper
import android.os.Message

/**
 * The track details' walk playback: message 0 moves the walk on by the speed button's factor in
 * seconds, once a second, until the walk is paused or reaches its end.
 */
class WalkHandler(val fragment: TrackDetailsFragment) : Handler(Looper.getMainLooper()) {
    override fun handleMessage(msg: Message) {
        if (msg.what != 0 || fragment.walkPaused) return
        val bar = fragment.seekbarWalk
        bar.progress = minOf(bar.max, bar.progress + fragment.btSpeedMultiply.multiplyFactor)
        fragment.walkTo(bar.progress)
        if (bar.progress >= bar.max) {
            fragment.walkPaused = true
            fragment.updatePlayButton()
        } else {
            sendEmptyMessageDelayed(0, 1000L)
        }
    }
}
