package unnamed

import android.widget.SeekBar

/** Seek bar listener chosen by kind; kind 3 walks the track details' walk to the seconds the user picks. */
class SeekListener(val owner: Any, val kind: Int) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        if (kind == 3 && fromUser) (owner as TrackDetailsFragment).walkTo(progress)
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {}

    override fun onStopTrackingTouch(seekBar: SeekBar) {}
}
