/*
 * Shows the legend for the map's visible layers, in an expandable list paired with a config panel
 * inside a ViewSwitcher. onCreateView binds every lateinit view, so it must run before loadLegend
 * or any click handler. loadLegend shows the map center in a bottom bar and launches
 * LegendLoadTask on the main dispatcher. addLegendGroup turns one TiledMapLayer and its legend
 * contents into a group of HTML or plain children. onChildClick either opens a track or route
 * config panel (switcher child 1) or opens a URL for the layer's content. onBatchRemoved passes
 * removals on to that panel only while it is on screen.
 */
package com.miberen.mapapp

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.ExpandableListView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import android.widget.ViewSwitcher
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import com.miberen.northamerica.free.R
import unnamed.CenterClickListener
import unnamed.ChangeType
import unnamed.ClickDispatcher
import unnamed.CompassAngleState
import unnamed.ClassIdMapper
import unnamed.CoroutineLauncher
import unnamed.CoroutineScopes
import unnamed.DistanceValue
import unnamed.ActivityEnhancer
import unnamed.FolderItem
import unnamed.FontFileLoader
import unnamed.InsetsListener
import unnamed.LayerKindProvider
import unnamed.LazyValue
import unnamed.LegendChildItem
import unnamed.LegendContent
import unnamed.LegendGroup
import unnamed.LayerKind
import unnamed.LegendLoadTask
import unnamed.NexradTimeLabel
import unnamed.MapLegendAdapter
import unnamed.MapViewHost
import unnamed.MapView3
import unnamed.ResourceLabel
import unnamed.RouteItem
import unnamed.RouteLegendItem
import unnamed.StaticTextLabel
import unnamed.TileStatus
import unnamed.TiledMapLayer
import unnamed.TouchHandler
import unnamed.TrackInfo
import unnamed.TrackLegendItem
import unnamed.WaypointListener
import kotlinx.coroutines.Dispatchers
import java.util.ArrayList

/**
 * Display the map's legend (attribution) for the visible map layers.
 */

class MapLegendFragment : Fragment(), ExpandableListView.OnChildClickListener, WaypointListener {

    /**
     * All lateinit views are bound in onCreateView, and reading one earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var rootView: View
    lateinit var listView: ExpandableListView
    /**
     * Stays null until legend data is assigned, and while it is null, onChildClick returns false
     * for every click.
     */
    var legendData: MapLegendAdapter? = null

    /**
     * Holds the panel built for the last clicked track or route, and is null when the clicked item
     * was neither.
     */
    var configPanel: FontFileLoader? = null
    lateinit var configPanelRoot: LinearLayout

    lateinit var tvNoItems: TextView

    lateinit var viewSwitcher: ViewSwitcher
    lateinit var ivConfigBack: ImageView
    lateinit var tvConfigTitle: TextView

    lateinit var bottomContainer: View
    lateinit var tvCoords: TextView
    lateinit var progressContainer: View

    var configRequested = false

    @JvmField val placeholder = CompassAngleState(null, null)
    val kindZeroProvider = LazyValue(LayerKindProvider(this, 0))
    val kindOneProvider = LazyValue(LayerKindProvider(this, 1))
    @JvmField val kindTwoProvider = LazyValue(LayerKindProvider(this, 2))
    @JvmField val kindThreeProvider = LazyValue(LayerKindProvider(this, 3))

    /**
     * Returns an HTML fragment: the zoom label followed by the layer's tileHeight and tileWidth,
     * plus a bold deprecation note when the status is Deprecated. It returns "" when the fragment
     * is detached from its context.
     */
    fun describeZoomRange(l: TiledMapLayer): String {
        val ctx = context ?: return ""
        val descr = StringBuilder()
        descr.append(ctx.getString(R.string.map_zoom)).append(": ")
            .append(l.tileHeight).append(" - ").append(l.tileWidth)
        if (l.status == TileStatus.Deprecated) {
            // The br and b tags only render if the caller displays the text as HTML, which is why
            // addLegendGroup sets html = true wherever it uses this text.
            descr.append("<br/><br/>")
            descr.append("<b>").append(ctx.getString(R.string.layer_deprecated_msg)).append("</b>")
        }
        return descr.toString()
    }


