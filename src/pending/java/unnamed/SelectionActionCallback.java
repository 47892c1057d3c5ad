/*
 * Runs the contextual action mode for a multi-selection in a route, track or waypoint folder list,
 * with the list type chosen by the constructor through kind. onCreateActionMode builds that kind's
 * menu. onPrepareActionMode enables or disables entries by running updateCommonItems first and
 * kind-specific rules after it. onActionItemClicked offers each click to handleDeleteOrRename
 * before it dispatches on the menu item id. All of these read the fragment's selectedFolders and
 * selectedItems lists, and onDestroyActionMode empties both when the mode ends.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.sqlite.SQLiteDatabase;
import android.location.Location;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.SubMenu;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.miberen.mapapp.AddWaypointFromCoordinatesActivity;
import com.miberen.mapapp.P2PRouteDetailsFragmentActivity;
import com.miberen.mapapp.P2PRoutePointListActivity;
import com.miberen.mapapp.TrackDetailsFragmentActivity;
import com.miberen.mapapp.WaypointDetailsActivity;
import com.miberen.mapapp.route.RouteInstructionsListFragmentActivity;
import com.miberen.northamerica.free.R;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

/**
 * Actions either start an activity, show a dialog whose target is the fragment so the answer
 * returns there, or call a method on the fragment itself.
 */
public final class SelectionActionCallback extends ActionCallbackHolder {
    /**
     * 0 selects the route branch and 1 the track branch; every other value falls through to the
     * waypoint branch in all three switches.
     */
    public byte kind;
    /**
     * Set by the typed constructors to the same object as fragment and cast back to its subclass
     * according to kind; it is not final because it is assigned after the delegating constructor
     * call.
     */
    public SelectableFolderListFragment host;
    public final SelectableFolderListFragment fragment;
    /**
     * Menu ids that updateCommonItems disables whenever at least one folder is selected, after all
     * its other rules have run.
     */
    public final List folderDisabledIds;

    public SelectionActionCallback(RouteListFragment fragment) {
        // Route lists pass RouteListFragment.supportedItemTypes as the folder-disabled ids, and
        // the literal list as the ids that need exactly one selected item.
        this(fragment, RouteListFragment.supportedItemTypes,
                CollectionHelper.listOf(new Integer[]{2, 3, 201, 4, 5, 7, 12, 14}));
        // Java requires the delegating call first, so kind and host can only be assigned
        // afterwards.
        this.kind = 0;
        this.host = fragment;
    }

    public SelectionActionCallback(TrackListFragment fragment) {
        // Track lists pass TrackListFragment.folderTypes as the folder-disabled ids, and the
        // literal ids as single-selection actions.
        this(fragment, TrackListFragment.folderTypes,
                CollectionHelper.listOf(new Integer[]{2, 201, 6, 12, 11}));
        this.kind = 1;
        this.host = fragment;
    }

    public SelectionActionCallback(WaypointListFragment fragment) {
        // Waypoint lists pass WaypointListFragment.containerTypes as the folder-disabled ids, and
        // the literal ids as single-selection actions.
        this(fragment, WaypointListFragment.containerTypes,
                CollectionHelper.listOf(new Integer[]{1, 6, 7, 20}));
        this.kind = 2;
        this.host = fragment;
    }

    /**
     * Shared constructor: it stores the fragment and the folder-disabled ids and hands
     * singleSelectIds to the superclass; it leaves kind at its default 0 and host unset.
     */
    public SelectionActionCallback(SelectableFolderListFragment fragment, List folderDisabledIds, List singleSelectIds) {
        super(fragment, singleSelectIds, (byte) 0);
        this.fragment = fragment;
        this.folderDisabledIds = folderDisabledIds;
    }

    public static void setItemEnabled(Menu menu, int itemId, boolean enabled) {
        // Does nothing when the id is absent, so the prepare rules can name ids that
        // onCreateActionMode did not add for that kind, such as 25 or 21 for waypoints.
        MenuItem mi = menu.findItem(itemId);
        if (mi != null) {
            mi.setEnabled(enabled);
        }
    }

