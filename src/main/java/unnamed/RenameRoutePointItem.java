/*
 * Undoable command that sets a route point's "label" attribute to a new text and puts the earlier
 * text back on undo. The constructor captures the old label, so the command must be built before
 * the point is changed. Both execute and undo tell the owner's adapter that its data changed, so
 * the shown list redraws after either step.
 */
package unnamed;

import android.widget.BaseAdapter;

import com.miberen.mapapp.P2PRoutePointListActivity;
import com.miberen.northamerica.free.R;

public final class RenameRoutePointItem extends RouteEditCommand {
    public final P2PRoutePointListActivity activity;
    public final String label;
    public final String savedLabel;

    public RenameRoutePointItem(P2PRoutePointListActivity activity, GeoPoint4 store, String label) {
        super(activity, store);
        // getClass on each argument throws NullPointerException for a null store or label.
        store.getClass();
        label.getClass();
        this.activity = activity;
        this.label = label;
        // Snapshot for undo. It may be null when the point has no label, and undo then writes an
        // empty string.
        this.savedLabel = store.getProperty("label");
    }

    @Override
    public final void execute() {
        GeoPoint4 mediaItem = this.point;
        if (mediaItem != null) {
            mediaItem.putAttribute("label", this.label);
        }
        BaseAdapter adapter = owner.adapter;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final String getLabel() {
        String string = this.activity.getString(R.string.rename);
        string.getClass();
        return string;
    }

    @Override
    public final void undo() {
        GeoPoint4 store = this.point;
        if (store != null) {
            String defaction = this.savedLabel;
            store.putAttribute("label", ( defaction == null ? "" : defaction));
        }
        BaseAdapter adapter = owner.adapter;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
