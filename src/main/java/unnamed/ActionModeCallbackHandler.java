/*
 * Drives the contextual action bar for the stored measurements list. onCreateActionMode fills the
 * menu, onActionItemClicked dispatches on the item id, and onDestroyActionMode clears the list
 * selection. Every callback casts fragment to StoredMeasurementsFragment and reads the selection
 * from its recyclerView's MeasureAdapter, so the recyclerView and its adapter must be set before
 * the action mode starts. Actions on a single measurement do nothing unless exactly one item is
 * selected, while delete accepts any non-empty selection. Each recognised id still returns true.
 * The delete and rename dialogs target the fragment with a request code equal to their menu id.
 */
package unnamed;

// TEMPORARY partial copy of src/pending/java/unnamed/ActionModeCallbackHandler.java: the action mode
// of the stored measurements (mode 1: show on map, share, export, save as shape with feature 65536,
// rename, delete) without the photo grid's mode 0 (PhotoGridFragment exists nowhere), until the whole
// file comes in and replaces it. A shape's figures are those of the measure mode (MeasureModel).
// The list's adapter is MeasureAdapter (DelayedAction in the whole file); the map screen is the
// app specifics' layer class (AppSupport.from(ctx).getMapActivityClass() in the whole file).

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.miberen.mapapp.shapes.JPCShapeListActivity;
import com.miberen.northamerica.free.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

public final class ActionModeCallbackHandler implements ActionMode.Callback {

    public final byte mode;
    /**
     * Must be a StoredMeasurementsFragment: each callback casts it, so any other Fragment fails
     * with ClassCastException on first use.
     */
    public final Fragment fragment;

    public ActionModeCallbackHandler(Fragment fragment, byte mode) {

        this.mode = mode;
        this.fragment = fragment;
    }

