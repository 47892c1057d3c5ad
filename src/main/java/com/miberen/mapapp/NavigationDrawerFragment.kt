/*
 * Builds the navigation drawer's rows and turns taps on them into actions for the host map
 * activity. onCreateView fills an ordered list of DrawerListItem rows (each with a numeric id) and
 * DrawerSeparatorItem rows, adds some rows only when a resource flag, a billing check or a config
 * flag allows, and hands the list to a MultiTypeListAdapter. onItemClick maps the tapped row's id
 * to a Runnable, stores it as the activity's pendingAction and closes the drawer. The adapter and
 * goProItem are set in onCreateView, and removeGoProItem uses them later to drop the upgrade row.
 */
package com.miberen.mapapp

import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.LinearLayout
import android.widget.ListView

import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import com.miberen.northamerica.free.R

import unnamed.ActivityAction
import unnamed.AppConfig
import unnamed.BillingManager
import unnamed.CoroutineScopes
import unnamed.DebugUtils
import unnamed.DispatchHandler
import unnamed.DrawerItemType
import unnamed.DrawerListItem
import unnamed.DrawerSeparatorItem
import unnamed.MultiTypeListAdapter
import unnamed.PendingActionTask
import unnamed.BaseMapActivity
import unnamed.TaskRunner
import unnamed.TouchHandler

open class NavigationDrawerFragment : Fragment(), AdapterView.OnItemClickListener {

    private val layoutId: Int = R.layout.frg_nav_drawer

    private lateinit var listView: ListView

    private lateinit var adapter: MultiTypeListAdapter

    /**
     * Stays -1 until onCreateView runs. It then holds the number of rows before the go-pro row: 12
     * by default, or 13 when the map data sets row is added.
     */
    private var mainItemCount = -1

    /**
     * Holds the exact row instance so it can be removed later. It is null when the row was never
     * shown or has already been removed.
     */
    private var goProItem: DrawerListItem? = null

