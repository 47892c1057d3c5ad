package com.miberen.mapapp;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.SimpleExpandableListAdapter;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.miberen.northamerica.free.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ChangeType;
import unnamed.ClassIdMapper;
import unnamed.GeoPoint4;
import unnamed.MapView3;
import unnamed.TiledMapLayer;
import unnamed.WaypointListener;

// PARTIAL copy of src/pending/java/com/miberen/mapapp/MapLegendFragment.kt: the legend of the
// shown layers (one group per layer with its zoom range) and the map centre line. The legend
// contents a layer supplies, the config panel and the links stay in the pending file.

/**
 * Display the map's legend (attribution) for the visible map layers.
 */
public final class MapLegendFragment extends Fragment implements WaypointListener {
    public View rootView;
    public ExpandableListView listView;
    public TextView tvNoItems;
    public ViewSwitcher viewSwitcher;
    public View bottomContainer;
    public TextView tvCoords;
    public View progressContainer;
    public boolean drawerListenerAdded;

    /**
     * Builds the zoom-range text shown for a layer, e.g. "Map zoom: 3 - 15". The low end is the
     * layer's tile height and the high end its tile width (the layer keeps its zoom range there).
     */
    public final String describeZoomRange(Context ctx, TiledMapLayer l) {
        return ctx.getString(R.string.map_zoom) + ": " + l.getTileHeight() + " - " + l.getTileWidth();
    }

    /**
     * Shows the coordinates of the map center and lists the base layer and the tiled overlay the
     * map shows, each with its zoom range.
     */
    public final void loadLegend() {
        Context ctx = getContext();
        if (ctx == null || getActivity() == null || rootView == null) {
            return;
        }
        MapView3 mapView = getActivity().findViewById(R.id.mapview);
        if (mapView == null) {
            return;
        }
        bottomContainer.setVisibility(View.VISIBLE);
        GeoPoint4 center = MapView3.getCenter(mapView);
        tvCoords.setText(ClassIdMapper.forContext(ctx).formatLatLon(center.latitude, center.longitude, " "));

        List<Map<String, String>> groups = new ArrayList<>();
        List<List<Map<String, String>>> children = new ArrayList<>();
        TiledMapLayer[] layers = {mapView.getTiledMapLayer(), mapView.getTiledOverlay()};
        for (TiledMapLayer l : layers) {
            if (l == null) {
                continue;
            }
            groups.add(Collections.singletonMap("t", l.getName(ctx)));
            HashMap<String, String> child = new HashMap<>();
            child.put("t", describeZoomRange(ctx, l));
            children.add(Collections.singletonList(child));
        }
        listView.setAdapter(new SimpleExpandableListAdapter(ctx,
                groups, android.R.layout.simple_expandable_list_item_1, new String[]{"t"}, new int[]{android.R.id.text1},
                children, android.R.layout.simple_list_item_1, new String[]{"t"}, new int[]{android.R.id.text1}));
        for (int i = 0; i < groups.size(); i++) {
            listView.expandGroup(i);
        }
        tvNoItems.setVisibility(groups.isEmpty() ? View.VISIBLE : View.GONE);
        progressContainer.setVisibility(View.GONE);
    }

    @Override
    public void onBatchAdded(ChangeType change, long[] pointIds) {
        loadLegend();
    }

    @Override
    public void onBatchRemoved(ChangeType change, long[] pointIds) {
        loadLegend();
    }

    /**
     * The legend is loaded again each time its drawer opens, so it shows the layers of that moment.
     */
    @Override
    public void onStart() {
        super.onStart();
        DrawerLayout drawer = getActivity() != null ? getActivity().findViewById(R.id.drawer_layout) : null;
        if (drawer != null && !drawerListenerAdded) {
            drawerListenerAdded = true;
            drawer.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
                @Override
                public void onDrawerOpened(@NonNull View drawerView) {
                    if (drawerView == getView()) {
                        loadLegend();
                    }
                }
            });
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.frag_map_legend, container, false);
        rootView = root.findViewById(R.id.root);
        viewSwitcher = root.findViewById(R.id.viewswitcher);
        listView = root.findViewById(R.id.expandable_listview);
        listView.setItemsCanFocus(false);
        // Single choice mode lets only one legend row stay checked at a time.
        listView.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
        progressContainer = root.findViewById(R.id.progress);
        tvNoItems = root.findViewById(R.id.tv_no_items);
        bottomContainer = root.findViewById(R.id.bottom_container);
        tvCoords = root.findViewById(R.id.tv_coords);
        return root;
    }
}
