/*
 * Builds a panel of layer tabs: a ViewPager whose pages come from the subclass's createAdapter,
 * linked to a TabLayout, plus close, manage and clear-map buttons. The selected tab is restored
 * from shared preferences in onCreateView and saved back in onPause under the same file and key.
 * As the listener for page changes, the fragment switches the button row between two children, one
 * for the first page and one for all others. The clear-map button's enabled state depends on the
 * host activity's tiled overlay.
 */
package unnamed

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ViewSwitcher
import androidx.core.content.edit
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager
import com.miberen.northamerica.free.R
import com.google.android.material.tabs.TabLayout

/**
 * Tabbed panel for toggling map layers.
 */
abstract class LayerToggleTabsFragment : Fragment(), ViewPager.OnPageChangeListener {

    /**
     * Taken from the host activity in onCreateView; the cast fails if the activity does not
     * implement MainActivityProvider.
     */
    var mapView: MainActivityProvider? = null
    lateinit var viewPager: ViewPager

    lateinit var buttonViewSwitcher: ViewSwitcher
    lateinit var btClearMap: Button

    /**
     * Called once per view creation with the child fragment manager, so the pages are nested
     * fragments of this one.
     */
    abstract fun createAdapter(context: Context, fragmentManager: FragmentManager): LayerAdapter

    /**
     * Looks up the fragment tagged "layerToggle" in the activity's manager, not the child manager,
     * and does nothing if none is found.
     */
    fun removeLayerToggle() {
        activity?.supportFragmentManager?.let { fm ->
            fm.findFragmentByTag("layerToggle")?.let {
                UiUtils.removeFragment(fm, it)
            }
        }
    }

    fun updateClearMapButton() {
        mapView?.let {
            val hasV4Layers = false
            // Since hasV4Layers is always false, the button is enabled exactly when the activity's
            // map view has a tiled overlay; the cast requires a BaseMapActivity.
            btClearMap.isEnabled = hasV4Layers || (it as BaseMapActivity).mapView.tiledOverlay != null
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.also {
            it.getInt("mapview_id", 0)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        mapView = activity as MainActivityProvider?
        val v = inflater.inflate(R.layout.frag_layer_toggle_tabs, container, false)

        // The root is made to fit system windows only on API 30 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val root = v.findViewById<LinearLayout>(R.id.multilevel_layer_toggle_root)!!
            root.fitsSystemWindows = true
        }

        viewPager = v.findViewById<View>(R.id.viewpager) as ViewPager
        // Up to three pages on each side of the current one stay created while off screen.
        viewPager.offscreenPageLimit = 3
        viewPager.adapter = createAdapter(requireContext(), childFragmentManager)

        val tabLayout: TabLayout = v.findViewById<View>(R.id.tablayout) as TabLayout
        tabLayout.setupWithViewPager(viewPager)

        buttonViewSwitcher = v.findViewById<View>(R.id.viewswitcher) as ViewSwitcher

        // The three buttons share one listener class, told apart by the codes 0, 1 and 2.
        v.findViewById<Button>(R.id.bt_close)!!.setOnClickListener(LayerToggleClickListener(this, 0))
        v.findViewById<Button>(R.id.bt_manage)!!.setOnClickListener(LayerToggleClickListener(this, 1))
        btClearMap = v.findViewById<View>(R.id.bt_clear_map) as Button
        btClearMap.setOnClickListener(LayerToggleClickListener(this, 2))
        // This must run after btClearMap is assigned, because lateinit access before that throws.
        updateClearMapButton()
        viewPager.addOnPageChangeListener(this)

        // Restores the last tab, defaulting to the first; onPause writes the same key.
        val prefs = requireActivity().getSharedPreferences("dlg_toggle_layers_germany", Context.MODE_PRIVATE)
        viewPager.currentItem = prefs.getInt("selected_tab", 0)

        return v
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The listener is removed here because it was added in onCreateView.
        viewPager.removeOnPageChangeListener(this)
    }

    override fun onPause() {
        super.onPause()
        val prefs = requireActivity().getSharedPreferences("dlg_toggle_layers_germany", Context.MODE_PRIVATE)
        prefs.edit {
            putInt("selected_tab", viewPager.currentItem)
        }
    }

    /****************** ViewPager.OnPageChangeListener implementation **************************/
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
    /**
     * Page 0 shows switcher child 0, and every other page shows child 1; the child is only changed
     * when it differs.
     */
    override fun onPageSelected(position: Int) {
        if (position == 0) {
            if (buttonViewSwitcher.displayedChild != 0)
                buttonViewSwitcher.displayedChild = 0

        } else {
            if (buttonViewSwitcher.displayedChild != 1)
                buttonViewSwitcher.displayedChild = 1

        }
    }

    override fun onPageScrollStateChanged(state: Int) {}
}