    /**
     * Clearing the field after removal makes any later call a no-op. The adapter is only touched
     * when goProItem is non-null, and only onCreateView sets it after creating the adapter.
     */
    fun removeGoProItem() {
        goProItem?.let {
            adapter.remove(it)
            adapter.notifyDataSetChanged()
            goProItem = null
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Skipped when the fragment has no activity.
        activity?.let {
            CoroutineScopes.getFeatures(it.application)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val v = inflater.inflate(layoutId, container, false)

        val ctx = requireContext()

        // Only in debug builds, and only if the layout has a title_container, window insets on the
        // title area are dispatched to the list view.
        if (DebugUtils.enabled) {
            val topView = v.findViewById<View>(R.id.title_container) as LinearLayout?
            topView?.let {
                val listView = v.findViewById<ListView>(R.id.nav_list)
                val listener = DispatchHandler(listView, 0)
                ViewCompat.setOnApplyWindowInsetsListener(topView, listener)
            }
        }

        // The safe call lets layouts without a tv_title view work.
        v.findViewById<View>(R.id.tv_title)?.setOnTouchListener(TouchHandler(this, 2))

        // Throws if the layout has no nav_list view.
        listView = v.findViewById<ListView>(R.id.nav_list)!!

        val activity: FragmentActivity = requireActivity()
        val items: MutableList<Any> = mutableListOf()

        // The first number is the id that onItemClick switches on. Rows appear in the order they
        // are added.
        items.add(DrawerListItem(
            1,
            ctx.getString(R.string.tripmaster),
            R.drawable.jk_nav_tripmaster_vector_daynight,
            DrawerItemType.ENTRY
        ))
        items.add(DrawerSeparatorItem())

        items.add(DrawerListItem(
            2,
            ctx.getString(R.string.waypoints),
            R.drawable.jk_nav_waypoints_vector_daynight,
            DrawerItemType.ENTRY
        ))
        items.add(DrawerListItem(
            3,
            ctx.getString(R.string.tracks),
            R.drawable.jk_nav_tracks_vector_daynight,
            DrawerItemType.ENTRY
        ))
        items.add(DrawerListItem(
            4,
            ctx.getString(R.string.routes),
            R.drawable.jk_nav_routes_vector_daynight,
            DrawerItemType.ENTRY
        ))

        val application: Application = activity.application
        val applicationContext = application.applicationContext
        // The provider is cast to BillingManager, so a provider of any other type throws
        // ClassCastException here.
        val billingManager = CoroutineScopes.getFeatures(applicationContext).createProvider(application) as BillingManager
        if (!billingManager.hasFlag(applicationContext, 65536)) {
            // the result is not used here
            CoroutineScopes.getFeatures(application.applicationContext).createProvider(application)
        }

        items.add(
            DrawerListItem(
                16,
                ctx.getString(R.string.shapes),
                R.drawable.jk_nav_shapes_vector_daynight,
                DrawerItemType.ENTRY
            )
        )

        // Adding this row shifts every later row down by one and raises mainItemCount from 12 to
        // 13.
        if (ctx.resources.getBoolean(R.bool.supportsMapDataSets)) {
            items.add(
                DrawerListItem(
                    17,
                    ctx.getString(R.string.map_data_sets),
                    R.drawable.ic_map_dataset,
                    DrawerItemType.ENTRY
                )
            )
        }

        items.add(DrawerSeparatorItem())

        items.add(DrawerListItem(
            5,
            ctx.getString(R.string.choose_map),
            R.drawable.icon_jk_nav_toggle_layer_state,
            DrawerItemType.ENTRY
        ))
        items.add(DrawerListItem(
            7,
            ctx.getString(R.string.manage_layers),
            R.drawable.jk_nav_manage_layers_vector_daynight,
            DrawerItemType.ENTRY
        ))

        items.add(DrawerSeparatorItem())

        items.add(DrawerListItem(
            9,
            ctx.getString(R.string.preferences),
            R.drawable.jk_nav_preferences_vector_daynight,
            DrawerItemType.ENTRY
        ))

        items.add(DrawerSeparatorItem())

        // Captured before the optional go-pro, messages, help, tutorial and quit rows, so it
        // counts only the fixed upper block, including its trailing separator.
        mainItemCount = items.size

        // Evaluates to false when there is no activity or application, and also when isPremium
        // reports true. In those cases goProItem stays null.
        val showGoProItem = this.activity?.application?.let {
            !(CoroutineScopes.getFeatures(it).createProvider(it) as BillingManager).isPremium(it)
        } ?: false
        if (showGoProItem) {
            DrawerListItem(
                14,
                ctx.getString(R.string.bt_go_pro),
                R.drawable.icon_go_pro_crown,
                DrawerItemType.ENTRY,
            ).also {
                goProItem = it
                items.add(it)
            }
        }

        // Both the resource flag and AppConfig.messagesEnabled must be true.
        if (ctx.resources.getBoolean(R.bool.hasWhatsNewMessages) && AppConfig.messagesEnabled) {
            items.add(
                DrawerSeparatorItem(
                    15,
                    ctx.getString(R.string.messages),
                    R.drawable.ic_nav_messages_daynight,
                    DrawerItemType.ENTRY
                )
            )
        }

        items.add(DrawerListItem(
            10,
            ctx.getString(R.string.Help),
            R.drawable.jk_nav_manual_vector_daynight,
            DrawerItemType.ENTRY
        ))
        items.add(DrawerListItem(
            11,
            ctx.getString(R.string.tutorial),
            R.drawable.jk_nav_help_vector_daynight,
            DrawerItemType.ENTRY
        ))

        items.add(DrawerSeparatorItem())
        items.add(DrawerListItem(
            12,
            ctx.getString(R.string.quit),
            R.drawable.jk_nav_quit_vector_daynight,
            DrawerItemType.ENTRY
        ))

        // The adapter is built from the finished list, so the row order shown is the insertion
        // order above.
        adapter = MultiTypeListAdapter(activity, activity.layoutInflater, items)
        listView.adapter = adapter
        listView.onItemClickListener = this

        return v
    }

    override fun onItemClick(parent: AdapterView<*>, view: View, position: Int, id: Long) {
        // Throws ClassCastException if the host activity is not a BaseMapActivity.
        val a = activity as BaseMapActivity
        // Separator rows are DrawerListItems too, but the adapter disables them, so they never
        // reach here. A null item is ignored.
        val drawerListItem = adapter.getItem(position) as DrawerListItem?

        drawerListItem?.let { dli ->
            val action: Runnable? = when (dli.id) {
                0 -> TaskRunner(this, 11)
                1 -> ActivityAction(a, 0.toByte())
                2 -> ActivityAction(a, 12.toByte())
                3 -> ActivityAction(a, 13.toByte())
                4 -> ActivityAction(a, 14.toByte())
                5 -> ActivityAction(a, 1.toByte())
                // The bulk download action is created only if the activity's preconditions pass.
                // Otherwise it yields null, and the drawer stays open.
                6 -> if (a.checkBulkDownloadPreconditions()) ActivityAction(a, 2.toByte()) else null
                7 -> ActivityAction(a, 3.toByte())
                9 -> ActivityAction(a, 4.toByte())
                10 -> ActivityAction(a, 5.toByte())
                11 -> ActivityAction(a, 6.toByte())
                12 -> ActivityAction(a, 7.toByte())
                14 -> ActivityAction(a, 8.toByte())
                15 -> ActivityAction(a, 9.toByte())
                16 -> ActivityAction(a, 10.toByte())
                17 -> ActivityAction(a, 11.toByte())
                20 -> PendingActionTask(this, a)
                else -> null
            }

            // A non-null action is stored and the drawer closes. A HEADER row with no action
            // clears any pending action and still closes the drawer. Any other unmatched id does
            // nothing, and the drawer stays open. Example: tapping Routes (id 4) stores
            // ActivityAction(a, 14) and closes the drawer.
            if (action != null) {
                a.pendingAction = action
                a.drawerLayout.closeDrawer(3)
            } else if (dli.type == DrawerItemType.HEADER) {
                a.pendingAction = null
                a.drawerLayout.closeDrawer(3)
            }
        }
    }
}
