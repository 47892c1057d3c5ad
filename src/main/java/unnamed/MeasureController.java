/*
 * Runs a measuring session on the map as an androidx ActionMode callback. onCreateActionMode
 * builds a MeasureModel and a MeasureOverlay that shares it, seeds the points from a stored
 * measurement or from waypoint ids, inflates the bar view and the path/area panel, adds the menu
 * items and shows the first figures. Menu clicks in onActionItemClicked change the model and then
 * call refresh. refresh rewrites the figures through updateDisplay, redraws the map and
 * invalidates the mode, so onPrepareActionMode re-enables or hides items from the new state.
 * onDestroyActionMode takes the panel and the overlay off the map. load, loadPoints, addPoint,
 * updateDisplay and showUnitsDialog do nothing while measureModel is still null, that is, before
 * onCreateActionMode has run.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewSwitcher;

import androidx.appcompat.view.ActionMode;

import com.miberen.mapapp.ScreenTileMapView2;
import com.miberen.mapapp.StoredMeasurementsFragmentActivity;
import com.miberen.mapapp.shapes.JPCShapeListActivity;
import com.miberen.northamerica.free.R;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;

/**
 * Drives the measure action mode on the map: it puts the measure overlay (26) on the map, adds the
 * map centre as a point, switches between path and area, shows the length (and area) in its
 * action bar view (actionview_measure) in the chosen units, undoes and redoes changes, appends a picked waypoint
 * (request 2318, BaseMapActivity), saves the measurement to the MeasurementStore or, with feature 65536, as a shape. Partial copy of src/pending/java/unnamed/MeasureController.java; its type
 * panel holds the path/area buttons, without the on-screen cursors (OnScreenCursorsView waits in
 * pending) and without the one-UTM-zone check before it is shown.
 */
public final class MeasureController implements ActionMode.Callback {
    /**
     * The host activity; it supplies the map view, the root view the panel is added to and the
     * inflater, and it starts the other screens and dialogs.
     */
    public final BaseMapActivity activity;
    /** -1 means no stored measurement; any other value is loaded when the action mode starts. */
    public final long measurementId;
    /** Waypoints whose positions become the first points; used only if measurementId is -1. */
    public final long[] pointIds;
    /**
     * Looked up once in the constructor. It is used to load a measurement by id, to count stored
     * measurements for the menu and to insert a row on save.
     */
    public final MeasurementStore measurementStore;
    /**
     * Created in onCreateActionMode and left set by onDestroyActionMode, which only clears editing
     * and actionMode.
     */
    public MeasureModel measureModel;
    /**
     * Draws the model on the map and holds the touch selection; a selectedIndex of -1 means no
     * point is selected, which hides the delete item.
     */
    public MeasureOverlay measureOverlay;
    /**
     * Set at the end of onCreateActionMode and cleared in onDestroyActionMode; refresh invalidates
     * it only while it is set.
     */
    public ActionMode actionMode;
    /**
     * True from the end of onCreateActionMode until onDestroyActionMode.
     */
    public boolean editing;
    /**
     * Only read here: it is passed to CompassFormat for every length shown in the bar or written
     * as a shape attribute.
     */
    public UnitOverride lengthUnit;
    /**
     * Only read here, for the area in the bar view and in the shape attributes.
     */
    public UnitOverride areaUnit;
    /**
     * Set to true by each call of updateTypeSelection; nothing in this class resets it.
     */
    public boolean modeChanged;
    /**
     * Inflated only when the map view exists. Otherwise it and both type buttons stay null, which
     * onDestroyActionMode and followType check.
     */
    public View typePanel;
    public RadioButton typePathButton;
    public RadioButton typeAreaButton;
    /**
     * Child 0 shows the length, child 1 the area with the perimeter; updateDisplay picks the child
     * from the area mode.
     */
    public ViewSwitcher viewSwitcher;
    public TextView lengthValue;
    public TextView areaValue;
    public TextView perimeterValue;