    /**
     * Handles the actions shared by all list types: delete (200) and rename (201).
     */
    public final boolean handleDeleteOrRename(ActionMode mode, MenuItem mi) {
        // Returns false for any id other than 200 and 201, so onActionItemClicked goes on to its
        // kind-specific handling; both handled ids return true.
        int itemId = mi.getItemId();
        SelectableFolderListFragment fragment = this.fragment;
        int itemCount = 0;
        if (itemId != 200) {
            if (itemId != 201) {
                return false;
            }
            // Rename prefers a single selected folder over a single selected item: a folder gets a
            // NameEditDialogFragment whose result reaches the fragment with request code 201, and
            // an item goes to the fragment's own showRenameDialog.
            if (fragment.selectedFolders.size() == 1) {
                FolderItem folder = (FolderItem) fragment.selectedFolders.get(0);
                NameEditDialogFragment dialog = new NameEditDialogFragment();
                Bundle bundle = new Bundle();
                bundle.putLongArray("itemIds", new long[]{folder.id});
                bundle.putString("name.sug", folder.name);
                bundle.putString("name.hint", fragment.getString(R.string.name));
                dialog.setArguments(bundle);
                dialog.setTargetFragment(fragment, 201);
                ViewAnimations.showTargetedDialog(fragment, dialog);
            } else if (fragment.selectedItems.size() == 1) {
                fragment.showRenameDialog((FolderItem) fragment.selectedItems.get(0));
            }
            // The mode is finished after a rename click even when neither branch matched, for
            // example with two folders selected; the delete path below keeps the mode open while
            // its confirmation is pending.
            mode.finish();
            return true;
        }
        // Delete asks for confirmation first; 16711715 is both the action value in the arguments
        // and the target request code, so the fragment can recognise the answer.
        ConfirmDialogFragment dialog = new ConfirmDialogFragment();
        Bundle bundle = Bundles.intBundle(16711715, "action");
        // With no folders selected, the message counts the selected items; with folders, it names
        // the folder count and the items those folders contain.
        if (fragment.selectedFolders.size() == 0) {
            bundle.putString("msg", fragment.getString(R.string.qst_delete_0,
                    fragment.getItemCountText(fragment.selectedItems.size())));
        } else {
            // Items are counted per folder through getItemsInFolder, so loose items selected
            // alongside folders do not add to the total. For example, two folders holding 3 and 4
            // items give a folder count of 2 and an item count of 7.
            Iterator iterator = fragment.selectedFolders.iterator();
            while (iterator.hasNext()) {
                FolderItem folder = (FolderItem) iterator.next();
                itemCount += fragment.getItemsInFolder(folder.id).size();
            }
            int folderCount = fragment.selectedFolders.size();
            Resources resources = fragment.getResources();
            String folders = new StringBuilder()
                    .append(resources.getQuantityString(R.plurals.folders, folderCount, folderCount)).append(" (")
                    .append(fragment.getItemCountText(itemCount)).append(")").toString();
            bundle.putString("msg", fragment.getString(R.string.qst_delete_0, folders));
        }
        bundle.putString("bt.pos.txt", fragment.getString(R.string.delete));
        // The selection goes into returnData with folders first and items after, so the fragment
        // receives the confirmed selection together with the dialog's answer.
        Intent returnData = new Intent();
        ArrayList items = new ArrayList<>();
        if (!fragment.selectedFolders.isEmpty()) {
            items.addAll(fragment.selectedFolders);
        }
        if (!fragment.selectedItems.isEmpty()) {
            items.addAll(fragment.selectedItems);
        }
        returnData.putExtra("sel.items", SelectableFolderListFragment.toSelectionArray(items));
        bundle.putParcelable("returnData", returnData);
        dialog.setArguments(bundle);
        dialog.setTargetFragment(fragment, 16711715);
        ViewAnimations.showTargetedDialog(fragment, dialog);
        return true;
    }

    /**
     * Applies the enable rules shared by all kinds and always returns true. onPrepareActionMode
     * calls it before its own setItemEnabled calls, so those later calls win for the same ids.
     */
    public final boolean updateCommonItems(ActionMode mode, Menu m) {
        SelectableFolderListFragment fragment = this.fragment;
        int selCount = fragment.selectedItems.size();
        // Ids in singleSelectIds are enabled only when exactly one item is selected; selected
        // folders do not count toward this size.
        List singleIds = (List) this.singleSelectIds;
        if (singleIds != null) {
            for (Number number : (List<Number>) singleIds) {
                setItemEnabled(m, number.intValue(), selCount == 1);
            }
        }

        // Rename is enabled from the length of getCheckedItemIds2, not from the two selection
        // lists.
        MenuItem mi = m.findItem(201);
        if (mi != null) {
            mi.setEnabled(fragment.getCheckedItemIds2().length == 1);
        }

        // Delete is enabled when items but no folders are selected, or when exactly one folder is
        // selected and every selected item has that folder as parentId, which also holds with no
        // items. For example, folder 5 with items of parentId 5 and 5 enables it, and adding an
        // item of parentId 7 disables it; two or more folders, or an empty selection, disable it.
        mi = m.findItem(200);
        if (mi != null) {
            boolean itemsFromSelectedFolder;
            if (fragment.selectedFolders.size() == 0 && fragment.selectedItems.size() > 0) {
                itemsFromSelectedFolder = true;
            } else {
                itemsFromSelectedFolder = false;
            }
            // a single folder may only be deleted together with items that belong to it
            checkFolder:
            {
                // The labelled block lets the loop leave with true once every item has matched; an
                // item whose parentId differs ends the do-while and falls through to the
                // assignment of false.
                if (!itemsFromSelectedFolder && fragment.selectedFolders.size() == 1) {
                    if (fragment.selectedFolders.size() == 1) {
                        FolderItem selFolder = (FolderItem) fragment.selectedFolders.get(0);
                        Iterator iterator = fragment.selectedItems.iterator();
                        Object element;
                        do {
                            if (!iterator.hasNext()) {
                                itemsFromSelectedFolder = true;
                                break checkFolder;
                            }
                            element = iterator.next();
                        } while (((FolderItem) element).parentId == selFolder.id);
                    }
                    itemsFromSelectedFolder = false;
                }
            }
            mi.setEnabled(itemsFromSelectedFolder);
        }

        // Runs last, so any selected folder overrides the earlier enabling for every id in
        // folderDisabledIds.
        if (fragment.selectedFolders.size() > 0) {
            for (Number number : (List<Number>) folderDisabledIds) {
                MenuItem mi2 = m.findItem(number.intValue());
                if (mi2 != null) {
                    mi2.setEnabled(false);
                }
            }
        }

        return true;
    }

