package unnamed;

// TEMPORARY partial copy of src/pending/java/unnamed/MultiTypeAdapter2.java: only view type 0 (the
// waypoint icon grid), with its item as MapIconEntry and its click listener as a lambda, until the
// whole file comes in and replaces it.

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.miberen.northamerica.free.R;

import java.util.ArrayList;
import java.util.Objects;

public final class MultiTypeAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Object items;
    public final Object extra;
    public final LayoutInflater inflater;
    // Selects which kind of list this adapter shows
    public final byte viewType;

    public MultiTypeAdapter2(Context context, ArrayList items, IndexListener2 listener) {
        super();
        this.viewType = 0;
        this.items = items;
        this.extra = listener;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public final int getItemCount() {
        return ((ArrayList) items).size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        parent.getClass();
        return new IconViewHolder((View) Objects.requireNonNull(this.inflater.inflate(R.layout.iconselect_gridview_item, parent, false)));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        IconViewHolder ivh = (IconViewHolder) holder;
        MapIconEntry iconItem = (MapIconEntry) ((ArrayList) items).get(position);
        ivh.icon.setImageResource(iconItem.iconRes);
        ivh.icon.setOnClickListener(v -> ((IndexListener2) extra).onIndexChanged(iconItem.id));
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