    /**
     * Only stores the arguments and fetches the store. The model, views and points are set up
     * later in onCreateActionMode, so a controller can be built before its mode starts.
     */
    public MeasureController(BaseMapActivity activity, long measurementId, long[] pointIds) {
        this.activity = activity;
        this.measurementId = measurementId;
        this.pointIds = pointIds;
        this.measurementStore = (MeasurementStore) MeasurementStore.holder.get(activity);
    }

    /**
     * Returns null when the activity has no view with this id; every caller in this class checks
     * for null before using it.
     */
    public final ScreenTileMapView2 getMapView() {
        return (ScreenTileMapView2) activity.findViewById(R.id.mapview);
    }

    /**
     * Builds the session in a fixed order: the model first, because the overlay is given it, then
     * the points, then the views that updateDisplay writes to, then the menu. A stored measurement
     * wins over pointIds; if its id is not found, the model stays empty and pointIds is not used.
     * update and followType run last, once the text views and buttons they touch exist.
     */
    @Override
    public final boolean onCreateActionMode(ActionMode mode, Menu menu) {
        measureModel = new MeasureModel();
        measureOverlay = new MeasureOverlay(activity, measureModel);
        if (measurementId != -1L) {
            SampleSeries stored = measurementStore.findMeasurementById(measurementId);
            if (stored != null) {
                // A stored count of 1 is read as area mode and any other value as path mode; save
                // passes 1 for area and 0 for path when it builds a SampleSeries.
                measureModel.areaMode.value = stored.count == 1;
                // Each stored point is copied, in stored order, into a new FixedVector2 made from
                // its latitude and longitude.
                for (Object o : stored.points) {
                    GeoPoint4 p = (GeoPoint4) o;
                    measureModel.points.add(new FixedVector2(p.latitude, p.longitude));
                }
            }
        } else if (pointIds != null) {
            // waypoints that no longer exist are left out
            for (Object o : ((WaypointStore) WaypointStore.holder.get(activity)).loadWaypoints(pointIds)) {
                Waypoint w = (Waypoint) o;
                measureModel.points.add(new FixedVector2(w.getLatitude2(), w.getLongitude()));
            }
        }
        /* Add the custom layout (with switch view) */
        LayoutInflater inflater = activity.getLayoutInflater();
        // Inflated against the root view for its layout parameters but not attached to it;
        // setCustomView then puts it into the bar.
        View customNav = inflater.inflate(R.layout.actionview_measure, activity.getRootView(), false);
        final View viewSwitcher = customNav.findViewById(R.id.viewswitcher);
        this.viewSwitcher = (ViewSwitcher) viewSwitcher;
        this.lengthValue = customNav.findViewById(R.id.tv_length);
        this.areaValue = customNav.findViewById(R.id.tv_area);
        this.perimeterValue = customNav.findViewById(R.id.tv_perimeter);
        customNav.setOnClickListener(new ClickDispatcher(this, (byte) 18));
        mode.setCustomView(customNav);

        // Without a map view, neither the overlay nor the type panel is added, and the type
        // buttons stay null.
        ScreenTileMapView2 mapView = getMapView();
        if (mapView != null) {
            mapView.addMapOverlay(measureOverlay);

            typePanel = activity.getLayoutInflater().inflate(R.layout.actionmode_measure_type, activity.getRootView(), false);
            RadioButton rbTypePath = typePanel.findViewById(R.id.bt_type_path);
            this.typePathButton = rbTypePath;
            // Both buttons share the listener class. The byte is 0 for the path button and 1 for
            // the area button, the same order as the MeasureType ordinals in updateTypeSelection.
            rbTypePath.setOnCheckedChangeListener(new PathAreaToggleListener(this, mapView, (byte) 0));

            RadioButton rbTypeArea = typePanel.findViewById(R.id.bt_type_area);
            this.typeAreaButton = rbTypeArea;
            rbTypeArea.setOnCheckedChangeListener(new PathAreaToggleListener(this, mapView, (byte) 1));

            // Hidden before it is added, so the visibility check below always passes for a freshly
            // inflated panel and the fade-in plays each time a mode starts.
            typePanel.setVisibility(View.GONE);
            RelativeLayout.LayoutParams fillParent = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Sized to wrap its content and pinned to the bottom left corner of the root
            // RelativeLayout.
            fillParent.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            fillParent.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            activity.getRootView().addView(typePanel, fillParent);
            if (typePanel.getVisibility() != View.VISIBLE) {
                Animation aniFadeIn = AnimationUtils.loadAnimation(activity, R.anim.fade_in);
                typePanel.startAnimation(aniFadeIn);
                typePanel.setVisibility(View.VISIBLE);
            }
        }
        // Item ids: 1 undo, 2 redo, 14 delete, 3 units, 4 preferences, 5 save, 6 stored
        // measurements, 12 append waypoint, 10 save as shape and 7 add point; onActionItemClicked
        // switches on these. onPrepareActionMode calls findItem for 1, 2, 14, 12, 5 and 6 without
        // null checks, so those must stay added unconditionally.
        MenuItem miUndo = menu.add(Menu.NONE, 1, Menu.NONE, R.string.undo);
        miUndo.setIcon(R.drawable.jk_tb_undo_state);
        miUndo.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

        MenuItem miRedo = menu.add(Menu.NONE, 2, Menu.NONE, R.string.redo);
        miRedo.setIcon(R.drawable.jk_tb_redo_state);
        miRedo.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

        MenuItem miDelete = menu.add(Menu.NONE, 14, Menu.NONE, R.string.delete);
        miDelete.setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);