    /**
     * Builds one group per layer and appends it to groups. If the fragment has no context, it
     * returns without adding anything.
     */
    fun addLegendGroup(groups: ArrayList<LegendGroup>, l: TiledMapLayer, layerName: String, details: List<LegendContent?>?) {
        val ctx = context ?: return
        val g = LegendGroup(layerName)
        val type = LayerKind.LAYER
        val list = g.children

        // A null or empty details list still yields exactly one child, which holds only the zoom
        // description.
        if (details.isNullOrEmpty()) {
            list.add(LegendChildItem(type).apply { layer = l; text = describeZoomRange(l); html = true })
        } else {
            for (legendContent in details) {
                val childItem = LegendChildItem(type).apply {
                    layer = l
                    content = legendContent
                }

                // NexradTimeLabel children get empty text, and clicking one opens a fixed
                // documentation page in onChildClick.
                if (legendContent is NexradTimeLabel) {
                    childItem.text = ""
                } else if (legendContent is StaticTextLabel) {
                    // For example, the result is "Label<br/><br/>Map zoom: 3 - 12" when the label
                    // is "Label" and the layer values are 3 and 12.
                    childItem.text =
                        "${legendContent.getLabel(ctx)}<br/><br/>${describeZoomRange(l)}"
                    childItem.html = true
                } else {
                    // Any other content, or null content, sets the text only when a label is
                    // returned; otherwise the child keeps its default text.
                    legendContent?.getLabel(ctx)?.let { childItem.text = it }
                }

                list.add(childItem)
            }
        }

        groups.add(g)
    }

    /**
     * Shows the coordinates of the map center and starts loading the legend in the background.
     */
    fun loadLegend() {
        // Does nothing when the fragment is detached.
        val ctx = context ?: return
        // The hosting activity must implement MapViewHost, or this cast throws ClassCastException.
        val mapHost = activity as MapViewHost
        val mapView = mapHost.getMapView()
        bottomContainer.visibility = View.VISIBLE
        val center = MapView3.getCenter(mapView)
        tvCoords.text = ClassIdMapper.forContext(ctx).formatLatLon(center.latitude, center.longitude, " ")
        // Tapping the coordinate bar hands the captured center to CenterClickListener. It keeps
        // the center from this moment, not wherever the map is later.
        bottomContainer.setOnClickListener(CenterClickListener(mapHost, center, 10))
        // The progress view is shown before the load starts.
        progressContainer.visibility = View.VISIBLE
        val legendMapView = mapHost.getMapView()
        // Context and activity are checked again here. If either is missing, no task launches, but
        // the bar and the progress view stay visible.
        val loadCtx = context ?: return
        val act = activity ?: return
        CoroutineLauncher.launch(
            CoroutineScopes.scopeOf(Dispatchers.Main),
            null,
            null,
            LegendLoadTask(act, this, legendMapView, loadCtx, mapHost, null, 10),
            3
        )
    }

