/*
 * Long-press handler for one adapter row that starts selection mode. While the adapter is not in
 * multi-select mode, it adds this row's id to the adapter's selection set, switches multi-select
 * on, refreshes the row and reports the selection to the adapter's listener.
 */
package unnamed;

import android.view.View;

import java.util.HashSet;

public final class SelectionLongClickListener implements View.OnLongClickListener {

    public final SelectableAdapter adapter;
    public final long itemId;
    public final int position;
    public final SelectionCallback selectionCallback;

    public SelectionLongClickListener(SelectableAdapter adapter, long itemId, int position, SelectionCallback selectionCallback) {
        this.adapter = adapter;
        this.itemId = itemId;
        this.position = position;
        this.selectionCallback = selectionCallback;
    }

    @Override
    public final boolean onLongClick(View v) {
        boolean multiSelectOn = this.adapter.multiSelect;
        // The set belongs to the adapter, so adding to it here changes the adapter's selection
        // directly.
        HashSet selectedIds = this.adapter.selectedIds;
        if (!multiSelectOn) {
            if (!selectedIds.contains(this.itemId)) {
                selectedIds.add(this.itemId);
                // The set was just added to, so b is true and multi-select turns on.
                boolean b = !selectedIds.isEmpty();
                if (b != this.adapter.multiSelect) {
                    this.adapter.multiSelect = b;
                    this.adapter.notifyItemChanged(this.position);
                }

                this.adapter.listener.onSelectionChanged(selectedIds, this.selectionCallback);
            }
            // The press is consumed whenever multi-select was off, even if the id was already
            // selected and nothing changed. With multi-select on it returns false and the press is
            // left unhandled here.
            return true;
        }
        return false;
    }
}