    @Override
    public final boolean onActionItemClicked(ActionMode mode, MenuItem mi) {
        // Each branch offers the click to handleDeleteOrRename first, so ids 200 and 201 never
        // reach the kind-specific dispatch below.
        byte kind = this.kind;
        SelectableFolderListFragment host = this.host;
        boolean handled = true;
        switch (kind) {
            case 0:
                if (!handleDeleteOrRename(mode, mi)) {
                    RouteListFragment rlf = (RouteListFragment) host;
                    if (!rlf.selectedItems.isEmpty()) {
                        SelectionList selection = rlf.selectedItems;
                        long[] ids;
                        // Collects the ids of all selected routes; with an empty selection no
                        // action runs and the method returns false.
                        if (selection != null && !selection.isEmpty()) {
                            int size = selection.size();
                            ids = new long[size];
                            for (int i = 0; i < size; i++) {
                                ids[i] = ((FolderItem) selection.get(i)).id;
                            }
                        } else {
                            ids = null;
                        }
                        if (ids != null && ids.length != 0) {
                            // Actions on several routes use ids, while actions on a single route
                            // use lid, which Metrics.firstId derives from ids.
                            long lid = Metrics.firstId(ids);
                            int itemId = mi.getItemId();
                            if (itemId == 1) {
                                rlf.showRoutesOnMap(ids);
                                return handled;
                            }
                            // Starting a route needs both a bound NavigationBinder and a live
                            // NavigationService; when either is missing, the click is still
                            // reported as handled and nothing happens.
                            if (itemId == 2) {
                                NavigationBinder nb = rlf.sensorLink;
                                if (nb != null) {
                                    NavigationService service = (NavigationService) nb.binder;
                                    if (service != null) {
                                        FragmentActivity activity = rlf.requireActivity();
                                        GlobalState.launchRoute(activity, service, false, lid,
                                                new RouteAction(rlf, lid, (byte) 3));
                                        return handled;
                                    }
                                }
                                return handled;
                            }
                            if (itemId == 4) {
                                Intent i = new Intent(rlf.getActivity(),
                                        CoroutineScopes.registry(rlf.getContext()).mainActivity());
                                i.setAction("android.intent.action.VIEW");
                                // 536870912 is Intent.FLAG_ACTIVITY_SINGLE_TOP, so if the main
                                // activity is already on top it receives the edit request instead
                                // of a new instance being stacked.
                                i.setFlags(536870912);
                                i.putExtra("com.miberen.view.what", "com.miberen.edit.route");
                                i.putExtra("routeIds", new long[]{lid});
                                rlf.startActivity(i);
                                return handled;
                            }
                            if (itemId == 5) {
                                Intent i = new Intent(rlf.getActivity(), P2PRoutePointListActivity.class);
                                i.putExtra("route_id", lid);
                                rlf.startActivity(i);
                                return handled;
                            }
                            // Copy uses a checkbox dialog whose checkbox offers reversing the
                            // route; action and request code are both 2, and the route id travels
                            // in a nested bundle for the fragment's result handling.
                            if (itemId == 7) {
                                RouteDatabase routeDb = rlf.routeMan;
                                FolderItem r = routeDb.getRouteById(lid);
                                CheckboxConfirmDialogFragment dlg = new CheckboxConfirmDialogFragment();
                                Bundle bundle = Bundles.intBundle(2, "action");
                                String name;
                                // If the route cannot be found or has no name, the message uses an
                                // empty name instead of failing.
                                if (r == null || (name = r.name) == null) {
                                    name = "";
                                }
                                bundle.putString("msg", rlf.getString(R.string.duplicate_0_confirm, name));
                                bundle.putString("bt.pos.txt", rlf.getString(android.R.string.copy));
                                bundle.putString("cb.text", rlf.getString(R.string.reverse_route));
                                Bundle ptBundle = new Bundle();
                                ptBundle.putLong("routeId", lid);
                                bundle.putBundle("com.miberen.mapapp.ptbundle", ptBundle);
                                dlg.setArguments(bundle);
                                dlg.setTargetFragment(rlf, 2);
                                ViewAnimations.showTargetedDialog(rlf, dlg);
                                return handled;
                            }
                            if (itemId == 14) {
                                Intent i = new Intent(rlf.getActivity(), P2PRouteDetailsFragmentActivity.class);
                                i.putExtra("routeIds", new long[]{lid});
                                rlf.startActivity(i);
                                return handled;
                            }
                            if (itemId == 17) {
                                Intent i = new Intent(rlf.getActivity(), RouteInstructionsListFragmentActivity.class);
                                // Unlike the other single-route actions, this reads the id
                                // straight from the first selected route instead of using lid.
                                i.putExtra("route_id", ((Route2) rlf.selectedItems.get(0)).id);
                                rlf.startActivity(i);
                                return handled;
                            }
                            if (itemId == 202) {
                                SelectionList items = rlf.selectedItems;
                                String title = rlf.getString(R.string.routes);
                                rlf.showFolderPicker(title, items);
                                return handled;
                            }
                            // Export sends every selected id with export_only set, while share
                            // (12) sends only lid; dbItemType 3 marks routes here, just as 2 marks
                            // tracks and 0 waypoints further down.
                            if (itemId == 11) {
                                FragmentActivity activity = rlf.requireActivity();
                                long[] exportIds = Arrays.copyOf(ids, ids.length);
                                ShareItemsDialogFragment dlg = new ShareItemsDialogFragment();
                                Bundle bundle = new Bundle();
                                bundle.putBoolean("export_only", true);
                                bundle.putInt("dbItemType", 3);
                                bundle.putLongArray("dbItemIDs", exportIds);
                                dlg.setArguments(bundle);
                                ViewAnimations.showDialog(activity, dlg, "dialog");
                                return handled;
                            }
                            if (itemId == 12) {
                                FragmentActivity activity = rlf.requireActivity();
                                ShareItemsDialogFragment dlg = new ShareItemsDialogFragment();
                                Bundle bundle = Bundles.intBundle(3, "dbItemType");
                                bundle.putLongArray("dbItemIDs", new long[]{lid});
                                dlg.setArguments(bundle);
                                ViewAnimations.showDialog(activity, dlg, "dialog");
                                return handled;
                            }
                            switch (itemId) {
                                case 19:
                                    // The literal 1 is Toast.LENGTH_LONG.
                                    Toast.makeText(rlf.getContext(), "Route Id: " + lid, 1).show();
                                    return handled;
                                case 20: {
                                    Context context = rlf.requireContext();
                                    CoroutineScopes.registry(context);
                                    return handled;
                                }
                                case 21: {
                                    FolderItem r = (Route2) CollectionUtils.first(rlf.selectedItems);
                                    RouteDatabase routeDb = rlf.routeMan;
                                    routeDb.getRouteContour(r.id);
                                    return handled;
                                }
                                default:
                                    break;
                            }
                        }
                    }
                    // Reached for an empty selection or an id that no branch matched, so the
                    // caller sees the click as unhandled.
                    handled = false;
                }
                return handled;
            case 1:
                if (!handleDeleteOrRename(mode, mi)) {
                    TrackListFragment tlf = (TrackListFragment) host;
                    if (!tlf.selectedItems.isEmpty()) {
                        // trackId is the first selected track and drives the single-track actions;
                        // show on map (1) and export (5) use every selected id instead.
                        long trackId = ((Track) tlf.selectedItems.get(0)).id;
                        int itemId = mi.getItemId();
                        if (itemId == 1) {
                            ArrayList ids = tlf.getSelectedItemIds();
                            FragmentActivity activity = tlf.requireActivity();
                            long[] trackIds = CollectionUtils.toLongArray(ids);
                            TrackMapHelper.showTracksOnMap(activity, trackIds, true);
                            return handled;
                        }
                        if (itemId == 2) {
                            Intent i = new Intent(tlf.getActivity(), TrackDetailsFragmentActivity.class);
                            i.putExtra("trackId", trackId);
                            tlf.startActivity(i);
                            return handled;
                        }
                        // Export sends all selected track ids with export_only set and dbItemType
                        // 2.
                        if (itemId == 5) {
                            ArrayList ids = tlf.getSelectedItemIds();
                            ShareItemsDialogFragment dlg = new ShareItemsDialogFragment();
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("export_only", true);
                            bundle.putInt("dbItemType", 2);
                            bundle.putLongArray("dbItemIDs", CollectionUtils.toLongArray(ids));
                            dlg.setArguments(bundle);
                            ViewAnimations.showDialog(tlf.getActivity(), dlg, "dialog");
                            return handled;
                        }
                        // Share sends only the first selected track, whereas export (5) sends all
                        // of them.
                        if (itemId == 6) {
                            ShareItemsDialogFragment dlg = new ShareItemsDialogFragment();
                            Bundle bundle = Bundles.intBundle(2, "dbItemType");
                            bundle.putLongArray("dbItemIDs", new long[]{trackId});
                            dlg.setArguments(bundle);
                            ViewAnimations.showDialog(tlf.getActivity(), dlg, "dialog");
                            return handled;
                        }
                        // Deletes every row of both elevation tables inside one transaction, not
                        // only the rows for this track, and then asks for trackId's elevations to
                        // be refreshed. endTransaction in finally rolls the deletes back if
                        // setTransactionSuccessful was not reached.
                        if (itemId == 17) {
                            SingletonHolder singletonKey = DbHelper.singletonKey;
                            Context context = tlf.getContext();
                            DbHelper dbHelper = (DbHelper) singletonKey.get(context);
                            SQLiteDatabase db = dbHelper.db;
                            try {
                                db.beginTransaction();
                                db.delete("elevation_alts_and_dists", null, null);
                                db.delete("elevation_profiles", null, null);
                                db.setTransactionSuccessful();
                            } finally {
                                db.endTransaction();
                            }
                            dbHelper.refreshElevations(trackId, -1, new TypedHolder(tlf, (byte) 22));
                            return handled;
                        }
                        if (itemId == 202) {
                            SelectionList items = tlf.selectedItems;
                            String title = tlf.getString(R.string.tracks);
                            tlf.showFolderPicker(title, items);
                            return handled;
                        }
                        switch (itemId) {
                            case 10: {
                                Context context = tlf.getContext();
                                CoroutineScopes.registry(context);
                                // The literal 0 is Toast.LENGTH_SHORT.
                                Toast.makeText(context, "No track animation activity defined!", 0).show();
                                return handled;
                            }
                            // The boolean passed to convertToRoute is the only difference between
                            // convert to route (11) and track back (12), both applied to the first
                            // selected track.
                            case 11:
                                tlf.convertToRoute(false, trackId);
                                return handled;
                            case 12:
                                tlf.convertToRoute(true, trackId);
                                return handled;
                            default:
                                break;
                        }
                    }
                    // Empty selection or an unmatched id: the click is reported as unhandled.
                    handled = false;
                }
                return handled;
            default:
                if (!handleDeleteOrRename(mode, mi)) {
                    WaypointListFragment wlf = (WaypointListFragment) host;
                    if (!wlf.selectedItems.isEmpty()) {
                        int itemId = mi.getItemId();
                        // Id 0 is labelled show on map only when requestCode is 0, as set in
                        // onCreateActionMode; with any other requestCode the click counts as
                        // handled but does nothing here.
                        if (itemId == 0) {
                            if (wlf.requestCode == 0) {
                                SelectionList selection = wlf.selectedItems;
                                FragmentActivity activity = wlf.getActivity();
                                // Opens the main activity with a VIEW intent that carries the ids
                                // of all selected waypoints under wps_ids.
                                if (selection != null && selection.size() > 0) {
                                    Intent i = new Intent(activity,
                                            CoroutineScopes.registry(wlf.getContext()).mainActivity());
                                    i.setAction("android.intent.action.VIEW");
                                    i.putExtra("com.miberen.view.what", "com.miberen.view.wpoints_ids");
                                    long[] ids;
                                    if (selection.isEmpty()) {
                                        ids = null;
                                    } else {
                                        int size = selection.size();
                                        ids = new long[size];
                                        for (int j = 0; j < size; j++) {
                                            ids[j] = ((FolderItem) selection.get(j)).id;
                                        }
                                    }
                                    i.putExtra("wps_ids", ids);
                                    wlf.startActivity(i);
                                    return handled;
                                }
                            }
                            return handled;
                        }
                        // Goto navigates to the first selected waypoint and finishes the hosting
                        // activity only when startGoto returns true; a missing binder or service
                        // still returns true with nothing done.
                        if (itemId == 1) {
                            Waypoint wp = (Waypoint) CollectionUtils.first(wlf.selectedItems);
                            NavigationBinder nb = wlf.sensorLink;
                            if (nb != null) {
                                NavigationService service = (NavigationService) nb.binder;
                                if (service != null && GlobalState.startGoto(wlf.getActivity(), service, wp)) {
                                    Activity activity = wlf.getActivity();
                                    if (activity != null) {
                                        activity.finish();
                                    }
                                    return handled;
                                }
                            }
                            return handled;
                        }
                        // Export (4) and share (5) send every selected id and skip the dialog when
                        // getSelectedItemIds is empty; 123 and 124 below send the same data
                        // without that emptiness check.
                        if (itemId == 4) {
                            ArrayList ids = wlf.getSelectedItemIds();
                            if (!ids.isEmpty()) {
                                ShareItemsDialogFragment dlg = new ShareItemsDialogFragment();
                                Bundle bundle = new Bundle();
                                bundle.putBoolean("export_only", true);
                                bundle.putInt("dbItemType", 0);
                                bundle.putLongArray("dbItemIDs", CollectionUtils.toLongArray(ids));
                                dlg.setArguments(bundle);
                                ViewAnimations.showDialog(wlf.getActivity(), dlg, "dialog");
                            }
                            return handled;
                        }
                        if (itemId == 5) {
                            ArrayList ids = wlf.getSelectedItemIds();
                            if (!ids.isEmpty()) {
                                ShareItemsDialogFragment dlg = new ShareItemsDialogFragment();
                                Bundle bundle = Bundles.intBundle(0, "dbItemType");
                                bundle.putLongArray("dbItemIDs", CollectionUtils.toLongArray(ids));
                                dlg.setArguments(bundle);
                                ViewAnimations.showDialog(wlf.getActivity(), dlg, "dialog");
                            }
                            return handled;
                        }
                        // Ids 6, 7, 9, 20 and 24 act only on the first selected waypoint, whatever
                        // the selection size.
                        if (itemId == 6) {
                            Waypoint wp = (Waypoint) CollectionUtils.first(wlf.selectedItems);
                            FragmentActivity activity = wlf.requireActivity();
                            WpHelper.shareWithOtherApp(wp, activity);
                            return handled;
                        }
                        if (itemId == 7) {
                            Waypoint wp = (Waypoint) CollectionUtils.first(wlf.selectedItems);
                            FragmentActivity activity = wlf.requireActivity();
                            WpHelper.startGoogleNav(wp, activity);
                            return handled;
                        }
                        if (itemId == 9) {
                            FolderItem wp = (Waypoint) CollectionUtils.first(wlf.selectedItems);
                            Intent i = new Intent(wlf.getActivity(), AddWaypointFromCoordinatesActivity.class);
                            i.putExtra("wp.id", wp.id);
                            wlf.startActivity(i);
                            return handled;
                        }
                        if (itemId == 202) {
                            SelectionList items = wlf.selectedItems;
                            String title = wlf.getString(R.string.waypoints);
                            wlf.showFolderPicker(title, items);
                            return handled;
                        }
                        // requireNonNull throws when the fragment is no longer attached to an
                        // activity.
                        if (itemId == 24) {
                            new WaypointAsyncTask(Objects.requireNonNull(wlf.getActivity()))
                                    .execute(new Long[]{Long.valueOf(((Waypoint) CollectionUtils.first(wlf.selectedItems)).id)});
                            return handled;
                        }
                        // Id 25 takes the else branch below, which launches a coroutine with the
                        // fragment as its argument on the scope built from
                        // DispatcherHolder.dispatcher.
                        if (itemId != 25) {
                            if (itemId == 123) {
                                ShareItemsDialogFragment dlg = new ShareItemsDialogFragment();
                                Bundle bundle = Bundles.intBundle(0, "dbItemType");
                                bundle.putLongArray("dbItemIDs", CollectionUtils.toLongArray(wlf.getSelectedItemIds()));
                                dlg.setArguments(bundle);
                                ViewAnimations.showDialog(wlf.getActivity(), dlg, "dialog");
                                return handled;
                            }
                            if (itemId == 124) {
                                ShareItemsDialogFragment dlg = new ShareItemsDialogFragment();
                                Bundle bundle = new Bundle();
                                bundle.putBoolean("export_only", true);
                                bundle.putInt("dbItemType", 0);
                                bundle.putLongArray("dbItemIDs", CollectionUtils.toLongArray(wlf.getSelectedItemIds()));
                                dlg.setArguments(bundle);
                                ViewAnimations.showDialog(wlf.getActivity(), dlg, "dialog");
                                return handled;
                            }
                            switch (itemId) {
                                case 20: {
                                    Intent i = new Intent(wlf.getActivity(), WaypointDetailsActivity.class);
                                    i.putExtra("wp.id", ((Waypoint) CollectionUtils.first(wlf.selectedItems)).id);
                                    wlf.startActivity(i);
                                    return handled;
                                }
                                case 21: {
                                    AbstractCollection items = wlf.selectedItems;
                                    if (items != null) {
                                        items.size();
                                    }
                                    return handled;
                                }
                                // With exactly two waypoints, shows the distance between them;
                                // with one, measures from lastLocation labelled with the location
                                // string, and shows nothing if no fix is known. Any other count
                                // does nothing but is still reported as handled.
                                case 22: {
                                    FragmentActivity activity = wlf.getActivity();
                                    if (activity != null) {
                                        int size = wlf.selectedItems.size();
                                        SelectionList selection = wlf.selectedItems;
                                        if (size == 2) {
                                            LocationItem first = (LocationItem) selection.get(0);
                                            Object second = wlf.selectedItems.get(1);
                                            Dialogs.showDistance(activity, first, (LocationItem) second);
                                            return handled;
                                        }
                                        if (selection.size() == 1) {
                                            Location location = wlf.lastLocation;
                                            if (location != null) {
                                                GeoPoint gp = WpRangeCalculatorDialogFragment.fromLoc(location,
                                                        wlf.getString(R.string.location));
                                                Object target = wlf.selectedItems.get(0);
                                                Dialogs.showDistance(activity, gp, (LocationItem) target);
                                            }
                                            return handled;
                                        }
                                    }
                                    return handled;
                                }
                                default:
                                    break;
                            }
                        } else {
                            CoroutineLauncher.launch(CoroutineScopes.scopeOf(DispatcherHolder.dispatcher), null, null,
                                    new CoroutineBlock(wlf, null, (byte) 11), 3);
                        }
                    }
                    // Empty selection, an unmatched id, or the id 25 branch above ends here with
                    // false.
                    handled = false;
                }
                return handled;
        }
    }

