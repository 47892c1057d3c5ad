package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.view.ActionMode;
import androidx.recyclerview.widget.RecyclerView;

import com.miberen.mapapp.lists.RouteListActivity;

import java.util.ArrayList;
import java.util.HashSet;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Observers of the route list. Kind 0: the loaded routes (and folders) are shown in the list; a
 * long click (or any click while some are selected) toggles an entry's selection, a click on a
 * folder opens it. Kind 1: the selection's label; a label
 * starts the list's action mode (or retitles it), none ends it.
 */
public final class RouteCallback implements Function1 {
    public final RouteListActivity activity;
    public final byte kind;

    public RouteCallback(RouteListActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object value) {
        if (kind == 0) {
            activity.invalidateOptionsMenu();
            activity.getRecyclerView().setAdapter(new Adapter(activity, value != null ? (ArrayList) value : new ArrayList()));
        } else {
            String title = (String) value;
            ActionMode mode = activity.actionMode;
            if (title != null) {
                if (mode == null) {
                    mode = activity.startSupportActionMode(new RouteListMenu(activity));
                }
                activity.actionMode = mode;
                if (mode != null) {
                    mode.setTitle(title);
                }
            } else {
                if (mode != null) {
                    mode.finish();
                }
                activity.actionMode = null;
            }
        }
        return Unit.INSTANCE;
    }

    /** The rows: name and, for a route, its length; selected rows are shown activated. */
    public static final class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        final RouteListActivity activity;
        final ArrayList items;

        Adapter(RouteListActivity activity, ArrayList items) {
            this.activity = activity;
            this.items = items;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_activated_2, parent, false);
            return new RecyclerView.ViewHolder(v) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            FolderItem item = (FolderItem) items.get(position);
            RouteViewModel vm = activity.getViewModel();
            ((TextView) holder.itemView.findViewById(android.R.id.text1)).setText(item.name);
            ((TextView) holder.itemView.findViewById(android.R.id.text2)).setText(item instanceof RouteItem && !item.isFolder
                    ? UnitOverride.formatLength(((RouteItem) item).distance, null) : "");
            holder.itemView.setActivated(vm.itemIds.contains(item.id) || vm.folderIds.contains(item.id));
            holder.itemView.setOnClickListener(v -> {
                if (vm.selectedItems != null && !vm.selectedItems.isEmpty()) {
                    toggle(item);
                } else if (item.isFolder) {
                    vm.setFolder(item);
                }
            });
            holder.itemView.setOnLongClickListener(v -> {
                toggle(item);
                return true;
            });
        }

        void toggle(FolderItem item) {
            RouteViewModel vm = activity.getViewModel();
            HashSet<Long> ids = vm.selectedItems != null ? new HashSet<>(vm.selectedItems) : new HashSet<>();
            if (!ids.remove(item.id)) {
                ids.add(item.id);
            }
            vm.updateSelection(ids, item);
            notifyDataSetChanged();
        }
    }
}