        MenuItem miUnits = menu.add(Menu.NONE, 3, Menu.NONE, R.string.units_and_formats);
        miUnits.setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);

        MenuItem miPrefs = menu.add(Menu.NONE, 4, Menu.NONE, R.string.preferences);
        miPrefs.setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);

        menu.add(Menu.NONE, 5, Menu.NONE, R.string.save);
        menu.add(Menu.NONE, 6, Menu.NONE, R.string.stored_measurements);

        MenuItem mi = menu.add(Menu.NONE, 12, Menu.NONE, R.string.append_waypoint);
        mi.setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);

        Application application = activity.getApplication();
        Context applicationContext = application.getApplicationContext();
        // Save as shape (id 10) is offered only when the billing provider reports flag 65536 for
        // the application context.
        BillingManager iap = (BillingManager) CoroutineScopes.getFeatures(applicationContext).createProvider(application);
        if (iap.hasFlag(applicationContext, 65536)) {
            menu.add(Menu.NONE, 10, Menu.NONE, R.string.save_as_shape);
        }

        // Stands for the on-screen cursors (waiting in pending); in the overflow, as the bar's menu is laid out
        // before the figures' view and would leave it no room.
        menu.add(Menu.NONE, 7, Menu.NONE, R.string.measure_add_point).setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);

        // update, unlike refresh, does not invalidate the mode; the mode's menu is prepared after
        // this callback returns.
        editing = true;
        actionMode = mode;
        update();
        // Runs after the type panel exists, so a loaded area measurement checks the area button.
        followType();
        return true;
    }

    /**
     * Update the type selection buttons and calls refresh().
     *
     * @param newMode The new MeasureType.
     */
    public final void updateTypeSelection(MeasureType newMode) {
        modeChanged = true;
        switch (newMode.ordinal()) {
            case 0:
                // setChecked calls the button's PathAreaToggleListener when the checked state
                // changes. An unknown MeasureType ordinal throws NoWhenBranchMatchedException
                // before refresh runs.
                typePathButton.setChecked(true);
                break;
            case 1:
                typeAreaButton.setChecked(true);
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        refresh();
    }

    /** The type buttons show the measurement's type after it was loaded or a switch undone. */
    private void followType() {
        // Acts only when the area button disagrees with the model, so buttons that already match
        // do not set modeChanged or refresh again. Example: after loading a measurement stored
        // with count 1, areaMode is true while the area button is unchecked, so
        // updateTypeSelection(AREA) runs. The null check covers the case without a map view, where
        // no panel was inflated.
        if (typeAreaButton != null && typeAreaButton.isChecked() != measureModel.areaMode.value) {
            updateTypeSelection(measureModel.areaMode.value ? MeasureType.AREA : MeasureType.PATH);
        }
    }

    /**
     * Runs again after every refresh through actionMode.invalidate. Undo and redo follow the
     * model, and delete shows only with a selected point. Append waypoint shows only when at least
     * one waypoint is stored, save only from two points on, and stored measurements only when the
     * store has any. Both stores are queried on each call. Example: a model with one point hides
     * save, and adding a second point shows it.
     */
    @Override
    public final boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        int n = measureModel != null ? measureModel.points.size() : 0;
        menu.findItem(1).setEnabled(measureModel != null && measureModel.canUndo());
        menu.findItem(2).setEnabled(measureModel != null && measureModel.canRedo());
        menu.findItem(14).setVisible(measureOverlay != null && measureOverlay.selectedIndex >= 0);
        menu.findItem(12).setVisible(((WaypointStore) WaypointStore.holder.get(activity)).countWaypoints() > 0);
        menu.findItem(5).setVisible(n > 1);
        menu.findItem(6).setVisible(measurementStore.countMeasurements() > 0);
        return true;
    }

    /**
     * Returns false for every item while the model does not exist yet. Handled items return true,
     * except append waypoint (12) and unknown ids, which return false.
     */
    @Override
    public final boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        if (measureModel == null) {
            return false;
        }
        switch (item.getItemId()) {
            case 7: {
                ScreenTileMapView2 mapView = getMapView();
                if (mapView != null) {
                    // Adds the point at the current map centre; nothing happens without a map
                    // view.
                    addPoint(mapView.getMapCenter(new GeoPoint4()));
                }
                return true;
            }
            case 1:
            case 2:
                if (item.getItemId() == 1) {
                    measureModel.undo();
                } else {
                    measureModel.redo();
                }
                // Undo and redo can change the list, so the selection index is dropped instead of
                // being left on a different or missing point; followType then matches the buttons
                // to the restored type.
                measureOverlay.selectedIndex = -1;
                refresh();
                followType();
                return true;
            case 14:
                // The bounds check keeps a stale selection index from removing a point beyond the
                // list. Both selection fields are cleared, so the delete item hides on the next
                // prepare.
                if (measureOverlay.selectedIndex >= 0 && measureOverlay.selectedIndex < measureModel.points.size()) {
                    measureModel.removePoint(measureOverlay.selectedIndex);
                    measureOverlay.selectedIndex = -1;
                    measureOverlay.selectedPoint = null;
                    refresh();
                }
                return true;
            case 3:
                showUnitsDialog();
                return true;
            case 4:
                try {
                    // The preferences screen's class name comes from a string resource. If no such
                    // class exists, the item does nothing but still counts as handled.
                    Class<?> clazz = Class.forName(activity.getString(R.string.prefs_activity_units_and_formats));
                    activity.startActivity(new Intent(activity, clazz));
                } catch (ClassNotFoundException e) {
                }
                return true;
            case 5:
                showSaveDialog();
                return true;
            case 6:
                pickStoredMeasurement();
                return true;
            case 10: {
                final ArrayList points = measureModel.points;
                final HashMap<String, String> attrs = new HashMap<String, String>();
                // Type 0 is a path, stored with its length; type 1 is an area, stored with its
                // perimeter and area. The attribute keys are the localised label strings.
                int type = measureModel.areaMode.value ? 1 : 0;
                switch (type) {
                    case 0:
                        attrs.put(activity.getString(R.string.length), CompassFormat.formatLength(measureModel.length(), lengthUnit));
                        break;
                    case 1:
                        attrs.put(activity.getString(R.string.perimeter), CompassFormat.formatLength(measureModel.length(), lengthUnit));
                        attrs.put(activity.getString(R.string.area), CompassFormat.formatArea(measureModel.area(), areaUnit));
                        break;
                    default:
                        throw new NoWhenBranchMatchedException();
                }
                // The feature gets a copy of the point list, so later edits of the model do not
                // reach the saved shape.
                FeatureStore featureStore = new FeatureStore();
                // A path is stored as a line, an area as a polygon, each with its figures as attributes.
                featureStore.add(null, type == 0 ? GeometryType.Path : GeometryType.Polygon, new ArrayList<GeoPoint4>(points), null, null, attrs);
                ShapeDatabase db = (ShapeDatabase) ShapeDatabase.instance.get(activity);
                String name = activity.getString(R.string.measure);
                String description = activity.getString(type == 0 ? R.string.path : R.string.area);
                long id = db.saveShape(featureStore, name, description);

                // The shape list opens only when saveShape returns an id other than -1; the action
                // mode ends in both cases.
                if (id != -1) {
                    activity.startActivity(new Intent(activity, JPCShapeListActivity.class));
                }
                if (null != actionMode) {
                    actionMode.finish();
                }
                return true;
            }
            case 12: {
                ScreenTileMapView2 map = getMapView();
                // Opens the waypoint picker as a dialog with mode 1 and request code 2318. When a
                // map view exists, its centre goes along as the "orderLoc" Location.
                WaypointSelectFragment wpSel = new WaypointSelectFragment();
                Bundle extras = new Bundle();
                extras.putInt("mode", 1);
                extras.putInt("reqCode", 2318);
                if (map != null) {
                    GeoPoint4 llLM = map.getMapCenter(new GeoPoint4());
                    Location orderLoc = new Location("");
                    orderLoc.setLatitude(llLM.latitude);
                    orderLoc.setLongitude(llLM.longitude);
                    extras.putParcelable("orderLoc", orderLoc);
                }
                wpSel.setArguments(extras);
                ViewAnimations.showDialog(activity, wpSel, "dialog");
                return false;
            }
            default:
                return false;
        }
    }

    /**
     * Fades the type panel out only when it is showing and no fade-out is already running, which
     * the "inFadeOut" tag marks; a panel that is not shown is simply hidden. The panel is removed
     * from the root right after. The overlay then leaves the map and the map is redrawn, while
     * measureModel stays set.
     */
    @Override
    public final void onDestroyActionMode(ActionMode mode) {
        if (null != typePanel) {
            if (typePanel.getVisibility() != View.GONE) {
                if (!typePanel.isShown()) {
                    typePanel.setVisibility(View.GONE);
                } else {
                    Object tag = typePanel.getTag();
                    if (!(tag != null && tag.equals("inFadeOut"))) {
                        typePanel.setTag("inFadeOut");
                        Animation aniFadeOut = AnimationUtils.loadAnimation(activity, R.anim.fade_out);
                        aniFadeOut.setAnimationListener(new FadeOutListener(typePanel, (byte) 1));
                        typePanel.startAnimation(aniFadeOut);
                    }
                }
            }
            activity.getRootView().removeView(typePanel);
        }
        ScreenTileMapView2 mapView = getMapView();
        if (mapView != null && measureOverlay != null) {
            mapView.removeOverlay(measureOverlay);
            mapView.invalidate();
        }
        editing = false;
        actionMode = null;
    }

    /**
     * Opens the stored measurements; one of them is shown on the map from there (the "show on map"
     * of the list's action mode).
     */
    public final void pickStoredMeasurement() {
        // 45764 is the request code under which the activity receives the result of the stored
        // measurements screen.
        activity.startActivityForResult(new Intent(activity, StoredMeasurementsFragmentActivity.class), 45764);
    }

    /** Shows the stored measurement's points, and the map where it was drawn. */
    public final void load(long id) {
        SampleSeries stored = measurementStore.findMeasurementById(id);
        // Does nothing for an unknown id, or before the mode has created the model.
        if (stored == null || measureModel == null) {
            return;
        }
        ArrayList points = new ArrayList();
        for (Object o : stored.points) {
            GeoPoint4 p = (GeoPoint4) o;
            points.add(new FixedVector2(p.latitude, p.longitude));
        }
        // Replaces all points at once. The area mode is set afterwards, from a stored count of 1
        // as in onCreateActionMode.
        measureModel.setPoints(points);
        measureModel.areaMode.value = stored.count == 1;
        ScreenTileMapView2 mapView = getMapView();
        if (mapView != null) {
            // The stored precision becomes the zoom level, and minValue and maxValue become the
            // map centre.
            mapView.setZoomLevel(stored.precision);
            mapView.setCenter(stored.minValue, stored.maxValue);
        }
        // refresh runs before followType, so the figures match the new points before the buttons
        // switch.
        refresh();
        followType();
    }

    /** Measures between these stored waypoints instead of the current points; ids no longer stored are left out. */
    public final void loadPoints(long[] ids) {
        if (measureModel == null) {
            return;
        }
        ArrayList points = new ArrayList();
        for (Object o : ((WaypointStore) WaypointStore.holder.get(activity)).loadWaypoints(ids)) {
            Waypoint w = (Waypoint) o;
            points.add(new FixedVector2(w.getLatitude2(), w.getLongitude()));
        }
        // Unlike load, this keeps the current area mode and does not move the map.
        measureModel.setPoints(points);
        refresh();
    }

    public final void addPoint(GeoPoint4 point) {
        // A null point is ignored, as is any call made before onCreateActionMode.
        if (measureModel == null || point == null) {
            return;
        }
        measureModel.addPoint(new FixedVector2(point.latitude, point.longitude));
        refresh();
    }

    /** Shows the current length (and area with perimeter) and redraws the overlay. */
    public final void update() {
        updateDisplay();
        ScreenTileMapView2 mapView = getMapView();
        if (mapView != null) {
            // postInvalidate queues the map redraw instead of drawing at once.
            mapView.postInvalidate();
        }
    }

    /**
     * Use after any change to points, type or selection. Besides calling update, invalidating the
     * mode makes onPrepareActionMode recompute which items show.
     */
    public final void refresh() {
        update();
        if (actionMode != null) {
            actionMode.invalidate();
        }
    }

    /**
     * Path mode updates only the length text; area mode updates the area text and the perimeter
     * text, which is prefixed with the perimeter label and ": ". The other texts keep their last
     * values while hidden. The switcher changes child only when the wrong one is showing.
     */
    public final void updateDisplay() {
        if (null == measureModel) {
            return;
        }
        switch (measureModel.areaMode.value ? 1 : 0) {
            case 0:
                lengthValue.setText(CompassFormat.formatLength(measureModel.length(), lengthUnit));
                if (viewSwitcher.getDisplayedChild() == 0) {
                    return;
                }

                viewSwitcher.setDisplayedChild(0);
                break;
            case 1:
                areaValue.setText(CompassFormat.formatArea(measureModel.area(), areaUnit));

                perimeterValue.setText(activity.getString(R.string.perimeter) + ": " + CompassFormat.formatLength(measureModel.length(), lengthUnit));
                if (viewSwitcher.getDisplayedChild() == 1) {
                    return;
                }

                viewSwitcher.setDisplayedChild(1);
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    public final void showUnitsDialog() {
        if (null == measureModel) {
            return;
        }
        // Path mode offers the common CUSTOM unit and the metric, imperial and nautical groups
        // from JsonUtils.unitsForType(1), (2) and (3). Area mode offers fixed lists of three
        // metric and three imperial area units and no nautical group. The dialogs are shown with
        // 4565 for length and 4566 for area, which keeps the two choices apart.
        switch (measureModel.areaMode.value ? 1 : 0) {
            case 0:
                OptionGroups builder0 = new OptionGroups();
                ShapeListDropdown.populateItemsList(activity, builder0, R.string.prefs_cat_common, CollectionsKt.listOf(MeasurementUnit.CUSTOM));
                ShapeListDropdown.populateItemsList(activity, builder0, R.string.metric, JsonUtils.unitsForType(1));
                ShapeListDropdown.populateItemsList(activity, builder0, R.string.imperial, JsonUtils.unitsForType(2));
                ShapeListDropdown.populateItemsList(activity, builder0, R.string.nautical, JsonUtils.unitsForType(3));
                ShapeListDropdown.showGroupDialog(activity, builder0, 4565);
                break;
            case 1:
                OptionGroups builder1 = new OptionGroups();
                ShapeListDropdown.populateItemsList(activity, builder1, R.string.prefs_cat_common, CollectionsKt.listOf(MeasurementUnit.CUSTOM));
                ShapeListDropdown.populateItemsList(activity, builder1, R.string.metric, CollectionsKt.listOf(new MeasurementUnit[]{MeasurementUnit.AREA_QM, MeasurementUnit.AREA_QKM, MeasurementUnit.AREA_HECTAR}));
                ShapeListDropdown.populateItemsList(activity, builder1, R.string.imperial, CollectionsKt.listOf(new MeasurementUnit[]{MeasurementUnit.AREA_SQUAREMILE, MeasurementUnit.AREA_SQUAREFOOT, MeasurementUnit.AREA_ACRE}));
                ShapeListDropdown.showGroupDialog(activity, builder1, 4566);
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * The name field starts out with the measure string. On save, a blank or whitespace-only name
     * falls back to that string, and the description is passed untrimmed. There is no cancel
     * button, and dismissing the dialog saves nothing.
     */
    private void showSaveDialog() {
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        final EditText name = new EditText(activity);
        name.setHint(R.string.name);
        name.setText(R.string.measure);
        final EditText desc = new EditText(activity);
        desc.setHint(R.string.desc);
        layout.addView(name);
        layout.addView(desc);
        new AlertDialog.Builder(activity).setTitle(R.string.save).setView(layout)
                .setPositiveButton(R.string.save, (dialog, which) -> {
                    String text = name.getText().toString().trim();
                    save(TextUtils.isEmpty(text) ? activity.getString(R.string.measure) : text, desc.getText().toString());
                }).show();
    }

    /**
     * Stores the points with their centre and the current zoom, so the measurement can be reopened
     * where it was drawn, then ends the action mode and opens the stored measurements.
     */
    public final long save(String name, String desc) {
        // Works on a copy, so the saved points do not change with later edits of the model.
        ArrayList points = new ArrayList(measureModel.points);
        // The bounds start inverted so that the first point sets all four. Example: points at (10,
        // 20) and (20, 40) give a centre of (15, 30); with no points, the centre would be (0, 0).
        double minLat = 90.0, maxLat = -90.0, minLon = 180.0, maxLon = -180.0;
        for (Object o : points) {
            GeoPoint4 p = (GeoPoint4) o;
            minLat = Math.min(minLat, p.latitude);
            maxLat = Math.max(maxLat, p.latitude);
            minLon = Math.min(minLon, p.longitude);
            maxLon = Math.max(maxLon, p.longitude);
        }
        ScreenTileMapView2 mapView = getMapView();
        // Stored with the current time, 1 for area or 0 for path, the box centre and the zoom, or
        // zoom 0 when there is no map view.
        SampleSeries measurement = new SampleSeries(-1L, name, desc, System.currentTimeMillis(),
                measureModel.areaMode.value ? 1 : 0, (minLat + maxLat) / 2.0, (minLon + maxLon) / 2.0,
                mapView != null ? mapView.getZoomLevel() : 0, points);
        // The row goes straight into the "measurements" table through the store's database. The id
        // that insert returns is what save returns, after the toast and the screen change.
        long id = measurementStore.database.insert("measurements", "_id", measurementStore.buildContentValues(measurement));
        Toast.makeText(activity, R.string.changes_saved, Toast.LENGTH_LONG).show();
        // The mode ends before the list opens, so onDestroyActionMode takes the panel and the
        // overlay off the map.
        if (actionMode != null) {
            actionMode.finish();
        }
        activity.startActivity(new Intent(activity, StoredMeasurementsFragmentActivity.class));
        return id;
    }
}
