/*
 * A wizard page whose options menu fetches or shows a list of suggested tile sources. The fetched
 * sources live in the activity-scoped TileCacheSettings view model, so once a list is cached a
 * click opens the selection dialog straight away. Without a list, the page checks connectivity,
 * shows a progress fragment and starts an asynchronous fetch whose callbacks receive this page and
 * the context. The suggestion action is visible only while the pager shows its first page.
 */
package unnamed

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.widget.Toast
import androidx.fragment.app.activityViewModels

import com.miberen.northamerica.free.R

import java.util.ArrayList

class SuggestionsFragment : WizardPageFragment<SuggestionsAdapter>() {

    /**
     * Scoped to the activity, so other fragments of the same activity see the same cachedLayers.
     */
    private val viewModel: TileCacheSettings by activityViewModels()

    override fun createAdapter(page: WizardPageFragment<SuggestionsAdapter>): SuggestionsAdapter = SuggestionsAdapter(page)

    override fun createPageSource() = null

    fun showSuggestionSelection(list: ArrayList<TileSource>) {
        // Caching the list here makes later menu clicks skip the network fetch.
        viewModel.cachedLayers = list
        val dialog = ListSelectDialogFragment().apply {
            arguments = BundleUtils.withInt(1, "action").apply {
                // Sources whose label is null get no row in the dialog.
                putStringArray("slct.arr", list.mapNotNull { it.label }.toTypedArray())
            }
        }
        ViewAnimations.showDialogFromFragment(this, dialog)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call, the fragment's onCreateOptionsMenu and onOptionsItemSelected are not
        // invoked for the toolbar menu.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Both entries use id 1: this one shows its icon in the action bar, the next one sits in
        // the overflow menu, and both reach the same branch below.
        menu.add(Menu.NONE, 1, Menu.NONE, R.string.suggestions).apply {
            setIcon(R.drawable.ic_auto_awesome_24dp)
            setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        }
        menu.add(Menu.NONE, 1, Menu.NONE, R.string.suggestions).apply {
            setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when(item.itemId) {
            1 -> {
                val sources = viewModel.cachedLayers
                if (sources == null) {
                    // A detached fragment still reports the click as handled but does nothing.
                    val ctx = context ?: return true
                    // The device counts as online when the active network has any of the five
                    // listed transports; with no active network the capabilities are null and the
                    // result is false.
                    val isOnline = ctx.getSystemService("connectivity").run { this as ConnectivityManager }.let { cm ->
                        val nw = cm.activeNetwork
                        val actNw = cm.getNetworkCapabilities(nw) ?: return@let false
                        return@let actNw.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                            actNw.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                            actNw.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) ||
                            actNw.hasTransport(NetworkCapabilities.TRANSPORT_VPN) ||
                            actNw.hasTransport(NetworkCapabilities.TRANSPORT_LOWPAN)
                    }

                    if (isOnline) {
                        val progress = ProgressFragment().apply {
                            arguments = Bundle().apply {
                                putBoolean("prg_ind", true)
                                putString("msg", ctx.getString(R.string.op_in_progress))
                            }
                        }

                        // Any earlier fragment tagged pgrFrag is removed in the same transaction,
                        // so only one progress fragment is shown; commitAllowingStateLoss avoids
                        // the exception a plain commit throws after state is saved.
                        childFragmentManager?.let { fm ->
                            try {
                                val fragTx = fm.beginTransaction()
                                var oldFrag = fm.findFragmentByTag("pgrFrag")
                                if (oldFrag != null) {
                                    fragTx.remove(oldFrag)
                                }

                                fragTx.add(progress, "pgrFrag")
                                fragTx.commitAllowingStateLoss()
                            }
                            catch (e: Exception) {}
                        }

                        RouteService2.fetchAsync(ctx, RouteService2.instance.getServer(ctx).getUrl(10),
                            HeightFetchCallback(this, ctx, 0.toByte()), MixedRoleHolder(this, ctx, false, 1.toByte()))
                    }
                    else Toast.makeText(ctx, R.string.no_network_connection, Toast.LENGTH_LONG).show()
                }
                else showSuggestionSelection(sources)

                return true
            }
            3 -> {
                // Item 3 overwrites the view model's base URL with a fixed text.
                viewModel.setBaseUrl("Test, 123")
                return true
            }
            4 -> {
                val dialog = BaseActionDialogFragment().apply {
                    arguments = Bundle().apply {
                        // Item 4 shows the view model's toString in a dialog.
                        putString("msg", viewModel.toString())
                    }
                }
                ViewAnimations.showDialogFromFragment(this, dialog)
                return true
            }
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        // Every item is checked, so both id-1 entries are shown on page 0 and hidden on every
        // other page.
        for (i in 0 until menu.size()) {
            val menuItem = menu.getItem(i)
            if (menuItem.itemId == 1) menuItem.isVisible = (viewpager.currentItem == 0)
        }
    }
}
