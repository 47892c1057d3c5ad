/*
 * Serves two selection screens through one ActionMode.Callback, chosen by mode. Mode 0 drives a
 * photo grid whose checked positions come from its AbsListView, and any other value drives the
 * stored measurements list, whose selection lives in a DelayedAction adapter. Each callback casts
 * fragment to the type its mode expects, so pairing a mode with the other fragment type fails with
 * ClassCastException. For the grid, onCreateActionMode raises selectMode, onPrepareActionMode
 * enables the view item only for one checked photo, and onDestroyActionMode unchecks everything.
 * For measurements, the menu ids added on creation are dispatched in onActionItemClicked.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.miberen.mapapp.shapes.JPCShapeListActivity;
import com.miberen.northamerica.free.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

public final class ActionModeCallbackHandler implements ActionMode.Callback {

    /**
     * Any value other than 0 is treated as the measurements list, not only 1.
     */
    public final byte mode;
    public final Fragment fragment;

    public ActionModeCallbackHandler(Fragment fragment, byte mode) {

        this.mode = mode;
        this.fragment = fragment;
    }

    /**
     * export=true adds export_only, while false leaves the key out instead of storing false. Type
     * 11 and a single id are always sent.
     */
    public final void showMeasurementFragment(boolean export, SampleSeries measurement) {
        ShareItemsDialogFragment shareFragment = new ShareItemsDialogFragment();
        Bundle args = new Bundle();

        if (export) {
            args.putBoolean("export_only", true);
        }

        args.putInt("dbItemType", 11);
        args.putLongArray("dbItemIDs", new long[]{measurement.id});

        shareFragment.setArguments(args);
        StoredMeasurementsFragment frag = (StoredMeasurementsFragment) this.fragment;
        ViewAnimations.showDialogFromFragment(frag, shareFragment);
    }


    @Override
    public final boolean onActionItemClicked(ActionMode actionMode, MenuItem menuItem) {
        boolean handled;
        switch (this.mode) {
            case 0: {
                PhotoGridFragment frag = (PhotoGridFragment) this.fragment;
                // getClass() throws NullPointerException on a null menuItem before the id is read.
                menuItem.getClass();
                // Only item 10 is handled for the grid; any other id returns false.
                if (menuItem.getItemId() == 10) {
                    ArrayList<File> selected = new ArrayList<>();
                    AbsListView gridView = frag.gridView;
                    if (gridView == null) Objects2.throwUninitialized("gridView");
                    // getCheckedItemPositions can keep entries whose value is false after an item
                    // is unchecked, so only true entries are collected.
                    SparseBooleanArray positions = gridView.getCheckedItemPositions();
                    int arrSize = positions.size();

                    for (int i = 0; i < arrSize; i++) {
                        if (positions.valueAt(i)) {
                            int keyAt = positions.keyAt(i);
                            AdapterView gVview = frag.gridView;
                            if (gVview == null) Objects2.throwUninitialized("gridView");
                            selected.add((File) gVview.getItemAtPosition(keyAt));
                        }
                    }

                    // A photo opens only when exactly one is checked and its grid item is a
                    // non-null File. Item 10 still counts as handled otherwise.
                    if (selected.size() == 1) {
                        File file = (File) CollectionUtils.first(selected);
                        if (file != null) {
                            frag.openPhoto(file);
                        }
                    }
                    handled = true;
                } else {
                    handled = false;
                }

                return handled;
            }
            default: {
                StoredMeasurementsFragment frag = (StoredMeasurementsFragment) this.fragment;
                menuItem.getClass();
                boolean result;
                switch (menuItem.getItemId()) {
                    // Opens the map activity class from AppSupport with a VIEW intent carrying the
                    // measurement id. Zero or several selected items start nothing, and a detached
                    // fragment throws from requireContext.
                    case 1: {
                        RecyclerView recyclerView = frag.recyclerView;
                        if (recyclerView == null) Objects2.throwUninitialized("recyclerView");
                        DelayedAction rcvAdapter = (DelayedAction) recyclerView.getAdapter();
                        ArrayList selected = rcvAdapter.getSelectedItems();
                        if (selected.size() == 1) {
                            SampleSeries msi = (SampleSeries) CollectionUtils.first(selected);
                            Context ctx = frag.requireContext();
                            ctx.getClass();
                            Intent intent = new Intent(ctx, AppSupport.from(ctx).getMapActivityClass()).setAction("android.intent.action.VIEW").putExtra("com.miberen.view.what", "measurement").putExtra("measure_info_id", msi.id);
                            Context activity = frag.getActivity();
                            if (activity != null) activity.startActivity(intent);
                        }
                        result = true;
                        return result;
                    }
                    case 2: {
                        RecyclerView recyclerView = frag.recyclerView;
                        if (recyclerView == null) {
                            Objects2.throwUninitialized("recyclerView");
                        }
                        DelayedAction rcvAdapter = (DelayedAction) recyclerView.getAdapter();

                        // Delete reads the id set, so any non-empty selection goes to one
                        // confirmation dialog. The HashSet holds each id once, in its own
                        // iteration order.
                        HashSet selectedIds = rcvAdapter.selectedIds;
                        if (!selectedIds.isEmpty()) {
                            Long[] toDeleteObj = (Long[]) selectedIds.toArray(new Long[0]);

                            BaseActionDialogFragment dialog = new BaseActionDialogFragment();
                            Bundle args = new Bundle();
                            args.putString("msg", frag.getString(R.string.dlg_delete_confirm_msg));
                            args.putInt("action", 2);
                            Intent returnIntent = new Intent();
                            // Unboxed one by one into the primitive long[] stored under to_delete.
                            // Nothing is deleted in this method.
                            long[] arrayPrimitive = new long[toDeleteObj.length];
                            for (int i = 0; i < arrayPrimitive.length; i++) {
                                Long valueObj = toDeleteObj[i];
                                arrayPrimitive[i] = valueObj;
                            }

                            returnIntent.putExtra("to_delete", arrayPrimitive);
                            args.putParcelable("returnData", returnIntent);

                            dialog.setArguments(args);
                            dialog.setTargetFragment(frag, 2);
                            dialog.show(frag.requireActivity().getSupportFragmentManager(), "dialog");
                        }

                        result = true;
                        return result;
                    }
                    case 3: {
                        RecyclerView recyclerView = frag.recyclerView;
                        if (recyclerView == null) Objects2.throwUninitialized("recyclerView");
                        DelayedAction rcvAdapter = (DelayedAction) recyclerView.getAdapter();
                        ArrayList selected = rcvAdapter.getSelectedItems();
                        // Rename needs exactly one selected item; its request code 3 equals the
                        // action argument.
                        if (selected.size() == 1) {
                            SampleSeries measurement = (SampleSeries) CollectionUtils.first(selected);
                            NameDialogFragment nameDialog = new NameDialogFragment();
                            Bundle args = new Bundle();

                            args.putString("title", frag.getString(R.string.edit_name));
                            args.putString("name.sug", measurement.name);
                            args.putLongArray("itemIds", new long[]{measurement.id});
                            args.putInt("action", 3);

                            nameDialog.setArguments(args);
                            nameDialog.setTargetFragment(frag, 3);
                            nameDialog.show(frag.requireActivity().getSupportFragmentManager(), "dialog");
                        }
                        result = true;
                        return result;
                    }
                    // Share and export differ only in the export flag given to
                    // showMeasurementFragment.
                    case 4: {
                        RecyclerView recyclerView = frag.recyclerView;
                        if (recyclerView == null) Objects2.throwUninitialized("recyclerView");

                        DelayedAction rcvAdapter = (DelayedAction) recyclerView.getAdapter();
                        ArrayList selected = rcvAdapter.getSelectedItems();
                        if (selected.size() == 1) {
                            showMeasurementFragment(false, (SampleSeries) CollectionUtils.first(selected));
                        }
                        result = true;
                        return result;
                    }
                    case 5: {
                        RecyclerView recyclerView = frag.recyclerView;
                        if (recyclerView == null) Objects2.throwUninitialized("recyclerView");

                        DelayedAction rcvAdapter = (DelayedAction) recyclerView.getAdapter();
                        ArrayList selected = rcvAdapter.getSelectedItems();
                        if (selected.size() == 1) {
                            showMeasurementFragment(true, (SampleSeries) CollectionUtils.first(selected));
                        }

                        result = true;
                        return result;
                    }
                    // Re-reads the measurement by id from measureMan and builds one feature from
                    // its points. Type 0 gives a polyline labelled with its length, type 1 a
                    // polygon with perimeter and area. Any other type, a missing record or a null
                    // context saves nothing, though the click still returns true.
                    case 6: {
                        RecyclerView recyclerView = frag.recyclerView;
                        if (recyclerView == null) {
                            Objects2.throwUninitialized("recyclerView");
                        }
                        DelayedAction rcvAdapter = (DelayedAction) recyclerView.getAdapter();
                        ArrayList selected = rcvAdapter.getSelectedItems();

                        Context context = frag.getContext();

                        if (selected.size() == 1 && context != null) {
                            long selItemId = ((SampleSeries) CollectionUtils.first(selected)).id;
                            MeasurementStore measureMan = frag.measureMan;
                            if (measureMan == null) Objects2.throwUninitialized("measureMan");
                            SampleSeries itemMeasure = measureMan.findMeasurementById(selItemId);
                            if (itemMeasure != null) {
                                int mvt = itemMeasure.measureType;
                                ArrayList inMeasurement = itemMeasure.points;
                                HashMap des = new HashMap();
                                // The same angleState and textSize are used for every label's text
                                // below.
                                CompassAngleState angleState = new CompassAngleState(null, null);
                                TextSize textSize = TextSize.NORMAL;
                                // shape stays null unless the type 0 or type 1 branch fills it,
                                // and that null check gates the save below.
                                FeatureStore shape = null;

                                if (mvt == 0) {
                                    double length = new GeoDistance().pathLength(inMeasurement);
                                    des.put(frag.getString(R.string.length), CompassFormat.formatLength(length, null, angleState).format(context, textSize));
                                    // AppSupport.nextShapeId++ hands out the current value and
                                    // advances the counter, so two features built in a row get
                                    // different ids.
                                    PolylineShape polylineShape = new PolylineShape(context, AppSupport.nextShapeId++, new ShapeStyle(context, (byte) 0));
                                    // details holds the label-to-text map, so the length travels
                                    // with the feature.
                                    polylineShape.details = des;
                                    FeatureStore shape2 = new FeatureStore();
                                    shape2.addFeature(polylineShape);

                                    // Points are added to the polyline one by one after it has
                                    // already been put into the store.
                                    Iterator iterator = inMeasurement.iterator();
                                    while (iterator.hasNext()) {
                                        final GeoPoint4 p = (GeoPoint4) iterator.next();
                                        polylineShape.addPoint(p);
                                    }
                                    shape = shape2;
                                } else if (mvt == 1) {
                                    // The loop sums each consecutive pair, advancing prevGP in its
                                    // update clause. With a square whose corners are 100 apart,
                                    // the loop adds 300 and the closing segment brings it to 400.
                                    DistanceCalculator gd = new DistanceCalculator();
                                    int inSize = inMeasurement.size();
                                    GeoPoint2 prevGP = (GeoPoint2) CollectionUtils.first(inMeasurement);
                                    double perim = 0.0;

                                    GeoPoint2 gp;
                                    for (int i = 1; i < inSize; prevGP = gp) {
                                        gp = (GeoPoint2) inMeasurement.get(i);
                                        perim += gd.distance(prevGP, gp);
                                        ++i;
                                    }

                                    // Close the ring from the last point back to the first.
                                    perim += gd.distance((GeoPoint2) CollectionUtils.last(inMeasurement), (GeoPoint2) CollectionUtils.first(inMeasurement));
                                    // The area comes from CheckedListener.polygonArea over the
                                    // same point list.
                                    double area = CheckedListener.polygonArea(inMeasurement);

                                    String perimeterLabel = frag.getString(R.string.perimeter);
                                    String areaLabel = frag.getString(R.string.area);
                                    des.put(perimeterLabel, CompassFormat.formatLength(perim, null, angleState).format(context, textSize));
                                    // formatArea's return value is ignored, because the area text
                                    // is read from angleState on the next line. This call must
                                    // therefore stay before that format.
                                    CompassFormat.formatArea(area, null, angleState);
                                    des.put(areaLabel, angleState.format(context, textSize));
                                    // Style byte 1 is used for the polygon, 0 for the polyline
                                    // above.
                                    PolygonFeature poly = new PolygonFeature(AppSupport.nextShapeId++, new ShapeStyle(context, (byte) 1));
                                    poly.details = des;
                                    FeatureStore shape3 = new FeatureStore();
                                    shape3.addFeature(poly);

                                    for (final GeoPoint4 p : (ArrayList<GeoPoint4>) inMeasurement) {
                                        poly.addPoint(p);
                                    }
                                    shape = shape3;
                                }

                                if (shape != null) {
                                    String descr;
                                    // descr names the kind: area for type 1, path otherwise. Only
                                    // types 0 and 1 reach here.
                                    if (mvt == 1) {
                                        descr = frag.getString(R.string.area);
                                    } else {
                                        descr = frag.getString(R.string.path);
                                    }

                                    // getClass() throws on a null description before anything is
                                    // saved.
                                    descr.getClass();
                                    // -1 from saveShape leaves the screen as it is. Any other
                                    // result opens the shape list and finishes this activity.
                                    if (((ShapeDatabase) ShapeDatabase.codec.get(context)).saveShape(shape, frag.getString(R.string.measure), descr) != -1L) {
                                        Activity activity = frag.getActivity();
                                        if (activity != null) {
                                            Intent intent = new Intent(activity, JPCShapeListActivity.class);
                                            activity.startActivity(intent);
                                            activity.finish();
                                        }
                                    }
                                }
                            }
                        }

                        result = true;
                        return result;
                    }
                    default: {
                        // Unknown ids return false and are left unhandled.
                        result = false;
                        return result;
                    }
                }
            }
        }
    }

    @Override
    public final boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
        boolean result;

        switch (this.mode) {
            // The grid menu holds only item 10. selectMode is raised here and lowered again in
            // onDestroyActionMode.
            case 0: {
                PhotoGridFragment frag = (PhotoGridFragment) this.fragment;

                menu.getClass();
                menu.add(0, 10, 0, R.string.view);
                frag.selectMode = true;
                result = true;
                break;
            }
            default: {
                StoredMeasurementsFragment frag = (StoredMeasurementsFragment) this.fragment;

                actionMode.getClass();
                menu.getClass();

                MenuItem menuItem = menu.add(0, 1, 0, R.string.show_on_map);
                // 2 is SHOW_AS_ACTION_ALWAYS, which keeps show on map visible, and 1 is
                // SHOW_AS_ACTION_IF_ROOM for the rest. Ids must match the cases in
                // onActionItemClicked.
                menuItem.setShowAsAction(2);
                menuItem = menu.add(0, 4, 0, R.string.share);
                menuItem.setShowAsAction(1);
                menuItem = menu.add(0, 5, 0, R.string.export);
                menuItem.setShowAsAction(1);

                Activity act = frag.getActivity();
                boolean canSaveShape = false;

                // Without an attached activity the flag check is skipped and the save item is not
                // added.
                if (act != null) {
                    Application app = act.getApplication();
                    Context appCtx = app.getApplicationContext();
                    FeatureChecker featureChecker = AppSupport.from(appCtx).getFeatureChecker(app);
                    // Saving as shape is only offered when feature 65536 is available.
                    canSaveShape = featureChecker.hasFeature(appCtx, 65536);
                }
                if (canSaveShape) {
                    MenuItem saveItem = menu.add(0, 6, 0, R.string.save_as_shape);
                    saveItem.setShowAsAction(1);
                }

                menuItem = menu.add(0, 3, 0, R.string.edit_name);
                menuItem.setShowAsAction(1);
                menuItem = menu.add(0, 2, 0, R.string.delete);
                menuItem.setShowAsAction(1);
                result = true;
            }
        }
        return result;
    }

    @Override
    public final void onDestroyActionMode(ActionMode actionMode) {
        switch (this.mode) {

            case 0: {
                PhotoGridFragment frag = (PhotoGridFragment) this.fragment;
                AdapterView gridView = frag.gridView;
                if (gridView == null) Objects2.throwUninitialized("gridView");

                // Unchecks every position up to the adapter count, not just the checked ones, and
                // then ends select mode.
                int count = gridView.getCount();
                for (int i = 0; i < count; i++) {
                    AbsListView gView = frag.gridView;
                    if (gView == null) Objects2.throwUninitialized("gridView");

                    gView.setItemChecked(i, false);
                }
                frag.selectMode = false;
                break;
            }
            default: {
                StoredMeasurementsFragment frag = (StoredMeasurementsFragment) this.fragment;
                RecyclerView rcv = frag.recyclerView;
                if (rcv == null) Objects2.throwUninitialized("recyclerView");

                DelayedAction adapter = (DelayedAction) rcv.getAdapter();
                View randomViewObj = frag.recyclerView;
                if (randomViewObj == null) Objects2.throwUninitialized("recyclerView");

                // Posted to the view's message queue so it runs after this callback returns;
                // TaskRunner receives the adapter and the value 16.
                randomViewObj.post(new TaskRunner(adapter, (byte) 16));
            }
        }
    }

    @Override
    public final boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
        switch (this.mode) {
            case 0: {
                PhotoGridFragment frag = (PhotoGridFragment) this.fragment;
                menu.getClass();
                // This is the item added in onCreateActionMode; findItem returns null if that id
                // no longer matches.
                final MenuItem item = menu.findItem(10);
                AbsListView gridView = frag.gridView;
                if (gridView == null) Objects2.throwUninitialized("gridView");

                // Enabled only for exactly one checked photo, matching the single-file check in
                // onActionItemClicked. Case 0 has no return, so it falls into default and returns
                // true.
                item.setEnabled(gridView.getCheckedItemCount() == 1);
            }
            default: {
                return true;
            }
        }
    }
}
