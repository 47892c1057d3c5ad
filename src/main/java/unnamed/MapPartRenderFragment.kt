/*
 * Renders a 168 by 168 circular preview of a tile cache around a center point at a zoom level,
 * shows it in a dialog, and keeps it in renderedBitmap for the save and share button listeners.
 * The arguments read in onCreate decide whether rendering happens in onCreateView. Without valid
 * arguments the image stays empty, but both buttons are still wired.
 */
package unnamed

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import com.miberen.northamerica.free.R

/**
 * Map part view fragment.
 */
class MapPartRenderFragment : androidx.fragment.app.DialogFragment() {

    private var centerPoint: GeoPoint4? = null
    private var zoom = 0
    private var tileCacheId = -1L
    private var isValid = false

    var renderedBitmap: Bitmap? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.also { args ->
            centerPoint = args.getParcelable("cp")
            zoom = args.getInt("zoom")
            tileCacheId = args.getLong("tc_id")

            // Rendering is attempted only when a center point was supplied and neither zoom nor
            // the cache id equals -1.
            isValid = centerPoint != null && zoom != -1 && tileCacheId != -1L
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val v = inflater.inflate(R.layout.dlg_map_part_render, container, false)

        val img = v.findViewById<ImageView>(R.id.imgview)!!
        val ctx = requireContext()
        if (isValid) {
            val tcMgr = LayerDao.HOLDER.get(ctx) as LayerDao
            val tc = tcMgr.getLayer(ctx, LayerId(tileCacheId, null), null)
            val bmpMaker = ShapedBitmapMaker(ctx, 168, 168, MarkerShape.Circular)
            bmpMaker.shape = MarkerShape.Circular
            // The non-null assertion holds because isValid is true only with a center point.
            val bmp = bmpMaker.renderTile(tc, centerPoint!!, zoom).targetBitmap
            renderedBitmap = bmp
            img.setImageBitmap(bmp)
        }

        // Both listeners receive this fragment and can read renderedBitmap from it; it stays null
        // when nothing was rendered.
        v.findViewById<Button>(R.id.bt_save)!!.setOnClickListener(BoundClickListener(this, ctx, 18))

        v.findViewById<Button>(R.id.bt_share)!!.setOnClickListener(ContextClickListener(ctx, this, 23))

        return v
    }
}