    @Override
    public final void onDestroyActionMode(ActionMode mode) {
        // Clearing both lists after super means a later action mode does not start with the
        // previous selection, which handleDeleteOrRename and updateCommonItems would otherwise
        // read.
        super.onDestroyActionMode(mode);
        SelectableFolderListFragment fragment = this.fragment;
        fragment.selectedFolders.clear();
        fragment.selectedItems.clear();
    }

    @Override
    public final boolean onCreateActionMode(ActionMode mode, Menu menu) {
        // Builds each kind's full menu once per mode; onPrepareActionMode later only enables or
        // disables entries. The exceptions are start route and goto, which exist only if the
        // navigation state allowed them when the menu was created.
        byte kind = this.kind;
        SelectableFolderListFragment host = this.host;
        switch (kind) {
            case 0: {
                RouteListFragment rlf = (RouteListFragment) host;
                // setShowAsAction(1) is MenuItem.SHOW_AS_ACTION_IF_ROOM, used for the entries
                // throughout this method.
                menu.add(0, 1, 0, R.string.show_on_map).setShowAsAction(1);
                NavigationService service = (NavigationService) rlf.sensorLink.binder;
                boolean canStartRoute;
                if (service != null) {
                    // Start route is added only when a service is bound and none of the bits in
                    // mask 0x210 are set in its state flags.
                    canStartRoute = (service.state.flags & 0x210) == 0;
                } else {
                    canStartRoute = false;
                }
                if (canStartRoute) {
                    menu.add(0, 2, 0, R.string.start_route).setShowAsAction(1);
                }
                menu.add(0, 14, 0, R.string.show_details).setShowAsAction(1);
                menu.addItem(0, 202, 0, new StringBuilder(rlf.getString(R.string.move)).append("\u2026").toString())
                        .setShowAsAction(1);
                // The edit submenu, id 3, groups rename (201), edit points (5) and edit on map
                // (4); onPrepareActionMode enables it for one checked route or one selected
                // folder.
                SubMenu editMenu = menu.addSubMenu(0, 3, 0,
                        ResourceUtils.withSuffix(rlf.getActivity(), R.string.edit, "\u2026"));
                Menu editItems = (Menu) editMenu;
                editItems.add(0, 201, 0, R.string.edit_name);
                editItems.add(0, 5, 0, R.string.edit_route_points);
                editItems.add(0, 4, 0, R.string.edit_on_map);
                ((MenuSubMenu) editMenu).menuItem.setShowAsAction(1);
                menu.add(0, 7, 0, android.R.string.copy).setShowAsAction(1);
                menu.add(0, 200, 0, R.string.delete).setShowAsAction(1);
                menu.addItem(0, 11, 0, ResourceUtils.withSuffix(rlf.getActivity(), R.string.export, "\u2026"))
                        .setShowAsAction(1);
                menu.addItem(0, 12, 0, ResourceUtils.withSuffix(rlf.getActivity(), R.string.share, "\u2026"))
                        .setShowAsAction(1);
                return true;
            }
            case 1: {
                TrackListFragment tlf = (TrackListFragment) host;
                menu.add(0, 1, 0, R.string.show_on_map).setShowAsAction(1);
                menu.add(0, 2, 0, R.string.show_details).setShowAsAction(1);
                menu.addItem(0, 202, 0, new StringBuilder(tlf.getString(R.string.move)).append("\u2026").toString())
                        .setShowAsAction(1);
                menu.add(0, 200, 0, R.string.delete).setShowAsAction(1);
                menu.add(0, 201, 0, R.string.edit).setShowAsAction(1);
                menu.add(0, 5, 0, R.string.export).setShowAsAction(1);
                menu.add(0, 6, 0, R.string.share).setShowAsAction(1);
                menu.add(0, 11, 0, R.string.convert_to_route).setShowAsAction(1);
                menu.add(0, 12, 0, R.string.track_back).setShowAsAction(1);
                return true;
            }
            default: {
                WaypointListFragment wlf = (WaypointListFragment) host;
                // With requestCode 0, item 0 shows the waypoints on the map; otherwise it is
                // labelled select. The click handler acts only in the first case.
                menu.add(0, 0, 0, wlf.requestCode == 0 ? R.string.show_on_map : R.string.select).setShowAsAction(1);
                // The details entry (20) exists only when the hasWaypointPhotos resource flag is
                // true.
                if (wlf.getResources().getBoolean(R.bool.hasWaypointPhotos)) {
                    menu.add(0, 20, 0, R.string.show_details).setShowAsAction(1);
                }
                NavigationService service = (NavigationService) wlf.sensorLink.binder;
                boolean canGoto;
                if (service != null) {
                    // Goto is added only when a service is bound and none of the bits in mask
                    // 0x420 are set in its state flags.
                    canGoto = (service.state.flags & 0x420) == 0;
                } else {
                    canGoto = false;
                }
                if (canGoto) {
                    menu.add(0, 1, 0, R.string.Goto).setShowAsAction(1);
                }
                menu.addItem(0, 202, 0, new StringBuilder(wlf.getString(R.string.move)).append("\u2026").toString())
                        .setShowAsAction(1);
                menu.add(0, 200, 0, R.string.delete).setShowAsAction(1);
                // The edit submenu, id 8, holds rename (201) and edit coordinates (9).
                Menu editMenu = (Menu) menu.addSubMenu(0, 8, 0,
                        new StringBuilder(wlf.getString(R.string.edit)).append("\u2026"));
                editMenu.add(0, 201, 0, R.string.edit).setShowAsAction(1);
                editMenu.add(0, 9, 0, R.string.edit_coordinates).setShowAsAction(1);
                menu.add(0, 4, 0, R.string.export).setShowAsAction(1);
                menu.add(0, 5, 0, R.string.share).setShowAsAction(1);
                menu.add(0, 6, 0, R.string.use_with_other_apps).setShowAsAction(1);
                menu.add(0, 7, 0, R.string.start_google_navigation).setShowAsAction(1);
                return true;
            }
        }
    }

