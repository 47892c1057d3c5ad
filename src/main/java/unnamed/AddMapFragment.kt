/*
 * Shows a dialog of buttons for adding a map, grouped under raster and vector headings. Each
 * candidate entry is gated by hasCapability, which checks a feature flag through the
 * BillingManager built lazily from the app's feature provider. Each entry is an ActionFilter
 * holding its label, its flag and a MultiRoleHolder that carries either an integer code or an
 * activity class. Every button gets a MapTypeClickListener with this fragment, its ActionFilter,
 * the host activity and the context.
 */
package unnamed

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.fragment.app.DialogFragment
import com.miberen.mapapp.BrowseMapsforgeMapsFragmentActivity
import com.miberen.mapapp.view.LabeledLinearLayout
import com.miberen.mapapp.wizard.AddTiledOnlineLayerFragmentActivity2
import com.miberen.mapapp.wizard.AddWMSLayerFragmentActivity2
import com.miberen.mapapp.wizard.JPCAddWMTSLayerWizardActivity
import com.miberen.northamerica.free.R

class AddMapFragment : DialogFragment() {

    /**
     * The provider is created on first use of value, and the cast throws ClassCastException if it
     * is not a BillingManager; requireActivity means this must not be read while the fragment is
     * detached.
     */
    val capabilityLazy = lazy {
        val app = requireActivity().application
        CoroutineScopes.getFeatures(app).createProvider(app) as BillingManager
    }

    /**
     * Returns true when the billing manager grants the flag, or when the flag shares a bit with
     * 0x3d969 even if it is not granted. Example: flag 2 gives 0x3d969 and 2 = 0, so a missing
     * grant returns false; flag 8 gives 8 > 0, so it returns true either way.
     */
    fun hasCapability(flag: Int): Boolean {
        if (!capabilityLazy.value.hasFlag(requireContext(), flag)) {
            // flags within this mask are always enabled
            if ((0x3d969 and flag) <= 0) {
                return false
            }
        }
        return true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialog?.setTitle(R.string.add_map)

        val ctx = requireContext()
        val host = requireActivity()

        val scrollView = ScrollView(context)
        scrollView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        val llContainer = LinearLayout(context)
        llContainer.orientation = LinearLayout.VERTICAL
        scrollView.addView(llContainer, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))

        val dp24 = resources.getDimensionPixelSize(R.dimen.dp24)

        val categories = mutableListOf<MapTypeGroup>()

        val taskExecutor = CoroutineScopes.getFeatures(requireContext())

        // Every flag is checked once up front so the group conditions and the entries below use
        // the same answers.
        val hasTiled = hasCapability(2)
        val hasLocal = hasCapability(4)
        val hasGarmin = hasCapability(16)
        val hasWMS = hasCapability(8)
        val hasWMTS = hasCapability(131072)
        val hasKML = hasCapability(64)
        val hasGeoPDF = hasCapability(4096)
        val hasGeoTIFF = hasCapability(16384)
        val hasSVG = hasCapability(1024)
        val hasTileServer = hasCapability(1)
        val hasMBTiles = hasCapability(2048)
        // Mapsforge skips the mask in hasCapability: it needs the flag 32 grant and also a
        // non-null result from findLayerClass for that name.
        val hasMapsforge = capabilityLazy.value.hasFlag(requireContext(), 32) && taskExecutor.findLayerClass("tc.mpsfrg") != null

