/*
 * Hosts a wizard pager whose page source is the layer held in the activity-scoped view model and
 * whose pages come from a SuggestionsAdapter. The options menu is rebuilt around the pager:
 * visibility of each item depends on which page is current and is recomputed whenever the menu is
 * prepared. Selecting an item either opens a server selection dialog or gathers request details
 * into a JSONObject. Those details are flattened into two parallel string lists and passed as
 * arguments to a LabeledValuesDialogFragment.
 */
package unnamed

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import androidx.fragment.app.activityViewModels
import com.miberen.northamerica.free.R
import org.json.JSONObject
import java.util.ArrayList

class LayerTabsFragment : WizardPageFragment<SuggestionsAdapter>() {

    /**
     * Scoped to the hosting activity, so every fragment of that activity shares the same
     * addedLayer and wmsRequest.
     */
    private val viewModel by activityViewModels<ShopListenerType>()

    /**
     * May return null when no layer has been added to the view model yet.
     */
    override fun createPageSource(): LayerOptions? {
        return viewModel.addedLayer
    }

    override fun createAdapter(page: WizardPageFragment<SuggestionsAdapter>): WizardPagerAdapter {
        return SuggestionsAdapter(page)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this the menu callbacks below are not invoked for this fragment.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        menu.add(0, 1, 0, R.string.suggestions)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        // Each item shows only on its own page: id 1 on page 0, id 2 on page 2, id 3 on page 3.
        // Ids absent from the menu make findItem return null, and the safe call then does nothing.
        menu.findItem(1)?.isVisible = viewpager.currentItem == 0
        menu.findItem(2)?.isVisible = viewpager.currentItem == 2
        menu.findItem(3)?.isVisible = viewpager.currentItem == 3
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            1 -> {
                ViewAnimations.showDialogFromFragment(this, WmsServerSelectionDialog())
                return true
            }
            2 -> {
                // Page 2 must exist and be a WmsLayerSelectFragment, otherwise the cast throws;
                // its map view and view model supply the values below.
                val fragment = wizardPageAdaper.getPage(2) as WmsLayerSelectFragment
                val dlg = LabeledValuesDialogFragment()

                val requestDetails = JSONObject()
                val ctx = fragment.requireContext()
                // The center is formatted with the user's coordinate formatter, latitude then
                // longitude, separated by a space.
                val center = fragment.mapView.getMapCenter(GeoPoint4())
                requestDetails.put(
                    "Map Center",
                    CoordsPrefs.getFormatter(ctx).formatCoordinates(center.latitude, center.longitude, " ")
                )
                requestDetails.put("GetMapUrl", fragment.viewModel.getMapUrl())
                requestDetails.put("Layers", fragment.getSelectedLayerNames())
                requestDetails.put("ImageFormat", fragment.getSelectedFormat())
                requestDetails.put("CRS", fragment.getProjectionCode())

                // Falls back to 1.3.0 when either the service info or its version is null.
                val wmsVersion = fragment.viewModel.serviceInfo?.version ?: "1.3.0"
                requestDetails.put("WMS version", wmsVersion)

                val labels = ArrayList<String>()
                val values = ArrayList<String>()
                // Labels and values are added in the same loop, so index i of one list matches
                // index i of the other; nested JSON values appear as their JSON text through
                // toString.
                for (k in requestDetails.keys().asSequence()) {
                    labels.add(k)
                    values.add(requestDetails.get(k).toString())
                }
                val args = Bundle()
                args.putStringArrayList("labels", labels)
                args.putStringArrayList("values", values)
                dlg.arguments = args

                ViewAnimations.showDialogFromFragment(this, dlg)

                return true
            }

            3 -> {
                // With no stored request nothing is shown, but the selection still counts as
                // handled.
                val mquest = viewModel.wmsRequest ?: return true

                val dlg = LabeledValuesDialogFragment()

                // Going through the request's JSON form lets its fields be listed in the same
                // label/value shape as item 2.
                val requestDetails = JSONObject(mquest.toJson())
                val labels = ArrayList<String>()
                val values = ArrayList<String>()
                for (k in requestDetails.keys().asSequence()) {
                    labels.add(k)
                    values.add(requestDetails.get(k).toString())
                }
                val args = Bundle()
                args.putStringArrayList("labels", labels)
                args.putStringArrayList("values", values)
                dlg.arguments = args

                ViewAnimations.showDialogFromFragment(this, dlg)

                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }
}
