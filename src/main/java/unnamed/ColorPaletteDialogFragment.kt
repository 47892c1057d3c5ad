/*
 * Shows a color palette view in a dialog, set up from optional fragment arguments, and passes the
 * selection it receives to the target fragment before closing. The fragment registers itself as
 * the view's select listener, so a pick arrives at onIndexChanged, which relays it and then
 * dismisses.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.miberen.mapapp.ui.ColorPaletteView
import com.miberen.northamerica.free.R

class ColorPaletteDialogFragment : DialogFragment(), IndexListener {

    /**
     * Dismisses even when there is no target fragment or the target does not implement
     * IndexListener, in which case the index is dropped.
     */
    override fun onIndexChanged(index: Int) {
        (targetFragment as? IndexListener)?.onIndexChanged(index)
        dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        val v = inflater.inflate(R.layout.frag_colorpalette, container, false)

        val cpv = v.findViewById<ColorPaletteView>(R.id.color_palette_view)!!
        cpv.setDisplayMode(PaletteDisplayMode.Circles)
        cpv.setColorSelectListener(this)

        arguments?.let {
            if (it.containsKey("colorpalette")) {
                cpv.setColorPalette(it.getInt("colorpalette"))
            }
            if (it.containsKey("selected_color")) {
                cpv.setSelectedColor(it.getInt("selected_color"))
            }
            if (it.containsKey("def_color")) {
                cpv.setDefaultColor(it.getInt("def_color"))
            }
        }


        return v
    }
}