        // GeoPDF, GeoTIFF, WMS and WMTS are not in this condition, so their entries appear only
        // when one of the listed flags is also present.
        if (hasTiled || hasLocal || hasKML || hasSVG || hasMBTiles || hasTileServer) {
            val rasterGroup = MapTypeGroup(ctx.getString(R.string.raster))

            if (hasLocal) {
                rasterGroup.items.add(ActionFilter(getString(R.string.add_local_map), 4))
            }
            if (hasMBTiles) {
                rasterGroup.items.add(ActionFilter("MBTiles", 2048).apply {
                    state = MultiRoleHolder(4716, 2.toByte())
                })
            }
            if (hasKML) {
                rasterGroup.items.add(ActionFilter(getString(R.string.add_ozi_map), 64).apply {
                    state = MultiRoleHolder(4700, 2.toByte())
                })
            }
            if (hasGeoPDF) {
                // The same GeoPDF entry gets a different integer in its MultiRoleHolder on Android
                // 15 (VANILLA_ICE_CREAM) and later.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                    rasterGroup.items.add(ActionFilter(getString(R.string.format_name_geopdf), 4096).apply {
                        state = MultiRoleHolder(4717, 2.toByte())
                    })
                } else {
                    rasterGroup.items.add(ActionFilter(getString(R.string.format_name_geopdf), 4096).apply {
                        state = MultiRoleHolder(4720, 2.toByte())
                    })
                }
            }
            if (hasGeoTIFF) {
                rasterGroup.items.add(ActionFilter(getString(R.string.format_name_gtiff), 16384).apply {
                    state = MultiRoleHolder(4718, 2.toByte())
                })
            }
            if (hasSVG) {
                rasterGroup.items.add(ActionFilter(getString(R.string.add_raster_map), 1024).apply {
                    state = MultiRoleHolder(4711, 2.toByte())
                })
            }
            if (hasTileServer) {
                rasterGroup.items.add(ActionFilter(getString(R.string.tile_server), 1).apply {
                    state = MultiRoleHolder(AddTiledOnlineLayerFragmentActivity2::class, 2.toByte())
                })
            }
            // WMS, WMTS and tile server entries carry an activity class in their holder, while the
            // file-based entries carry an integer code.
            if (hasWMS) {
                rasterGroup.items.add(ActionFilter(getString(R.string.add_wms_layer), 8).apply {
                    state = MultiRoleHolder(AddWMSLayerFragmentActivity2::class, 2.toByte())
                })
            }
            if (hasWMTS) {
                rasterGroup.items.add(ActionFilter("Add WMTS Layer", 131072).apply {
                    state = MultiRoleHolder(JPCAddWMTSLayerWizardActivity::class, 2.toByte())
                })
            }

            categories.add(rasterGroup)
        }

        if (hasGarmin || hasMapsforge) {
            val vectorGroup = MapTypeGroup("Vector Maps")
            // Mapsforge adds two buttons under the same flag 32, one that adds a map and one that
            // opens the map browser activity.
            if (hasMapsforge) {
                vectorGroup.items.add(ActionFilter(getString(R.string.add_mapsforge_map), 32).apply {
                    state = MultiRoleHolder(4712, 2.toByte())
                })
                vectorGroup.items.add(ActionFilter(getString(R.string.download_mapsforge_map), 32).apply {
                    state = MultiRoleHolder(BrowseMapsforgeMapsFragmentActivity::class, 2.toByte())
                })
            }
            if (hasGarmin) {
                vectorGroup.items.add(ActionFilter(getString(R.string.add_garmin_map), 16).apply {
                    state = MultiRoleHolder(4715, 2.toByte())
                })
            }

            categories.add(vectorGroup)
        }

        // Each group becomes a LabeledLinearLayout with its label, the day/night primary text
        // colour and dp24 padding on every side. The groups are stacked in the scroll view in the
        // order they were added, raster before vector.
        for (category in categories) {
            val llc = LabeledLinearLayout(ctx, null)

            llc.orientation = LinearLayout.VERTICAL

            llc.setLabel(category.label as String)
            llc.textPaint.color = llc.context.getColor(R.color.textColorPrimary_daynight)

            llc.setPadding(dp24, dp24, dp24, dp24)

            for (item in category.items) {
                // Each button is inflated with container as parent only for layout params;
                // attachToRoot is false, so llc.addView attaches it.
                val btn = inflater.inflate(R.layout.item_add_map_button, container, false) as Button

                btn.text = item.owner as String
                btn.setOnClickListener(MapTypeClickListener(this, item, host, ctx, 0.toByte()))

                llc.addView(btn, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            }

            llContainer.addView(llc, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }

        return scrollView
    }
}