    override fun onChildClick(
        parent: ExpandableListView,
        v: View,
        groupPosition: Int,
        childPosition: Int,
        id: Long
    ): Boolean {

        // Returning false leaves the click to the list's default handling.
        val data = legendData ?: return false

        val group = data.groups[groupPosition]
        val child = group.children[childPosition]
        return when (child.kind) {
            LayerKind.ITEM -> {
                val item = child.item
                // Only TrackInfo and RouteItem get a panel. Any other item sets configPanel to
                // null, and the click is still consumed with true.
                configPanel = when (item) {
                    // a track as its legend loader reads it (MapDataCoroutine, TrackDatabase.getTrack:
                    // loadTrack here) is a TrackInfo, the first commit's FolderItem branch's item
                    is TrackInfo -> TrackLegendItem(this, item)
                    is RouteItem -> RouteLegendItem(this, item)
                    else -> null
                }

                configPanel?.let {
                    // Clears the previous panel's views so that panels opened one after another do
                    // not stack.
                    configPanelRoot.removeAllViews()
                    tvConfigTitle.text = it.title
                    val act = requireActivity()
                    val view = it.onCreateView(act, act.layoutInflater, configPanelRoot)
                    configPanelRoot.addView(view)
                    viewSwitcher.setInAnimation(activity, R.anim.push_left_in)
                    viewSwitcher.setOutAnimation(activity, R.anim.push_left_out)
                    // Child 1 of the switcher is the config panel and child 0 is the legend list.
                    // onBatchRemoved relies on this index.
                    viewSwitcher.displayedChild = 1
                    return true
                }
                true
            }
            LayerKind.LAYER -> {
                // A layer child with no content is not handled.
                val content = child.content ?: return false
                if (content is NexradTimeLabel) {
                    val url = "http://mesonet.agron.iastate.edu/docs/nexrad_composites/"
                    openUrl(url)
                    return true
                }
                // ResourceLabel text is used as the URL. Blank text opens nothing but still
                // consumes the click.
                if (content is ResourceLabel) {
                    val url = content.text
                    if (!url.isBlank()) {
                        openUrl(url)
                        return true
                    }
                } else if (content is StaticTextLabel) {
                    val url = content.tooltip
                    if (url != null) {
                        openUrl(url)
                        return true
                    }
                }
                // Reached when no URL applied, and the click is still consumed.
                true
            }
        }
    }

    /**
     * Try to open the given URL in either a browser if available, or another app which opens a given URL.
     */
    fun openUrl(url: String) {
        // Any exception from startActivity, such as having no app that can handle the URI, is
        // caught and shown as a short toast that includes the URL.
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)!!))
        } catch (ex: Exception) {
            Toast.makeText(context, getString(R.string.no_activity_found_to_open_0, url), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Additions need no handling here.
     */
    override fun onBatchAdded(type: ChangeType, ids: LongArray) {
    }

    /**
     * Removals reach the panel only while it is displayed (child 1). Each id is forwarded on its
     * own, with the same change type.
     */
    override fun onBatchRemoved(type: ChangeType, ids: LongArray) {
        configPanel?.let {
            if (viewSwitcher.displayedChild == 1) {
                if (ids.isNotEmpty()) ids.forEach { id -> it.onRouteChanged(type, id) }
            }
        }
    }

    /**
     * Inflates without attaching to the container and then binds every view field. A missing id in
     * frag_map_legend makes findViewById's !! throw here.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(
            R.layout.frag_map_legend, container, false
        )
        val ctx = requireContext()
        // The title container gets the insets listener only when ActivityEnhancer.enabled is true.
        if (ActivityEnhancer.enabled) {
            ViewCompat.setOnApplyWindowInsetsListener(
                root.findViewById<LinearLayout>(R.id.title_container)!!, InsetsListener(1)
            )
        }

        rootView = root.findViewById<View>(R.id.root)!!

        root.findViewById<View>(R.id.tv_title)!!.setOnTouchListener(TouchHandler(2))

        viewSwitcher = root.findViewById<ViewSwitcher>(R.id.viewswitcher)!!

        listView = root.findViewById<ExpandableListView>(R.id.expandable_listview)!!
        listView.setItemsCanFocus(false)
        listView.choiceMode = AbsListView.CHOICE_MODE_SINGLE

        progressContainer = root.findViewById<View>(R.id.progress)!!

        configPanelRoot = root.findViewById<LinearLayout>(R.id.configpanel_root)!!

        tvNoItems = root.findViewById<TextView>(R.id.tv_no_items)!!

        ivConfigBack = root.findViewById<ImageView>(R.id.iv_config_back)!!
        tvConfigTitle = root.findViewById<TextView>(R.id.tv_config_title)!!

        bottomContainer = root.findViewById<View>(R.id.bottom_container)!!
        tvCoords = root.findViewById<TextView>(R.id.tv_coords)!!

        // One dispatcher is shared by the back icon and the config title, so a tap on either one
        // triggers the same action.
        val clickListener = ClickDispatcher(this, 16)
        ivConfigBack.setOnClickListener(clickListener)
        tvConfigTitle.setOnClickListener(clickListener)

        return root
    }

}
