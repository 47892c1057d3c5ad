/*
 * Builds and refreshes the legend panel for a single route on the map. onCreateView inflates the
 * panel, and only when the activity's overlay manager yields a RouteOverlay2 does it fill in line
 * colour, name, description, distance, point count, button listeners and the visibility checkbox;
 * otherwise the bare layout is returned. tvName and tvDesc are assigned there, so bindRoute and
 * onRouteChanged must not run before onCreateView or they throw through the uninitialized-field
 * helper. onRouteChanged reloads the route from the database and posts the redraw through the name
 * view.
 */
package unnamed;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.miberen.mapapp.MapLegendFragment;
import com.miberen.mapapp.ScreenTileMapView2;
import com.miberen.mapapp.ui.MapLegendView;
import com.miberen.northamerica.free.R;

import java.util.Iterator;

public final class RouteLegendItem extends FontFileLoader {
    public final MapLegendFragment fragment;
    public RouteItem route;
    public TextView tvName;
    public TextView tvDesc;

    public RouteLegendItem(MapLegendFragment mapLegendFragment, RouteItem route2) {
        this.fragment = mapLegendFragment;
        this.route = route2;
    }

    @Override
    public void onRouteChanged(ChangeType changeType, long j) {
        long routeId = j;
        // Only changes of kind ROUTE for this item's own route id matter; other kinds or ids are
        // ignored.
        if (ChangeType.ROUTE == changeType && routeId == this.route.id) {
            MapLegendFragment mapLegendFragment = this.fragment;
            RouteItem routeById = ((RouteDatabase) mapLegendFragment.kindTwoProvider.getValue()).getRouteById(routeId);
            // A null lookup leaves the old route and the views untouched.
            if (routeById != null) {
                this.route = routeById;
                TextView textView = this.tvName;
                if (textView != null) {
                    // Posting through the view runs the refresh on the UI thread via the view's
                    // message queue rather than on the caller's thread.
                    textView.post(new SwitchRunnable(this, mapLegendFragment, (byte) 14));
                } else {
                    Objects2.throwUninitialized("tvName");
                    throw null;
                }
            }
        }
    }

    /**
     * The name is set directly while the description goes through setOptionalText; both views must
     * already exist.
     */
    public final void bindRoute(RouteItem route2) {
        TextView textView = this.tvName;
        if (textView != null) {
            textView.setText(route2.name);
            TextView descView = this.tvDesc;
            if (descView != null) {
                ComposeNodeHelper.setOptionalText(descView, route2.desc);
            } else {
                Objects2.throwUninitialized("tvDesc");
                throw null;
            }
        } else {
            Objects2.throwUninitialized("tvName");
            throw null;
        }
    }

    @Override
    public View onCreateView(FragmentActivity activityContext, LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View inflate = layoutInflater.inflate(R.layout.cpanel_route, viewGroup, false);
        FragmentActivity activity = this.fragment.getActivity();
        // The host activity must be a BaseMapActivity; any other activity fails this cast.
        BaseMapActivity baseMapActivity = (BaseMapActivity) activity;
        ScreenTileMapView2 mapView = baseMapActivity.getMapView();
        OverlayManager overlayManager = baseMapActivity.getOverlayManager();
        // The overlay stored under key 10 is cast to RouteOverlay2; a missing manager or overlay
        // skips all of the binding below.
        RouteOverlay2 routeOverlay2 = (RouteOverlay2) (overlayManager != null ? overlayManager.getOverlay(10) : null);
        if (routeOverlay2 != null) {
            Resources resources = activityContext.getResources();
            MapLegendView mapLegendView = (MapLegendView) inflate.findViewById(R.id.maplegendview);
            mapLegendView.setType$mapapp(LegendLineType.LINE);
            mapLegendView.setLineColor(routeOverlay2.getRouteColor(this.route.id));
            View nameView = inflate.findViewById(R.id.tv_name);
            this.tvName = (TextView) nameView;
            View descView = inflate.findViewById(R.id.tv_desc);
            this.tvDesc = (TextView) descView;
            // Called only after both views are assigned, since bindRoute throws if either is still
            // null.
            bindRoute(this.route);
            ((TextView) inflate.findViewById(R.id.tv_distance)).setText(CompassFormat.formatDistance(this.route.distance, false, this.fragment.placeholder).format(activityContext, TextSize.NORMAL));
            ((TextView) inflate.findViewById(R.id.tv_segments_or_points)).setText(resources.getQuantityString(R.plurals.points, this.route.points, new Object[]{Integer.valueOf(this.route.points)}));
            ((Button) inflate.findViewById(R.id.bt_edit)).setOnClickListener(new LegendButtonListener(this.fragment, this, (byte) 0));
            ((Button) inflate.findViewById(R.id.bt_details)).setOnClickListener(new LegendButtonListener(this.fragment, this, (byte) 1));
            ((Button) inflate.findViewById(R.id.bt_start_route)).setOnClickListener(new ActivityActionListener(baseMapActivity, this, this.fragment, (byte) 6));
            CheckBox checkBox = (CheckBox) inflate.findViewById(R.id.cb_visible);
            long id = this.route.id;
            boolean visible = false;
            // The segment list is scanned while holding its own lock, so other code that locks it
            // cannot change it mid-scan. The entry whose lastUpdateMs equals the route id supplies
            // the visibility; with no match the box starts unchecked.
            synchronized (routeOverlay2.routeSegments) {
                Iterator it = routeOverlay2.routeSegments.iterator();
                while (it.hasNext()) {
                    BufferState bufferState = (BufferState) it.next();
                    if (bufferState.lastUpdateMs == id) {
                        visible = bufferState.visible;
                        break;
                    }
                }
            }
            checkBox.setChecked(visible);
            // The listener is attached after setChecked so that setting the initial state does not
            // fire it.
            checkBox.setOnCheckedChangeListener(new CheckedChangeHandler(routeOverlay2, this, mapView, (byte) 1));
            ((Button) inflate.findViewById(R.id.bt_center)).setOnClickListener(new LegendButtonListener(this.fragment, this, (byte) 2));
        }
        return inflate;
    }
}
