package unnamed

import android.widget.CompoundButton

/** The "show bounding box" check box of [SpecifyBboxDialogFragment]: shows or hides its crop overlay. */
class BboxCheckListener(private val fragment: SpecifyBboxDialogFragment) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        val overlay = fragment.mapBboxOverlay ?: return
        overlay.visible = isChecked
        fragment.mapView.invalidate()
    }
}
