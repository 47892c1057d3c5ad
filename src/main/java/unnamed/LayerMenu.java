package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * The list of a layer tab: each group's title row (a tap folds the group in or out), then, when
 * expanded, one checked row for each of its layers. A tap on a layer row goes to the owner (a tab
 * whose entries toggle) or else to the update listener (a tab that picks one layer).
 */
public class LayerMenu extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public final LayoutInflater inflater;
    public final ArrayList groups;
    public RouteAction owner;
    public UpdateListener updateListener;

    public LayerMenu(Context context, LayoutInflater inflater, ArrayList groups, boolean expandFirst) {
        this.context = context;
        this.inflater = inflater;
        this.groups = groups;
    }

    /** The row at the position: a LayerGroup for a title row, a NodeChain for a layer row. */
    public final Object getRow(int position) {
        for (Object g : groups) {
            LayerGroup group = (LayerGroup) g;
            if (position == 0) {
                return group;
            }
            position--;
            if (group.expanded) {
                if (position < group.items.size()) {
                    return group.items.get(position);
                }
                position -= group.items.size();
            }
        }
        return null;
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (Object g : groups) {
            LayerGroup group = (LayerGroup) g;
            count += 1 + (group.expanded ? group.items.size() : 0);
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        return getRow(position) instanceof LayerGroup ? 0 : 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CheckedTextView row = (CheckedTextView) inflater.inflate(android.R.layout.simple_list_item_multiple_choice, parent, false);
        if (viewType == 0) {
            row.setCheckMarkDrawable(null);
            row.setTypeface(Typeface.DEFAULT_BOLD);
        }
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CheckedTextView row = (CheckedTextView) holder.itemView;
        Object item = getRow(position);
        if (item instanceof LayerGroup) {
            LayerGroup group = (LayerGroup) item;
            row.setText(group.title);
            row.setOnClickListener(v -> {
                group.expanded = !group.expanded;
                notifyDataSetChanged();
            });
            return;
        }
        NodeChain entry = (NodeChain) item;
        row.setText(entry.item.label);
        row.setChecked(entry.selected);
        row.setOnClickListener(v -> {
            if (owner != null) {
                owner.onItemToggled(entry);
            } else if (updateListener != null) {
                updateListener.onUpdate(entry);
            }
            notifyDataSetChanged();
        });
    }
}
