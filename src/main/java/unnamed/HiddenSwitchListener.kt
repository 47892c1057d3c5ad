package unnamed

import android.content.ContentValues
import android.widget.CompoundButton

/**
 * The switches of a layer's detail page, by kind: 0 whether the layer is active (column hidden),
 * 1 whether a base layer may also be shown as overlay. (Kind 2, favourites, is never shown here:
 * this app doesn't support layer favourites, and the layer table has no column for them.)
 */
class HiddenSwitchListener(private val fragment: LayerDetailFragment, private val layer: LayerId, private val kind: Byte) :
    CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        val store = fragment.layerManager as LayerDao
        when (kind.toInt()) {
            0 -> store.updateLayer(layer, ContentValues().apply { put("hidden", if (isChecked) 0 else 1) })
            1 -> applyLayerOverlay(fragment, layer, isChecked)
        }
    }
}
