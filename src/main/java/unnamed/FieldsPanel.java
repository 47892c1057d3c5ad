/*
 * Drives a panel of data-field views that show live tracking values such as speed, distance,
 * coordinates, sun times, compass and an elevation profile. The constructor reads coordinate
 * settings and the ordered field ids stored for the panel, pairs those ids with the configured
 * views through assignViews (swapping in a new view where a view's class does not suit its field),
 * and configures each view once. updateFromTracking copies state from the bound tracking service
 * into the panel's fields and then calls updateFieldValue for every field view and extra view;
 * location-based fields redraw only when the location has moved. replaceField, the context menu
 * and refreshFields change which field each view shows and set the dirty flag, which
 * savePreferences turns into a ";"-joined id list. The panel also listens to shared preferences
 * for coordinate format, coordinate reference and compass unit changes.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.location.Location;
import android.text.TextUtils;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.preference.PreferenceManager;

import com.miberen.mapapp.CM;
import com.miberen.mapapp.TrackingService;
import com.miberen.mapapp.ui.ElevationProfileView;
import com.miberen.mapapp.views.AdjustingTextView;
import com.miberen.northamerica.free.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FieldsPanel implements View.OnCreateContextMenuListener, SharedPreferences.OnSharedPreferenceChangeListener
{
    /**
     * Maps each shown field id to its view; assignViews fills it in the order of fieldIds, so
     * iteration in updateFromTracking and refreshFields follows the panel order until replaceField
     * moves an entry to the end.
     */
    public LinkedHashMap fieldViews;
    /**
     * Ordered field ids of the panel, edited in place by replaceField and written back as
     * "tm_fields" by savePreferences. It can hold more ids than there are views; only the first
     * min(views, ids) get a view.
     */
    public final ArrayList fieldIds;
    public final Context context;
    /**
     * Supplies the panel's preference file name, its default id list and its views list; swapView
     * keeps that views list in step with the layout.
     */
    public DatafieldConfig fieldConfig;
    /**
     * Formatted distance to the destination, set by updateFromTracking while navigating and shown
     * by field 14 and by compass views.
     */
    public CompassAngleState distanceLabel;
    /**
     * True when the last location differs from lastLatitude/lastLongitude; fields 7, 8, 23, 40, 41
     * and the projection fields redraw only while it is set, otherwise their text stays as last
     * drawn.
     */
    public boolean locationChanged;
    /**
     * Receives FieldSection entries from addSection; while it is null those entries are dropped.
     */
    public ArrayList sections;
    public final UtmConverter coordinateConverter;
    public final MgrsCoordinateConverter gridFormatter;
    /**
     * Route id used by the elevation profile; -1 means none, and updateFromTracking sets it only
     * while a destination is active.
     */
    public long trackId;
    /**
     * Location request settings taken from the service; fields 56 and 57 read them only when
     * enabled.
     */
    public LocationRequestOptions timeDelta;
    /**
     * Extra view-to-field-id pairs kept outside fieldViews, keyed by view, refreshed after the
     * main fields on each updateFromTracking.
     */
    public final HashMap extraViews;
    /**
     * Click listener for each field's overflow button; when it is non-null, every configured or
     * swapped view must contain an R.id.ib_overflow ImageButton, since the lookup result is cast
     * and used directly.
     */
    public final View.OnClickListener overflowClickListener;
    /**
     * Current coordinate format and reference preference values; both start at the same defaults
     * that the preference reads use.
     */
    public String coordFormat;
    public String coordRef;
    public long elapsedTime;
    /**
     * Orientation copied from the service on each update; updateCompass hands it only to views
     * without their own sensor listener.
     */
    public OrientationData orientation;
    public final DatafieldViewFactory viewFactory;
    /**
     * Last route id loaded into an elevation profile; a reload happens only when trackId differs
     * from it.
     */
    public long lastTrackIdShown;
    public Location location;
    /**
     * Reused output object for updateUtm, so each redraw converts into the same instance.
     */
    public final UtmPoint utmResult;
    public double elevationChange;
    /**
     * Per-view CompassAngleState passed to the formatters so value and unit text are written into
     * one object per view; assignViews gives every assigned view a fresh one.
     */
    public final HashMap valueFormats;
    /**
     * Lazily created Provider2 instance that setProjectionUnit configures before building a
     * projection.
     */
    public final LazyValue projectionHolder;
    /**
     * Cache of projection objects per field id, filled once by setProjectionUnit and read by
     * updateCoordinateForField; a field without an entry shows "--".
     */
    public final HashMap projections;
    /**
     * Ids that can be chosen for the panel; filterFieldIds keeps only these.
     */
    public final ArrayList allFieldIds;
    /**
     * Remaining distance to the destination, computed in updateFromTracking, shown by field 34 and
     * used as the elevation profile marker position.
     */
    public double targetDistance;
    public boolean hasDestination;
    public String routeName;
    public float maxSpeed;
    public boolean navigating;
    public float verticalSpeed;
    /**
     * Together with lastLongitude, the location seen by the previous updateFromTracking; both
     * start at 0.0, so the first real fix counts as changed unless it lies exactly at 0,0.
     */
    public double lastLatitude;
    public float acceleration;
    public float speed;
    public float descent;
    public double lastLongitude;
    public float bearing;
    public LocationSample altitudeDatum;
    /**
     * Coordinate formatter for field 23, set when that field is configured; reloadCoordFormat does
     * nothing while it is null.
     */
    public LocationFix coordFormatter;
    /**
     * State flags copied from the service; bits 0xe00 set navigating, bits 0xc00 set
     * hasDestination, and updateCompass applies orientation only while the flags are non-zero.
     */
    public int flags;
    /**
     * Ids for which the context menu also offers a reset item.
     */
    public final List defaultFieldIds;
    public double totalDistance;
    /**
     * Sun rise and set times, created once from the first location passed to ensureVerticalInfo
     * and kept from then on.
     */
    public SunTimes verticalInfo;
    public long stoppedTime;
    public float averageSpeed;
    public float courseToDestination;
    /**
     * Set whenever the field layout changes; savePreferences writes only when it is true and then
     * clears it.
     */
    public boolean dirty;
    public double destinationDistance;
    /**
     * Binder to the tracking service; while it is null, updateFromTracking skips copying and only
     * redraws from the values already held.
     */
    public NavigationBinder trackingBinder;

    /**
     * Builds the panel in a fixed order: preferences and converters first, then the selectable id
     * list, then the stored ids paired with views, and last the configuration of each view, which
     * already needs the coordinate settings read above.
     */
    public FieldsPanel(Context context, LayoutInflater inflater, DatafieldConfig fieldConfig, View.OnClickListener overflowClickListener) {
        this.fieldConfig = fieldConfig;
        this.overflowClickListener = overflowClickListener;
        this.fieldViews = new LinkedHashMap();
        this.fieldIds = new ArrayList();
        // The application context is kept, and later view creation in assignViews and
        // replaceField, as well as all string and preference lookups, use it.
        Context applicationContext = context.getApplicationContext();
        this.context = applicationContext;
        this.coordinateConverter = new UtmConverter();
        this.gridFormatter = new MgrsCoordinateConverter();
        this.extraViews = new HashMap();
        this.valueFormats = new HashMap();
        this.coordFormat = "pref_def_coords_latlon";
        this.coordRef = "epsg:4326";
        this.viewFactory = new DatafieldViewFactory();
        if (overflowClickListener != null) {
            // the trip master's tiles: new field views get the tiles' attributes and overflow button
            this.viewFactory.useLayout(context, R.layout.tripmaster_item);
        }
        // -1 in both marks that no route is known or shown yet.
        this.trackId = -1;
        this.lastTrackIdShown = -1;
        this.utmResult = new UtmPoint();
        this.projectionHolder = Provider2.lazy;
        this.projections = new HashMap();
        // MGRS output parts are joined by a single space.
        this.gridFormatter.result.separator = " ";
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        String coordFmt = sp.getString("pref_def_coord_format", "pref_def_coords_latlon");
        // The null checks keep the constructor defaults if the preference read gives back null.
        if (coordFmt != null) {
            this.coordFormat = coordFmt;
        }
        String coordRef = sp.getString("pref_def_coord_ref", "epsg:4326");
        if (coordRef != null) {
            this.coordRef = coordRef;
        }
        // From here on onSharedPreferenceChanged follows the two coordinate keys and the compass
        // unit key.
        sp.registerOnSharedPreferenceChangeListener(this);
        // Base list of selectable field ids; it is a mutable list because supported extra ids are
        // appended below.
        this.allFieldIds = kotlin.collections.CollectionsKt.arrayListOf(new Integer[]{1, 2, 3, 22, 4, 23, 40, 41, 7, 8, 9, 28, 10, 33, 24, 26, 12, 14, 15, 16, 32, 34, 19, 18, 50, 51, 52, 71, 56, 57});
        this.defaultFieldIds = kotlin.collections.CollectionsKt.listOf(new Integer[]{2, 3, 4});
        // Extra ids from the helper, if there are any, are appended after the base list in the
        // order given.
        Integer[] ids = CoroutineScopes.getHelper(context).getSupportedZooms();
        if (ids != null && !(ids.length == 0)) {
            for (Integer id : ids) {
                this.allFieldIds.add(id);
            }
        }
        // fieldIds is final, so it is cleared and refilled rather than replaced.
        this.fieldIds.clear();
        this.fieldIds.addAll(loadFieldIds(this.fieldConfig));
        // Pairs the loaded ids with the configured views, which may replace some views in the
        // config's list and in the layout.
        assignViews(this.fieldConfig.views, this.fieldIds);
        // fieldViews.get(i) boxes the int to an Integer, matching the map's keys. Views that
        // assignViews kept never went through swapView, so their overflow button is wired here;
        // swapped views get the same listener a second time.
        for (Object fieldId : this.fieldViews.keySet()) {
            int i = ((Number) fieldId).intValue();
            View view = (View) this.fieldViews.get(i);
            if (view != null) {
                updateFieldView(view, i);
                if (this.overflowClickListener != null) {
                    View viewFindViewById = view.findViewById(R.id.ib_overflow);
                    ((ImageButton) viewFindViewById).setOnClickListener(this.overflowClickListener);
                }
            }
        }
    }

    /**
     * Writes text only when the bottom-left icon view exists and is a TextView; any other view is
     * left untouched.
     */
    public static void setBottomLeftText(LabelBase view, String text) {
        View bottomLeftIconView = view.getBottomLeftIconView();
        if (bottomLeftIconView != null && (bottomLeftIconView instanceof TextView)) {
            ((TextView) bottomLeftIconView).setText(text);
        }
    }

    public static void clearBottomLeftText(LabelBase view) {
        setBottomLeftText(view, "");
    }

    /**
     * Shows the location's provider through CM's string lookup as bottom-left text.
     */
    public static void setProviderText(LabelBase view, Location location) {
        setBottomLeftText(view, CM.INSTANCE.getString(location.getProvider()));
    }

    /**
     * Builds a section of labelled items for the given field ids, sorted with the Sorters
     * comparator created with 18. An empty list adds no section, and with sections null the built
     * items are dropped.
     */
    public final void addSection(String sectionName, ArrayList fields) {
        if (fields.size() > 0) {
            int sectionSize = fields.size();
            ArrayList items = new ArrayList();
            for (int i = 0; i < sectionSize; i++) {
                int fId = ((Number) fields.get(i)).intValue();
                items.add(new FieldItem(CoroutineLauncher.getFieldLabel(this.context, fId), fId));
            }
            Collections.sort(items, new Sorters((byte) 18));
            ArrayList sections = this.sections;
            if (sections != null) {
                sections.add(new FieldSection(sectionName, items));
            }
        }
    }

    /**
     * Pairs views with field ids by position. Only min(views, ids) pairs are made: with 5 views
     * and 3 ids the last 2 views get no field; with 3 views and 5 ids the last 2 ids get no view.
     * A view whose class differs from the factory's class for its id is replaced both in viewList
     * and in the layout.
     */
    public final void assignViews(ArrayList viewList, ArrayList fieldIds) {
        // Clearing first makes the map hold exactly the pairs made in this call.
        this.fieldViews.clear();
        int cnt = Math.min(viewList.size(), fieldIds.size());
        for (int i = 0; i < cnt; i++) {
            int fieldId = ((Number) fieldIds.get(i)).intValue();
            Object obj = viewList.get(i);
            View defaultView = (View) obj;
            if (!DatafieldViewFactory.getViewClass(fieldId).equals(defaultView.getClass())) {
                View newView = this.viewFactory.createView(this.context, fieldId);
                // The list slot is replaced before swapView, so when viewList is
                // fieldConfig.views, swapView no longer finds the old view in it and leaves that
                // list as it is.
                viewList.set(i, newView);
                swapView(defaultView, newView);
                defaultView = newView;
            }
            this.fieldViews.put(Integer.valueOf(fieldId), defaultView);
            // Any earlier format state for this view is replaced by a new empty one.
            this.valueFormats.put(defaultView, new CompassAngleState(null, null));
        }
    }

    /**
     * Field ids are stored in the panel's own preferences file as "tm_fields". A missing key falls
     * back to the configured default list. The stored text is split on ";", so a single id
     * without a separator is read as well. An empty text gives an empty list.
     */
    public final ArrayList loadFieldIds(DatafieldConfig fieldConfig) {
        // The config's name selects a private preference file per panel.
        SharedPreferences shPrefs = this.context.getSharedPreferences(fieldConfig.name, Context.MODE_PRIVATE);
        String fieldsVal = shPrefs.getString("tm_fields", null);
        if (fieldsVal == null) {
            // With no stored value the config's own list object is returned, not a new one; the
            // constructor copies its contents into fieldIds with addAll.
            return fieldConfig.fieldIds;
        }
        ArrayList fieldIds = new ArrayList();
        if (fieldsVal.length() > 0) {
            // Splits by hand on each ";", keeping empty pieces; for example "2;3;4;" gives "2",
            // "3", "4" and "".
            Matcher matcher = Pattern.compile(";").matcher(fieldsVal);
            List parts;
            if (!matcher.find()) {
                // Without a separator the whole text is one entry, so "7" gives [7].
                parts = kotlin.collections.CollectionsKt.listOf(fieldsVal);
            } else {
                ArrayList split = new ArrayList(10);
                int start = 0;
                do {
                    split.add(fieldsVal.subSequence(start, matcher.start()).toString());
                    start = matcher.end();
                } while (matcher.find());
                // The text after the last separator is always added, even when it is empty.
                split.add(fieldsVal.subSequence(start, fieldsVal.length()).toString());
                parts = split;
            }
            // drop trailing empty entries
            Collection collection = kotlin.collections.CollectionsKt.emptyList();
            if (!parts.isEmpty()) {
                // Walks backwards to the last non-empty piece; if every piece is empty, as for
                // ";", the empty list stays and no ids result.
                ListIterator listIterator = parts.listIterator(parts.size());
                while (true) {
                    if (listIterator.hasPrevious()) {
                        if (((String) listIterator.previous()).length() != 0) {
                            // After previous() returns the piece at index k, nextIndex() is k, so
                            // k + 1 pieces are kept; for "2;3;4;" k is 2 and three pieces remain.
                            collection = kotlin.collections.CollectionsKt.take(parts, listIterator.nextIndex() + 1);
                            break;
                        }
                    } else {
                        break;
                    }
                }
            }
            String[] fieldObjects = (String[]) collection.toArray(new String[0]);
            for (String fieldStr : fieldObjects) {
                // A non-numeric piece, or an empty piece in the middle as in "2;;3", makes
                // parseInt throw NumberFormatException out of this method.
                fieldIds.add(Integer.valueOf(Integer.parseInt(fieldStr)));
            }
        }
        return fieldIds;
    }

    /**
     * Keeps, in input order and with duplicates, the ids that are in allFieldIds and not in roots;
     * a null roots excludes nothing. For example, ids {1, 2} with roots {2} give [1].
     */
    public final ArrayList filterFieldIds(int[] fieldIds, Set roots) {
        ArrayList res = new ArrayList();
        for (int i : fieldIds) {
            if (this.allFieldIds.contains(Integer.valueOf(i)) && (roots == null || !roots.contains(Integer.valueOf(i)))) {
                res.add(Integer.valueOf(i));
            }
        }
        return res;
    }

    /**
     * Linear search over fieldViews using equals; returns the id of the first matching entry or
     * -1, and never looks at extraViews.
     */
    public final int fieldIdOf(View view) {
        Set entries = this.fieldViews.entrySet();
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
     * Resets the value view to a bold "--" with an empty unit, then sets the field's unit text
     * and, for location-based fields, draws a first value right away. The value view must be an
     * AdjustingTextView, or the cast throws.
     */
    public final void configureValueView(LabelBase view, int fId) {
        TextView unitView = view.getUnitView();
        if (unitView != null) {
            unitView.setText("");
        }
        TextView valueView = (AdjustingTextView) view.getValueView();
        valueView.setTypeface(Typeface.DEFAULT_BOLD);
        // Text layout of the value: 12 and 30 are ellipsized in the middle on one scrolling line;
        // the listed ids keep whatever scrolling setting the view already has; every other id has
        // horizontal scrolling turned off.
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
            case 2193:
            case 2263:
            case 3006:
            case 3347:
            case 3348:
            case 4283:
            case 25829:
            case 25830:
            case 25831:
            case 25832:
            case 27700:
            case 28992:
            case 100000:
                break;
            default:
                valueView.setHorizontallyScrolling(false);
                break;
        }
        // Placeholder shown until a value is written; several cases below overwrite it at once.
        valueView.setText("--");
        Context ctx = this.context;
        // Unit text and first value per field; ids not listed keep the empty unit set above.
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
                // The resolved formatter is stored so updateCoordinate and reloadCoordFormat use
                // the same one.
                LocationFix coordinateFormatter = ClassIdMapper.resolveCoordinates(ctx);
                this.coordFormatter = coordinateFormatter;
                String unitString = coordinateFormatter.getLabel(ctx);
                if (unitString != null) {
                    TextView unitView2 = view.getUnitView();
                    if (unitView2 != null) {
                        unitView2.setText(unitString);
                    }
                }
                // Draws the current location, or "--" when there is none yet.
                updateCoordinate(view);
                break;
            }
            case 33:
                if (unitView != null) {
                    unitView.setText(ctx.getString(R.string.time_format_hh_mm_ss));
                }
                break;
            // Fields 40 and 41 share the "m/WGS84" unit and draw at once through updateUtm and
            // updateGrid.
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
                // Without sun times yet, the last known location seeds them; with no location
                // either, the value stays "--".
                if (this.verticalInfo == null) {
                    Location loc = ArgUtils.getLastKnownLocation(ctx);
                    if (loc != null) {
                        ensureVerticalInfo(loc);
                    }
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
                if (this.verticalInfo == null) {
                    Location loc = ArgUtils.getLastKnownLocation(ctx);
                    if (loc != null) {
                        ensureVerticalInfo(loc);
                    }
                }
                SunTimes sunTimes = this.verticalInfo;
                if (sunTimes != null) {
                    valueView.setText(sunTimes.sunsetTime());
                }
                break;
            }
            case 56:
            case 57:
            case 58:
                if (unitView != null) {
                    unitView.setText(ctx.getString(R.string.time_format_hh_mm_ss));
                }
                break;
            case 60: {
                TextView unitView2 = view.getUnitView();
                if (unitView2 != null) {
                    unitView2.setText("Watt");
                }
                break;
            }
            case 61: {
                TextView unitView2 = view.getUnitView();
                if (unitView2 != null) {
                    unitView2.setText("Cals");
                }
                break;
            }
            case 63: {
                TextView unitView2 = view.getUnitView();
                if (unitView2 != null) {
                    unitView2.setText("#");
                }
                break;
            }
            case 70:
                if (unitView != null) {
                    unitView.setText(ctx.getString(R.string.time_format_hh_mm_ss));
                }
                break;
            case 71:
                if (unitView != null) {
                    unitView.setText(ctx.getString(R.string.time_format_hh_mm_ss));
                }
                break;
            // Projection fields set their unit text first, which also caches the projection that
            // updateCoordinateForField then reads.
            case 2193:
            case 2263:
            case 3006:
            case 3347:
            case 3348:
            case 4283:
            case 25829:
            case 25830:
            case 25831:
            case 25832:
            case 27700:
            case 28992:
            case 100000:
                setProjectionUnit(view, fId);
                updateCoordinateForField(view, fId);
                break;
            default:
                break;
        }
    }

    /**
     * Builds the unit text from the proj4 "+units=" parameter and the field id: "units/epsg:id",
     * or for 100000 "units/datum"; a missing part drops its "/". For example, if the units
     * parameter is "m", field 27700 shows "m/epsg:27700", and with no units parameter it shows
     * "epsg:27700".
     */
    public final void setProjectionUnit(LabelBase view, int fieldId) {
        ((Provider2) this.projectionHolder.getValue()).configure(fieldId, false);
        // Each id's projection is created once and reused by later calls.
        if (!this.projections.containsKey(Integer.valueOf(fieldId))) {
            CoordinateProjection projection = new CoordinateProjection(this.context, fieldId);
            this.projections.put(Integer.valueOf(fieldId), projection);
        }
        StringBuilder projInfo = new StringBuilder();
        String unitStr = Provider2.findParam(Provider2.getProj4(fieldId), "+units=");
        if (unitStr != null) {
            projInfo.append(unitStr);
        }
        // 100000 is the only id here that is not shown as "epsg:" plus its number; it gets a datum
        // text instead.
        String epsg = fieldId == 100000 ? null : String.valueOf(fieldId);
        if (epsg != null) {
            if (projInfo.length() > 0) {
                projInfo.append("/");
            }
            projInfo.append("epsg:").append(epsg);
        } else {
            String datumStr = fieldId != 0 ? fieldId != 27 ? fieldId != 83 ? fieldId != 84 ? null : "WGS84" : "NAD83" : "NAD27" : null;
            if (datumStr == null) {
                // Provider2.datumOf gives 27, 83 or 84 for NAD27, NAD83 or WGS84; 0 or any other
                // result adds no datum text.
                int datumAsInt = Provider2.datumOf(fieldId);
                datumStr = datumAsInt != 0 ? datumAsInt != 27 ? datumAsInt != 83 ? datumAsInt != 84 ? null : "WGS84" : "NAD83" : "NAD27" : null;
            }
            if (datumStr != null) {
                if (projInfo.length() > 0) {
                    projInfo.append("/");
                }
                projInfo.append(datumStr);
            }
        }
        TextView unitView = view.getUnitView();
        if (unitView != null) {
            unitView.setText(projInfo.toString());
        }
    }

    /**
     * Creates the sun times only once, from the first non-null location; later calls return the
     * stored object whatever location is passed, and a null location before that returns null.
     */
    public final SunTimes ensureVerticalInfo(Location location) {
        SunTimes ro = this.verticalInfo;
        if (ro == null && location != null) {
            ro = new SunTimes(location);
            this.verticalInfo = ro;
        }
        return ro;
    }

    public final void updateFieldView(View view, int fieldId) {
        // Locks on the view while the static parts (unit and label text) are set, so this does not
        // interleave with other code that synchronizes on the same view.
        synchronized (view) {
            if (view instanceof SpeedometerView) {
                // Formatting a zero speed only serves to get the current speed unit, which becomes
                // the dial's label.
                CompassAngleState angleState = CompassFormat.formatSpeed(0.0d, false, false, (CompassAngleState) this.valueFormats.get(view));
                ((SpeedometerView) view).setUnitLabel(angleState.unit);
            } else {
                if (view instanceof CompassLayoutBase) {
                    CompassLayoutBase canvasCompass = (CompassLayoutBase) view;
                    Context ctx = this.context;
                    // Fields 18 and 19 show the compass unit: type 10 gives the degrees label, 11
                    // the mils label, any other type an empty string.
                    if (fieldId == 18 || fieldId == 19) {
                        TextView tvUnit = canvasCompass.getUnitView();
                        if (tvUnit != null) {
                            int cbCompassUnit = CompassFormat.compassUnitType;
                            TextSize tSize = TextSize.SHORT;
                            tvUnit.setText(cbCompassUnit != 10 ? cbCompassUnit != 11 ? "" : CompassFormat.unitLabel(ctx, MeasurementUnit.MILS_NATO_6400, tSize) : CompassFormat.unitLabel(ctx, MeasurementUnit.DEGREES, tSize));
                        }
                    }
                    // Fields 18, 19, 22 and 64 get an empty label; every other id gets its field
                    // label.
                    String label = fieldId != 18 && fieldId != 19 ? fieldId != 22 ? fieldId != 64 ? CoroutineLauncher.getFieldLabel(ctx, fieldId) : "" : "" : "";
                    TextView tvLabel = canvasCompass.getLabelView();
                    tvLabel.setText(label);
                }
                // Not an else: a view that is both a compass layout and a LabelBase gets both
                // setups.
                if (view instanceof LabelBase) {
                    configureValueView((LabelBase) view, fieldId);
                }
            }
        }
    }

    /**
     * Replaces the first occurrence of oldFieldId in fieldIds, reusing the view if its class suits
     * the new id or swapping in a new view otherwise, then redraws all fields and sets dirty.
     * Equal ids return at once; an absent old id changes no mapping but still redraws and sets
     * dirty.
     */
    public final synchronized void replaceField(int oldFieldId, int newFieldId) {
        if (oldFieldId == newFieldId) {
            return;
        }
        int ix = this.fieldIds.indexOf(Integer.valueOf(oldFieldId));
        if (ix != -1) {
            this.fieldIds.set(ix, Integer.valueOf(newFieldId));
            // Removing and re-putting moves the entry to the end of fieldViews' iteration order,
            // while fieldIds keeps the slot.
            View view = (View) this.fieldViews.remove(Integer.valueOf(oldFieldId));
            if (view != null) {
                Class fieldClazz = DatafieldViewFactory.getViewClass(newFieldId);
                if (view.getClass().equals(fieldClazz)) {
                    this.fieldViews.put(Integer.valueOf(newFieldId), view);
                    updateFieldView(view, newFieldId);
                } else {
                    DatafieldViewFactory imeSessionHolder = this.viewFactory;
                    Context context = this.context;
                    View newView = imeSessionHolder.createView(context, newFieldId);
                    swapView(view, newView);
                    this.fieldViews.put(Integer.valueOf(newFieldId), newView);
                    updateFieldView(newView, newFieldId);
                }
            }
        }
        // Redraws every field so the replaced one shows a value at once instead of the "--" from
        // configureValueView.
        updateFromTracking();
        this.dirty = true;
    }

    /**
     * Puts newView in oldView's place with the same id, background, index and layout params.
     * oldView's parent must be a ViewGroup, or the cast fails. Adding at oldIndex first shifts the
     * old view one slot on, so removing it afterwards leaves the new view exactly where the old
     * one was.
     */
    public synchronized void swapView(View oldView, View newView) {
        ViewParent parent = oldView.getParent();
        ViewGroup parentView = (ViewGroup) parent;
        int oldIndex = parentView.indexOfChild(oldView);
        newView.setId(oldView.getId());
        newView.setBackground(oldView.getBackground());
        parentView.addView(newView, oldIndex, oldView.getLayoutParams());
        parentView.removeView(oldView);
        if (this.overflowClickListener != null) {
            View viewFindViewById = newView.findViewById(R.id.ib_overflow);
            ((ImageButton) viewFindViewById).setOnClickListener(this.overflowClickListener);
        }
        // The config's views list is replaced at the same index under its own lock; when the old
        // view is not in it, the list is left as it is.
        synchronized (this.fieldConfig.views) {
            int i = this.fieldConfig.views.indexOf(oldView);
            if (i != -1) {
                this.fieldConfig.views.remove(i);
                this.fieldConfig.views.add(i, newView);
            }
        }
    }

    /**
     * Commands map to binder states 2→2, 3→4 and 4→1. Other commands are ignored.
     */
    public final void sendTrackingCommand(int command) {
        NavigationBinder bndr = this.trackingBinder;
        // With no binder every command is dropped.
        if (bndr != null) {
            if (command == 2) {
                bndr.resetState(2);
            } else if (command == 3) {
                bndr.resetState(4);
            } else if (command == 4) {
                bndr.resetState(1);
            }
        }
    }

    /**
     * Reapplies the config's id list to its views. An empty id list, or one shorter than the view
     * list, leaves everything as it is: 4 views and 3 ids return at once, while 3 views and 4 ids
     * go on and the fourth id stays in fieldIds with no view.
     */
    public final synchronized void refreshFields() {
        ArrayList viewList = this.fieldConfig.views;
        ArrayList fieldNumbers = this.fieldConfig.fieldIds;
        if (!fieldNumbers.isEmpty()) {
            if (fieldNumbers.size() < viewList.size()) {
                return;
            }
            this.fieldIds.clear();
            this.fieldIds.addAll(fieldNumbers);
            assignViews(viewList, fieldNumbers);
            for (Object o : this.fieldViews.entrySet()) {
                Map.Entry entry = (Map.Entry) o;
                updateFieldView((View) entry.getValue(), ((Integer) entry.getKey()).intValue());
            }
            this.dirty = true;
        }
    }

    @Override
    public final void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        // Both item ids are local constants used only for the two items added here.
        int MENU_REPLACE = 349892;
        int MENU_RESET = 349893;
        String elipsis = "\u2026";
        Context context = this.context;
        String title;
        // The title is "" without a context and a fixed error text without an application context;
        // otherwise the replace_with string plus "…".
        if (context == null) {
            title = "";
        } else {
            String replaceWith;
            if (context.getApplicationContext() == null) {
                replaceWith = "err: frs!";
            } else {
                replaceWith = context.getApplicationContext().getResources().getString(R.string.replace_with);
            }
            title = new StringBuilder(replaceWith).append(elipsis).toString();
        }
        MenuItem miReplace = menu.add(0, MENU_REPLACE, 0, title);
        // The same listener class is given 0 for the replace item and 1 for the reset item.
        miReplace.setOnMenuItemClickListener(new MenuItemListener(this, v, (byte) 0));
        // An unknown view gives -1, which is never a default id, so it gets no reset item.
        int fId = fieldIdOf(v);
        if (this.defaultFieldIds.contains(Integer.valueOf(fId))) {
            MenuItem mi = menu.add(0, MENU_RESET, 0, R.string.reset);
            mi.setOnMenuItemClickListener(new MenuItemListener(this, v, (byte) 1));
        }
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Calls with a null preferences object or key are ignored.
        if (sharedPreferences != null && key != null) {
            switch (key) {
                case "pref_def_coord_ref":
                    // The new reference is stored first, then field 23 is reformatted with it.
                    String coordRef = sharedPreferences.getString("pref_def_coord_ref", "epsg:4326");
                    if (coordRef != null) {
                        this.coordRef = coordRef;
                        reloadCoordFormat();
                    }
                    break;
                case "pref_def_coord_format":
                    String coordFormat = sharedPreferences.getString("pref_def_coord_format", "pref_def_coords_latlon");
                    if (coordFormat != null) {
                        this.coordFormat = coordFormat;
                        reloadCoordFormat();
                    }
                    break;
                case "cb_units_compass_list":
                    // The compass unit is parsed as an int with "10" as default; a non-numeric
                    // stored value makes parseInt throw NumberFormatException.
                    String cbCompassUnit = sharedPreferences.getString(key, "10");
                    int methodCode = cbCompassUnit != null ? Integer.parseInt(cbCompassUnit) : 10;
                    // Only fields 19, 18 and 15, and only when shown by a CompassLayoutBase, get
                    // the new unit text: 10 gives degrees, 11 mils, any other value an empty
                    // string.
                    Iterator it = kotlin.collections.CollectionsKt.arrayListOf(new Integer[]{19, 18, 15}).iterator();
                    while (it.hasNext()) {
                        View fv = (View) this.fieldViews.get(Integer.valueOf(((Number) it.next()).intValue()));
                        if (fv != null && (fv instanceof CompassLayoutBase)) {
                            TextView tvUnit = ((CompassLayoutBase) fv).getUnitView();
                            if (tvUnit != null) {
                                Context context = this.context;
                                TextSize tSize = TextSize.SHORT;
                                tvUnit.setText(methodCode != 10 ? methodCode != 11 ? "" : CompassFormat.unitLabel(context, MeasurementUnit.MILS_NATO_6400, tSize) : CompassFormat.unitLabel(context, MeasurementUnit.DEGREES, tSize));
                            }
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Writes fieldIds joined by ";" without a trailing separator: [2, 3, 4] becomes "2;3;4", which
     * loadFieldIds reads back as [2, 3, 4]. An empty list writes "", which reads back as an empty
     * list rather than the config's default.
     */
    public final void savePreferences() {
        if (!this.dirty) {
            return;
        }
        SharedPreferences sp = this.context.getSharedPreferences(this.fieldConfig.name, Context.MODE_PRIVATE);
        StringBuilder fieldIdsBldr = new StringBuilder();
        int sz = this.fieldIds.size();
        int cnt = 0;
        Iterator it = this.fieldIds.iterator();
        while (it.hasNext()) {
            int fieldId = ((Number) it.next()).intValue();
            fieldIdsBldr.append(String.valueOf(fieldId));
            // The separator goes only between entries, not after the last one.
            if (cnt < sz - 1) {
                fieldIdsBldr.append(";");
            }
            cnt++;
        }
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("tm_fields", fieldIdsBldr.toString());
        // apply() stores the value in memory at once and writes it to disk in the background;
        // dirty is cleared without waiting.
        editor.apply();
        this.dirty = false;
    }

    public final void updateCompass(AbstractCompassView view) {
        // While navigating, the view gets the course and distance label and is marked as having a
        // target; otherwise the mark is cleared and the view redrawn.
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
        // Orientation goes only to views without their own sensor listener and only while flags
        // are non-zero; animated views are not invalidated here.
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

    public final void updateCoordinate(LabelBase view) {
        Location location = this.location;
        // With a location, shows the formatted text (null when no formatter is set) and the
        // provider; without one, "--" and an empty bottom-left text.
        if (location != null) {
            LocationFix locationFix = this.coordFormatter;
            view.setValue(locationFix != null ? LocationFix.formatLocation(locationFix, location) : null);
            setProviderText(view, location);
            return;
        }
        view.setValue("--");
        clearBottomLeftText(view);
    }

    public final void reloadCoordFormat() {
        // Acts only after field 23 has been configured once, since that is where the formatter is
        // first set, and only while field 23 has a view. Locks on the current formatter object
        // while it is replaced by a freshly resolved one.
        LocationFix locationFix = this.coordFormatter;
        if (locationFix != null) {
            synchronized (locationFix) {
                View fv = (View) this.fieldViews.get(23);
                if (fv != null) {
                    LabelBase labelView = (LabelBase) fv;
                    Context context = this.context;
                    LocationFix coordinateFormatter = ClassIdMapper.resolveCoordinates(context);
                    this.coordFormatter = coordinateFormatter;
                    String unitString = coordinateFormatter.getLabel(context);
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

    public final void updateGrid(LabelBase view) {
        Location location = this.location;
        // Shows the MGRS text and provider; an IllegalArgumentException from the converter shows
        // the out-of-range message and leaves the bottom-left text as it was.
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

    public final void updateCoordinateForField(LabelBase labelView, int fieldId) {
        Location location = this.location;
        // Formats with "\n" between the parts; a missing projection or a null result shows "--",
        // and an IllegalArgumentException shows its toString text instead of a value.
        if (location != null) {
            try {
                String projStr = "--";
                LocationFix p = (LocationFix) this.projections.get(Integer.valueOf(fieldId));
                if (p != null) {
                    String formatted = p.format(location.getLatitude(), location.getLongitude(), "\n");
                    if (formatted != null) {
                        projStr = formatted;
                    }
                }
                labelView.setValue(projStr);
                setProviderText(labelView, location);
                return;
            } catch (IllegalArgumentException e) {
                labelView.setValue("" + e);
                return;
            }
        }
        labelView.setValue("--");
        clearBottomLeftText(labelView);
    }

    /**
     * Converts into the shared utmResult and shows "zone band easting" and the northing on a
     * second line, both rounded; for example zone 33, band U, easting 448251.6 and northing
     * 5411932.4 show "33 U 448252" over "5411932".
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
     * Works in two phases: copy the service state (only when bound), then redraw every field in
     * fieldViews and extraViews with one locationChanged value, and only after that remember the
     * location, so all fields of one pass agree on whether it moved.
     */
    public final void updateFromTracking() {
        {
            NavigationBinder sw = this.trackingBinder;
            if (sw != null) {
                TrackingService service = sw.service;
                // Each assignment here fixes which service value a field id shows, for example
                // field 1 shows speedMax and field 26 shows speedAvg.
                this.flags = service.stateFlags;
                this.speed = service.speedMax;
                float avg = 0.0f;
                long seconds;
                // When hasFlag(7808) holds and distanceAvg is positive, the average is distanceAvg
                // over whole seconds since distanceTotal; 1200 over 600 s gives 2.0. The
                // milliseconds are divided as a long, so under one second gives 0 and falls
                // through to the stored averages; with neither, the average is 0 and field 2 shows
                // "--".
                if (service.hasFlag(7808) && service.distanceAvg > 0.0f && (seconds = (System.currentTimeMillis() - service.distanceTotal) / 1000) > 0) {
                    avg = service.distanceAvg / seconds;
                } else if (service.speedAvgTimeOld != 0) {
                    // speedAvgTimeOld is converted to seconds with float division. For example,
                    // 90000 ms counts as 90 s, and 450 / 90 gives 5.0.
                    avg = service.speedAvgDistOld / (service.speedAvgTimeOld / 1000.0f);
                }
                this.averageSpeed = avg;
                this.totalDistance = service.speedMaxOld;
                this.maxSpeed = service.speedAvg;
                this.altitudeDatum = service.altitude;
                // The service's orientationState object is overwritten in place from the GPS delta
                // while paused and from the magnetometer state otherwise, and that same object is
                // kept here.
                OrientationData deltaState = service.gpsDeltaState;
                this.bearing = deltaState.azimuth;
                boolean paused = service.pausedFlag;
                OrientationData serviceOrientation = service.orientationState;
                if (paused) {
                    serviceOrientation.set(deltaState);
                } else {
                    serviceOrientation.set(service.magSensorState);
                }
                this.orientation = serviceOrientation;
                this.verticalSpeed = service.trackLength;
                this.descent = service.distanceTrack;
                this.acceleration = service.altitudeLoss;
                this.location = service.lastFixLocation;
                // With hasFlag(128), elapsed time is now minus trackStartTime plus
                // trackElapsedTime, so a start 10 s ago with 60000 ms already counted gives 70000;
                // with hasFlag(258) only trackElapsedTime; otherwise 0.
                this.elapsedTime = service.hasFlag(128) ? System.currentTimeMillis() - service.trackStartTime + service.trackElapsedTime : service.hasFlag(258) ? service.trackElapsedTime : 0L;
                // When not paused and a fix time is known, lastUpdateTime grows by the time since
                // the last fix, so 30000 plus 5000 gives 35000; otherwise lastUpdateTime alone.
                this.stoppedTime = (!service.pausedFlag && service.lastFixTime > 0) ? service.lastUpdateTime + (System.currentTimeMillis() - service.lastFixTime) : service.lastUpdateTime;
                // Navigation means any bit of 0xe00; while it is off, the destination values below
                // keep what they last held.
                boolean z = (this.flags & 0xe00) > 0;
                this.navigating = z;
                if (z) {
                    this.destinationDistance = service.speedSum;
                    this.courseToDestination = service.minAccuracy;
                    this.routeName = sw.getRouteName();
                    this.distanceLabel = CompassFormat.formatDistance(this.destinationDistance, false, null);
                    double remaining = 0.0d;
                    double routeDistance;
                    {
                        LocationTracker routeState = service.routeState;
                        // The route distance is the travelled path length plus the current
                        // speedSum leg. It is 0 when there is no route state.
                        routeDistance = routeState == null ? 0.0d : routeState.pathLength + service.speedSum;
                    }
                    this.elevationChange = routeDistance;
                    this.timeDelta = service.lockHolder;
                    // 0xc00 lies inside 0xe00, so hasDestination can only become true while
                    // navigating.
                    boolean hasDestination = (this.flags & 0xc00) > 0;
                    this.hasDestination = hasDestination;
                    if (hasDestination) {
                        this.trackId = sw.routeId;
                        RerouteHandler rerouteHandler = service.gotoTarget;
                        if (rerouteHandler != null) {
                            // what is left of the navigated route: its length less the part covered
                            remaining = rerouteHandler.request.totalDistance - rerouteHandler.lastDistance;
                        } else {
                            // Without a reroute handler, the route state gives the remaining
                            // distance.
                            LocationTracker routeState2 = service.routeState;
                            if (routeState2 != null) {
                                double pathLength = routeState2.pathLength + service.speedSum;
                                double totalLength = routeState2.totalLength;
                                // Clamped to between 0 and the route length: total 10000 with path
                                // 2500 gives 7500, a path beyond the total gives 0.
                                remaining = Math.max(0.0d, Math.min(totalLength, totalLength - pathLength));
                            }
                        }
                        this.targetDistance = remaining;
                    }
                }
            }
        }
        Location location = this.location;
        // Computed once before the redraw loops; with no location it is false.
        this.locationChanged = location == null ? false : location.getLatitude() != this.lastLatitude || location.getLongitude() != this.lastLongitude;
        for (Object o : this.fieldViews.entrySet()) {
            Map.Entry entry = (Map.Entry) o;
            int intValue = ((Integer) entry.getKey()).intValue();
            View viewValue = (View) entry.getValue();
            updateFieldValue(viewValue, intValue);
        }
        if (!this.extraViews.isEmpty()) {
            for (Object o : this.extraViews.entrySet()) {
                Map.Entry entry = (Map.Entry) o;
                View viewKey = (View) entry.getKey();
                int fId = ((Integer) entry.getValue()).intValue();
                updateFieldValue(viewKey, fId);
            }
        }
        // The location is remembered only after every field has been redrawn.
        if (location != null && this.locationChanged) {
            this.lastLongitude = location.getLongitude();
            this.lastLatitude = location.getLatitude();
        }
    }

    /**
     * Writes a field's current value by view type: label views through a switch on the field id,
     * compass layouts by the type of their inner value view, and other views directly. Ids not
     * listed leave a label as it is.
     */
    public final void updateFieldValue(View v, int fieldId) {
        if (v instanceof LabelBase) {
            LabelBase labelView = (LabelBase) v;
            Context ctx = this.context;
            String provider = "";
            String strD = "--";
            HashMap hashMap = this.valueFormats;
            switch (fieldId) {
                case 1:
                    // Each formatter writes into the state kept for this view in valueFormats and
                    // the view shows that state.
                    labelView.setValue(CompassFormat.formatSpeed(this.speed, false, true, (CompassAngleState) hashMap.get(labelView)));
                    break;
                case 2:
                    float f = this.averageSpeed;
                    // A zero or negative average shows "--".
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
                    // Accuracy redraws only when the location moved; with no location it shows
                    // "--" and clears the provider text.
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
                            // Ordinal 0 of the altitude reference gives "WGS84" and 1 "MSL"; any
                            // other ordinal calls Unreachable.fail and returns without drawing.
                            AltitudeReference reference = altitude.type;
                            int ordinal = reference.ordinal();
                            String datum;
                            if (ordinal == 0) {
                                datum = "WGS84";
                            } else if (ordinal == 1) {
                                datum = "MSL";
                            } else {
                                Unreachable.fail();
                                return;
                            }
                            labelView.setValue(CompassFormat.formatAltitude((float) altitude.value, (CompassAngleState) hashMap.get(labelView)));
                            CM cm = CM.INSTANCE;
                            Location location = this.location;
                            setBottomLeftText(labelView, cm.getString(location != null ? location.getProvider() : null) + "/" + datum);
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
                    String routeName = this.routeName;
                    if (routeName != null) {
                        strD = routeName;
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
                    CompassAngleState angleState = CompassFormat.formatCourse(this.courseToDestination, (CompassAngleState) hashMap.get(labelView));
                    // When the course unit equals the degrees label, one formatted string is
                    // shown; otherwise the state is passed with its separate unit.
                    if (CompassFormat.unitLabel(ctx, MeasurementUnit.DEGREES, TextSize.NORMAL).equals(angleState.unit)) {
                        labelView.setValue(angleState.format(ctx, TextSize.NORMAL));
                        break;
                    } else {
                        labelView.setValue(angleState);
                        break;
                    }
                case 21:
                    float accVal = this.acceleration;
                    CompassAngleState result = (CompassAngleState) hashMap.get(labelView);
                    // Without a stored state a new one is used for this call only; it is not put
                    // into valueFormats.
                    if (result == null) {
                        result = new CompassAngleState(null, null);
                    }
                    MeasurementUnit accelerationUnit = MeasurementUnit.ACCELERATIONS;
                    String value = CompassFormat.accelerationFormat.format(accVal);
                    result.value = value;
                    result.unit = CompassFormat.unitLabel(ctx, accelerationUnit, TextSize.NORMAL);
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
                    Location location = this.location;
                    if (location != null) {
                        // Age of the last fix, clamped to 0 when the fix time is ahead of the
                        // clock.
                        long mage = Math.max(System.currentTimeMillis() - location.getTime(), 0L);
                        labelView.setValue(CompassFormat.formatDuration(mage, (CompassAngleState) hashMap.get(labelView)));
                        setBottomLeftText(labelView, CM.INSTANCE.getString(location.getProvider()));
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
                    // The sun-time fields 50, 51 and 52 seed the sun times from the current
                    // location on first use and stay as last drawn while there is none.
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
                    SunTimes sunTimes = this.verticalInfo;
                    if (sunTimes != null) {
                        labelView.setValue(sunTimes.sunsetTime());
                        break;
                    }
                    break;
                case 52:
                    if (this.verticalInfo == null) {
                        ensureVerticalInfo(this.location);
                    }
                    SunTimes ro3 = this.verticalInfo;
                    if (ro3 != null) {
                        // Sunrise and sunset on two lines, marked with up and down arrows.
                        labelView.setValue("↑ " + ro3.sunriseTime() + "\n↓ " + ro3.sunsetTime());
                        break;
                    }
                    break;
                case 56:
                    LocationRequestOptions options = this.timeDelta;
                    if (options != null && options.enabled) {
                        labelView.setValue(CompassFormat.formatTime(options.minTime, (CompassAngleState) hashMap.get(labelView)));
                        // "Δ" marks time-delta speed mode; in any other mode the bottom-left text
                        // is set to empty.
                        setBottomLeftText(labelView, options.speedMode == SpeedMode.TimeDelta ? "Δ" : provider);
                        break;
                    } else {
                        labelView.setValue("--");
                        break;
                    }
                case 57:
                    LocationRequestOptions options2 = this.timeDelta;
                    if (options2 != null && options2.enabled) {
                        labelView.setValue(CompassFormat.formatDuration(options2.maxAge, (CompassAngleState) hashMap.get(labelView)));
                        setBottomLeftText(labelView, options2.speedMode == SpeedMode.TimeDelta ? "Δ" : provider);
                        break;
                    } else {
                        labelView.setValue("--");
                        break;
                    }
                case 58:
                    long j2 = this.stoppedTime;
                    // A stopped time of zero shows "--".
                    if (j2 > 0) {
                        labelView.setValue(CompassFormat.formatDuration(j2, (CompassAngleState) hashMap.get(labelView)));
                        break;
                    } else {
                        labelView.setValue("--");
                        break;
                    }
                case 60:
                    // Fields 60, 61 and 63 always show 0 and field 62 a fixed text; no panel state
                    // feeds them.
                    labelView.setValue(String.valueOf(Math.round(0.0f)));
                    break;
                case 61:
                    labelView.setValue(String.valueOf(Math.round(0.0f)));
                    break;
                case 62:
                    labelView.setValue("Out of service");
                    break;
                case 63:
                    labelView.setValue(String.valueOf(0));
                    break;
                case 70:
                    // Shows the current clock time on each update.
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
                case 2193:
                case 2263:
                case 3006:
                case 3347:
                case 3348:
                case 4283:
                case 25829:
                case 25830:
                case 25831:
                case 25832:
                case 27700:
                case 28992:
                case 100000:
                    // Projection fields redraw only when the location moved.
                    if (this.locationChanged) {
                        updateCoordinateForField(labelView, fieldId);
                        break;
                    }
                    break;
                default:
                    break;
            }
        } else if (v instanceof CompassLayoutBase) {
            // Inside a compass layout, the kind of inner value view decides which update runs.
            View valueView = ((CompassLayoutBase) v).getValueView();
            if (valueView instanceof AbstractCompassView) {
                updateCompass((AbstractCompassView) valueView);
            } else if (valueView instanceof SpeedometerView) {
                SpeedometerView spView = (SpeedometerView) valueView;
                spView.setSpeed(CompassFormat.convertSpeed(this.speed));
                spView.invalidate();
            } else if (valueView instanceof ElevationProfileView) {
                ElevationProfileView evp = (ElevationProfileView) valueView;
                // A new route is loaded when a destination is active, trackId is set and differs
                // from the one shown; its contour is used when hasContour is set, otherwise its
                // points. The return skips the marker update for this call.
                if (this.hasDestination && this.trackId != -1 && this.trackId != this.lastTrackIdShown) {
                    // a new route is active: load its points into the profile
                    this.lastTrackIdShown = this.trackId;
                    RouteDatabase db = (RouteDatabase) RouteDatabase.holder.getInstance(this.context);
                    RouteItem route = db.getRouteById(this.trackId);
                    if (route.points > 0) {
                        boolean isRouteContour = route.hasContour;
                        ArrayList routeData = isRouteContour ? db.getRouteContour(this.trackId) : db.getRoutePoints(this.trackId);
                        if (routeData != null) {
                            evp.points = routeData;
                            evp.sampleData = routeData;
                            evp.dataReady = false;
                            evp.loadData(null);
                        }
                    }
                    return;
                }
                Context context2 = this.context;
                double target = this.targetDistance;
                // The marker is created once and added under the markers lock.
                if (evp.lastMarker == null) {
                    synchronized (evp.markers) {
                        MarkerLabel mLabel = new MarkerLabel(context2, 0.0f);
                        evp.lastMarker = mLabel;
                        evp.markers.add(mLabel);
                    }
                }
                // move the marker to the elevation at the remaining distance
                ElevationProfile elevationProfile = evp.elevationDataSet;
                // The marker moves only when the profile has elevation data and the target
                // distance changed; its label uses the profile's own unit formatter. The profile
                // is invalidated on every call either way.
                if (elevationProfile != null && elevationProfile.hasElevationData && target != evp.lastValue) {
                    double elV = elevationProfile.getElevationAt(target);
                    MarkerLabel markerLabel = evp.lastMarker;
                    CompassAngleState angleState3 = CompassFormat.formatAltitude((float) elV, evp.unitFormatter);
                    Context viewContext = evp.getContext();
                    markerLabel.setLabel((float) target, (float) elV, angleState3.format(viewContext, TextSize.NORMAL));
                    evp.lastValue = target;
                }
                evp.invalidate();
            }
        } else {
            // Views that are neither label views nor compass layouts: a speedometer gets the
            // converted speed, a compass view goes through updateCompass, and any other view is
            // only invalidated.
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
}