    @Override
    public final boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        byte kind = this.kind;
        SelectableFolderListFragment host = this.host;
        switch (kind) {
            case 0: {
                // The common rules run first, so the route-specific calls below decide the final
                // state of ids 3, 4 and 5.
                updateCommonItems(mode, menu);
                RouteListFragment rlf = (RouteListFragment) host;
                SelectionActionCallback.setItemEnabled(menu, 3, rlf.getCheckedItemIds2().length == 1 || rlf.selectedFolders.size() == 1);
                // Edit points (5) and edit on map (4) need exactly one checked id, exactly one
                // selected route, and that route not being readOnly.
                boolean san = rlf.getCheckedItemIds2().length == 1 && rlf.selectedItems.size() == 1 && !((Route2) rlf.selectedItems.get(0)).readOnly;
                SelectionActionCallback.setItemEnabled(menu, 5, san);
                SelectionActionCallback.setItemEnabled(menu, 4, san);
                return true;
            }
            case 1: {
                updateCommonItems(mode, menu);
                TrackListFragment tlf = (TrackListFragment) host;
                // Show on map needs at least one selected track and is not limited to a single
                // track.
                SelectionActionCallback.setItemEnabled(menu, 1, tlf.selectedItems.size() > 0);
                return true;
            }
            default: {
                updateCommonItems(mode, menu);
                WaypointListFragment wlf = (WaypointListFragment) host;
                int size = wlf.selectedItems.size();
                // Item 0 is both disabled and hidden when no waypoint is selected.
                SelectionActionCallback.setItemEnabled(menu, 0, size > 0);

                MenuItem mi = menu.findItem(0);
                if (mi != null) {
                    mi.setVisible(size > 0);
                }

                SelectionActionCallback.setItemEnabled(menu, 5, size > 0);
                SelectionActionCallback.setItemEnabled(menu, 4, size > 0);
                SelectionActionCallback.setItemEnabled(menu, 9, size == 1);
                SelectionActionCallback.setItemEnabled(menu, 25, size > 1);
                // Since && binds tighter than ||, 21 is enabled for two waypoints, or for one
                // waypoint when lastLocation is known.
                SelectionActionCallback.setItemEnabled(menu, 21, size == 2 || size == 1 && wlf.lastLocation != null);
                SelectionActionCallback.setItemEnabled(menu, 20, size == 1);
                return true;
            }
        }
    }
}
