package unnamed;

import com.miberen.mapapp.P2PRoutePointListActivity;
import com.miberen.northamerica.free.R;

/** An edit of the route point list in owner, about point (null for edits of the whole list). */
public abstract class RouteEditCommand extends EditCommand {
    public final P2PRoutePointListActivity owner;
    public final GeoPoint4 point;

    public RouteEditCommand(P2PRoutePointListActivity owner, GeoPoint4 point) {
        this.owner = owner;
        this.point = point;
    }

    @Override
    public String getLabel() {
        return owner.getString(R.string.edit);
    }

    /** Edits that are their own inverse (reversing the route) are taken back by running them again. */
    @Override
    public void undo() {
        execute();
    }

    /** Shows the changed points. */
    public final void refresh() {
        if (owner.adapter != null) {
            owner.adapter.notifyDataSetChanged();
        }
    }
}
