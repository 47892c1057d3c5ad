package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.XmlResourceParser;
import android.graphics.Typeface;
import android.location.Location;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.miberen.mapapp.CM;
import com.miberen.mapapp.TrackingService;
import com.miberen.mapapp.views.AdjustingTextView;
import com.miberen.northamerica.free.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The fields shown in the on-map datafield slots: which field id each slot shows, kept per
 * configuration in its preferences file ("tm_fields", ids joined with ";"), and the values of the
 * fields from the tracking service. Partial copy of src/pending/java/unnamed/FieldsPanel.java
 * (the compass, speedometer, elevation profile and projection fields and the field sections stay
 * there); DatafieldViewManager adds the slot views, the trip master hands its tiles in the config.
 */
public class FieldsPanel implements SharedPreferences.OnSharedPreferenceChangeListener {
    public final Context context;
    public DatafieldConfig config;
    /** Field id of each slot, in slot order. */
    public final ArrayList viewIds = new ArrayList();
    /** The view of each shown field id. */
    public LinkedHashMap views = new LinkedHashMap();
    public final DatafieldViewFactory viewFactory = new DatafieldViewFactory();
    /** Set when the fields changed since the last save. */
    public boolean dirty;
    /** The tracking service's binder while the map is bound to it. */
    public NavigationBinder trackingBinder;
    /** Field id of each view shown outside the slots (the trip master's popups). */
    public final HashMap extraViews = new HashMap();
    public CompassAngleState distanceLabel;
    public boolean locationChanged;
    public final UtmConverter coordinateConverter = new UtmConverter();
    public final MgrsCoordinateConverter gridFormatter = new MgrsCoordinateConverter();
    public long elapsedTime;
    public Location location;
    public final UtmPoint utmResult = new UtmPoint();
    public double elevationChange;
    public final HashMap valueFormats = new HashMap();
    /** The fields the user can pick for a slot. */
    public final ArrayList allFieldIds;
    public double targetDistance;
    public boolean hasDestination;
    public String routeName;
    public float maxSpeed;
    public boolean navigating;
    public float verticalSpeed;
    public double lastLatitude;
    public float acceleration;
    public float speed;
    public float descent;
    public double lastLongitude;
    public float bearing;
    public LocationFix coordFormatter;
    public int flags;
    public final List defaultFieldIds;
    public double totalDistance;
    public SunTimes verticalInfo;
    public long stoppedTime;
    public float averageSpeed;
    public float courseToDestination;
    public double destinationDistance;
    public long trackId = -1;
    public OrientationData orientation;
    public LocationSample altitudeDatum;
    public String coordFormat = "pref_def_coords_latlon";
    public String coordRef = "epsg:4326";
    /** The trip master's tile menu, set on each field view's overflow button. */
    public View.OnClickListener overflowClickListener;

    /**
     * The trip master's panel: the configuration's views (its tiles) show its stored or default
     * field ids; each gets its labels and units, and the overflow button the listener.
     */
    public FieldsPanel(Context context, LayoutInflater inflater, DatafieldConfig fieldConfig, View.OnClickListener overflowClickListener) {
        this(context, fieldConfig);
        this.overflowClickListener = overflowClickListener;
        // Views made for other fields take the tiles' attributes, so they get the overflow button.
        try {
            XmlResourceParser parser = context.getResources().getLayout(R.layout.tripmaster_item);
            while (parser.next() != XmlResourceParser.START_TAG) {
            }
            viewFactory.attrs = parser;
        } catch (Exception e) {
        }
        viewIds.addAll(getViewIds(fieldConfig));
        ArrayList viewList = fieldConfig.views;
        int cnt = Math.min(viewList.size(), viewIds.size());
        for (int i = 0; i < cnt; i++) {
            int fieldId = ((Integer) viewIds.get(i)).intValue();
            View view = (View) viewList.get(i);
            if (!DatafieldViewFactory.getViewClass(fieldId).equals(view.getClass())) {
                View newView = viewFactory.createView(this.context, fieldId);
                replaceView(view, newView);
                view = newView;
            }
            views.put(Integer.valueOf(fieldId), view);
        }
        for (Object o : views.entrySet()) {
            Map.Entry entry = (Map.Entry) o;
            View view = (View) entry.getValue();
            updateFieldView(view, ((Integer) entry.getKey()).intValue());
            if (overflowClickListener != null) {
                view.findViewById(R.id.ib_overflow).setOnClickListener(overflowClickListener);
            }
        }
    }

