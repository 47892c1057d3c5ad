/*
 * Binds stored measurements to single-text rows and keeps a set of selected ids beside the list.
 * setItems and removeItems change the list and redraw every row. Each bind works out a row's
 * figure from a fresh MeasureModel. toggle flips one id and hands the selection set to the item
 * listener, and getSelectedItems maps those ids back to items.
 */
package unnamed;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

/**
 * The rows of the stored measurements: each measurement's name and its length (path) or area. A
 * long press selects a row, and while rows are selected a tap adds or removes one; the item
 * listener hears the selection (the list's action mode works on it) and taps outside it.
 */
public final class MeasureAdapter extends RecyclerView.Adapter<MeasureAdapter.Holder> {
    public final ArrayList<SampleSeries> items = new ArrayList<>();
    /** The ids of the selected measurements. */
    public final HashSet<Object> selectedIds = new HashSet<>();
    public ItemListener itemListener;
    public DownloadListener downloadListener;

    public static final class Holder extends RecyclerView.ViewHolder {
        public final TextView text;

        public Holder(TextView text) {
            super(text);
            this.text = text;
        }
    }

    public final void setItemListener(ItemListener listener) {
        this.itemListener = listener;
    }

    public final void setDownloadListener(DownloadListener listener) {
        this.downloadListener = listener;
    }

    public final void setItems(List<? extends SampleSeries> list) {
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    public final List<SampleSeries> getItems() {
        return items;
    }

    /** Takes the measurements with these ids out of the list and the selection. */
    public final void removeItems(Long[] ids) {
        // Matching uses equals on the boxed ids, so item ids must be Long for contains and
        // removeAll to find them.
        List<Long> gone = Arrays.asList(ids);
        items.removeIf(item -> gone.contains(item.id));
        selectedIds.removeAll(gone);
        notifyDataSetChanged();
    }

    public final ArrayList<SampleSeries> getSelectedItems() {
        // Walks the list rather than the set, so the result follows list order and skips selected
        // ids no longer in the list.
        ArrayList<SampleSeries> selected = new ArrayList<>();
        for (SampleSeries item : items) {
            if (selectedIds.contains(item.id)) {
                selected.add(item);
            }
        }
        return selected;
    }

    public final void clearSelection() {
        selectedIds.clear();
        notifyDataSetChanged();
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView text = (TextView) LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false);
        return new Holder(text);
    }

    @Override
    public final void onBindViewHolder(Holder holder, int position) {
        SampleSeries item = items.get(position);
        // Each bind copies the points into a new model just to compute the figure. A count of 1
        // selects area mode, where fewer than three points give an area of 0; any other count
        // shows the path length.
        MeasureModel model = new MeasureModel();
        model.points.addAll(item.points);
        model.areaMode.value = item.count == 1;
        String value = model.areaMode.value ? CompassFormat.formatArea(model.area(), null)
                : CompassFormat.formatLength(model.length(), null);
        holder.text.setText(item.name + "\n" + value);
        holder.text.setBackgroundColor(selectedIds.contains(item.id) ? 0x553F51B5 : Color.TRANSPARENT);
        holder.text.setOnClickListener(v -> {
            // With no selection a tap opens the item through the listener; once anything is
            // selected, taps only add or remove rows.
            if (selectedIds.isEmpty()) {
                if (itemListener != null) {
                    itemListener.onItemSelected(item);
                }
            } else {
                toggle(item);
            }
        });
        // Returning true consumes the long press, so no click follows it.
        holder.text.setOnLongClickListener(v -> {
            toggle(item);
            return true;
        });
    }

    public final void toggle(SampleSeries item) {
        // remove returns false when the id was absent, so one call either drops or adds it.
        if (!selectedIds.remove(item.id)) {
            selectedIds.add(item.id);
        }
        // The whole list is redrawn so every row's background matches the set.
        notifyDataSetChanged();
        if (itemListener != null) {
            // The listener gets the live set itself, which later toggles keep changing.
            itemListener.onSelectionChanged(selectedIds, item);
        }
    }
}
