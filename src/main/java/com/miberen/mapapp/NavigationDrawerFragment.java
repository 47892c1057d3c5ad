package com.miberen.mapapp;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.miberen.mapapp.mapdatasets.MapDataSetsListActivity;
import com.miberen.mapapp.prefs.V11OptionsActivity;
import com.miberen.northamerica.free.R;

import java.util.ArrayList;

import unnamed.ActivityAction;
import unnamed.BaseMapActivity;
import unnamed.BillingManager;
import unnamed.CoroutineScopes;
import unnamed.TouchHandler;

// PARTIAL copy of src/pending/java/com/miberen/mapapp/NavigationDrawerFragment.kt: its entries as
// a plain list of titles, each kind run through the same ActivityAction as there (the bulk-download
// and header kinds, which the list never shows, stay in the pending file).

/**
 * The navigation drawer of the map screen: a list of entries; a tap closes the drawer and opens
 * what the entry names.
 */
public final class NavigationDrawerFragment extends Fragment implements AdapterView.OnItemClickListener {
    public ListView listView;
    public final ArrayList<Integer> kinds = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.frg_nav_drawer, container, false);
        Context ctx = requireContext();
        // a touch on the drawer's title opens the about screen
        v.findViewById(R.id.tv_title).setOnTouchListener(new TouchHandler(this, (byte) 2));
        listView = v.findViewById(R.id.nav_list);
        ArrayList<String> titles = new ArrayList<>();
        kinds.clear();
        add(titles, 1, ctx.getString(R.string.tripmaster));
        add(titles, 2, ctx.getString(R.string.waypoints));
        add(titles, 3, ctx.getString(R.string.tracks));
        add(titles, 4, ctx.getString(R.string.routes));
        add(titles, 16, ctx.getString(R.string.shapes));
        if (ctx.getResources().getBoolean(R.bool.supportsMapDataSets)) {
            add(titles, 17, ctx.getString(R.string.map_data_sets));
        }
        add(titles, 5, ctx.getString(R.string.choose_map));
        add(titles, 7, ctx.getString(R.string.manage_layers));
        add(titles, 9, ctx.getString(R.string.preferences));
        // The go-pro entry is shown to users without the full version only.
        Application application = requireActivity().getApplication();
        if (!((BillingManager) CoroutineScopes.getFeatures(application).createProvider(application)).isPremium(application)) {
            add(titles, 14, ctx.getString(R.string.bt_go_pro));
        }
        if (ctx.getResources().getBoolean(R.bool.hasWhatsNewMessages)) {
            add(titles, 15, ctx.getString(R.string.messages));
        }
        add(titles, 10, ctx.getString(R.string.Help));
        add(titles, 11, ctx.getString(R.string.tutorial));
        add(titles, 12, ctx.getString(R.string.quit));
        listView.setAdapter(new ArrayAdapter<>(ctx, android.R.layout.simple_list_item_1, titles));
        listView.setOnItemClickListener(this);
        return v;
    }

    private void add(ArrayList<String> titles, int kind, String title) {
        kinds.add(kind);
        titles.add(title);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        FragmentActivity a = requireActivity();
        DrawerLayout drawer = a.findViewById(R.id.drawer_layout);
        if (drawer != null) {
            drawer.closeDrawer(Gravity.LEFT);
        }
        BaseMapActivity map = (BaseMapActivity) a;
        Runnable action;
        switch (kinds.get(position)) {
            case 1:
                action = new ActivityAction(map, (byte) 0);
                break;
            case 2:
                action = new ActivityAction(map, (byte) 12);
                break;
            case 3:
                action = new ActivityAction(map, (byte) 13);
                break;
            case 4:
                action = new ActivityAction(map, (byte) 14);
                break;
            case 5:
                action = new ActivityAction(map, (byte) 1);
                break;
            case 7:
                action = new ActivityAction(map, (byte) 3);
                break;
            case 9:
                action = new ActivityAction(map, (byte) 4);
                break;
            case 10:
                action = new ActivityAction(map, (byte) 5);
                break;
            case 11:
                action = new ActivityAction(map, (byte) 6);
                break;
            case 12:
                action = new ActivityAction(map, (byte) 7);
                break;
            case 14:
                action = new ActivityAction(map, (byte) 8);
                break;
            case 15:
                action = new ActivityAction(map, (byte) 9);
                break;
            case 16:
                action = new ActivityAction(map, (byte) 10);
                break;
            case 17:
                action = new ActivityAction(map, (byte) 11);
                break;
            default:
                return;
        }
        action.run();
    }
}