    /**
     * export=true adds export_only, while export=false leaves the key out rather than storing
     * false. The item type is always 11, and the id array always holds just this measurement's id.
     */
    public final void showMeasurementFragment(boolean export, SampleSeries measurement) {
        DbItemDialog shareFragment = new DbItemDialog();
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
        StoredMeasurementsFragment frag = (StoredMeasurementsFragment) this.fragment;
        // getClass() throws NullPointerException on a null menuItem before any id is read.
        menuItem.getClass();
        boolean result;
        switch (menuItem.getItemId()) {
            // Show on map opens the class from getLayerClass() with a VIEW intent carrying the
            // measurement id. With zero or several items selected, nothing starts.
            case 1: {
                RecyclerView recyclerView = frag.recyclerView;
                if (recyclerView == null) Objects2.throwUninitialized("recyclerView");
                MeasureAdapter rcvAdapter = (MeasureAdapter) recyclerView.getAdapter();
                ArrayList selected = rcvAdapter.getSelectedItems();
                if (selected.size() == 1) {
                    SampleSeries msi = (SampleSeries) CollectionUtils.first(selected);
                    // requireContext throws if the fragment is detached, whereas the startActivity
                    // below is only skipped when getActivity is null.
                    Context ctx = frag.requireContext();
                    ctx.getClass();
                    Intent intent = new Intent(ctx, CoroutineScopes.getFeatures(ctx).getLayerClass()).setAction("android.intent.action.VIEW").putExtra("com.miberen.view.what", "measurement").putExtra("measure_info_id", msi.id);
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
                MeasureAdapter rcvAdapter = (MeasureAdapter) recyclerView.getAdapter();

                HashSet selectedIds = rcvAdapter.selectedIds;
                // Delete does nothing with an empty selection but otherwise takes every selected
                // id at once.
                if (!selectedIds.isEmpty()) {
                    // selectedIds is a HashSet, so each id appears once, and the array follows the
                    // set's iteration order rather than the list order.
                    Long[] toDeleteObj = (Long[]) selectedIds.toArray(new Long[0]);

                    BaseActionDialogFragment dialog = new BaseActionDialogFragment();
                    Bundle args = new Bundle();
                    args.putString("msg", frag.getString(R.string.dlg_delete_confirm_msg));
                    args.putInt("action", 2);
                    Intent returnIntent = new Intent();
                    // Each Long is unboxed into a primitive long[] for the to_delete extra, which
                    // travels inside the returnData argument. Nothing is deleted in this method;
                    // only the confirmation dialog is shown.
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
            // Rename prefills the current name under name.sug. Its request code 3 equals the
            // action argument.
            case 3: {
                RecyclerView recyclerView = frag.recyclerView;
                if (recyclerView == null) Objects2.throwUninitialized("recyclerView");
                MeasureAdapter rcvAdapter = (MeasureAdapter) recyclerView.getAdapter();
                ArrayList selected = rcvAdapter.getSelectedItems();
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
            // Share and export differ only in the export flag passed to showMeasurementFragment.
            case 4: {
                RecyclerView recyclerView = frag.recyclerView;
                if (recyclerView == null) Objects2.throwUninitialized("recyclerView");

                MeasureAdapter rcvAdapter = (MeasureAdapter) recyclerView.getAdapter();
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

                MeasureAdapter rcvAdapter = (MeasureAdapter) recyclerView.getAdapter();
                ArrayList selected = rcvAdapter.getSelectedItems();
                if (selected.size() == 1) {
                    showMeasurementFragment(true, (SampleSeries) CollectionUtils.first(selected));
                }

                result = true;
                return result;
            }
            // Save as shape looks the measurement up again by id in measureMan, instead of using
            // the adapter's object. A missing record, a null context or a count other than 0 or 1
            // leaves shape null, so nothing is saved, yet the item still reports handled.
            case 6: {
                RecyclerView recyclerView = frag.recyclerView;
                if (recyclerView == null) {
                    Objects2.throwUninitialized("recyclerView");
                }
                MeasureAdapter rcvAdapter = (MeasureAdapter) recyclerView.getAdapter();
                ArrayList selected = rcvAdapter.getSelectedItems();

                Context context = frag.getContext();

                if (selected.size() == 1 && context != null) {
                    long selItemId = ((SampleSeries) CollectionUtils.first(selected)).id;
                    MeasurementStore measureMan = frag.measureMan;
                    if (measureMan == null) Objects2.throwUninitialized("measureMan");
                    SampleSeries itemMeasure = measureMan.findMeasurementById(selItemId);
                    if (itemMeasure != null) {
                        // count picks the kind: 0 is a path labelled with its length, 1 a polygon
                        // labelled with perimeter and area.
                        int mvt = itemMeasure.count;
                        ArrayList inMeasurement = itemMeasure.points;
                        HashMap des = new HashMap();
                        // figures gets its own copy of the points and is switched to area mode
                        // only for kind 1, which length() and area() below rely on.
                        MeasureModel figures = new MeasureModel();
                        figures.points.addAll(inMeasurement);
                        figures.areaMode.value = mvt == 1;
                        GeometryType shape = null;

                        if (mvt == 0) {
                            des.put(frag.getString(R.string.length), CompassFormat.formatLength(figures.length(), null));
                            shape = GeometryType.Path;
                        } else if (mvt == 1) {
                            // The loop advances prevGP in its update clause while ++i runs in the
                            // body. For a square whose corners are 100 apart, the loop adds 300
                            // and the closing segment below makes 400.
                            DistanceCalculator gd = new DistanceCalculator((byte) 0);
                            int inSize = inMeasurement.size();
                            GeoPoint4 prevGP = (GeoPoint4) CollectionUtils.first(inMeasurement);
                            double perim = 0.0;

                            GeoPoint4 gp;
                            for (int i = 1; i < inSize; prevGP = gp) {
                                gp = (GeoPoint4) inMeasurement.get(i);
                                perim += gd.distanceTo(prevGP, gp);
                                ++i;
                            }

                            // Close the ring from the last point back to the first.
                            perim += gd.distanceTo((GeoPoint4) CollectionUtils.last(inMeasurement), (GeoPoint4) CollectionUtils.first(inMeasurement));
                            // des maps a localized label to formatted text; the map is attached to
                            // the saved feature.
                            des.put(frag.getString(R.string.perimeter), CompassFormat.formatLength(perim, null));
                            des.put(frag.getString(R.string.area), CompassFormat.formatArea(figures.area(), null));
                            shape = GeometryType.Polygon;
                        }

                        if (shape != null) {
                            FeatureStore store = new FeatureStore();
                            // The feature gets a new ArrayList copying the points, so later
                            // changes to the measurement's list do not reach the store.
                            store.add(null, shape, new ArrayList<GeoPoint4>(inMeasurement), null, null, des);
                            String descr;
                            if (mvt == 1) {
                                descr = frag.getString(R.string.area);
                            } else {
                                descr = frag.getString(R.string.path);
                            }

                            // A result of -1 from saveShape leaves the screen as it is. Any other
                            // result opens the shape list and finishes the current activity.
                            if (((ShapeDatabase) ShapeDatabase.instance.get(context)).saveShape(store, frag.getString(R.string.measure), descr) != -1L) {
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
                result = false;
                return result;
            }
        }
    }

    @Override
    public final boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
        StoredMeasurementsFragment frag = (StoredMeasurementsFragment) this.fragment;

        // Both getClass() calls throw NullPointerException on a null argument.
        actionMode.getClass();
        menu.getClass();

        // Item ids must match the cases in onActionItemClicked. All items use order 0, so they
        // appear in the order they are added.
        MenuItem menuItem = menu.add(0, 1, 0, R.string.show_on_map);
        // Show on map is shown always as action; the others only if there is room.
        menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        menuItem = menu.add(0, 4, 0, R.string.share);
        menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        menuItem = menu.add(0, 5, 0, R.string.export);
        menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);

        // Without an attached activity the flag check is skipped and the save item is left out.
        Activity act = frag.getActivity();
        boolean canSaveShape = false;

        if (act != null) {
            Application app = act.getApplication();
            Context appCtx = app.getApplicationContext();
            BillingManager featureChecker = (BillingManager) CoroutineScopes.getFeatures(appCtx).createProvider(app);
            // Saving as shape is only offered when feature 65536 is available.
            canSaveShape = featureChecker.hasFlag(appCtx, 65536);
        }
        if (canSaveShape) {
            MenuItem saveItem = menu.add(0, 6, 0, R.string.save_as_shape);
            // 1 is SHOW_AS_ACTION_IF_ROOM, the same as the neighbouring items.
            saveItem.setShowAsAction(1);
        }

        menuItem = menu.add(0, 3, 0, R.string.edit_name);
        menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        menuItem = menu.add(0, 2, 0, R.string.delete);
        menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        // Returning true lets the action mode start; false would cancel it.
        return true;
    }

    @Override
    public final void onDestroyActionMode(ActionMode actionMode) {
        StoredMeasurementsFragment frag = (StoredMeasurementsFragment) this.fragment;
        RecyclerView rcv = frag.recyclerView;
        if (rcv == null) Objects2.throwUninitialized("recyclerView");

        MeasureAdapter adapter = (MeasureAdapter) rcv.getAdapter();
        // The same recyclerView is read a second time as a View only to post to it.
        View randomViewObj = frag.recyclerView;
        if (randomViewObj == null) Objects2.throwUninitialized("recyclerView");

        // Posting defers clearSelection to the view's message queue, so it runs after
        // onDestroyActionMode has returned rather than inside the callback.
        randomViewObj.post(adapter::clearSelection);
    }

    @Override
    public final boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
        // Returns true without touching the menu, which stays as built in onCreateActionMode.
        return true;
    }
}
