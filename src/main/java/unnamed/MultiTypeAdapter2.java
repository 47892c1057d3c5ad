/*
 * A single RecyclerView adapter serves two unrelated lists, and the constructor used picks which
 * one. viewType 0 shows a grid of icons whose taps report the entry's id to an IndexListener2.
 * viewType 3 shows weather alerts with a formatted start–end time. items and extra are typed
 * Object and cast in every callback by the stored viewType, so the pairing each constructor sets
 * up must hold.
 */
package unnamed;

// TEMPORARY partial copy of src/pending/java/unnamed/MultiTypeAdapter2.java: only kind 0 (the
// waypoint icon grid, its item as MapIconEntry and its click listener as a lambda) and kind 3 (the
// weather alerts list of ViewAlertsActivity), until the whole file comes in and replaces it.

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.miberen.northamerica.free.R;
import com.miberen.weather.Alert;

import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Objects;

public final class MultiTypeAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * An ArrayList of MapIconEntry for kind 0, or an Alert array for kind 3.
     */
    public final Object items;
    /**
     * For kind 0 this is the IndexListener2, and for kind 3 the SimpleDateFormat; onBindViewHolder
     * casts it without checking.
     */
    public final Object extra;
    public final LayoutInflater inflater;
    // Selects which kind of list this adapter shows
    public final byte viewType;

    public MultiTypeAdapter2(LayoutInflater inflater, Alert[] items) {
        super();
        this.viewType = 3;
        this.inflater = inflater;
        this.items = items;
        // The pattern gives an abbreviated weekday and a 24-hour time, for example "Tue 14:05", in
        // the default locale and time zone.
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
                return ((ArrayList) items).size();
            default:
                // Every viewType other than 0 lands here, so it is treated as an Alert array.
                return ((Alert[]) items).length;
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
                return new IconViewHolder(Objects.requireNonNull(this.inflater.inflate(R.layout.iconselect_gridview_item, parent, false)));
            default:
                parent.getClass();
                return new AlertViewHolder(Objects.requireNonNull(this.inflater.inflate(R.layout.item_alert, parent, false)));
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        String key;
        switch (this.viewType) {
            case 0:
                IconViewHolder ivh = (IconViewHolder) holder;
                MapIconEntry iconItem = (MapIconEntry) ((ArrayList) items).get(position);
                ivh.icon.setImageResource(iconItem.iconRes);
                // The lambda captures this entry, so a recycled holder gets a fresh listener on
                // every bind instead of keeping a stale id.
                ivh.icon.setOnClickListener(v -> ((IndexListener2) extra).onIndexChanged(iconItem.id));
                return;
            default:
                AlertViewHolder ah = (AlertViewHolder) holder;
                Alert alert = ((Alert[]) items)[position];
                TextView timeView = ah.timeView;
                Format format = (SimpleDateFormat) this.extra;
                // Alert times are in seconds and are multiplied by 1000 for the millisecond value
                // the format expects. For example, 3600 becomes 3600000.
                key = format.format(Long.valueOf(alert.getStart() * 1000L)) + " - " + format.format(Long.valueOf(alert.getEnd() * 1000L));
                timeView.setText(key);
                ah.senderView.setText(alert.getSender_name());
                ah.descriptionView.setText(alert.getDescription());
        }
    }

    /** A cell of the icon grid. */
    public static final class IconViewHolder extends RecyclerView.ViewHolder {
        public final ImageView icon;

        public IconViewHolder(View view) {
            super(view);
            this.icon = view.findViewById(R.id.iv_icon);
        }
    }
}
