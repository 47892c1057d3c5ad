package unnamed;

import android.content.Intent;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.miberen.mapapp.CachedMapDetailsActivity;
import com.miberen.mapapp.jpc.JPCCachedMapsListActivity;
import com.miberen.northamerica.free.R;

import java.util.HashSet;
import java.util.List;

/**
 * The rows of the cached maps list: each map's name, layer, zoom range, cached tiles and size. A
 * tap opens the map's details; a long press picks it (then taps pick more or drop one), and the
 * list hears the picked ids (onSelectionChanged), which start its action mode. The map the list
 * was opened for (selectedBlkDlId) and picked maps are highlighted.
 */
public final class CachedMapsAdapter extends RecyclerView.Adapter<CachedMapsAdapter.Holder> {
    public final JPCCachedMapsListActivity activity;
    public final List<PageState> maps;
    public final HashSet<Long> checkedIds = new HashSet<>();

    public CachedMapsAdapter(JPCCachedMapsListActivity activity, List<PageState> maps) {
        this.activity = activity;
        this.maps = maps;
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        public final TextView name;
        public final TextView layer;
        public final TextView zoom;
        public final TextView files;
        public final TextView size;

        public Holder(View view) {
            super(view);
            name = view.findViewById(R.id.tv_name);
            layer = view.findViewById(R.id.tv_layer);
            zoom = view.findViewById(R.id.tv_zoom);
            files = view.findViewById(R.id.tv_files);
            size = view.findViewById(R.id.tv_size);
        }
    }

    @Override
    public int getItemCount() {
        return maps.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_cached_map, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        PageState map = maps.get(position);
        holder.name.setText(map.name);
        holder.layer.setText(map.tcName);
        holder.zoom.setText(activity.getString(R.string.blk_zoom_range, map.fromZoom, map.toZoom));
        // The counters stay -1 until the download reported its first tile.
        long done = Math.max(0L, map.filesDl) + Math.max(0L, map.filesExisting);
        holder.files.setText(activity.getString(R.string.blk_tiles, done, Math.max(0L, map.filesOverall)));
        holder.size.setText(Formatter.formatFileSize(activity, Math.max(0L, map.sizeBytes)));
        holder.itemView.setActivated(checkedIds.contains(map.id) || map.id == activity.selectedBlkDlId);
        holder.itemView.setOnClickListener(v -> {
            if (checkedIds.isEmpty()) {
                activity.startActivity(new Intent(activity, CachedMapDetailsActivity.class).putExtra("blk_id", map.id));
            } else {
                toggle(map.id);
            }
        });
        holder.itemView.setOnLongClickListener(v -> {
            toggle(map.id);
            return true;
        });
    }

    public void toggle(long id) {
        if (!checkedIds.remove(id)) {
            checkedIds.add(id);
        }
        notifyDataSetChanged();
        activity.onSelectionChanged(checkedIds, null);
    }
}
