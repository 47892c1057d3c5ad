/*
 * Drives a RecyclerView in one of two modes, fixed by which constructor ran. Kind 0 lists
 * purchasable products with their price, description, and either a buy action or their purchase
 * status. Kind 1 lists selectable map layers with a check state and an info button. Every adapter
 * method switches on kind, so the holder type produced in onCreateViewHolder must match the casts
 * in onBindViewHolder and onViewDetachedFromWindow. Both modes keep the caller's items list
 * without copying it.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.miberen.mapapp.ui.CheckableLinearLayout;
import com.miberen.northamerica.free.R;

import java.util.ArrayList;
import java.util.Objects;

public final class ItemAdapter extends RecyclerView.Adapter {
    public final byte kind;


    /**
     * Kind 0 constructor: priceFormatter becomes a DateFormats built from the context and is later
     * used to format purchase timestamps, and selectedItems stays null in this mode.
     */
    public ItemAdapter(Context context, BillingManager listener, LayoutInflater inflater, ArrayList items) {
        super();
        this.kind = 0;
        this.context = context;
       this.listener = listener;
        this.inflater = inflater;
        this.items = items;
        items.size();
        this.priceFormatter = new DateFormats(context);
    }

    /**
     * Kind 1 constructor: listener must be non-null or getClass throws NullPointerException, and
     * every item must be a LayerItem. The layers of the items checked at this point are collected
     * into selectedItems.
     */
    public ItemAdapter(androidx.fragment.app.a0 context, LayoutInflater inflater, ArrayList items, ShopListenerType listener, ProductRequest priceFormatter) {
        super();
        this.kind = 1;
             listener.getClass();
        this.context = context;
        this.inflater = inflater;
        this.items = items;
        this.listener = listener;
        this.priceFormatter = priceFormatter;
        this.selectedItems = new ArrayList();
        for (LayerItem item : (ArrayList<LayerItem>) items) {
            if (item.checked) {
                ((ArrayList) selectedItems).add(item.layer);
            } }
    }

    public final Object context;

    public final LayoutInflater inflater;

    public final ArrayList items;

    public final Object listener;

    public final Object priceFormatter;

    /**
     * Typed as Object and set only by the kind 1 constructor, to a list of layers.
     */
    public Object selectedItems;

    @Override
    public final int getItemCount() {
        // Both kinds return the size of items, so the switch does not change the count.
        byte kind = this.kind;
        final ArrayList items = this.items;
        switch (kind) {
            case 0: 
                return items.size();
            default:  return items.size(); }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
      byte kind = this.kind;
      final ArrayList items = this.items;
      switch (kind) {
        case 0: { ShopViewHolder holder = (ShopViewHolder) viewHolder;
          Context context = (Context) this.context;
          holder.getClass();
          ImageView iconView = holder.icon;
          TextView descriptionView = holder.description;
          TextView priceView = holder.price;
          TextView actionView = holder.action;
          // Each shop entry pairs a product (from) with its purchase record (to); a null record
          // means the product is not owned.
          Transition item = (Transition) items.get(position);
          Product product = item.from;
          Price priceValue = item.to;
          item.toString();
          // When a listener is present, product.details must be non-null or getClass throws
          // NullPointerException.
          if ((BillingManager) listener != null) {
          product.details.getClass();
          }
          // Clears the thumbnail and hides the badge on every bind, so a recycled row does not
          // keep values from the product it showed before.
          holder.thumbnail.setImageDrawable(null);
          holder.badge.setVisibility(8);
          TextView nameView = holder.name;
          String title = product.title;
          String productType = product.type;
          String descriptionText = product.description;
          nameView.setText(title);
          priceView.setVisibility(0);
          int formatStyle = Formatter2.STYLE;
          priceView.setText(Formatter2.formatPrice(context, product));
          descriptionText.getClass();
          // A null or empty description leaves the description view untouched. Otherwise the
          // view's accessibility text is the description followed by the subscription or
          // one-time-fee label, chosen by whether the product type is "subs".
          if (!StringUtils.isNullOrEmpty(descriptionText)) {
           descriptionView.setText(descriptionText);
          StringBuilder builder = new StringBuilder(descriptionText);
          if (Objects2.areEqual(productType, "subs")) {
          builder.append(context.getString(R.string.type_subscription));
           } else {
            builder.append(context.getString(R.string.type_one_time_fee));
          } descriptionView.setContentDescription(builder.toString());  }
          int hasPrice;
         // hasPrice is 1 when a purchase record exists. Owned items hide the action and show the
         // icon; unowned ones show the action, labelled subscribe only for "subs" products.
         if (priceValue != null) { hasPrice = 1; } else { hasPrice = 0; }
         if (hasPrice == 0) {
                if (Objects2.areEqual(productType, "subs")) {
                    actionView.setText(context.getString(R.string.subscribe));
                }
                actionView.setVisibility(0);
                iconView.setVisibility(8);
            } else {
                actionView.setVisibility(8);
              iconView.setVisibility(0);
            }
           TextView summary = holder.summary;
              CharSequence text;
            if (hasPrice != 0) {
              // A timestamp of 0 or more is formatted into the purchased-on text, so 0 still
              // counts as a time. A negative one such as -1 falls back to the already-owned text.
              if (priceValue.getTimestamp() >= 0L) {
             DateFormats formatter = (DateFormats)priceFormatter;
                    text = context.getString(R.string.purchased_on_0, formatter.format(priceValue.getTimestamp()));
                } else { text = context.getString(R.string.item_already_owned); }
              text.getClass();
            } else { text = Formatter2.formatSummary(context, product); }
            summary.setText(text);
              // A new click listener is created on each bind, holding this adapter and the current
              // entry.
              holder.itemView.setOnClickListener(new TypedClickListener(this, item, (byte) 7)); return; }
            default:  LayerViewHolder layerHolder = (LayerViewHolder) viewHolder;
                layerHolder.getClass();
                // Each element must be a LayerItem. Visibility 0 is View.VISIBLE and 8 is
                // View.GONE, so the indicator shows only for checked layers.
                LayerItem item = (LayerItem) items.get(position);
                layerHolder.itemView.setOnClickListener(new ActionClickListener(item, layerHolder, this, (byte) 9));
                boolean checked = item.checked;
                Layer layer = item.layer;
                layerHolder.visibilityView.setVisibility(checked ? 0 : 8);
                View itemView = layerHolder.itemView;
                itemView.getClass();
                ((CheckableLinearLayout) itemView).setChecked(checked);
                layerHolder.title.setText(layer.title);
                layerHolder.subtitle.setText(layer.subtitle);
                String str = layer.description;
                FeatureFlag3.setHtmlText(layerHolder.description, str, false);
                layerHolder.infoButton.setOnClickListener(new TypedClickListener(this, item, (byte) 26)); return; }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        byte kind = this.kind;
        LayoutInflater inflater = this.inflater;
        switch (kind) {
            case 0:
                parent.getClass();
                return new ShopViewHolder(Objects.requireNonNull(inflater.inflate(R.layout.shop_item, parent, false)));
    default:
        parent.getClass();
        return new LayerViewHolder(Objects.requireNonNull(inflater.inflate(R.layout.item_wms_layer, parent, false)));
        }
    }

    @Override
    public final void onViewDetachedFromWindow(RecyclerView.ViewHolder viewHolder) {
        // Kind 0 requires a ShopViewHolder or the cast throws ClassCastException; both kinds then
        // delegate to the superclass.
        switch (kind) {
            case 0:
                ShopViewHolder holder = (ShopViewHolder) viewHolder;
                holder.getClass();
                super.onViewDetachedFromWindow(holder);
                return;
            default:
                super.onViewDetachedFromWindow(viewHolder);
                return;
        }
    }

}
