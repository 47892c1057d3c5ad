/*
 * A single RecyclerView adapter serves four lists, and the constructor used fixes which one. Kind
 * 0 is an icon grid whose taps go to a listener. Kind 1 lists pending tile requests with their
 * layer, tile and progress. Kind 2 shows key-value rows from a sorted map. Kind 3 shows weather
 * alerts with a time range. items and extra change meaning per kind and are cast in every callback
 * by the stored viewType, so each constructor's pairing must hold. Kinds 0 and 1 route taps
 * through TypedClickListener with different codes.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.miberen.northamerica.free.R;
import com.miberen.weather.Alert;

import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.SortedMap;

public final class MultiTypeAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * An ArrayList for kinds 0 and 1, the SortedMap for kind 2, or an Alert array for kind 3.
     */
    public final Object items;
    /**
     * For kind 0 this is the listener, for kind 1 the Context used to describe layers, for kind 2
     * the key list, and for kind 3 the date format.
     */
    public final Object extra;
    public final LayoutInflater inflater;
    // Selects which kind of list this adapter shows
    public final byte viewType;

    public MultiTypeAdapter2(Context context, LayoutInflater inflater, ArrayList<PendingRequest> items) {
        super();
        this.viewType = 1;
        this.extra = context;
        this.items = items;
        this.inflater = inflater;
    }

    public MultiTypeAdapter2(LayoutInflater inflater, SortedMap<String, String> data) {
        super();
        this.viewType = 2;
        this.items = data;
        // The keys become a list so that a position can index them in the map's sorted order. Kind
        // 2's item count comes from this list, not from the map.
        this.extra = CollectionUtils.toList((Iterable) data.keySet());
        this.inflater = inflater;
    }

    public MultiTypeAdapter2(LayoutInflater inflater, Alert[] items) {
        super();
        this.viewType = 3;
        this.inflater = inflater;
        this.items = items;
        this.extra = new SimpleDateFormat("EE HH:mm");
    }

    public MultiTypeAdapter2(Context context, ArrayList items, IndexListener2 listener) {
        super();
        this.viewType = 0;
        this.items = items;
        this.extra = listener;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public final int getItemCount() {
        switch (viewType) {
            case 0:
                return ((ArrayList)items).size();
            case 1:
                return ((ArrayList)items).size();
            case 2:
                return ((List)extra).size();
            default:
                return ((Alert[])items).length;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The int argument from RecyclerView is ignored, because each instance has only one view
        // type.
        switch (this.viewType) {
            case 0:
                // getClass throws NullPointerException for a null parent before any inflation
                // happens.
                parent.getClass();
                return new IconViewHolder((View)Objects.requireNonNull(this.inflater.inflate(R.layout.iconselect_gridview_item, parent, false)));
            case 1:
                parent.getClass();
                return new TileViewHolder((View) Objects.requireNonNull(inflater.inflate(R.layout.item_mapthread, parent, false)));
            case 2:
                parent.getClass();
                return new KeyValueViewHolder((View)Objects.requireNonNull(this.inflater.inflate(R.layout.item_key_value, parent, false)));
            default:
                parent.getClass();
                return new AlertViewHolder((View)Objects.requireNonNull(this.inflater.inflate(R.layout.item_alert, parent, false)));
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        String key;
        switch (this.viewType) {
            case 0:
                IconViewHolder ivh = (IconViewHolder)holder;
                IconItem iconItem = (IconItem) ((ArrayList)items).get(position);
                ivh.icon.setImageResource(iconItem.iconRes);
                // The byte code picks which action the shared TypedClickListener runs; kind 1
                // passes a different code.
                ivh.icon.setOnClickListener(new TypedClickListener(this, iconItem, (byte)8));
                return;
            case 1:
                TileViewHolder th = (TileViewHolder)holder;
                Object item = ((ArrayList)items).get(position);
                // A null list entry fails here with NullPointerException before any view is
                // touched.
                item.getClass();
                PendingRequest coord = (PendingRequest)item;
                TextView tv = th.mapLayerView;
                String layerDesc = coord.runnable.mapLayer.hasher.describe((Context)this.extra);
                // A layer with no description shows empty text.
                if (layerDesc == null) {
                    layerDesc = "";
                }
                tv.setText(layerDesc);
                th.tileView.setText(coord.toString());
                tv = th.tileView;
                // The done flag drives two views: it makes the tile text bold and shows the
                // progress bar, which is gone otherwise.
                boolean finished = coord.runnable.done;
                tv.setTypeface(finished ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
                th.descView.setText(coord.runnable.mapLayer.computeName());
                th.progressBar.setVisibility(coord.runnable.done ? View.VISIBLE : View.GONE);
                th.itemView.setOnClickListener(new TypedClickListener(this, coord, (byte)14));
                return;
            case 2:
                KeyValueViewHolder kh = (KeyValueViewHolder)holder;
                key = (String)((List)extra).get(position);
                // The value is looked up in the sorted map by the key found at this position.
                String value = (String)MapUtils.lookup(key, (SortedMap) items);
                kh.keyView.setText(key);
                kh.valueView.setText(value);
                return;
            default:
                AlertViewHolder ah = (AlertViewHolder)holder;
                Alert alert = ((Alert[])items)[position];
                TextView timeView = ah.timeView;
                Format format = (SimpleDateFormat) this.extra;
                // Alert times are in seconds and are multiplied by 1000 for milliseconds, so the
                // row reads like "Tue 14:05 - Tue 15:05".
                key = format.format(Long.valueOf(alert.getStart() * 1000L)) + " - " + format.format(Long.valueOf(alert.getEnd() * 1000L));
                timeView.setText(key);
                ah.senderView.setText(alert.getSender_name());
                ah.descriptionView.setText(alert.getDescription());
        }
    }
}
