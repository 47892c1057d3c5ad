/*
 * Binds each list entry as a Transition: its from supplies the product's name, price and type,
 * formatted by Formatter2. Its to, when not null, is the purchase, and the row shows that
 * purchase's date. A click on a product that is not yet bought hands the whole entry back to the
 * fragment's launchPurchase.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.miberen.northamerica.free.R

/**
 * Rows of the shop dialog: name, price and type of each listed product; a product that is not
 * owned gets a buy action that starts the purchase flow.
 */
class ShopListAdapter(
	private val fragment: ShopListFragment,
	private val items: java.util.ArrayList<*>,
	private val inflater: LayoutInflater
) : RecyclerView.Adapter<ShopListAdapter.Holder>() {

	class Holder(view: View) : RecyclerView.ViewHolder(view) {
		val name: TextView = view.requireViewById(R.id.tv_name)
		val price: TextView = view.requireViewById(R.id.tv_price)
		val summary: TextView = view.requireViewById(R.id.tv_summary)
		val action: TextView = view.requireViewById(R.id.tv_action)
	}

	override fun getItemCount() = items.size

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
		Holder(inflater.inflate(R.layout.shop_item, parent, false))

	override fun onBindViewHolder(holder: Holder, position: Int) {
		// The list is loosely typed, so an entry that is not a Transition throws
		// ClassCastException here.
		val item = items[position] as Transition
		val context = holder.itemView.context
		holder.name.text = item.from.name
		holder.price.text = Formatter2.buildPriceLabel(context, item.from)
		val purchase = item.to
		if (purchase != null) {
			holder.summary.text = context.getString(R.string.purchased_on_0, DateFormats(context).formatDate(purchase.purchaseTime))
			holder.action.visibility = View.GONE
			// Rows are recycled, so a listener set while this row showed an unbought product must
			// be cleared, or it would still call launchPurchase for that product.
			holder.itemView.setOnClickListener(null)
		} else {
			holder.summary.text = Formatter2.buildTypeLabel(context, item.from)
			// Only the product type "subs" gets the subscribe label; every other type, a null one
			// included, gets buy.
			holder.action.setText(if (item.from.productType == "subs") R.string.subscribe else R.string.buy)
			// This is set back to visible because a recycled row may have hidden it while it
			// showed an owned product.
			holder.action.visibility = View.VISIBLE
			holder.itemView.setOnClickListener { fragment.launchPurchase(item) }
		}
	}
}