    protected FieldsPanel(Context context, DatafieldConfig config) {
        this.context = context.getApplicationContext();
        this.config = config;
        // 56 and 57 (route time estimates) wait in the whole file.
        this.allFieldIds = new ArrayList(java.util.Arrays.asList(new Integer[]{1, 2, 3, 22, 4, 23, 40, 41, 7, 8, 9, 28, 10, 33, 24, 26, 12, 14, 15, 16, 32, 34, 19, 18, 50, 51, 52, 71}));
        this.defaultFieldIds = java.util.Arrays.asList(new Integer[]{2, 3, 4});
        // The coordinate preferences are read before the listener is registered, so later
        // changes go through onSharedPreferenceChanged.
        SharedPreferences sp = androidx.preference.PreferenceManager.getDefaultSharedPreferences(context);
        String coordFmt = sp.getString("pref_def_coord_format", "pref_def_coords_latlon");
        if (coordFmt != null) {
            this.coordFormat = coordFmt;
        }
        String coordRef = sp.getString("pref_def_coord_ref", "epsg:4326");
        if (coordRef != null) {
            this.coordRef = coordRef;
        }
        sp.registerOnSharedPreferenceChangeListener(this);
    }

    /**
     * Changing the coordinate reference or format rebuilds the formatter for field 23. A compass
     * unit change relabels fields 19, 18 and 15. A non-numeric stored unit makes parseInt throw.
     */
    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String str) {
        if (sharedPreferences != null && str != null) {
            switch (str) {
                case "pref_def_coord_ref":
                    String value2 = sharedPreferences.getString("pref_def_coord_ref", "epsg:4326");
                    if (value2 != null) {
                        this.coordRef = value2;
                        reloadCoordFormat();
                    }
                    break;
                case "pref_def_coord_format":
                    String value3 = sharedPreferences.getString("pref_def_coord_format", "pref_def_coords_latlon");
                    if (value3 != null) {
                        this.coordFormat = value3;
                        reloadCoordFormat();
                    }
                    break;
                case "cb_units_compass_list":
                    String cbCompassUnit = sharedPreferences.getString(str, "10");
                    int methodCode = cbCompassUnit != null ? Integer.parseInt(cbCompassUnit) : 10;
                    Iterator it = java.util.Arrays.asList(new Integer[]{19, 18, 15}).iterator();
                    while (it.hasNext()) {
                        View fv = (View) this.views.get(Integer.valueOf(((Number) it.next()).intValue()));
                        if (fv != null && (fv instanceof CompassLayoutBase)) {
                            TextView tvUnit = ((CompassLayoutBase) fv).getUnitView();
                            if (tvUnit != null) {
                                tvUnit.setText(methodCode != 10 ? methodCode != 11 ? "" : "mil" : "\u00b0");
                            }
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Does nothing until field 23 has been configured once, because the formatter is created
     * there. The lock is on the old formatter, which is replaced inside the block.
     */
    public final void reloadCoordFormat() {
        LocationFix locationFix = this.coordFormatter;
        if (locationFix != null) {
            synchronized (locationFix) {
                View fv = (View) this.views.get(23);
                if (fv != null) {
                    LabelBase labelView = (LabelBase) fv;
                    Context context = this.context;
                    LocationFix locationFix2 = ClassIdMapper.resolveCoordinates(context);
                    this.coordFormatter = locationFix2;
                    String unitString = locationFix2.getLabel(context);
                    if (unitString != null) {
                        TextView tvUnit = labelView.getUnitView();
                        if (tvUnit != null) {
                            tvUnit.setText(unitString);
                        }
                    }
                    updateCoordinate(labelView);
                }
            }
        }
    }

    /** The label and unit of the field, then its current value. */
    public void bindView(View view, int fieldId) {
        updateFieldView(view, fieldId);
        updateFieldValue(view, fieldId);
    }

    public static void setBottomLeftText(LabelBase view, String text) {
        View bottomLeftIconView = view.getBottomLeftIconView();
        if (bottomLeftIconView != null && (bottomLeftIconView instanceof TextView)) {
            ((TextView) bottomLeftIconView).setText(text);
        }
    }

    public static void clearBottomLeftText(LabelBase view) {
        setBottomLeftText(view, "");
    }

    public static void setProviderText(LabelBase view, Location location) {
        setBottomLeftText(view, CM.INSTANCE.getString(location.getProvider()));
    }

    /**
     * Returns -1 when the view is not one of the assigned field views, for example an extra view.
     */
    public final int fieldIdOf(View view) {
        Set entries = this.views.entrySet();
        for (Object o : entries) {
            Map.Entry entry = (Map.Entry) o;
            Integer key = (Integer) entry.getKey();
            if (((View) entry.getValue()).equals(view)) {
                return key.intValue();
            }
        }
        return -1;
    }

    /**
     * Puts the configuration's default fields back into the slots. An empty id list, or fewer ids
     * than views, leaves the panel as it is. This way no view is left without a field.
     */
    public final synchronized void refreshFields() {
        ArrayList fieldNumbers = this.config.fieldIds;
        if (!fieldNumbers.isEmpty()) {
            if (fieldNumbers.size() < this.viewIds.size()) {
                return;
            }
            // the slot views in slot order
            ArrayList viewList = new ArrayList();
            for (Object id : this.viewIds) {
                viewList.add(this.views.get(id));
            }
            this.viewIds.clear();
            this.viewIds.addAll(fieldNumbers.subList(0, viewList.size()));
            LinkedHashMap newViews = new LinkedHashMap();
            for (int i = 0; i < viewList.size(); i++) {
                int fieldId = ((Number) this.viewIds.get(i)).intValue();
                View view = (View) viewList.get(i);
                if (!DatafieldViewFactory.getViewClass(fieldId).equals(view.getClass())) {
                    View newView = this.viewFactory.createView(this.context, fieldId);
                    replaceView(view, newView);
                    view = newView;
                }
                newViews.put(Integer.valueOf(fieldId), view);
            }
            this.views = newViews;
            for (Object o : this.views.entrySet()) {
                Map.Entry entry = (Map.Entry) o;
                bindView((View) entry.getValue(), ((Integer) entry.getKey()).intValue());
            }
            this.dirty = true;
        }
    }

    /** The stored field ids of the configuration, or its defaults when none are stored. */
    public final ArrayList getViewIds(DatafieldConfig config) {
        String stored = context.getSharedPreferences(config.name, 0).getString("tm_fields", null);
        ArrayList ids = new ArrayList();
        if (stored != null && !stored.isEmpty()) {
            for (String id : stored.split(";")) {
                try {
                    ids.add(Integer.valueOf(id));
                } catch (NumberFormatException e) {
                    // an unreadable entry drops the stored layout
                    ids.clear();
                    break;
                }
            }
        }
        // A stored layout with another number of slots than the defaults is not used.
        return ids.size() == config.fieldIds.size() ? ids : new ArrayList(config.fieldIds);
    }

    /**
     * Shows newFieldId in the slot of oldFieldId; the view is reused when its class suits the new
     * field and swapped otherwise.
     */
    public final synchronized void replaceField(int oldFieldId, int newFieldId) {
        if (oldFieldId == newFieldId) {
            return;
        }
        int ix = viewIds.indexOf(Integer.valueOf(oldFieldId));
        if (ix == -1 || views.containsKey(Integer.valueOf(newFieldId))) {
            return;
        }
        viewIds.set(ix, Integer.valueOf(newFieldId));
        LinkedHashMap newViews = new LinkedHashMap();
        for (Object o : views.keySet()) {
            int id = ((Integer) o).intValue();
            View view = (View) views.get(o);
            if (id != oldFieldId) {
                newViews.put(o, view);
            } else if (view.getClass().equals(DatafieldViewFactory.getViewClass(newFieldId))) {
                newViews.put(Integer.valueOf(newFieldId), view);
                bindView(view, newFieldId);
            } else {
                View newView = viewFactory.createView(context, newFieldId);
                replaceView(view, newView);
                newViews.put(Integer.valueOf(newFieldId), newView);
                bindView(newView, newFieldId);
            }
        }
        views = newViews;
        dirty = true;
    }

    /**
     * Puts newView at oldView's place in its parent, with its id and layout, and in the
     * configuration's view list; a trip master tile keeps its background and overflow listener.
     */
    public void replaceView(View oldView, View newView) {
        ViewGroup parent = (ViewGroup) oldView.getParent();
        newView.setId(oldView.getId());
        if (parent != null) {
            int index = parent.indexOfChild(oldView);
            parent.addView(newView, index, oldView.getLayoutParams());
            parent.removeView(oldView);
        }
        if (overflowClickListener != null) {
            newView.setBackground(oldView.getBackground());
            newView.findViewById(R.id.ib_overflow).setOnClickListener(overflowClickListener);
        }
        synchronized (config.views) {
            int i = config.views.indexOf(oldView);
            if (i != -1) {
                config.views.set(i, newView);
            }
        }
    }

    /**
     * A command picked for the datafields goes to the tracking service: 2 resets state 2, 3 state 4
     * and 4 state 1 (see NavigationBinder.resetState); other commands are ignored.
     */
    public final void sendTrackingCommand(int command) {
        NavigationBinder binder = trackingBinder;
        if (binder == null) {
            return;
        }
        if (command == 2) {
            binder.resetState(2);
        } else if (command == 3) {
            binder.resetState(4);
        } else if (command == 4) {
            binder.resetState(1);
        }
    }

    /** Writes the slots' field ids when they changed, e.g. [1, 3, 8] as "1;3;8". */
    public final void savePreferences() {
        if (!dirty || config == null) {
            return;
        }
        StringBuilder ids = new StringBuilder();
        Iterator it = viewIds.iterator();
        while (it.hasNext()) {
            ids.append(it.next());
            if (it.hasNext()) {
                ids.append(";");
            }
        }
        SharedPreferences.Editor editor = context.getSharedPreferences(config.name, 0).edit();
        editor.putString("tm_fields", ids.toString()).apply();
        dirty = false;
    }

    /**
     * Resets the unit, sets a bold value, and puts "--" in place until the first update. Fields 12
     * and 30 get middle ellipsis on one scrolling line. The listed coordinate-style fields keep
     * whatever scrolling the view already has. All others turn scrolling off.
     */
    public final void configureValueView(LabelBase view, int fId) {
        TextView unitView = view.getUnitView();
        if (unitView != null) {
            unitView.setText("");
        }
        TextView valueView = (AdjustingTextView) view.getValueView();
        valueView.setTypeface(Typeface.DEFAULT_BOLD);
        switch (fId) {
            case 12:
            case 30:
                valueView.setEllipsize(TextUtils.TruncateAt.MIDDLE);
                valueView.setHorizontallyScrolling(true);
                break;
            case 16:
            case 18:
            case 19:
            case 20:
            case 22:
            case 23:
            case 40:
            case 41:
            case 52:
            case 55:
            case 62:
                break;
            default:
                valueView.setHorizontallyScrolling(false);
                break;
        }
        valueView.setText("--");
        Context ctx = this.context;
        switch (fId) {
            case 8: {
                TextView unitView2 = view.getUnitView();
                if (unitView2 != null) {
                    unitView2.setText(CM.INSTANCE.getString("gps"));
                }
                break;
            }
            case 10:
                if (unitView != null) {
                    unitView.setText(ctx.getString(R.string.time_format_hh_mm_ss));
                }
                view.setTypicalValueViewTextLength(5);
                break;
            case 23: {
                // The coordinate formatter is rebuilt from the current format preference each
                // time field 23 is configured.
                LocationFix coordinateFormatter = ClassIdMapper.resolveCoordinates(ctx);
                this.coordFormatter = coordinateFormatter;
                String unitString = coordinateFormatter.getLabel(ctx);
                if (unitString != null) {
                    TextView unitView2 = view.getUnitView();
                    if (unitView2 != null) {
                        unitView2.setText(unitString);
                    }
                }
                updateCoordinate(view);
                break;
            }
            case 33:
                if (unitView != null) {
                    unitView.setText(ctx.getString(R.string.time_format_hh_mm_ss));
                }
                break;
            case 40: {
                TextView unitView2 = view.getUnitView();
                if (unitView2 != null) {
                    unitView2.setText("m/WGS84");
                }
                updateUtm(view);
                break;
            }
            case 41: {
                TextView unitView2 = view.getUnitView();
                if (unitView2 != null) {
                    unitView2.setText("m/WGS84");
                }
                updateGrid(view);
                break;
            }
            case 50: {
                if (unitView != null) {
                    unitView.setText(ctx.getString(R.string.time_format_hh_mm));
                }
                SunTimes sunTimes = this.verticalInfo;
                if (sunTimes != null) {
                    valueView.setText(sunTimes.sunriseTime());
                }
                break;
            }
            case 51: {
                if (unitView != null) {
                    unitView.setText(ctx.getString(R.string.time_format_hh_mm));
                }
                SunTimes sunTimes = this.verticalInfo;
                if (sunTimes != null) {
                    valueView.setText(sunTimes.sunsetTime());
                }
                break;
            }
            case 58:
            case 70:
            case 71:
                if (unitView != null) {
                    unitView.setText(ctx.getString(R.string.time_format_hh_mm_ss));
                }
                break;
            default:
                break;
        }
    }

    /**
     * Sun times are computed once and then kept. A null location leaves the cache empty and
     * returns null.
     */
    public final SunTimes ensureVerticalInfo(Location location) {
        SunTimes ro = this.verticalInfo;
        if (ro == null && location != null) {
            ro = new SunTimes(location);
            this.verticalInfo = ro;
        }
        return ro;
    }

    /**
     * The view lock keeps label setup from interleaving with a value update on the same view.
     */
    public final void updateFieldView(View view, int fieldId) {
        synchronized (view) {
            if (view instanceof SpeedometerView) {
                CompassAngleState angleState = CompassFormat.formatSpeed(0.0d, false, false, (CompassAngleState) this.valueFormats.get(view));
                ((SpeedometerView) view).setUnitLabel(angleState.unit);
                return;
            }
            if (view instanceof CompassLayoutBase) {
                CompassLayoutBase canvasCompass = (CompassLayoutBase) view;
                if (fieldId == 18 || fieldId == 19) {
                    TextView tvUnit = canvasCompass.getUnitView();
                    if (tvUnit != null) {
                        int cbCompassUnit = CompassFormat.compassUnitType;
                        // Compass unit 10 shows degrees and 11 shows NATO mils (6400 per
                        // circle). Any other value leaves the unit blank.
                        tvUnit.setText(cbCompassUnit != 10 ? cbCompassUnit != 11 ? "" : "mil" : "\u00b0");
                    }
                }
                String str = fieldId != 18 && fieldId != 19 ? fieldId != 22 ? fieldId != 64 ? CoroutineLauncher.getFieldLabel(this.context, fieldId) : "" : "" : "";
                TextView tvLabel = canvasCompass.getLabelView();
                tvLabel.setText(str);
            }
            if (view instanceof LabelBase) {
                if (!this.valueFormats.containsKey(view)) {
                    this.valueFormats.put(view, new CompassAngleState(null, null));
                }
                configureValueView((LabelBase) view, fieldId);
            }
        }
    }

    /**
     * A null formatter passes null to setValue. A missing location shows "--" and clears the
     * provider text.
     */
    public final void updateCoordinate(LabelBase view) {
        Location location = this.location;
        if (location != null) {
            LocationFix locationFix = this.coordFormatter;
            view.setValue(locationFix != null ? LocationFix.formatLocation(locationFix, location) : null);
            setProviderText(view, location);
            return;
        }
        view.setValue("--");
        clearBottomLeftText(view);
    }

    /**
     * Positions outside the grid's coverage throw IllegalArgumentException and show the
     * out-of-range text. In that case the provider text from the previous fix stays.
     */
    public final void updateGrid(LabelBase view) {
        Location location = this.location;
        if (location != null) {
            try {
                MgrsCoordinateConverter mgrsCoordinateConverter = this.gridFormatter;
                view.setValue(mgrsCoordinateConverter.format(location.getLatitude(), location.getLongitude()));
                setProviderText(view, location);
                return;
            } catch (IllegalArgumentException e) {
                view.setValue(this.context.getString(R.string.err_out_of_range));
                return;
            }
        }
        view.setValue("--");
        clearBottomLeftText(view);
    }

    /**
     * utmResult is reused for every conversion, so its fields are only valid right after
     * convertLatLon. The value is shown as zone, band and rounded easting on one line, with the
     * rounded northing on the next.
     */
    public final void updateUtm(LabelBase view) {
        UtmPoint res = this.utmResult;
        Location location = this.location;
        if (location != null) {
            try {
                this.coordinateConverter.convertLatLon(location.getLatitude(), location.getLongitude(), res, false);
                view.setValue(res.zone + " " + res.band + " " + Math.round(res.easting) + "\n" + Math.round(res.northing));
                setProviderText(view, location);
                return;
            } catch (IllegalArgumentException e) {
                view.setValue(this.context.getString(R.string.err_out_of_range));
                return;
            }
        }
        view.setValue("--");
        clearBottomLeftText(view);
    }

    /**
     * All values are copied from the service before any view is updated, so every field in one
     * pass shows the same snapshot. Without a binder, the previous values are redrawn.
     */
    public void updateFromTracking() {
        {
            NavigationBinder sw = this.trackingBinder;
            if (sw != null) {
                TrackingService service = sw.service;
                this.flags = service.stateFlags;
                this.speed = service.speedMax;
                float avg = 0.0f;
                long seconds;
                // Average speed over the current track: distanceAvg divided by the whole seconds
                // since distanceTotal. For example, 1200 over a 600 s span gives 2.0. The seconds
                // are truncated, so spans under one second fall through to the older stored
                // average.
                if (service.hasFlag(7808) && service.distanceAvg > 0.0f && (seconds = (System.currentTimeMillis() - service.distanceTotal) / 1000) > 0) {
                    avg = service.distanceAvg / seconds;
                } else if (service.speedAvgTimeOld != 0) {
                    // speedAvgTimeOld is divided by 1000 with integer division before the float
                    // division. For example, 90500 ms counts as 90 s, and 450 / 90 gives 5.0.
                    avg = service.speedAvgDistOld / (service.speedAvgTimeOld / 1000);
                }
                this.averageSpeed = avg;
                this.totalDistance = service.speedMaxOld;
                this.maxSpeed = service.speedAvg;
                this.altitudeDatum = service.altitude;
                this.bearing = service.gpsDeltaState.azimuth;
                // While moving, the orientation follows the GPS delta state; standing, the compass
                // views keep their own sensor's (the service's magnetic reading stays in the whole
                // file).
                this.orientation = service.pausedFlag ? service.gpsDeltaState : null;
                this.verticalSpeed = service.trackLength;
                this.descent = service.distanceTrack;
                this.acceleration = service.altitudeLoss;
                this.location = service.lastFixLocation;
                // Elapsed track time. While flag 128 is set, the running stretch (now minus
                // trackStartTime) is added to the time already banked in trackElapsedTime. With
                // flag 258 set instead, only the banked time is shown. Otherwise the value is 0.
                this.elapsedTime = service.hasFlag(128) ? System.currentTimeMillis() - service.trackStartTime + service.trackElapsedTime : service.hasFlag(258) ? service.trackElapsedTime : 0L;
                // Time since the last update. While not paused and a fix time is known, the time
                // since that fix is added to lastUpdateTime, so the value keeps growing between
                // fixes. When paused, lastUpdateTime is shown frozen.
                this.stoppedTime = (!service.pausedFlag && service.lastFixTime > 0) ? service.lastUpdateTime + (System.currentTimeMillis() - service.lastFixTime) : service.lastUpdateTime;
                // Any of bits 0x200, 0x400 or 0x800 means a navigation mode is active. The
                // destination check below uses 0xc00, a subset of these bits, so hasDestination
                // can only become true while navigating.
                boolean z = (this.flags & 0xe00) > 0;
                this.navigating = z;
                if (z) {
                    this.destinationDistance = service.speedSum;
                    this.courseToDestination = service.minAccuracy;
                    this.routeName = sw.getRouteName();
                    this.distanceLabel = CompassFormat.formatDistance(this.destinationDistance, false, null);
                    double remaining = 0.0d;
                    LocationTracker routeState = service.routeState;
                    // The route distance is the travelled path length plus the current speedSum
                    // leg. It is 0 when there is no route state.
                    this.elevationChange = routeState == null ? 0.0d : routeState.pathLength + service.speedSum;
                    boolean z2 = (this.flags & 0xc00) > 0;
                    this.hasDestination = z2;
                    if (z2) {
                        this.trackId = sw.routeId;
                        LocationTracker routeState2 = service.routeState;
                        if (routeState2 != null) {
                            double pathLength = routeState2.pathLength + service.speedSum;
                            double totalLength = routeState2.totalLength;
                            // Remaining distance is clamped to [0, totalLength]. For example,
                            // with totalLength 5000 and a path of 5200, the result is 0 rather
                            // than -200.
                            remaining = Math.max(0.0d, Math.min(totalLength, totalLength - pathLength));
                        }
                        this.targetDistance = remaining;
                    }
                }
            }
        }
        Location location = this.location;
        // A field is treated as moved only when latitude or longitude differs from the pair stored
        // at the end of the previous pass. Fields 7, 23, 40 and 41 redraw only when this is true,
        // so on a stationary fix they keep their last text.
        this.locationChanged = location == null ? false : location.getLatitude() != this.lastLatitude || location.getLongitude() != this.lastLongitude;
        for (Object o : this.views.entrySet()) {
            Map.Entry entry = (Map.Entry) o;
            int intValue = ((Integer) entry.getKey()).intValue();
            View viewValue = (View) entry.getValue();
            updateFieldValue(viewValue, intValue);
        }
        // Extra views are mapped view→id, the reverse of views. They are updated with the same
        // snapshot.
        if (!this.extraViews.isEmpty()) {
            for (Object o2 : this.extraViews.entrySet()) {
                Map.Entry entry2 = (Map.Entry) o2;
                View viewKey = (View) entry2.getKey();
                int fId = ((Integer) entry2.getValue()).intValue();
                updateFieldValue(viewKey, fId);
            }
        }
        // The last position must be stored after every view has been updated. Storing it earlier
        // would make locationChanged stale for the views that follow in the same pass.
        if (location != null && this.locationChanged) {
            this.lastLongitude = location.getLongitude();
            this.lastLatitude = location.getLatitude();
        }
    }

    public final void updateFieldValue(View v, int fieldId) {
        if (v instanceof LabelBase) {
            LabelBase labelView = (LabelBase) v;
            String strD = "--";
            HashMap hashMap = this.valueFormats;
            switch (fieldId) {
                case 1:
                    labelView.setValue(CompassFormat.formatSpeed(this.speed, false, true, (CompassAngleState) hashMap.get(labelView)));
                    break;
                case 2:
                    float f = this.averageSpeed;
                    // An average of 0 or below shows "--" instead of a zero speed.
                    if (f > 0.0f) {
                        labelView.setValue(CompassFormat.formatSpeed(f, false, true, (CompassAngleState) hashMap.get(labelView)));
                        break;
                    } else {
                        labelView.setValue("--");
                        break;
                    }
                case 3:
                    labelView.setValue(CompassFormat.formatSpeed(this.totalDistance, false, false, (CompassAngleState) hashMap.get(labelView)));
                    break;
                case 4:
                    labelView.setValue(CompassFormat.formatDistance(this.verticalSpeed, false, (CompassAngleState) hashMap.get(labelView)));
                    break;
                case 7:
                    if (this.locationChanged) {
                        Location loc = this.location;
                        if (loc != null) {
                            labelView.setValue(CompassFormat.formatAccuracy(loc.getAccuracy(), (CompassAngleState) hashMap.get(labelView)));
                            setProviderText(labelView, loc);
                            break;
                        } else {
                            labelView.setValue("--");
                            clearBottomLeftText(labelView);
                            break;
                        }
                    }
                    break;
                case 8:
                    if (this.locationChanged) {
                        LocationSample altitude = this.altitudeDatum;
                        if (altitude != null) {
                            AltitudeReference reference = altitude.type;
                            int ordinal = reference.ordinal();
                            String datum;
                            // Ordinal 0 is labelled WGS84 and ordinal 1 MSL.
                            if (ordinal == 0) {
                                datum = "WGS84";
                            } else {
                                datum = "MSL";
                            }
                            labelView.setValue(CompassFormat.formatAltitude((float) altitude.value, (CompassAngleState) hashMap.get(labelView)));
                            CM cm = CM.INSTANCE;
                            Location loc2 = this.location;
                            setBottomLeftText(labelView, cm.getString(loc2 != null ? loc2.getProvider() : null) + "/" + datum);
                            break;
                        } else {
                            labelView.setValue("--");
                            clearBottomLeftText(labelView);
                            break;
                        }
                    }
                    break;
                case 9:
                    labelView.setValue(CompassFormat.formatBearing(this.bearing));
                    break;
                case 10:
                    long j = this.elapsedTime;
                    if (j != -1) {
                        labelView.setValue(CompassFormat.formatDuration(j, (CompassAngleState) hashMap.get(labelView)));
                        break;
                    } else {
                        labelView.setValue("--");
                        break;
                    }
                case 12:
                    String str2 = this.routeName;
                    if (str2 != null) {
                        strD = str2;
                    }
                    labelView.setValue(strD);
                    break;
                case 14:
                    CompassAngleState compassAngleState = this.distanceLabel;
                    if (compassAngleState != null) {
                        labelView.setValue(compassAngleState);
                        break;
                    } else {
                        labelView.setValue("--");
                        break;
                    }
                case 15:
                    labelView.setValue(CompassFormat.formatCourse(this.courseToDestination, (CompassAngleState) hashMap.get(labelView)));
                    break;
                case 21:
                    float accVal = this.acceleration;
                    CompassAngleState result = (CompassAngleState) hashMap.get(labelView);
                    // Falls back to a new state when the view has no format state.
                    if (result == null) {
                        result = new CompassAngleState(null, null);
                    }
                    result.value = CompassFormat.accelerationFormat.format(accVal);
                    result.unit = "m/s\u00b2";
                    labelView.setValue(result);
                    break;
                case 23:
                    if (this.locationChanged) {
                        updateCoordinate(labelView);
                        break;
                    }
                    break;
                case 24:
                    labelView.setValue(CompassFormat.formatDistance(this.descent, false, (CompassAngleState) hashMap.get(labelView)));
                    break;
                case 26:
                    labelView.setValue(CompassFormat.formatSpeed(this.maxSpeed, false, false, (CompassAngleState) hashMap.get(labelView)));
                    break;
                case 28:
                    String valueF = CompassFormat.bearingFormat.format(CompassFormat.convertBearing(this.bearing));
                    labelView.setValue(valueF);
                    break;
                case 32:
                    labelView.setValue(CompassFormat.formatDistance(this.elevationChange, false, (CompassAngleState) hashMap.get(labelView)));
                    break;
                case 33:
                    Location loc3 = this.location;
                    if (loc3 != null) {
                        // The age is clamped at 0, so a fix stamped slightly in the future shows
                        // zero rather than a negative duration.
                        long mage = Math.max(System.currentTimeMillis() - loc3.getTime(), 0L);
                        labelView.setValue(CompassFormat.formatDuration(mage, (CompassAngleState) hashMap.get(labelView)));
                        setBottomLeftText(labelView, CM.INSTANCE.getString(loc3.getProvider()));
                        break;
                    } else {
                        labelView.setValue("--");
                        clearBottomLeftText(labelView);
                        break;
                    }
                case 34:
                    labelView.setValue(CompassFormat.formatDistance(this.targetDistance, false, (CompassAngleState) hashMap.get(labelView)));
                    break;
                case 40:
                    if (this.locationChanged) {
                        updateUtm(labelView);
                        break;
                    }
                    break;
                case 41:
                    if (this.locationChanged) {
                        updateGrid(labelView);
                        break;
                    }
                    break;
                case 50:
                    if (this.verticalInfo == null) {
                        ensureVerticalInfo(this.location);
                    }
                    SunTimes ro = this.verticalInfo;
                    if (ro != null) {
                        labelView.setValue(ro.sunriseTime());
                        break;
                    }
                    break;
                case 51:
                    if (this.verticalInfo == null) {
                        ensureVerticalInfo(this.location);
                    }
                    SunTimes ro2 = this.verticalInfo;
                    if (ro2 != null) {
                        labelView.setValue(ro2.sunsetTime());
                        break;
                    }
                    break;
                case 52:
                    if (this.verticalInfo == null) {
                        ensureVerticalInfo(this.location);
                    }
                    SunTimes ro3 = this.verticalInfo;
                    if (ro3 != null) {
                        labelView.setValue("\u2191 " + ro3.sunriseTime() + "\n\u2193 " + ro3.sunsetTime());
                        break;
                    }
                    break;
                case 58:
                    long j2 = this.stoppedTime;
                    // A stopped time of 0 or less shows "--".
                    if (j2 > 0) {
                        labelView.setValue(CompassFormat.formatDuration(j2, (CompassAngleState) hashMap.get(labelView)));
                        break;
                    } else {
                        labelView.setValue("--");
                        break;
                    }
                case 70:
                    labelView.setValue(CompassFormat.formatTime(System.currentTimeMillis(), (CompassAngleState) hashMap.get(labelView)));
                    break;
                case 71:
                    Location loc5 = this.location;
                    if (loc5 != null) {
                        labelView.setValue(CompassFormat.formatTime(loc5.getTime(), (CompassAngleState) hashMap.get(labelView)));
                        break;
                    } else {
                        labelView.setValue("--");
                        break;
                    }
                default:
                    break;
            }
        } else if (v instanceof CompassLayoutBase) {
            View valueView = ((CompassLayoutBase) v).getValueView();
            if (valueView instanceof AbstractCompassView) {
                updateCompass((AbstractCompassView) valueView);
            } else if (valueView instanceof SpeedometerView) {
                SpeedometerView spView = (SpeedometerView) valueView;
                spView.setSpeed(CompassFormat.convertSpeed(this.speed));
                spView.invalidate();
            }
        } else {
            // Views that are not label or compass layouts are updated directly when they are a
            // speedometer or a compass. Anything else is only redrawn.
            if (v instanceof SpeedometerView) {
                SpeedometerView spView2 = (SpeedometerView) v;
                spView2.setSpeed(CompassFormat.convertSpeed(this.speed));
                spView2.invalidate();
            } else if (v instanceof AbstractCompassView) {
                updateCompass((AbstractCompassView) v);
            } else {
                v.invalidate();
            }
        }
    }

    /**
     * While navigating, the compass gets the course and distance to the destination. Otherwise the
     * target is cleared and the view is redrawn. The orientation is pushed only when the view has
     * no sensor listener of its own and the tracking flags are non-zero.
     */
    public final void updateCompass(AbstractCompassView view) {
        if (this.navigating) {
            view.setCourseToDestination(this.courseToDestination);
            CompassAngleState compassAngleState = this.distanceLabel;
            view.setDistanceLabel(compassAngleState);
            if (!view.hasActiveTarget) {
                view.hasActiveTarget = true;
            }
        } else {
            if (view.hasActiveTarget) {
                view.hasActiveTarget = false;
            }
            view.invalidate();
        }
        if (!view.registerSensorListener && this.flags != 0) {
            OrientationData orientation = this.orientation;
            if (orientation != null) {
                view.setOrientation(orientation);
                if (!view.animated) {
                    view.invalidate();
                }
            }
        }
    }
}
