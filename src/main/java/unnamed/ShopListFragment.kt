/*
 * Shows the store's products in a dialog and lets the user buy one. onCreate reads the optional
 * store link and close-button flag from the arguments and gets a BillingManager. Each onResume
 * asks it for product details, then either fills the list with a ShopListAdapter or switches the
 * flipper to its error page through showError.
 */
package unnamed

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import android.widget.ViewFlipper
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.miberen.northamerica.free.R

class ShopListFragment : DialogFragment() {

	lateinit var flipper: ViewFlipper
	lateinit var stateText: TextView
	lateinit var productList: RecyclerView
	lateinit var emptyView: TextView

	private var billing: BillingManager? = null
	private var marketUri: Uri? = null

	private var showCloseButton = true

	/**
	 * Whether the dialog window is requested without a title.
	 */
	private val featureRequested = true

	/**
	 * Buys product.from. Nothing happens when billing is null, and requireActivity throws if the
	 * fragment is detached.
	 */
	fun launchPurchase(product: Transition) {
		val activity = requireActivity()
		billing?.launchPurchaseFlow(activity, product.from)
	}

	/**
	 * Drops the message silently when there is no activity or the activity is finishing or
	 * destroyed. Otherwise the text change and the switch to flipper page 2 run on the UI thread,
	 * so callbacks from other threads can call it.
	 */
	fun showError(message: String) {
		val activity = activity ?: return
		if (activity.isFinishing || activity.isDestroyed) return
		activity.runOnUiThread {
			stateText.text = message
			flipper.displayedChild = 2
		}
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		val args = arguments
		if (args != null) {
			if (args.containsKey("market_uri")) {
				try {
					// A failed read leaves marketUri null, which hides the open-store button in
					// onCreateView.
					marketUri = args.getParcelable("market_uri")
				} catch (e: Exception) {
				}

			}

			if (args.containsKey("inlineCloseBt")) {
				showCloseButton = args.getBoolean("inlineCloseBt", true)
			}
		}

		activity?.let {
			billing = CoroutineScopes.getFeatures(it).createProvider(it.application) as BillingManager
		}

		if (billing == null) {
			// error throws IllegalStateException, so creation stops here when no activity was
			// attached.
			error("No connection to store!")
		}
	}

	override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
		val dialog = super.onCreateDialog(savedInstanceState)
		if (featureRequested) {
			// requestFeature must come before the dialog's content is set, so it is requested here
			// and not in onCreateView.
			dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
		}

		return dialog
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? {
		val dlg = dialog
		dlg?.setTitle(R.string.shop)

		val v = inflater.inflate(R.layout.shop_list, container, false)

		val closeBt = v.requireViewById<ImageButton>(R.id.bt_close)
		// When true, the button dismisses the dialog and also finishes the host activity; when
		// false, the button is removed from the layout.
		if (showCloseButton)
			closeBt.setOnClickListener {
				dismiss()
				activity?.finish()
			}
		else {
			closeBt.visibility = View.GONE
		}

		flipper = v.requireViewById(R.id.viewflipper)
		stateText = v.requireViewById(R.id.tv_state)

		val openStoreBt = v.requireViewById<Button>(R.id.bt_open_store)
		if (marketUri != null) {
			openStoreBt.setOnClickListener { _ ->
				val intent = Intent(Intent.ACTION_VIEW, marketUri)
				startActivity(intent)
			}
		} else {
			openStoreBt.visibility = View.GONE
		}

		// Shows page 1 with the loading text, then repeats the product query by calling onResume
		// directly.
		v.requireViewById<Button>(R.id.bt_retry).setOnClickListener { _ ->
			stateText.setText(R.string.loading_please_wait)
			flipper.displayedChild = 1
			onResume()
		}

		val productList = v.requireViewById<RecyclerView>(android.R.id.list)
		productList.setHasFixedSize(true)
		productList.apply {
			layoutManager = LinearLayoutManager(context)
		}

		this.productList = productList

		this.emptyView = v.requireViewById(R.id.empty)

		if (billing == null) {
			showError(getString(R.string.iab_not_avail))
		}

		return v
	}

	override fun onResume() {
		super.onResume()

		val inflater = requireActivity().layoutInflater

		// The callback writes to productList, which onCreateView has already set. A synchronous
		// exception from the query shows a fixed English message instead.
		try {
			billing?.queryProductDetails(object : ResultListener3 {
				override fun onMessage(msg: String) = showError(msg)

				override fun onResults(list: java.util.ArrayList<*>) {
					productList.adapter = ShopListAdapter(this@ShopListFragment, list, inflater)
				}
			})
		} catch (e: Exception) {
			showError("Can not query products. Please try again later")
		}
	}
}
