/*
 * Edits the point order of one stored route before saving it. The route is looked up by the
 * "route_id" extra, and the screen closes when there is none. The adapter works on its own copy of
 * the route's points, so removals and reversal change only the list until Save. At that point,
 * points() reads the adapter's current order and updateRoute stores it.
 */
package com.miberen.mapapp;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Locale;

import com.miberen.northamerica.free.R;

import unnamed.BaseActivity2;
import unnamed.GeoPoint4;
import unnamed.RouteDatabase;
import unnamed.RouteItem;
import unnamed.RoutePointCommand;

/**
 * The points of the stored route given by the "route_id" extra, in order, each shown by its
 * label or its coordinates. The points can be reversed or removed (long press, while more than
 * two remain); saving stores them as the route's points, which recalculates its length.
 */
public final class P2PRoutePointListActivity extends BaseActivity2 {
    public ArrayAdapter adapter;
    public RouteDatabase routeManager;
    public RouteItem route;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        routeManager = (RouteDatabase) RouteDatabase.holder.getInstance(this);
        // A missing extra gives -1, which is expected to find no route.
        route = routeManager.getRouteById(getIntent().getLongExtra("route_id", -1L));
        if (route == null) {
            finish();
            // Returns so that no views are built for a missing route.
            return;
        }
        setTitle(route.name);
        ListView list = new ListView(this);
        list.setId(android.R.id.list);
        // The points are copied into a new ArrayList, so that adapter.remove changes this copy
        // rather than the list getRoutePoints returned.
        adapter = new ArrayAdapter(this, android.R.layout.simple_list_item_1, new ArrayList(routeManager.getRoutePoints(route.id))) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView tv = (TextView) super.getView(position, convertView, parent);
                // Replaces the text that super set from toString() with the numbered label.
                tv.setText(labelOf(position, (GeoPoint4) getItem(position)));
                return tv;
            }
        };
        list.setAdapter(adapter);
        list.setOnItemLongClickListener((parent, view, position, id) -> {
            // Keeps at least two points: with three points, one long press leaves two, and after
            // that long presses are not consumed.
            if (adapter.getCount() <= 2) {
                return false;
            }
            adapter.remove(adapter.getItem(position));
            return true;
        });
        setContentView(list);
    }

    /**
     * Uses the point's "label" attribute when it is present and non-empty. Otherwise it formats
     * the coordinates to five decimals with Locale.US, so the decimal mark is a dot: position 0 at
     * 45.5, -73.56789012 gives "1. 45.50000, -73.56789".
     */
    static String labelOf(int position, GeoPoint4 point) {
        Object label = point.attributes != null ? point.attributes.get("label") : null;
        if (label != null && !label.toString().isEmpty()) {
            return (position + 1) + ". " + label;
        }
        return String.format(Locale.US, "%d. %.5f, %.5f", position + 1, point.latitude, point.longitude);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        menu.add(0, 1, 0, R.string.reverse_route);
        menu.add(0, 2, 0, R.string.save);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == 1) {
            // Runs RoutePointCommand of kind 1 with this activity.
            new RoutePointCommand(this, (byte) 1).execute();
            return true;
        }
        if (item.getItemId() == 2) {
            // Stores the order shown right now, then leaves the screen.
            routeManager.updateRoute(route, points());
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Copies the adapter's items in display order into a new list.
     */
    public final ArrayList points() {
        ArrayList points = new ArrayList();
        for (int i = 0; i < adapter.getCount(); i++) {
            points.add(adapter.getItem(i));
        }
        return points;
    }
}
