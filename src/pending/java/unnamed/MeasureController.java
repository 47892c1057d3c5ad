/*
 * Runs a measuring session as an ActionModeCallback for a MapHost, working on the measure overlay
 * that the host's overlay manager holds under 26, which serves as both model and drawing.
 * onCreateActionMode locks the screen orientation, fetches that overlay and builds the bar view.
 * It adds the path/area panel with on-screen cursors only when the visible map lies in one UTM
 * zone, then adds a background image and the menu, and hands the loading of a stored measurement
 * or of waypoints to AppUtils.launch. Edits go through the overlay's undo/redo stack. refresh
 * recomputes the totals into measureResult, formats them through the shared valueBuffer,
 * invalidates the mode and toggles the cursors. onDestroyActionMode removes the panel and the
 * overlay and restores the host's panels and orientation.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Rect;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.miberen.mapapp.ScreenTileMapView2;
import com.miberen.mapapp.StoredMeasurementsFragmentActivity;
import com.miberen.mapapp.shapes.JPCShapeListActivity;
import com.miberen.mapapp.views.OnScreenCursorsView;
import com.miberen.northamerica.free.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class MeasureController implements ActionModeCallback {
    /**
     * The host; besides the usual activity calls, it gives the map view, the overlay manager, the
     * root view, and the panels that are hidden or restored around the mode.
     */
    public final MapHost activity;
    /**
     * The overlay registered under 26 with the overlay manager, fetched in onCreateActionMode. It
     * is null when there is no manager or no such overlay, which each handler checks.
     */
    public MeasureOverlay measureModel;
    public final long[] pointIds;
    public final long measurementId;

    /**
     * Filled by measureModel.computeTotals before anything is formatted; created once and reused.
     */
    public final MeasureTotals measureResult;
    public boolean modeChanged;
    /**
     * True from the end of onCreateActionMode until onDestroyActionMode.
     */
    public boolean active;
    /**
     * Used to count waypoints, so the append waypoint item shows only when there are some.
     */
    public final WaypointStore waypointStore;
    /**
     * The dp1 dimension in pixels, read once in the constructor.
     */
    public final float dp1Px;

    /**
     * Formatter for displaying one value (length, area).
     */
    public LayerSource lengthFormat;
    /**
     * Like lengthFormat, but for areas; here it is read only by the formatArea calls.
     */
    public LayerSource areaFormat;

    /**
     * Reusable buffer for the formatted length and area values.
     */
    public final DistanceValue valueBuffer;

    public View typePanel;
    public RadioButton typePathButton;
    public RadioButton typeAreaButton;
    public ViewSwitcher viewSwitcher;
    public TextView lengthValue;
    public TextView areaValue;
    public TextView perimeterValue;
    public ActionMode2 actionMode;
    /**
     * Exists only when the type panel was inflated; refresh shows it only while a point is
     * selected.
     */
    public OnScreenCursorsView cursorsView;
    public final MeasurementStore measurementStore;
    /**
     * Created on the first onCreateActionMode and kept for later modes of the same controller, so
     * it is added to the root view only once.
     */
    public ImageView backgroundImage;

    /**
     * Reads the dp1 size and fetches both stores; no views or points are touched until
     * onCreateActionMode.
     */
    public MeasureController(MapHost activity, long measurementId, long[] pointIds) {
        this.activity = activity;
        this.measurementId = measurementId;
        this.pointIds = pointIds;
        valueBuffer = new DistanceValue(null, null);
        dp1Px = activity.getResources().getDimension(R.dimen.dp1);

        measureResult = new MeasureTotals();

        measurementStore = MeasurementStore.Companion.getInstance(activity);
        waypointStore = WaypointStore.folderFactory.getInstance(activity);
    }

    /**
     * Add a point to the current measurement.
     *
     * @param llLM         the point to add.
     * @param adjustMapPos True, if map should be centered on the selected point.
     *                     False otherwise.
     */
    public final void addPoint(LatLon llLM, boolean adjustMapPos) {
        if (null == measureModel) {
            return;
        }
        // The point is handed to the overlay together with the map view. The map view is used
        // below without a null check, so the host must have one.
        measureModel.selectPoint(activity.getMapView(), llLM);
        refresh();

        final ScreenTileMapView2 mapView = activity.getMapView();
        // Centring is optional; the redraw is posted in either case.
        if (adjustMapPos) {
            mapView.setMapCenter(llLM);
        }
        mapView.postInvalidate();
    }

    /**
     * Load waypoints and set as measure points.
     *
     * @param ids - the point IDs.
     */
    public final void loadPoints(long[] ids) {
        WaypointStore m_db = WaypointStore.folderFactory.getInstance(activity);
        // Returns at once. The loading runs in the MultiTaskCoroutine, which gets this controller,
        // the store and the ids, and the points reach the model afterwards.
        AppUtils.launch(ActivityRegistry.createScope(Scopes.main), null, null, new MultiTaskCoroutine(this, m_db, ids, null, (byte) 2), 3);
    }

    /**
     * Load a stored measurement by its ID.
     *
     * @param id The measurement's ID.
     */
    public final void loadMeasurement(long id) {
        final MeasurementStore mDB = MeasurementStore.Companion.getInstance(activity);
        // Returns at once, like loadPoints; the BackgroundTaskContinuation gets this controller,
        // the store and the id.
        AppUtils.launch(ActivityRegistry.createScope(Scopes.main), null, null, new BackgroundTaskContinuation(this, mDB, id, null, (byte) 6), 3);
    }

    public final void showUnitsDialog() {
        if (null == measureModel) {
            return;
        }
        // Mode ordinal 0 is a path and gets length units, while 1 is an area and gets area units;
        // 4565 and 4566 keep the two dialogs apart.
        switch (measureModel.mode.ordinal()) {
            case 0:
                ListDialogBuilder builder0 = new ListDialogBuilder();
                ShapeListDropdown.addGroup(activity, builder0, R.string.prefs_cat_common, ListFactory.listOfOne(MeasurementUnit.CUSTOM));
                ShapeListDropdown.addGroup(activity, builder0, R.string.metric, EffectHandler.unitsOfSystem(1));
                ShapeListDropdown.addGroup(activity, builder0, R.string.imperial, EffectHandler.unitsOfSystem(2));
                ShapeListDropdown.addGroup(activity, builder0, R.string.nautical, EffectHandler.unitsOfSystem(3));
                ShapeListDropdown.show(activity, builder0, 4565);
                break;
            case 1:
                ListDialogBuilder builder1 = new ListDialogBuilder();
                ShapeListDropdown.addGroup(activity, builder1, R.string.prefs_cat_common, ListFactory.listOfOne(MeasurementUnit.CUSTOM));
                ShapeListDropdown.addGroup(activity, builder1, R.string.metric, ListFactory.listOf(new MeasurementUnit[]{MeasurementUnit.AREA_QM, MeasurementUnit.AREA_QKM, MeasurementUnit.AREA_HECTAR}));
                ShapeListDropdown.addGroup(activity, builder1, R.string.imperial, ListFactory.listOf(new MeasurementUnit[]{MeasurementUnit.AREA_SQUAREMILE, MeasurementUnit.AREA_SQUAREFOOT, MeasurementUnit.AREA_ACRE}));
                ShapeListDropdown.show(activity, builder1, 4566);
                break;
            default:
                Assertions.noWhenBranchMatched();
                break;
        }
    }

    /**
     * Update the type selection buttons and calls refresh().
     *
     * @param newMode The new MeasureType.
     */
    public final void updateTypeSelection(MeasureType newMode) {
        modeChanged = true;
        // An unknown ordinal returns after the assertion call, so refresh is skipped.
        switch (newMode.ordinal()) {
            case 0:
                typePathButton.setChecked(true);
                break;
            case 1:
                typeAreaButton.setChecked(true);
                break;
            default:
                Assertions.noWhenBranchMatched();
                return;
        }
        refresh();
    }

    @Override
    public final boolean onActionItemClicked(ActionMode2 mode, MenuItem item) {
        LatLon llLM;
        switch (item.getItemId()) {
            case 1:
                if (measureModel != null) {
                    // The view is refreshed only when the stack had a step to undo or redo.
                    if (measureModel.undoRedo.undo()) {
                        refresh();
                        return true;
                    } else {
                        return false;
                    }
                }
                return false;
            case 2:
                if (measureModel != null) {
                    if (measureModel.undoRedo.redo()) {
                        refresh();
                        return true;
                    } else {
                        return false;
                    }
                }
                return false;
            case 3:
                showUnitsDialog();
                return true;
            case 4:
                try {
                    Class<?> clazz = Class.forName(activity.getString(R.string.prefs_activity_units_and_formats));
                    activity.startActivity(new Intent(activity, clazz));
                } catch (ClassNotFoundException e) {
                }
                break;
            case 5:
                // Builds a FeatureDialog with two text fields, name and description, and a
                // suggestion for each. The name suggestion is the centre of the points' bounding
                // box, in the coordinate format from the preferences, or the measure string when
                // there is no model. The description suggestion repeats the figures in
                // measureResult, which this case does not recompute, so it shows the totals from
                // the last updateDisplay. An area gives "<area> / <perimeter label>: <length>".
                // The dialog carries action 34542.
                Context ctx = activity.getApplicationContext();
                FeatureDialog fDlg = new FeatureDialog();
                Bundle args = new Bundle();
                args.putString("title", ctx.getString(R.string.save));
                String[] sTags = new String[2];
                sTags[0] = ctx.getString(R.string.name);
                sTags[1] = ctx.getString(R.string.desc);
                args.putStringArray("text.hints", sTags);

                String sug1;
                String sug2 = "";
                ArrayList<LatLon> lst = null;
                if (measureModel != null) {
                    lst = measureModel.points;
                }
                if (null != lst) {
                    BoundingBox bounds = BoundsCodec.fromPoints(lst);
                    LatLon center = BoundingBox.computeCenter(bounds);
                    sug1 = LocationFix.formatCoords(CoordsPrefs.getFormat(ctx), center);
                } else {
                    sug1 = ctx.getString(R.string.measure);
                }

                DistanceUnit unit = DistanceUnit.NORMAL;
                if (measureModel != null) {
                    switch (measureModel.mode.ordinal()) {
                        case 0:
                            sug2 = DistanceFormatter.formatLength(measureResult.length, lengthFormat, valueBuffer).format(ctx, unit);
                            break;
                        case 1:
                            // The area string is taken out of valueBuffer before formatLength
                            // overwrites the buffer with the perimeter.
                            DistanceFormatter.formatArea(measureResult.area, areaFormat, valueBuffer);
                            String areaFmtd = valueBuffer.format(ctx, unit);
                            String str = activity.getString(R.string.perimeter);
                            String lngFmtd = DistanceFormatter.formatLength(measureResult.length, lengthFormat, valueBuffer).format(ctx, unit);
                            sug2 = areaFmtd + " / " + (str + ": " + lngFmtd);
                            break;
                        default:
                            Assertions.noWhenBranchMatched();
                            return false;
                    }
                }
                String[] sSugs = new String[]{sug1, sug2};
                args.putStringArray("text.sugs", sSugs);

                args.putInt("action", 34542);
                fDlg.setArguments(args);
                FragmentUtils.showDialog(activity.getSupportFragmentManager(), fDlg, false, "dialog");
                return true;
            case 6:
                activity.startActivityForResult(new Intent(activity, StoredMeasurementsFragmentActivity.class), 45764);
                return true;
            case 10:
                if (measureModel == null) {
                    break;
                }
                final ArrayList<LatLon> points = measureModel.points;
                // The totals are recomputed here, so the attributes match the current points.
                measureModel.computeTotals(measureResult);
                final HashMap<String, String> attrs = new HashMap<String, String>();
                int type = measureModel.mode.ordinal();
                switch (type) {
                    case 0:
                        attrs.put(activity.getString(R.string.length), DistanceFormatter.formatLength(measureResult.length, lengthFormat, valueBuffer).format(activity, DistanceUnit.NORMAL));
                        break;
                    case 1:
                        attrs.put(activity.getString(R.string.perimeter), DistanceFormatter.formatLength(measureResult.length, lengthFormat, valueBuffer).format(activity, DistanceUnit.NORMAL));
                        String areaLabel = activity.getString(R.string.area);
                        // The area is formatted with areaFormat, as in updateDisplay.
                        DistanceFormatter.formatArea(measureResult.area, areaFormat, valueBuffer);
                        attrs.put(areaLabel, valueBuffer.format(activity, DistanceUnit.NORMAL));
                        break;
                    default:
                        Assertions.noWhenBranchMatched();
                        return false;
                }
                FeatureStore featureStore = new FeatureStore();
                if (type == 0) {
                    // A path becomes a PathFeature and an area a PolygonFeature. Each gets the
                    // next id from ActivityRegistry.nextId, which is advanced by one, and a
                    // FeatureStyle built with the byte 0 or 1. The attributes are set before the
                    // points are added one by one, in order.
                    PathFeature trackFeature = new PathFeature(activity, ActivityRegistry.nextId++, new FeatureStyle(activity, (byte) 0));
                    trackFeature.attributes = attrs;
                    featureStore.addFeature(trackFeature);
                    for (LatLon p : points) {
                        trackFeature.addPoint(p);
                    }
                } else {
                    PolygonFeature polygonFeature = new PolygonFeature(ActivityRegistry.nextId++, new FeatureStyle(activity, (byte) 1));
                    polygonFeature.attributes = attrs;
                    featureStore.addFeature(polygonFeature);
                    for (LatLon p : points) {
                        polygonFeature.addPoint(p);
                    }
                }
                ShapeDatabase db = ShapeDatabase.factory.getInstance(activity);
                String name = activity.getString(R.string.measure);
                String description = "";
                switch (type) {
                    case 0:
                        description = activity.getString(R.string.path);
                        break;
                    case 1:
                        description = activity.getString(R.string.area);
                        break;
                    default:
                        Assertions.noWhenBranchMatched();
                        return false;
                }
                // The shape list opens only for an id other than -1; the mode ends either way.
                long id = db.saveShape(featureStore, name, description);

                if (id != -1) {
                    ConcatHelpers.launchActivity(activity, JPCShapeListActivity.class);
                }
                if (null != actionMode) {
                    actionMode.finish();
                }
                return true;
            case 11:
                // Reads a KML asset, takes the first segment of the first track and adds each of
                // its points to the model. It then centres the map on their bounding box and sets
                // the zoom that computeVisibleZoom returns for that box. The map view is used
                // without a null check. An IOException while opening or parsing is rethrown
                // unchecked through sneakyThrow.
                final ScreenTileMapView2 mapView = activity.getMapView();
                XmlSourceLoader kmlReader = new KmlParser();
                StubTrackBuilder builder = new StubTrackBuilder();
                try {
                    kmlReader.parseStream(activity, builder, activity.getAssets().open("Umriss_BRD.kml"), null);
                    List<TrackBundle> tracks = builder.getTracks();
                    TrackBundle b = CollectionUtils.first(tracks);
                    List<TrackSegment> trackSegments = b.segments;
                    TrackSegment s = CollectionUtils.first(trackSegments);
                    ArrayList<OverlayItem> points1 = s.items;
                    if (null != points1) {
                        for (OverlayItem oi : points1) {
                            if (measureModel != null) {
                                measureModel.selectPoint(mapView, new LatLon(oi.lat, oi.lon));
                            }
                        }

                        BoundingBox bounds = BoundsCodec.fromPoints(points1);
                        mapView.setMapCenter(BoundingBox.computeCenter(bounds));
                        int zoom = mapView.computeVisibleZoom(bounds);
                        mapView.setZoomLevel(zoom);
                        mapView.postInvalidate();
                        refresh();
                        return true;
                    }
                } catch (IOException e) {
                    throw sneakyThrow(e);
                }
                break;
            case 12:
                ScreenTileMapView2 map = activity.getMapView();
                WaypointSelectFragment wpSel = new WaypointSelectFragment();
                Bundle extras = new Bundle();
                extras.putInt("mode", 1);
                extras.putInt("reqCode", 2318);
                // The map centre is taken without a null check on the map view and sent along as
                // the "orderLoc" Location; mode 1 and request code 2318 go in the same bundle.
                llLM = MapViewUtils.centerOf(map);
                Location orderLoc = new Location("");
                orderLoc.setLatitude(llLM.lat);
                orderLoc.setLongitude(llLM.lon);
                extras.putParcelable("orderLoc", orderLoc);
                wpSel.setArguments(extras);
                FragmentUtils.showDialogFromActivity(activity, wpSel, "dialog");
                return false;
            case 14:
                // Deleting goes through the undo stack as a DeletePointCommand on the selected
                // point, so it can be undone. Without a selection nothing happens.
                llLM = null;
                if (measureModel != null) {
                    llLM = measureModel.selectedPoint;
                }
                if (llLM != null) {
                    if (measureModel != null) {
                        ScreenTileMapView2 mapView2 = activity.getMapView();
                        measureModel.undoRedo.push(new DeletePointCommand(measureModel, mapView2, llLM));
                    }
                    refresh();
                }
                return false;
            default:
                return false;
        }
        return true;
    }

    /**
     * Besides updating the texts and re-preparing the menu, this shows the cursors only while a
     * point is selected and hides them otherwise.
     */
    public final void refresh() {
        updateDisplay();
        if (actionMode != null) {
            actionMode.invalidate();
        }

        if (null != cursorsView) {
            cursorsView.setVisibility(measureModel != null && measureModel.selectedPoint != null ? View.VISIBLE : View.GONE);
        }
    }

    public final void updateDisplay() {
        if (null == measureModel) {
            return;
        }
        // The totals are recomputed on every display update, so the texts always follow the
        // current points.
        measureModel.computeTotals(measureResult);
        final DistanceUnit normal = DistanceUnit.NORMAL;
        switch (measureModel.mode.ordinal()) {
            case 0:
                lengthValue.setText(DistanceFormatter.formatLength(measureResult.length, lengthFormat, valueBuffer).format(activity, normal));
                if (viewSwitcher.getDisplayedChild() == 0) {
                    return;
                }

                viewSwitcher.setDisplayedChild(0);
                break;
            case 1:
                // The area comes first: its string is read from valueBuffer before formatLength
                // reuses the buffer for the perimeter.
                DistanceFormatter.formatArea(measureResult.area, areaFormat, valueBuffer);
                areaValue.setText(valueBuffer.format(activity, normal));

                perimeterValue.setText(activity.getString(R.string.perimeter) + ": " + DistanceFormatter.formatLength(measureResult.length, lengthFormat, valueBuffer).format(activity, normal));
                if (viewSwitcher.getDisplayedChild() == 1) {
                    return;
                }

                viewSwitcher.setDisplayedChild(1);
                break;
            default:
                Assertions.noWhenBranchMatched();
                break;
        }
    }

    @Override
    public final void onDestroyActionMode(final ActionMode2 mode) {
        MapHost activity = this.activity;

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
        OverlayManager qr = activity.getOverlayManager();
        if (qr != null) {
            qr.removeOverlay(26);
        }
        activity.showTopPanels();
        activity.restoreActionBar();
        activity.showBottomPanels();
        activity.setInfoVisibility(false);
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);

        active = false;
    }

    @Override
    public final boolean onCreateActionMode(ActionMode2 mode, AnchorInfo menu) {
        MapHost activity = this.activity;
        if (activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED || activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_BEHIND || activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_USER) {
            switch (activity.getResources().getConfiguration().orientation) {
                case Configuration.ORIENTATION_LANDSCAPE:
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    break;
                case Configuration.ORIENTATION_PORTRAIT:
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    break;
                case Configuration.ORIENTATION_SQUARE:
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                    break;
            }
        } else {
            activity.setRequestedOrientation(activity.getRequestedOrientation());
        }

        OverlayManager qr = activity.getOverlayManager();
        // The model is the overlay already registered under 26. Without an overlay manager it
        // stays null, and most handlers then do nothing.
        measureModel = qr != null ? (MeasureOverlay) qr.getOverlay(26) : null;

        ScreenTileMapView2 mapView = activity.getMapView();

        /* Add the custom layout (with switch view) */
        LayoutInflater inflater = activity.getLayoutInflater();
        View customNav = inflater.inflate(R.layout.actionview_measure, activity.getRootView(), false);
        final View viewSwitcher = customNav.findViewById(R.id.viewswitcher);
        this.viewSwitcher = (ViewSwitcher) viewSwitcher;
        this.lengthValue = customNav.findViewById(R.id.tv_length);
        this.areaValue = customNav.findViewById(R.id.tv_area);
        this.perimeterValue = customNav.findViewById(R.id.tv_perimeter);
        // Starts the perimeter text at a formatted zero length, with no format and no buffer.
        perimeterValue.setText(DistanceFormatter.formatLength(0.0, null, null).format(activity, DistanceUnit.NORMAL));

        /* Add the type selection panel, only when the visible map lies in one UTM zone */
        try {
            UtmConverter converter = new UtmConverter();
            Rect bbox = new Rect();
            // Compares the UTM zones of the top-left and bottom-right screen corners after
            // normalising them. Any exception here, including one from a missing map view, is
            // caught, so the panel and cursors are skipped while the mode still starts.
            mapView.getViewBounds(bbox);
            LatLon topLeft = new LatLon();
            mapView.screenToLatLon(bbox.left, bbox.top, topLeft);
            topLeft.normalize();
            LatLon bottomRight = new LatLon();
            mapView.screenToLatLon(bbox.right, bbox.bottom, bottomRight);
            bottomRight.normalize();
            UtmPoint utm_topLeft = new UtmPoint();
            converter.toUtm(topLeft, utm_topLeft);
            UtmPoint utm_bottomRight = new UtmPoint();
            converter.toUtm(bottomRight, utm_bottomRight);
            // The panel, cursors and type buttons are created only when both corners give equal
            // zones; otherwise they stay null.
            if (utm_topLeft.zone().equals(utm_bottomRight.zone())) {
                typePanel = inflater.inflate(R.layout.actionmode_measure_type, activity.getRootView(), false);
                View onscreenCursors = typePanel.findViewById(R.id.onscreencursors);
                cursorsView = (OnScreenCursorsView) onscreenCursors;
                RouteGeoHelper m_cursorsViewListener = new RouteGeoHelper(this, mapView, false);
                cursorsView.setListener(m_cursorsViewListener);

                RadioButton rbTypePath = typePanel.findViewById(R.id.bt_type_path);
                this.typePathButton = rbTypePath;
                rbTypePath.setOnCheckedChangeListener(new PathAreaToggleListener(this, mapView, (byte) 0));

                RadioButton rbTypeArea = typePanel.findViewById(R.id.bt_type_area);
                this.typeAreaButton = rbTypeArea;
                rbTypeArea.setOnCheckedChangeListener(new PathAreaToggleListener(this, mapView, (byte) 1));


                // The insets listener is set only when DeviceFlags.edgeToEdge is on.
                if (DeviceFlags.edgeToEdge) {
                    InsetsHelper.setOnApplyWindowInsetsListener(typePanel, new DispatchHandler(this, (byte) 20));
                }

                // Hidden before it is added, so the fade-in below always plays for the new panel.
                typePanel.setVisibility(View.GONE);
                RelativeLayout.LayoutParams fillParent = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                fillParent.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                fillParent.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                activity.getRootView().addView(typePanel, fillParent);
                if (typePanel.getVisibility() != View.VISIBLE) {
                    Animation aniFadeIn = AnimationUtils.loadAnimation(activity, R.anim.fade_in);
                    typePanel.startAnimation(aniFadeIn);
                    typePanel.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
        }
        customNav.setOnClickListener(new ClickDispatcher(this, (byte) 18));
        mode.setCustomView(customNav);

        Resources res = activity.getResources();
        int pad = res.getDimensionPixelSize(R.dimen.dip1);
        // Made once per controller as a square a third of the screen width wide; a screen width of
        // 1080 gives 360. It is padded by dip1 and sits below a top margin of dip112 with
        // edge-to-edge or dip72 without, plus the padding. It starts hidden and is handed to the
        // overlay as its imageView.
        if (null == backgroundImage) {
            ImageView iv = new ImageView(activity);
            iv.setBackgroundColor(-3355443);
            iv.setVisibility(View.GONE);
            iv.setPadding(pad, pad, pad, pad);
            int width = (int) (AppUtils.screenWidth(activity) / 3.0);
            RelativeLayout.LayoutParams rllp = new RelativeLayout.LayoutParams(width, width);
            rllp.addRule(RelativeLayout.ALIGN_LEFT);
            rllp.topMargin = res.getDimensionPixelSize(DeviceFlags.edgeToEdge ? R.dimen.dip112 : R.dimen.dip72) + pad;
            rllp.leftMargin = pad;
            activity.getRootView().addView(iv, rllp);
            if (null != measureModel) {
                measureModel.imageView = iv;

            }
            backgroundImage = iv;
        }

        if (null != measureModel) {
            // Links the overlay back to this controller as its stats.
            measureModel.stats = this;
        }

        // These are the ids onActionItemClicked handles. onPrepareActionMode looks up 1, 2, 12, 5,
        // 6 and 14 without null checks, so those are always added.
        MenuItemRef miUndo = (MenuItemRef) menu.add(Menu.NONE, 1, Menu.NONE, R.string.undo);
        miUndo.setIcon(R.drawable.jk_tb_undo_state);
        miUndo.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

        MenuItemRef miRedo = (MenuItemRef) menu.add(Menu.NONE, 2, Menu.NONE, R.string.redo);
        miRedo.setIcon(R.drawable.jk_tb_redo_state);
        miRedo.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

        MenuItemRef miDelete = (MenuItemRef) menu.add(Menu.NONE, 14, Menu.NONE, R.string.delete);
        miDelete.setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);

        MenuItemRef miUnits = (MenuItemRef) menu.add(Menu.NONE, 3, Menu.NONE, R.string.units_and_formats);
        miUnits.setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);

        MenuItemRef miPrefs = (MenuItemRef) menu.add(Menu.NONE, 4, Menu.NONE, R.string.preferences);
        miPrefs.setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);

        menu.add(Menu.NONE, 5, Menu.NONE, R.string.save);
        menu.add(Menu.NONE, 6, Menu.NONE, R.string.stored_measurements);

        MenuItemRef mi = (MenuItemRef) menu.add(Menu.NONE, 12, Menu.NONE, R.string.append_waypoint);
        mi.setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);

        Application application = activity.getApplication();
        Context applicationContext = application.getApplicationContext();
        BillingManager iap = ActivityRegistry.forContext(applicationContext).billing(application);
        // Save as shape (10) is added only when the billing provider reports flag 65536.
        if (iap.hasFlag(applicationContext, 65536)) {
            menu.add(Menu.NONE, 10, Menu.NONE, R.string.save_as_shape);
        }

        activity.getOverlayOptions();
        // setInfoVisibility(true) here is matched by setInfoVisibility(false) in
        // onDestroyActionMode.
        activity.hideDatafieldContainer();
        activity.setInfoVisibility(true);

        active = true;

        // Loading starts last, after the views and the model are in place; the results arrive
        // after this method returns.
        if (measurementId != -1) {
            loadMeasurement(measurementId);
        } else if (null != pointIds) {
            loadPoints(pointIds);
        }
        return true;
    }

    @Override
    public final boolean onPrepareActionMode(ActionMode2 mode, AnchorInfo menu) {
        ArrayList<LatLon> measurePoints = null;

        MenuItem miUndo = menu.findItem(1);
        miUndo.setEnabled(measureModel != null && measureModel.undoRedo.index > 0);
        MenuItem miRedo = menu.findItem(2);
        boolean can_redo = false;
        if (measureModel != null) {
            UndoRedoStack undo_redo = measureModel.undoRedo;
            can_redo = undo_redo.index < undo_redo.items.size();
        }
        miRedo.setEnabled(can_redo);

        MenuItem miAddWp = menu.findItem(12);
        miAddWp.setVisible(waypointStore.countWaypoints() > 0);

        if (measureModel != null) {
            measurePoints = measureModel.points;
        }

        int n = measurePoints != null ? measurePoints.size() : 0;

        MenuItem miSave = menu.findItem(5);
        miSave.setVisible(n > 1);
        MenuItem miLoad = menu.findItem(6);
        miLoad.setVisible(measurementStore.countMeasurements() > 0);

        MenuItem miDel = menu.findItem(14);
        boolean show = false;
        if (n > 0 && measureModel != null) {
            show = measureModel.selectedPoint != null;
        }
        miDel.setVisible(show);
        return true;
    }

    /** Rethrows a checked exception without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the checked exception is thrown unchanged.
        // Callers write throw sneakyThrow(e), so the compiler sees that the branch ends.
        throw (T) thrown;
    }
}
