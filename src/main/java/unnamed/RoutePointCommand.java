/*
 * Undoable edit on the route point list of a P2PRoutePointListActivity, with behaviour chosen by
 * kind. Kind 0 appends a waypoint to the activity's adapter and undo removes it. Kind 1 reverses
 * the adapter's order. Kind 2 runs a list of other EditCommands as one step. point, owner,
 * refresh() and the default label and undo come from RouteEditCommand; kind 1 has no undo case
 * here, so its undo goes to RouteEditCommand.undo.
 */
package unnamed;

import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;

import com.miberen.mapapp.P2PRoutePointListActivity;
import com.miberen.northamerica.free.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

public final class RoutePointCommand extends RouteEditCommand {

    /**
     * 0 append, 1 reverse, 2 group.
     */
    public final byte kind;

    /**
     * The activity for kinds 0 and 1. For kind 2 it is a new, initially empty ArrayList that the
     * caller fills with the grouped EditCommands.
     */
    public final Object target;

    public RoutePointCommand(P2PRoutePointListActivity activity, byte kind) {
        super(activity, null);
        this.kind = kind;
        this.target = kind == 2 ? new ArrayList() : activity;
    }

    /**
     * Append command for one point; RouteEditCommand keeps the point, and both execute and undo
     * reuse it.
     */
    public RoutePointCommand(P2PRoutePointListActivity activity, GeoPoint4 geoPoint) {
        super(activity, geoPoint);
        this.kind = 0;
        this.target = activity;
    }

    @Override
    public final void execute() {
        byte kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0: {
                P2PRoutePointListActivity activity = (P2PRoutePointListActivity) target;

                // When the adapter is not yet set nothing is appended, but refresh() still runs.
                ArrayAdapter arrayAdapter3 = activity.adapter;
                if (arrayAdapter3 != null) {

                    arrayAdapter3.add(point);
                }
                refresh();
                break;
            }

            case 1: {
                // Copies the adapter's items while skipping nulls, then clears the adapter and
                // reinserts them reversed at positions 0..n-1, so A, B, C becomes C, B, A.
                ArrayList list = new ArrayList();
                P2PRoutePointListActivity activity2 = (P2PRoutePointListActivity) target;
                ArrayAdapter adapter2 = activity2.adapter;

                int count = adapter2 != null ? adapter2.getCount() : 0;
                for (int i = 0; i < count; i++) {
                    GeoPoint4 geoPoint4 = null;
                    ArrayAdapter adapter3 = activity2.adapter;
                    if (adapter3 != null)
                        geoPoint4 = (GeoPoint4) adapter3.getItem(i);
                    if (geoPoint4 != null)
                        list.add(geoPoint4);
                }

                ArrayAdapter arrayAdapter = activity2.adapter;
                // Unlike the copy loop, clearing requires the adapter: getClass() throws
                // NullPointerException when it is null.
                arrayAdapter.getClass();
                arrayAdapter.clear();
                Collections.reverse(list);
                int size = list.size();
                for (int i = 0; i < size; i++) {
                    ArrayAdapter arrayAdapter2 = activity2.adapter;
                    arrayAdapter2.getClass();

                    arrayAdapter2.insert(list.get(i), i);
                }
                // Notifies owner's adapter directly instead of calling refresh().
                BaseAdapter baseAdapter = owner.adapter;
                if (baseAdapter != null)
                    baseAdapter.notifyDataSetChanged();
                break;
            }

            default: {
                // Runs the grouped commands in the order they were added; undo runs them
                // backwards.
                Iterator iterator = ((ArrayList) target).iterator();
                iterator.getClass();
                while (iterator.hasNext()) {
                    EditCommand command = (EditCommand) iterator.next();
                    command.getClass();
                    command.execute();
                }
                refresh();
                break;
            }
        }
    }

    @Override
    public final String getLabel() {
        byte kind = this.kind;
        Object target = this.target;
        String string;
        switch (kind) {
            case 0:
                string = ((P2PRoutePointListActivity) target).getString(R.string.append_waypoint);
                string.getClass();
                break;

            case 1:
                string = ((P2PRoutePointListActivity) target).getString(R.string.reverse_route);
                string.getClass();
                break;

            default:
                return super.getLabel();
        }
        return string;
    }

    @Override
    public final void undo() {
        byte kind = this.kind;
        Object target = this.target;
        switch (kind) {
            // Removes the appended point from the adapter, matching execute case 0.
            case 0: {
                P2PRoutePointListActivity activity = (P2PRoutePointListActivity) target;

                ArrayAdapter arrayAdapter3 = activity.adapter;
                if (arrayAdapter3 != null)

                    arrayAdapter3.remove(point);
                refresh();
                break;
            }

            case 2: {
                ArrayList list = (ArrayList) target;
                // undo the grouped commands in reverse order
                for (int i = list.size() - 1; -1 < i; i--) {
                    Object obj = list.get(i);
                    obj.getClass();
                    ((EditCommand) obj).undo();
                }
                refresh();
                break;
            }

            default:
                super.undo();
                break;
        }
    }
}
