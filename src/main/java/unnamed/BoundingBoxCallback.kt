package unnamed

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener

/**
 * Receives the box chosen in [SpecifyBboxDialogFragment] (the "bbox" of the "reqBBox" result) and
 * shows it in the name page's bounding box view.
 */
class BoundingBoxCallback(private val fragment: AddLayerNameFragment) : FragmentResultListener {
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        val bbox: GeoBounds = result.getParcelable("bbox") ?: return
        fragment.bboxView.text = bbox.toDelimitedString()
    }
}
