package unnamed;

import android.widget.BaseAdapter;

import com.miberen.mapapp.P2PRoutePointListActivity;
import com.miberen.northamerica.free.R;

public final class RenameRoutePointItem extends UndoableEdit {
    public final P2PRoutePointListActivity activity;
    public final String label;
    public final String savedLabel;

    public RenameRoutePointItem(P2PRoutePointListActivity activity, GeoPoint4 store, String label) {
        store.getClass();
        label.getClass();
        super(activity, store);
        this.activity = activity;
        this.label = label;
        this.savedLabel = store.h("label");
    }

    @Override
    public final void save() {
        GeoPoint4 mediaItem = this.point;
        if (mediaItem != null) {
            mediaItem.m("label", this.label);
        }
        BaseAdapter adapter = host.adapter;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final String getTitle() {
        String string = this.activity.getString(R.string.rename);
        string.getClass();
        return string;
    }

    @Override
    public final void reset() {
        GeoPoint4 store = this.point;
        if (store != null) {
            String defaction = this.savedLabel;
            store.m("label", ( defaction == null ? "" : defaction));
        }
        BaseAdapter adapter = host.adapter;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
