/*
 * Binds a list of FolderItem rows to the platform's two-line activated list layout. Clicks and the
 * row highlight both depend on the selection kept in the activity's view model. toggle copies that
 * selection, flips one id, hands the new set to updateSelection and then rebinds every row.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * Rows of the track and route lists: name and, for a track or route, its length; rows in the selection are shown
 * activated. A long click (or any click while some are selected) toggles a row's selection, a click
 * on a folder opens it, on a track or route its details.
 */
public final class TrackListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    final ItemListActivity activity;
    final ArrayList items;
    final HashSet<Long> selection;

    public TrackListAdapter(ItemListActivity activity, ArrayList items, HashSet<Long> selection) {
        this.activity = activity;
        this.items = items;
        this.selection = selection;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The activated layout lets setActivated show the selection highlight.
        View v = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_activated_2, parent, false);
        // The holder caches no views, so each bind looks them up by id.
        return new RecyclerView.ViewHolder(v) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FolderItem item = (FolderItem) items.get(position);
        RouteViewModel vm = activity.getViewModel();
        ((TextView) holder.itemView.findViewById(android.R.id.text1)).setText(item.name);
        ((TextView) holder.itemView.findViewById(android.R.id.text2)).setText(item.isFolder ? ""
                : item instanceof TrackInfo ? CompassFormat.formatDistance(((TrackInfo) item).distance, false, null).format(activity, TextSize.NORMAL)
                : item instanceof RouteItem ? CompassFormat.formatDistance(((RouteItem) item).distance, false, null).format(activity, TextSize.NORMAL) : "");
        // A row is highlighted when its id is in the selection set given at construction or in the
        // view model's folderIds.
        holder.itemView.setActivated(selection.contains(item.id) || vm.folderIds.contains(item.id));
        holder.itemView.setOnClickListener(v -> {
            // The click decision reads the view model's selectedItems, not the constructor's set.
            // While any id is selected, a click toggles the row instead of opening it.
            if (vm.selectedItems != null && !vm.selectedItems.isEmpty()) {
                toggle(item);
            } else if (item.isFolder) {
                vm.setFolder(item);
            } else if (item instanceof TrackInfo) {
                // Track details take the id as "trackId"; route details take a one-element
                // "routeIds" array.
                activity.startActivity(new android.content.Intent(activity, com.miberen.mapapp.TrackDetailsFragmentActivity.class).putExtra("trackId", item.id));
            } else if (item instanceof RouteItem) {
                activity.startActivity(new android.content.Intent(activity, com.miberen.mapapp.P2PRouteDetailsFragmentActivity.class).putExtra("routeIds", new long[]{item.id}));
            }
        });
        holder.itemView.setOnLongClickListener(v -> {
            toggle(item);
            return true;
        });
    }

    void toggle(FolderItem item) {
        RouteViewModel vm = activity.getViewModel();
        // A fresh set is built, so the view model's current set is never changed in place here.
        HashSet<Long> ids = vm.selectedItems != null ? new HashSet<>(vm.selectedItems) : new HashSet<>();
        // If remove returns false the id was absent, so it is added. For example, with {4, 7},
        // toggling 7 gives {4} and toggling 9 gives {4, 7, 9}.
        if (!ids.remove(item.id)) {
            ids.add(item.id);
        }
        vm.updateSelection(ids, item);
        // Every row is rebound, because entering or leaving selection changes every row's click
        // behaviour as well as the toggled row's highlight.
        notifyDataSetChanged();
    }
}
