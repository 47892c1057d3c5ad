/*
 * Binds a list of map layers to RecyclerView rows. The constructor records which layers start
 * checked, onCreateViewHolder inflates item_wms_layer rows into LayerViewHolders, and
 * onBindViewHolder fills each row from the LayerItem at its position. The caller's items list is
 * kept without copying, so the row count and contents follow whatever the caller stores in it.
 */
package unnamed;

// TEMPORARY partial copy of src/pending/java/unnamed/ItemAdapter.java: kind 1, the WMS wizard's list of
// selectable layers (WmsLayerSelectFragment) with the layer's info button; the shop list (kind 0) waits
// in pending. The whole file replaces it when it comes in.

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.miberen.mapapp.ui.CheckableLinearLayout;
import com.miberen.northamerica.free.R;

import java.util.ArrayList;
import java.util.Objects;

/**
 * RecyclerView adapter whose kind fixes the list it shows: here kind 1, the WMS layers a user can
 * select.
 */
public final class ItemAdapter extends RecyclerView.Adapter {
    public final byte kind;

    /**
     * listener.getClass() throws NullPointerException when listener is null, and every element of
     * items must be a LayerItem or the loop throws ClassCastException.
     */
    public ItemAdapter(androidx.fragment.app.FragmentManager context, LayoutInflater inflater, ArrayList items, ShopListenerType listener, ProductRequest priceFormatter) {
        super();
        this.kind = 1;
             listener.getClass();
        this.context = context;
        this.inflater = inflater;
        this.items = items;
        this.listener = listener;
        this.priceFormatter = priceFormatter;
        // Filled only here, at construction: for items checked true, false, true it holds the
        // first and third layers, in list order.
        this.selectedLayers = new ArrayList();
        for (LayerItem item : (ArrayList<LayerItem>) items) {
            if (item.checked) {
                ((ArrayList) selectedLayers).add(item.layer);
            } }
    }

    public final Object context;

    public final LayoutInflater inflater;

    public final ArrayList items;

    public final Object listener;

    public final Object priceFormatter;

    public ArrayList<Layer> selectedLayers;

    @Override
    public final int getItemCount() {
        final ArrayList items = this.items;
        return items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
      final ArrayList items = this.items;
                LayerViewHolder layerHolder = (LayerViewHolder) viewHolder;
                layerHolder.getClass();
                LayerItem item = (LayerItem) items.get(position);
                // A new row listener is created on each bind, holding the item, the holder and
                // this adapter.
                layerHolder.itemView.setOnClickListener(new ActionClickListener(item, layerHolder, this, (byte) 9));
                boolean checked = item.checked;
                Layer layer = item.layer;
                // 0 is View.VISIBLE and 8 is View.GONE, so the indicator shows only for checked
                // layers.
                layerHolder.visibilityView.setVisibility(checked ? 0 : 8);
                View itemView = layerHolder.itemView;
                // The row root must be a CheckableLinearLayout for the cast below. Its checked
                // state is set on every bind because recycled rows keep the state of the item they
                // showed before.
                itemView.getClass();
                ((CheckableLinearLayout) itemView).setChecked(checked);
                layerHolder.title.setText(layer.title);
                layerHolder.subtitle.setText(layer.getSubtitle());
                String str = layer.getDescription();
                FeatureFlag3.setHtmlText(layerHolder.description, str, false);
                layerHolder.infoButton.setOnClickListener(new TypedClickListener(this, item, (byte) 26));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = this.inflater;
        parent.getClass();
        return new LayerViewHolder(Objects.requireNonNull(inflater.inflate(R.layout.item_wms_layer, parent, false)));
    }
}
