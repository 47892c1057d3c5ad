/*
 * Lets the user enter a point in one of several notations (decimal lat/lon, degree fields, UTM,
 * MGRS or a projected grid), checks it, and then saves it as a new waypoint or moves an existing
 * one. onCreate builds the format and reference-system lists, wires every field, reads the default
 * format and reference system from preferences and fills the fields from intent extras;
 * updateInputVisibility then shows the matching input panel. validateInput checks the fields of
 * the current format and hands off to prepareLookup, which launches the parse coroutine, while
 * showAddress and onLookupResult display lookup results. currentCoord is the shared point that
 * gates saving, which runs through handleExit or the Save item, the save-changes dialog (action
 * 123) and the name dialog (action 124), whose input arrives in onDialogInput.
 */
package com.miberen.mapapp;

import android.animation.Animator;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ToggleButton;
import android.widget.ViewFlipper;

import androidx.appcompat.app.ActionBar;
import androidx.preference.PreferenceManager;

import com.miberen.mapapp.ui.ImageViewWRecycle;
import kotlin.jvm.internal.Intrinsics;

import com.miberen.northamerica.free.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputLayout;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.LazyValue;
import unnamed.ClickDispatcher;
import unnamed.ListenerRegistry;
import unnamed.StringUtils;
import unnamed.DownloadListener;
import unnamed.ResourceHelper;
import unnamed.ProjFormatter;
import unnamed.ViewHideListener;
import unnamed.BaseActionDialogFragment;
import unnamed.CoordinateFormatter2;
import unnamed.DateParser;
import unnamed.BillingManager;
import unnamed.LayerDatabaseHelper;
import unnamed.GridFormatter;
import unnamed.CoordinateFormatter4j;
import unnamed.MgrsCoordinateConverter;
import unnamed.CoroutineScopes;
import unnamed.TextInputResultListener;
import unnamed.CoroutineLauncher;
import unnamed.MultiTextInputDialog;
import unnamed.DebugUtils;
import unnamed.UtmPoint;
import unnamed.WaypointStore;
import unnamed.ModifierUtils;
import unnamed.MapHelper;
import unnamed.MapPreviewOptions;
import unnamed.ArgUtils;
import unnamed.BillingFactory;
import unnamed.FragmentUtils;
import unnamed.StreamUtils;
import unnamed.LatLonPoint;
import unnamed.UtmConverter;
import unnamed.GeoAppController;
import unnamed.TouchHandler;
import unnamed.CoordinatePoint;
import unnamed.Waypoint;
import unnamed.AsyncTaskCoroutine;
import unnamed.CoordinateSpinnerListener;
import unnamed.CoordinateParseCoroutine;
import unnamed.ActivityEnhancer;
import unnamed.Unreachable;
import unnamed.DispatcherHolder;
import unnamed.DmsMode;
import unnamed.Provider2;
import unnamed.DegreeConverter;
import unnamed.DegreeCoordinate;
import unnamed.PluginSupport;
import unnamed.BaseActivity3;
import unnamed.ValueFactory;
import unnamed.CoordinateFormat;
import unnamed.CoordinateItem;
import unnamed.CompassAngleState;
import unnamed.CompassFormat;
import unnamed.TextSize;

public final class AddWaypointFromCoordinatesActivity extends BaseActivity3 implements TextView.OnEditorActionListener, TextWatcher, DownloadListener, TextInputResultListener {
    public static final LazyValue lazyDefault = new LazyValue(new ValueFactory((byte) 8));

    public final LatLonPoint coordHelper = new LatLonPoint();

    /**
     * Non-null only when the intent carried "wp.id" and the store found that waypoint; it switches
     * Save, Up and Back to updating this waypoint in place instead of asking for a name.
     */
    public Waypoint editingWaypoint;

    /**
     * The point the screen currently holds, set from the "coords.latlon" extra or from restored
     * state. While it is null the Save item is disabled and handleExit just finishes. showAddress
     * compares results with it by reference.
     */
    public CoordinatePoint currentCoord;

    public MapHelper mapHelper;

    /**
     * Child indices as used by updateInputVisibility: 0 decimal lat/lon, 1 easting/northing with
     * the UTM zone, 2 MGRS, 3 degree fields, 4 the panel for ordinal 6.
     */
    public ViewFlipper inputViewFlipper;

    public Spinner coordFormatSpinner;

    public EditText latEt;
    public EditText lonEt;

    public EditText utmZoneEt;
    public EditText eastingEt;
    public EditText northingEt;

    public EditText mgrsEt;

    public EditText latDegEt;
    public EditText latMinEt;
    public EditText latSecEt;
    public EditText lonDegEt;
    public EditText lonMinEt;
    public EditText lonSecEt;

    /**
     * Checked marks a negative value, that is south or west; the degree fields hold only the
     * magnitude.
     */
    public ToggleButton latNsToggle;
    public ToggleButton lonEwToggle;

    public TextView adrText;
    public TextView distText;
    public TextView altText;

    public TextView latSecLabel;
    public TextView lonSecLabel;

    public TileMapPreviewFragment mapFragment;
    public ImageViewWRecycle minimapView;

    public FloatingActionButton parseButton;
    public View resultContainer;
    public TextView nameText;
    public TextView coordText;

    public final LazyValue lazyParser1 = new LazyValue(new ValueFactory((byte) 5));
    /**
     * Created on first use by validateInput. Its status field carries the outcome of the MGRS
     * check: 0 valid, 2 bad format, 3 empty, with 1 mapped to the out-of-range message.
     */
    public final LazyValue mgrsParser = new LazyValue(new ValueFactory((byte) 6));
    /**
     * Compiled lazily and used only by parseUtmZone; the pattern needs at least two groups for a
     * zone to be accepted.
     */
    public final LazyValue utmPattern = new LazyValue(new ValueFactory((byte) 7));

    /**
     * The selected input format. Its format ordinal drives the switches in validateInput,
     * updateFields, updateInputVisibility and createFormatter, and its flag marks formats that
     * take lat/lon through a reference system.
     */
    public CoordinateItem currentFormat;

    /**
     * Six fixed decimals with US symbols, so 40.5 is written "40.500000" with a dot in every
     * locale; used for the decimal lat/lon fields.
     */
    public final DecimalFormat coordFormat = new DecimalFormat("##0.000000", new DecimalFormatSymbols(Locale.US));

    /**
     * Projection service from the layer helper; each project call here writes x into slot 0 and y
     * into slot 1 of the array it is given.
     */
    public Provider2 projRegistry;

    public Spinner latLonRefSpinner;
    /**
     * The chosen geographic reference system, or null for none. When it is null, or when
     * noRefSystems is true, lat/lon values are shown unprojected.
     */
    public CoordinateItem refSystem;
    public Location lastLocation;
    /**
     * Read from the "wp.reverse_geocode" preference in onCreate; true when the key is absent.
     */
    public boolean reverseGeocode = true;

    public final boolean isEnabled = true;

    /**
     * Scratch output for projRegistry.project, shared by updateFields and projectToWgs. Each
     * caller reads it right after its own project call, so nothing in it is kept between calls.
     */
    public final double[] tmpCoords = new double[2];

    /**
     * The four built-in formats, looked up in onCreate; each one must exist, or requireNonNull
     * throws there.
     */
    public CoordinateItem latLonFormat;
    public CoordinateItem latLonDmsFormat;
    public CoordinateItem utmFormat;
    public CoordinateItem mgrsFormat;

    /**
     * Entries of the format spinner: the secondary formats first, then one entry per projected
     * EPSG code. The spinner positions 2, 3 and 4 set from preferences index into this list.
     */
    public final ArrayList<CoordinateItem> formatItems = new ArrayList<>();
    /**
     * Keyed by format item; prepareLookup only checks whether a plugin format has an entry.
     */
    public final HashMap<CoordinateItem, String> pluginResults = new HashMap<>();
    /**
     * Stays true until at least one geographic EPSG code is found in onCreate. While true, the
     * reference-system spinner is hidden and lat/lon values are never reprojected.
     */
    public boolean noRefSystems = true;
    /**
     * Geographic reference systems for the second spinner; when it is not empty, entry 0 is always
     * WGS84 (4326).
     */
    public final ArrayList<CoordinateItem> refSystems = new ArrayList<>();
    public boolean hasPendingSave;

    public float cfgZoom;
    /**
     * Target folder from the "folderId" extra; it stays -1 when the extra is absent.
     */
    public long cfgFolderId = -1L;

    /**
     * Turns decimal text into a double and accepts a comma as the decimal separator: " 12,5 " is
     * trimmed to "12,5" and parsed as 12.5. Text that still fails to parse yields 0.0, so a caller
     * can't tell bad input from a real zero.
     */
    public static double parseCoordinate(final String value) {
        try {
            String result = StringUtils.trim(value).toString();
            // Every comma is replaced, so "1,234,5" becomes "1.234.5", which fails to parse and
            // returns 0.0.
            if (StringUtils.indexOf(result, ',', 0, 6) != -1) {
                result = result.replace(',', '.');
            }
            return Double.parseDouble(result);

        } catch (NumberFormatException e) {
            return 0.0;
        }
    }

    // Returns null if either value can't be parsed or is out of range.
    public static CoordinatePoint parseLatLon(final String lonStr, final String latStr) {
        // The arguments come longitude first, but the result is built latitude first. Each axis is
        // tried as a plain decimal (a comma is allowed as separator) and goes through
        // ResourceHelper.parseAxisValues only if that text is not a number. A decimal that parses
        // but is out of range returns null at once, without trying the fallback.
        double lat, lon;
        try {
            // Example: "40,689249" becomes 40.689249, which lies inside ±85 and is kept.
            lat = new DegreeCoordinate(Double.parseDouble(latStr.replace(',', '.'))).decimalDegrees;
            if (!isValidLatitude(lat)) {
                return null;
            }
        } catch (NumberFormatException ignore) {
            try {
                // Fallback for text that is not a plain number; its own NumberFormatException ends
                // the parse with null.
                lat = ResourceHelper.parseAxisValues(latStr).decimalDegrees;
                if (!isValidLatitude(lat)) {
                    return null;
                }
            } catch (NumberFormatException ex) {
                return null;
            }
        }

        // parsing the longitude value
        try {
            lon = new DegreeCoordinate(Double.parseDouble(lonStr.replace(',', '.'))).decimalDegrees;
            if (!isValidLongitude(lon)) {
                return null;
            }
        } catch (NumberFormatException ignore) {
            try {
                lon = ResourceHelper.parseAxisValues(lonStr).decimalDegrees;
                if (!isValidLongitude(lon)) {
                    return null;
                }
            } catch (NumberFormatException ex) {
                return null;
            }
        }

        return new CoordinatePoint(lat, lon);
    }

    /**
     * Both bounds are inclusive, so 85.0 passes and 85.0001 fails; latitude is capped at 85
     * degrees, not 90. Because both tests are negated comparisons, NaN passes too.
     */
    public static boolean isValidLatitude(final double value) {
        return !(-85.0 > value) && !(value > 85.0);
    }

    /**
     * Inclusive bounds, so both -180 and 180 are accepted; NaN passes here as well, for the same
     * reason as in isValidLatitude.
     */
    public static boolean isValidLongitude(final double value) {
        return !(-180.0 > value) && !(value > 180.0);
    }

    /**
     * Puts the message on the surrounding TextInputLayout when there is one, so it shows in the
     * layout's error slot; otherwise it goes on the field itself. Passing null clears the error.
     */
    public static void setFieldError(final EditText editText, final String text) {
        ViewParent p = editText.getParent();
        if (p != null && p instanceof TextInputLayout) {
            ((TextInputLayout) p).setError(text);
        } else {
            editText.setError(text);
        }
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any of the findViewById calls below.
        setContentView(R.layout.waypoint_add);

        if (DebugUtils.enabled) {
            DebugUtils.applyTo((ViewGroup) findViewById(android.R.id.content));
            ActivityEnhancer.enhance(this);
        }

        inputViewFlipper = findViewById(R.id.viewflipper_input);

        // One controller supplies both the format items and the CRS labels used while building the
        // lists.
        GeoAppController coordTypes = new GeoAppController(this);

        latLonFormat = Objects.requireNonNull(coordTypes.findFormat(CoordinateFormat.LatLon));
        latLonDmsFormat = Objects.requireNonNull(coordTypes.findFormat(CoordinateFormat.LatLonDegMinSec));
        utmFormat = Objects.requireNonNull(coordTypes.findFormat(CoordinateFormat.UTM));
        mgrsFormat = Objects.requireNonNull(coordTypes.findFormat(CoordinateFormat.MGRS));
        // The secondary list becomes the start of formatItems, so its order fixes the spinner
        // positions chosen from preferences further down.
        final List<CoordinateItem> secondaryCoordFormats = (List<CoordinateItem>) coordTypes.secondary;
        formatItems.addAll(secondaryCoordFormats);

        final LayerDatabaseHelper layerHelper = CoroutineScopes.getHelper(this);
        projRegistry = layerHelper.getOverlayCache(this);
        // Every value in this array is treated as an EPSG code. A null array leaves refSystems
        // empty and noRefSystems true.
        Integer[] epsgsFromTileSources = layerHelper.getSupportedZooms();
        if (epsgsFromTileSources != null) {
            final int len = epsgsFromTileSources.length;
            for (int i = 0; i < len; i++) {
                int epsg = epsgsFromTileSources[i];

                // get the projection name
                final String name = coordTypes.getCrsLabel(this, epsg);

                // Geographic EPSG codes go into the reference-system spinner and are led by a
                // single WGS84 (4326) entry, added once. Projected codes become their own entries
                // in the format spinner instead.
                if (!Provider2.isProjected(epsg)) {
                    if (refSystems.size() == 0) {
                        refSystems.add(new CoordinateItem(CoordinateFormat.Proj4, coordTypes.getCrsLabel(this, 4326), true, 4326));
                    }
                    refSystems.add(new CoordinateItem(CoordinateFormat.Proj4, name, true, epsg));
                    noRefSystems = false;

                } else {
                    // Projected codes get flag false, so updateInputVisibility shows the
                    // easting/northing panel for them and hides the reference spinner.
                    formatItems.add(new CoordinateItem(CoordinateFormat.Proj4, name, false, epsg));
                }
            }
        }

        final ListenerRegistry lc = layerHelper.getLayerCache(this);
        ArrayList<Object> pluginItems = new ArrayList<>();
        Iterator iterator = lc.listeners.values().iterator();
        if (iterator.hasNext()) {
            Object listener = iterator.next();
            throw new ClassCastException(String.valueOf(listener));
        }
        if (!pluginItems.isEmpty() && kotlin.collections.CollectionsKt.firstOrNull(pluginItems) != null) {
            PluginSupport.unsupported();
            return;
        }

        // A first value, so currentFormat is not null while the spinner is wired; the preference
        // step below replaces it. An empty formatItems would throw here.
        currentFormat = formatItems.get(0);
        coordFormatSpinner = findViewById(R.id.spinner_type);
        ArrayAdapter<CoordinateItem> adapter1 = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, formatItems);
        adapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        coordFormatSpinner.setAdapter(adapter1);
        coordFormatSpinner.setOnItemSelectedListener(new CoordinateSpinnerListener(this, (byte) 0));

        latLonRefSpinner = findViewById(R.id.spinner_latlon_refsystem);
        // With no geographic codes the reference spinner is hidden for good and never gets an
        // adapter or listener.
        if (noRefSystems) {
            latLonRefSpinner.setVisibility(View.GONE);
        } else {
            adapter1 = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, refSystems);
            adapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            latLonRefSpinner.setAdapter(adapter1);
            latLonRefSpinner.setOnItemSelectedListener(new CoordinateSpinnerListener(this, (byte) 1));
        }

        latEt = findViewById(R.id.et_lat);
        // Every input field reports its edits to afterTextChanged, which deselects the parse
        // button.
        latEt.addTextChangedListener(this);
        lonEt = findViewById(R.id.et_lon);
        lonEt.addTextChangedListener(this);
        // Only the last field of each panel (longitude, northing, MGRS) gets the editor action
        // listener, so Done there runs validateInput; the degree fields have none.
        lonEt.setOnEditorActionListener(this);

        utmZoneEt = findViewById(R.id.et_utm_zone);
        utmZoneEt.addTextChangedListener(this);
        northingEt = findViewById(R.id.et_northing);
        northingEt.addTextChangedListener(this);
        northingEt.setOnEditorActionListener(this);
        eastingEt = findViewById(R.id.et_easting);
        eastingEt.addTextChangedListener(this);

        mgrsEt = findViewById(R.id.et_mgrs);
        mgrsEt.addTextChangedListener(this);
        mgrsEt.setOnEditorActionListener(this);

        latDegEt = findViewById(R.id.et_lat_deg);
        latDegEt.addTextChangedListener(this);
        latMinEt = findViewById(R.id.et_lat_min);
        latMinEt.addTextChangedListener(this);
        latSecEt = findViewById(R.id.et_lat_sec);
        latSecEt.addTextChangedListener(this);

        lonDegEt = findViewById(R.id.et_lon_deg);
        lonDegEt.addTextChangedListener(this);
        lonMinEt = findViewById(R.id.et_lon_min);
        lonMinEt.addTextChangedListener(this);
        lonSecEt = findViewById(R.id.et_lon_sec);
        lonSecEt.addTextChangedListener(this);

        latSecLabel = findViewById(R.id.tv_label_lat_secs);
        lonSecLabel = findViewById(R.id.tv_label_lon_secs);

        // One touch handler serves both hemisphere toggles.
        TouchHandler tl = new TouchHandler(this, (byte) 0);
        latNsToggle = findViewById(R.id.tb_lat_n_s);
        latNsToggle.setOnTouchListener(tl);

        lonEwToggle = findViewById(R.id.tb_lon_e_w);
        lonEwToggle.setOnTouchListener(tl);

        resultContainer = findViewById(R.id.container);

        nameText = findViewById(R.id.tv_name);
        coordText = findViewById(R.id.tv_coord);
        adrText = findViewById(R.id.tv_adr);
        distText = findViewById(R.id.tv_dist);
        altText = findViewById(R.id.tv_alt);
        parseButton = findViewById(R.id.bt_parse);
        parseButton.setOnClickListener(new ClickDispatcher(this, (byte) 3));

        mapFragment = (TileMapPreviewFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        // The preview options start at 0,0 with zoom 0, and null means no preview is applied. Tap
        // zoom is turned off before the options reach the fragment.
        MapPreviewOptions mapPreviewOptions = TileMapPreviewFragment.createFromPreferences(this, 0.0, 0.0, 0);
        if (mapPreviewOptions != null) {
            mapPreviewOptions.tapZoomEnabled = false;
        }
        if (mapPreviewOptions != null) {
            mapFragment.applyPreview(this, mapPreviewOptions);
        }


        minimapView = (ImageViewWRecycle) findViewById(R.id.iv_minimap);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        lastLocation = ArgUtils.getLastKnownLocation(this);
        // mapHelper has to exist before any lookup starts, since loadMapPreview renders through
        // it.
        mapHelper = new MapHelper(this);

        CoordinateItem item = latLonFormat;

        // "wp.reverse_geocode" defaults to true; "pref_def_coord_format" defaults to plain
        // lat/lon, which keeps latLonFormat and leaves the spinner at its first position.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        reverseGeocode = prefs.getBoolean("wp.reverse_geocode", true);
        String valStr = prefs.getString("pref_def_coord_format", "pref_def_coords_latlon");
        // Positions 3, 4 and 2 are fixed indexes into formatItems and must stay in step with the
        // order of the secondary formats.
        if ("pref_def_coords_utm".equals(valStr)) {
            item = utmFormat;
            coordFormatSpinner.setSelection(3);
        } else if ("pref_def_coords_mgrs".equals(valStr)) {
            item = mgrsFormat;
            coordFormatSpinner.setSelection(4);
        } else if ("pref_def_coords_latlon.dm".equals(valStr) || "pref_def_coords_latlon.dms".equals(valStr)) {
            item = latLonDmsFormat;
            coordFormatSpinner.setSelection(2);
        }

        // See if we got a coordinate reference system from the preferences. Defaults to the first entry/no reference system.
        CoordinateItem ricRefSys = null;
        // The reference system is read only when geographic codes exist and the key is set. Only
        // four strings are known; any other value leaves code at -1, which matches no entry, so
        // refSystem stays null and the spinner keeps position 0. Example: "epsg:4267" gives 4267,
        // and if refSystems holds it at index 2, that entry is chosen and the spinner moves to 2.
        if (!noRefSystems && prefs.contains("pref_def_coord_ref")) {
            String refStr = prefs.getString("pref_def_coord_ref", "epsg:4326");
            int code = -1;
            switch (refStr) {
                case "epsg:4283":
                    code = 4283;
                    break;
                case "epsg:4326":
                    code = 4326;
                    break;
                case "epsg:4267":
                    code = 4267;
                    break;
                case "epsg:27700":
                    code = 27700;
                    break;
            }

            int i = 0;
            for (int length = refSystems.size(); i < length; i++) {
                CoordinateItem tempRefSys = refSystems.get(i);
                if (tempRefSys.code == code) {
                    ricRefSys = tempRefSys;
                    latLonRefSpinner.setSelection(i);
                    break;
                }
            }
        }
        // Both choices are committed only here, after the views exist, because
        // updateInputVisibility needs the flipper, the fields and the reference spinner.
        currentFormat = item;
        refSystem = ricRefSys;
        updateInputVisibility();

        Intent i = getIntent();
        if (i != null) {
            if (i.hasExtra("coords.latlon")) {
                // The array is read as [latitude, longitude], and an array shorter than two is
                // ignored. Setting currentCoord enables the Save item.
                final double[] coords = getIntent().getDoubleArrayExtra("coords.latlon");
                if (coords != null && coords.length > 1) {
                    updateFieldsSafely(coords[0], coords[1]);
                    currentCoord = new CoordinatePoint(coords[0], coords[1]);
                }
            }

            // Edit mode: the title changes even when no waypoint matches the id, and prepareLookup
            // runs in both cases. The fields are filled only when the waypoint and its location
            // exist.
            if (i.hasExtra("wp.id")) {
                long wpId = i.getLongExtra("wp.id", -1);
                WaypointStore store = (WaypointStore) WaypointStore.holder.getInstance(this);
                editingWaypoint = store.getWaypoint(wpId);
                setTitle(R.string.edit_coordinates);
                if (editingWaypoint != null) {
                    Location wpLoc = editingWaypoint.location;
                    if (wpLoc != null) {
                        updateFieldsSafely(wpLoc.getLatitude(), wpLoc.getLongitude());
                    }
                }
                prepareLookup();
            }

            if (i.hasExtra("folderId")) {
                cfgFolderId = i.getLongExtra("folderId", -1L);
            }
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(final Menu menu) {
        // Item id 1 is the Save action handled in onOptionsItemSelected; it is always shown in the
        // bar.
        MenuItem item = menu.add(0, 1, 0, R.string.save);
        item.setIcon(R.drawable.jk_tb_save_state);
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
    public final boolean onPrepareOptionsMenu(final Menu menu) {
        MenuItem mi = menu.findItem(1);
        if (mi != null) {
            // Save is usable only once a point exists, whether it was parsed or passed in.
            mi.setEnabled(currentCoord != null);
        }

        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            case 1:
                // In edit mode the waypoint is updated and the screen closes without a name
                // dialog; otherwise the name dialog collects the name and description. The item
                // consumes the click even when no point exists.
                if (currentCoord != null) {
                    if (editingWaypoint != null) {
                        saveEditedWaypoint();
                        finishAfterTransition();
                    } else {
                        showSaveDialog(currentCoord);
                    }
                }
                return true;
            case 2:
                // Shows the Proj4 definition behind the current input. For a flagged format with a
                // chosen reference system it uses that system's code; otherwise it uses the
                // format's own code when that code is not -1, and a plain notice when it is.
                BaseActionDialogFragment df = new BaseActionDialogFragment();
                final Bundle args = new Bundle();
                args.putBoolean("bt.pos.visible", false);
                args.putString("bt.neg.txt", getString(R.string.close));
                args.putString("title", "Proj4");
                StringBuilder sb = new StringBuilder();
                if (currentFormat != null) {
                    DateParser.getInstance();
                    if (currentFormat.flag && refSystem != null) {
                        final Context ctx = getApplicationContext();
                        sb.append(Provider2.getName(ctx, refSystem.code)).append(":\n");
                        sb.append(Provider2.getProj4(refSystem.code));
                    } else if (currentFormat.code != -1) {
                        final Context ctx = getApplicationContext();
                        sb.append(Provider2.getName(ctx, currentFormat.code)).append(":\n");
                        sb.append(Provider2.getProj4(currentFormat.code));
                    } else {
                        sb.append("No proj4 definition for ").append(currentFormat.label);
                    }
                }
                args.putString("msg", sb.toString());
                df.setArguments(args);
                FragmentUtils.showDialog(this, df, "dialog");
                break;
            case 3:
                // Fills the decimal lat/lon fields with a fixed sample point, longitude first.
                // Nothing is validated; the user still has to parse it.
                EditText etLon = lonEt;
                if (etLon == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("lonET");
                    throw null;
                }

                // 40.689249, -74.044533
                etLon.setText(String.valueOf(-74.044533));
                TextView etLat = latEt;
                if (etLat == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("latET");
                    throw null;
                }

                etLat.setText(String.valueOf(40.689249));
                break;
            case android.R.id.home:
                // Up navigation follows the same save-or-discard path as Back.
                handleExit();
                return true;

            default:
                return false;
        }

        return true;
    }

    @Override
    public final void afterTextChanged(final Editable s) {
        // Any edit in any watched field deselects the parse button; the check skips the call when
        // it is already off.
        if (parseButton.isSelected()) {
            parseButton.setSelected(false);
        }
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only Done starts validation. Returning false for other actions leaves them to the
        // default handling.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            validateInput();
            return true;
        }
        return false;
    }

    @Override
    public final void beforeTextChanged(final CharSequence s, int start, int count, int after) {
        // ignored
    }

    @Override
    public final void onTextChanged(final CharSequence s, int start, int before, int count) {
        // ignored
    }

    public final void showSaveDialog(final CoordinatePoint coord) {
        // Builds the suggested name and description for the name dialog. A description from the
        // address lookup is split at commas; without one, the next free waypoint name and the
        // point, formatted in the current format and reference system, are suggested.
        String name = null;
        String descrPart = null;

        final kotlin.Pair<String, String> defaults;
        // Example: "a, bb, cc, dd, ee, ff" gives the name "a" and the description "bb, cc, dd,
        // ee"; four parts are taken and "ff" is dropped. "a, bb" takes the no-more-commas branch
        // and gives "bb". A description without a comma becomes the whole name, with an empty
        // description.
        if (coord.description != null && !StringUtils.isBlank(coord.description)) {
            name = coord.description;

            /*
             The name is the text before the first comma. The description suggestion
             is made of up to four of the following comma-separated parts, limited
             to 32 characters.
             */
            if (name != null) {
                int idx = StringUtils.indexOf(name, ',', 0, 6);
                if (idx != -1) {
                    name = name.substring(0, idx);
                }
            }

            if (name == null) {
                name = "";
            }

            String desc = coord.description;
            if (desc != null) {
                int idx = StringUtils.indexOf(desc, ',', 0, 6);
                if (idx != -1) {
                    StringBuilder sb = new StringBuilder();
                    int parts = 0;
                    while (true) {
                        if (parts < 4) {
                            int start = idx + 1;
                            idx = StringUtils.indexOf(desc, ',', start, 4);
                            if (idx != -1) {
                                String part = StringUtils.trim(desc.substring(start, idx)).toString();
                                int length = sb.length();
                                // The test adds the part to the text so far but not the ", " that
                                // goes before it, so the result can reach 34 characters. Once a
                                // part is too long, that part and everything after it are dropped.
                                if (part.length() + length > 32) {
                                    descrPart = sb.toString();
                                    break;
                                }
                                if (length > 0) {
                                    sb.append(", ");
                                }
                                sb.append(part);
                                parts++;
                                continue;
                            }
                            // The text after the last comma is appended without the 32-character
                            // test, so a long final part is kept whole.
                            if (desc.length() > start) {
                                if (sb.length() > 0) {
                                    sb.append(", ");
                                }
                                sb.append(StringUtils.trim(desc.substring(start)).toString());
                            }
                        }
                        descrPart = sb.toString();
                        break;
                    }
                }
            }

            if (descrPart == null) {
                descrPart = "";
            }

            defaults = new kotlin.Pair<>(name, descrPart);
        } else {
            // No address: the store proposes the next free name, and the description is the point
            // as written by the formatter from createFormatter, with a space as separator.
            name = ((WaypointStore) WaypointStore.holder.getInstance(this)).nextFreeName("");
            CoordinateFormatter4j fmt = createFormatter(currentFormat, refSystem);
            descrPart = fmt.formatCoordinates(coord.latitude, coord.longitude, " ");
            defaults = new kotlin.Pair<>(name, descrPart);
        }

        // Action 124 tags this dialog. The hints and suggestions are parallel arrays, name first
        // and description second, matching input[0] and input[1] in onDialogInput.
        MultiTextInputDialog aptDf = new MultiTextInputDialog();
        Bundle args = new Bundle();
        args.putString("title", getString(R.string.add_waypoint));
        args.putInt("action", 124);
        args.putString("bt.pos.txt", getString(R.string.add));
        args.putStringArray("text.hints", new String[] { getString(R.string.name), getString(R.string.description) });
        args.putStringArray("text.sugs", new String[] {defaults.getFirst(),
                defaults.getSecond()
        });
        args.putIntArray("lines", new int[] { 1, 2});
        aptDf.setArguments(args);
        FragmentUtils.showDialog(this, aptDf, "dialog");
    }

    public final void handleExit() {
        // Without a point there is nothing to save and the screen just closes. In edit mode the
        // change is written without asking.
        if (currentCoord != null) {
            if (editingWaypoint != null) {
                saveEditedWaypoint();
                finishAfterTransition();
                return;
            }
            Application application = getApplication();
            boolean isPremium = true;
            // The premium flag is cached in a static once it is true, so later calls skip the
            // billing check; a false result is checked again on every call.
            if (!ModifierUtils.premiumUnlocked) {
                Context appCtx = application.getApplicationContext();
                BillingManager billing = BillingFactory.holder.getInstance(application);
                isPremium = billing.isPremium(appCtx);
                if (isPremium) {
                    ModifierUtils.premiumUnlocked = true;
                }
            }
            // The save-changes dialog (action 123) appears only for premium users or when the
            // store holds fewer than 10 waypoints. Example: a free user with 10 waypoints leaves
            // at once, and the point is not saved.
            if (isPremium || (((WaypointStore) WaypointStore.holder.getInstance(this)).countWaypoints() < 10L)) {
                Bundle args = new Bundle();
                args.putString("bt.pos.txt", getString(R.string.save));
                args.putString("bt.neg.txt", getString(R.string.discard));
                args.putString("title", getString(R.string.dlg_save_changes_title));
                args.putString("msg", getString(R.string.dlg_save_changes_msg));
                args.putInt("action", 123);
                BaseActionDialogFragment changedDialog = new BaseActionDialogFragment();
                changedDialog.setArguments(args);
                FragmentUtils.showDialog(this, changedDialog, "dialog");
            } else {
                finishAfterTransition();
            }
        } else {
            finishAfterTransition();
        }
    }

    @Override
    public final void onBackPressed() {
        // handleExit decides whether to save, ask or finish the screen.
        handleExit();
    }

    @Override
    public final void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the parsed point is stored, and no key is written when there is none.
        if (currentCoord != null) {
            outState.putParcelable("coord", currentCoord);
        }
    }

    @Override
    public final void onRestoreInstanceState(final Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // This runs after onCreate, so a restored point replaces any point taken from the intent,
        // and prepareLookup starts the lookup again for it.
        if (savedInstanceState.containsKey("coord")) {
            currentCoord = savedInstanceState.getParcelable("coord");
            prepareLookup();
        }
    }

    public final boolean validateRange(final EditText et, double from, double to) {
        // Uses plain Double.parseDouble, so unlike parseLatLon a decimal comma such as "40,5"
        // fails here as an invalid format. Empty text gets the no-input message, and this error
        // goes on the field itself, not on a surrounding TextInputLayout.
        final String input = et.getText().toString();
        try {
            double value = Double.parseDouble(input);
            if (!checkRange(et, value, from, to)) {
                return false;
            }

        } catch (NumberFormatException ignore) {
            String msg = (input.length() == 0) ? getString(R.string.err_no_input) : getString(R.string.err_invalid_format);
            et.setError(msg);
            return false;
        }

        return true;
    }

    /**
     * Bounds are inclusive: with from -85 and to 85, 85 passes and 85.5 fails. A valid value
     * clears any earlier error through setFieldError.
     */
    public final boolean checkRange(final EditText et, double val, double from, double to) {
        try {
            if (val < from) {
                setFieldError(et, getString(R.string.err_out_of_range));
                return false;
            }

            if (val > to) {
                setFieldError(et, getString(R.string.err_out_of_range));
                return false;
            }
        } catch (NumberFormatException nfe) {
            setFieldError(et, getString(R.string.err_invalid_format));
            return false;
        }
        setFieldError(et, null);
        return true;
    }

    public final void validateInput() {
        // allValid decides whether prepareLookup runs at the end; each branch either sets it or
        // returns early after showing an error.
        boolean allValid = false;

        CoordinateItem cfItem = Objects.requireNonNull(currentFormat);
        // The cases follow the format ordinal: 0 uses the decimal fields, 1 and 2 the degree
        // fields, 3 the UTM zone and 4 MGRS; 7 is accepted as it is, and the rest check easting
        // and northing.
        switch (cfItem.format.ordinal()) {
            case 0:
                // If both ranges pass but parseLatLon still returns null, the error is shown on
                // the latitude field, whichever value caused it.
                if (validateRange(latEt, -85.0, 85.0) && validateRange(lonEt, -180.0, 180.0)) {

                    String latStr = latEt.getText().toString();
                    String lonStr = lonEt.getText().toString();
                    allValid = parseLatLon(lonStr, latStr) != null;
                    if (!allValid) {
                        latEt.setError(getString(R.string.err_invalid_format));
                        return;
                    }
                }
                if (!allValid) {
                    return;
                }
                break;
            case 1:
            case 2:
                // Only the whole-degree fields are checked here; minutes and seconds are not
                // validated. Longitude is checked before latitude.
                String lonDegInput = lonDegEt.getText().toString();
                try {
                    // Whole degrees only. A negative value, "-0" too, flips the E/W or N/S toggle
                    // and keeps just the magnitude, so "-74" becomes 74 with W checked.
                    int tmpDeg = Integer.parseInt(lonDegInput);
                    if (checkRange(lonDegEt, tmpDeg, -180.0, 180.0)) {
                        // The toggle is only ever set, never cleared, so a positive entry keeps
                        // whatever hemisphere was already chosen.
                        if (lonDegInput.startsWith("-")) {
                            lonEwToggle.setChecked(true);
                            lonDegEt.setText((String.valueOf(-tmpDeg)));
                        }
                    } else {
                        // An out-of-range longitude stops here, as does one that fails to parse.
                        return;
                    }
                } catch (NumberFormatException ex) {
                    lonDegEt.setError(StreamUtils.errorMessage("", ex));
                    return;
                }

                String latDegInput = latDegEt.getText().toString();
                try {
                    int tmpDeg = Integer.parseInt(latDegInput);
                    // An out-of-range latitude leaves allValid false, so the method stops at the
                    // final check.
                    if (checkRange(latDegEt, tmpDeg, -85.0, 85.0)) {
                        if (latDegInput.startsWith("-")) {
                            latNsToggle.setChecked(true);
                            latDegEt.setText((String.valueOf(-tmpDeg)));
                        }
                        allValid = true;
                    }
                } catch (NumberFormatException ex) {
                    latDegEt.setError(StreamUtils.errorMessage("", ex));
                    // A latitude that fails to parse stops here.
                    return;
                }

                break;
            case 3:
                EditText etUtmZone = utmZoneEt;
                if (etUtmZone == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("utmZoneET");
                    throw null;
                }

                // Only the zone is checked; easting and northing are not validated for UTM.
                String[] zoneInfo = parseUtmZone(etUtmZone.getText().toString());
                if (zoneInfo == null) {
                    etUtmZone = utmZoneEt;
                    if (etUtmZone == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("utmZoneET");
                        throw null;
                    }

                    etUtmZone.setError(getString(R.string.err_invalid_format));
                    return;
                }

                allValid = true;
                break;
            case 4:
                MgrsCoordinateConverter mgrsConverter = (MgrsCoordinateConverter) this.mgrsParser.getValue();

                String etCoordText = mgrsEt.getText().toString();
                // Status 3 means empty input; 2 means text that fails the MGRS pattern, or whose
                // square and digits parseNumbers rejects; 0 means valid. The converter is the
                // shared lazily created instance, so its status stays set after this call.
                if (etCoordText == null || StringUtils.isBlank(etCoordText)) {
                    mgrsConverter.status = 3;
                } else {
                    mgrsConverter.status = 0;
                    Matcher matcher = ((Pattern) MgrsCoordinateConverter.MGRS_PATTERN.getValue()).matcher(etCoordText);
                    if (matcher.matches() && matcher.groupCount() >= 5) {
                        String square = matcher.group(5);
                        String digits = matcher.groupCount() > 5 ? matcher.group(6) : null;
                        if (MgrsCoordinateConverter.parseNumbers(square, digits) == null) {
                            mgrsConverter.status = 2;
                        } else {
                            mgrsConverter.status = 0;
                            allValid = true;
                        }
                    } else {
                        mgrsConverter.status = 2;
                    }
                }

                String errText = null;
                if (!allValid) {
                    switch (mgrsConverter.status) {
                        case 1:
                            errText = getString(R.string.err_out_of_range);
                            break;
                        case 2:
                            errText = getString(R.string.err_invalid_format);
                            break;
                        case 3:
                            errText = getString(R.string.err_no_input);
                            break;
                    }
                }

                // On success errText stays null, which clears an earlier error.
                mgrsEt.setError(errText);
                if (!allValid) {
                    return;
                }
                break;
            case 7:
                // The format at ordinal 7 has no input to check.
                allValid = true;
                break;
            case 5:
            default:
                // Any easting or northing is accepted, including zero and negative values.
                double[] nlRange = {-Double.MAX_VALUE, Double.MAX_VALUE};

                // Northing is checked first. If it fails, easting keeps its old error state and
                // allValid stays false.
                if (validateRange(northingEt, nlRange[0], nlRange[1])) {
                    allValid = validateRange(eastingEt, nlRange[0], nlRange[1]);
                }

                break;
        }

        if (!allValid) {
            return;
        }

        prepareLookup();
    }

    /**
     * Update the coordinate input fields according the passed latitude and longitude values.
     *
     * @param lat the latitude
     * @param lon the longitude
     */
    public final void updateFields(double lat, double lon) {
        // Nothing happens without a current format or its format value.
        if (currentFormat == null) {
            return;
        }
        CoordinateFormat cfItem = currentFormat.format;
        if (cfItem == null) {
            return;
        }
        switch (cfItem.ordinal()) {
        case 0:
            final NumberFormat nf = coordFormat;
            double dLon, dLat;
            // With a reference system, the incoming values are projected into it; project writes x
            // (longitude) to slot 0 and y (latitude) to slot 1.
            if (!noRefSystems && refSystem != null) {
                projRegistry.project(refSystem.code, lon, lat, tmpCoords, false, false);
                dLat = tmpCoords[1];
                dLon = tmpCoords[0];
            } else {
                dLon = lon;
                dLat = lat;
            }
            // Example: 40.689249 is written as "40.689249" and -74.0 as "-74.000000".
            latEt.setText(nf.format(dLat));
            lonEt.setText(nf.format(dLon));
            break;

        case 1: case 2:
            double lonTmp;
            int degrees;
            if (!noRefSystems && refSystem != null) {
                double[] coords = tmpCoords;
                projRegistry.project(refSystem.code, lon, lat, coords, false, false);
                double latTmpNew = coords[1];
                lonTmp = coords[0];
                lat = latTmpNew;
            } else {
                lonTmp = lon;
            }
            // Ordinals 1 and 2 share this code, and the mode depends only on whether the format is
            // LatLonDegMin. DegreeConverter is a shared instance, so the parts of each value are
            // read right after setDecimalDegrees and before the next call.
            final DmsMode mode = (currentFormat.format == CoordinateFormat.LatLonDegMin) ? DmsMode.DEGMIN : DmsMode.DEGMINSEC;
            DegreeConverter.instance().setDecimalDegrees(lat);
            degrees = DegreeConverter.instance().degrees;
            // The sign of the whole degrees sets the toggle and the field gets the magnitude,
            // which matches how validateInput strips a leading minus.
            latNsToggle.setChecked(degrees < 0);
            latDegEt.setText((String.valueOf(Math.abs(degrees))));
            latMinEt.setText(DegreeConverter.instance().format(mode));
            latSecEt.setText(DegreeCoordinate.secondFormatShort.format(DegreeConverter.instance().seconds));
            DegreeConverter.instance().setDecimalDegrees(lonTmp);
            degrees = DegreeConverter.instance().degrees;
            lonEwToggle.setChecked(degrees < 0);
            lonDegEt.setText((String.valueOf(Math.abs(degrees))));
            lonMinEt.setText(DegreeConverter.instance().format(mode));
            lonSecEt.setText(DegreeCoordinate.secondFormatShort.format(DegreeConverter.instance().seconds));
            break;
        case 3:
            UtmConverter uc = new UtmConverter();
            UtmPoint up = new UtmPoint();
            uc.convertLatLon(lat, lon, up, false);
            utmZoneEt.setText(up.zone());
            // Easting and northing are floored to whole units, so 583960.7 becomes 583960.
            eastingEt.setText(String.valueOf((int) Math.floor(up.easting)));
            northingEt.setText(String.valueOf((int) Math.floor(up.northing)));
            break;
        case 4:
            MgrsCoordinateConverter mgrsConverter = new MgrsCoordinateConverter();
            // The MGRS text has a space between its parts.
            mgrsConverter.result.separator = " ";
            mgrsEt.setText(mgrsConverter.format(lat, lon));
            break;
        case 5:
            double[] proj = tmpCoords; // inout
            // Projected grids use the format's own code, not the reference system, and show two
            // decimals, for example 1234.5 as "1234.50".
            projRegistry.project(currentFormat.code, lon, lat, proj, false, false);
            NumberFormat nfNonGrid = new DecimalFormat("##0.00", new DecimalFormatSymbols(Locale.US));
            eastingEt.setText(nfNonGrid.format(proj[0]));
            northingEt.setText(nfNonGrid.format(proj[1]));
            break;
        case 6:
        case 7:
            break;
        default:
            // Any other ordinal is treated as impossible.
            Unreachable.fail();
            return;
        }
    }

    public final void updateFieldsSafely(final double latitude, final double longitude) {
        // An IllegalArgumentException from projecting or formatting becomes an error dialog with
        // no negative button, so bad coordinates from the intent or the waypoint don't end the
        // activity. Other exceptions still propagate.
        try {
            updateFields(latitude, longitude);
        } catch (final IllegalArgumentException e) {
            BaseActionDialogFragment dlg = new BaseActionDialogFragment();
            final Bundle args = new Bundle();
            args.putString("title", getString(R.string.error_occurred));
            args.putString("msg", StreamUtils.errorMessage("", e));
            args.putBoolean("bt.neg.visible", false);
            dlg.setArguments(args);
            FragmentUtils.showDialog(this, dlg, "dialog");
        }
    }

    /** The minimap of the point (WaypointSuspendTask kind 3, run off the main thread). */
    public final android.graphics.Bitmap loadMapPreview(final CoordinatePoint point) {
        return mapHelper.renderMinimap(point.latitude, point.longitude);
    }

    /** Shows the looked-up address of the parsed point; it becomes the point's description. */
    public final void showAddress(final CoordinatePoint point, final String address) {
        // A result for an older point is dropped. The test compares references, so only the exact
        // object held in currentCoord is updated. The address becomes the point's description,
        // which showSaveDialog later splits into name and description.
        if (isFinishing() || point != currentCoord) {
            return;
        }
        point.description = address;
        adrText.setText(address);
        adrText.setVisibility(View.VISIBLE);
    }

    /** Shows the looked-up height of the parsed point. */
    public final void onLookupResult(final float altitude) {
        // This result is shown whenever the activity is not finishing; it is not matched against
        // currentCoord.
        if (isFinishing()) {
            return;
        }
        // The altitude is formatted with an empty CompassAngleState at normal text size.
        altText.setText(CompassFormat.formatAltitude(altitude, new CompassAngleState(null, null)).format(this, TextSize.NORMAL));
        altText.setVisibility(View.VISIBLE);
    }

    public final void hideResultWithAnimation() {
        // Runs only when the container is visible. The reveal shrinks from a radius equal to the
        // view's width down to 0 around the centre, and ViewHideListener is attached to the
        // animation.
        if (resultContainer.getVisibility() == View.VISIBLE) {
            View v = resultContainer;
            final int cx = v.getWidth() / 2;
            final int cy = v.getHeight() / 2;

            Animator anim = ViewAnimationUtils.createCircularReveal(v, cx, cy, v.getWidth(), 0f);
            anim.addListener(new ViewHideListener(v, (byte) 1));
            anim.start();
        }
    }

    public final void prepareLookup() {
        CoordinateItem formatItem = this.currentFormat;
        // Plugin formats never start a lookup. The method returns in both branches and calls
        // PluginSupport.unsupported only when a result is stored for the item.
        if ((formatItem != null ? formatItem.format : null) == CoordinateFormat.Plugin) {
            if (pluginResults.get(formatItem) != null) {
                PluginSupport.unsupported();
                return;
            }
            return;
        }

        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork());
        // Only the active network counts. isOnline is true when it has one of the five listed
        // transport types and false when its capabilities are null; the flag is passed to the
        // coroutine.
        boolean isOnline = capabilities != null && (capabilities.hasTransport(1) || capabilities.hasTransport(0)
                || capabilities.hasTransport(3) || capabilities.hasTransport(4) || capabilities.hasTransport(6));

        CoordinateItem item = currentFormat;
        if (item != null) {
            // lock the current orientation while the lookup runs
            if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
                    || getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_BEHIND
                    || getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_USER) {
                // A portrait or landscape configuration is pinned to the matching fixed
                // orientation; a request that is already fixed is kept as it was.
                int orientation = getResources().getConfiguration().orientation;
                switch (orientation) {
                    case 1:
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                        break;
                    case 2:
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                        break;
                    case 3:
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                        break;
                }
            } else {
                setRequestedOrientation(getRequestedOrientation());
            }

            // The address and altitude of the previous point are hidden before the new lookup. The
            // parse button is disabled here, and this method does not enable it again.
            parseButton.setEnabled(false);
            adrText.setVisibility(View.GONE);
            altText.setVisibility(View.GONE);

            switch (item.format.ordinal()) {
                case 3:
                    utmZoneEt.setError(null);
                    break;
                case 4:
                    mgrsEt.setError(null);
                    break;
                default:
                    break;
            }

            // The parse coroutine gets the format item and the online flag and is launched in the
            // main dispatcher's scope.
            CoroutineLauncher.launch(CoroutineScopes.scopeOf(DispatcherHolder.main), null, null,
                    new CoordinateParseCoroutine(this, item, isOnline), 3);
        }
    }

    /**
     * Projects (x, y) given in the item's code, with the first boolean set to true where
     * updateFields passes false, then reads slot 1 as latitude and slot 0 as longitude. The point
     * is tagged with the system's name.
     */
    public final CoordinatePoint projectToWgs(final CoordinateItem item, final double x, final double y) {
        Provider2 projReg = projRegistry;

        projReg.project(item.code, x, y, tmpCoords, true, false);
        CoordinatePoint coordinate = new CoordinatePoint(tmpCoords[1], tmpCoords[0]);
        coordinate.projName = Provider2.getName(AddWaypointFromCoordinatesActivity.this, item.code);
        return coordinate;
    }

    @Override
    public final void onDialogInput(final int action, final String[] input, final Bundle extras) {
        // A dialog result that arrives while the activity is finishing or destroyed is ignored.
        // The action code is not checked; input must hold the name and the description in that
        // order.
        if (isFinishing() || isDestroyed()) {
            return;
        }

        final CoordinatePoint coordinate = currentCoord;
        final String name = input[0];
        final String descr = input[1];

        // The point is read once, so the coroutine gets the point as it was when the dialog
        // returned; with no point nothing is saved.
        if (coordinate != null) {
            CoroutineLauncher.launch(CoroutineScopes.scopeOf(DispatcherHolder.main), null, null,
                    new AsyncTaskCoroutine(this, name, coordinate, descr, (byte) 1), 3);
        }
    }

    public final String[] parseUtmZone(final String input) {
        // Returns the first two groups of the UTM zone pattern, or null when the text doesn't
        // match the whole pattern.
        final Matcher matcher1 = ((Pattern) utmPattern.getValue()).matcher(input);
        String[] result = null;
        if (matcher1.matches() && matcher1.groupCount() >= 2) {
            result = new String[] {
                    matcher1.group(1),
                    matcher1.group(2)
            };
        }
        return result;
    }

    public final CoordinateFormatter4j createFormatter(final CoordinateItem item, final CoordinateItem proj) {
        // Only four reference codes are passed on by name; any other code, or no reference system,
        // falls back to "epsg:4326".
        String projString = "epsg:4326";

        if (proj != null) {
            int epsg = proj.code;
            projString = switch (epsg) {
                case 4267 -> "epsg:4267";
                case 4283 -> "epsg:4283";
                case 4326 -> "epsg:4326";
                case 27700 -> "epsg:27700";
                default -> projString;
            };
        }

        // Ordinals 1 and 2 share CoordinateFormatter2, and 3 and 4 share GridFormatter, each pair
        // told apart by the byte. Ordinal 5 formats in the item's own code and ignores the
        // reference system.
        return switch (item.format.ordinal()) {
            case 0 -> new ProjFormatter(this, projString);
            case 1 -> new CoordinateFormatter2(this, projString, (byte) 0);
            case 2 -> new CoordinateFormatter2(this, projString, (byte) 1);
            case 3 -> new GridFormatter((byte) 1);
            case 4 -> new GridFormatter((byte) 0);
            case 5 -> new ProjFormatter(this, item.code);
            default -> new ProjFormatter(this, projString);
        };
    }

    public final void setSecondsVisible(final boolean visible) {
        // Hides or shows the container of each seconds field and both labels, so one degree panel
        // serves both the degree-minute and the degree-minute-second format. Each field's parent
        // must be a ViewGroup.
        int vis = (visible) ? View.VISIBLE : View.GONE;

        View secField = latSecEt;
        if (secField == null) {
            Intrinsics.throwUninitializedPropertyAccessException("latSecET");
            throw null;
        }

        ViewParent parent = secField.getParent();

        ((ViewGroup) parent).setVisibility(vis);
        secField = lonSecEt;
        if (secField == null) {
            Intrinsics.throwUninitializedPropertyAccessException("lonSecET");
            throw null;
        }

        parent = secField.getParent();

        ((ViewGroup) parent).setVisibility(vis);
        View latLabel = latSecLabel;
        if (latLabel != null) {
            latLabel.setVisibility(vis);
            View lonLabel = lonSecLabel;
            if (lonLabel != null) {
                lonLabel.setVisibility(vis);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("tvLabelLonSec");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("tvLabelLatSec");
            throw null;
        }
    }

    public final void updateInputVisibility() {
        // Switches the flipper to the panel of the current format and focuses that panel's first
        // field. The panel indices are listed at inputViewFlipper.
        CoordinateItem cfItem = Objects.requireNonNull(currentFormat);
        ViewFlipper vaFlipper;
        switch (cfItem.format.ordinal()) {
        case 0:
            vaFlipper = inputViewFlipper;
            if (vaFlipper == null) {
                Intrinsics.throwUninitializedPropertyAccessException("inputViewFlipper");
                throw null;
            }

            vaFlipper.setDisplayedChild(0);
            latEt.requestFocus();
            break;
        case 1:
            // Both degree formats use child 3 and differ only in the seconds row.
            if (inputViewFlipper.getDisplayedChild() == 3) {
                setSecondsVisible(false);
            } else {
                inputViewFlipper.setDisplayedChild(3);
                setSecondsVisible(false);
            }
            break;
        case 2:
            if (inputViewFlipper.getDisplayedChild() == 3) {
                setSecondsVisible(true);
            } else {
                inputViewFlipper.setDisplayedChild(3);
                setSecondsVisible(true);
            }
            break;
        case 3:
            vaFlipper = inputViewFlipper;
            if (vaFlipper == null) {
                Intrinsics.throwUninitializedPropertyAccessException("inputViewFlipper");
                throw null;
            }

            vaFlipper.setDisplayedChild(1);
            TextView focusView = utmZoneEt;
            if (focusView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("utmZoneET");
                throw null;
            }

            focusView.requestFocus();
            break;
        case 5:
            // A flagged projected item, with reference systems available, uses the decimal panel;
            // otherwise the easting/northing panel is shown.
            if (!noRefSystems && currentFormat.flag) {
                vaFlipper = inputViewFlipper;
                if (vaFlipper != null) {
                    vaFlipper.setDisplayedChild(0);
                    latEt.requestFocus();
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("inputViewFlipper");
                    throw null;
                }
            } else {
                vaFlipper = inputViewFlipper;
                if (vaFlipper != null) {
                    vaFlipper.setDisplayedChild(1);
                    eastingEt.requestFocus();
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("inputViewFlipper");
                    throw null;
                }
            }
            break;
        case 4:
            vaFlipper = inputViewFlipper;
            if (vaFlipper != null) {
                vaFlipper.setDisplayedChild(2);
                mgrsEt.requestFocus();
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("inputViewFlipper");
                throw null;
            }
            break;
        case 6:
            vaFlipper = inputViewFlipper;
            if (vaFlipper == null) {
                Intrinsics.throwUninitializedPropertyAccessException("inputViewFlipper");
                throw null;
            }

            vaFlipper.setDisplayedChild(4);
            break;
        case 7:
            vaFlipper = inputViewFlipper;
            if (vaFlipper == null) {
                Intrinsics.throwUninitializedPropertyAccessException("inputViewFlipper");
                throw null;
            }

            vaFlipper.setDisplayedChild(0);
            break;
        default:
            Unreachable.fail();
            return;
        }

        // With reference systems present, the spinner is shown only for flagged formats and moved
        // back to the remembered refSystem. When noRefSystems is true it stays hidden, as set in
        // onCreate.
        if (!noRefSystems) {
            if (currentFormat.flag && refSystems.size() > 0) {
                latLonRefSpinner.setVisibility(View.VISIBLE);
                if (refSystem != null) {
                    int index = refSystems.indexOf(refSystem);
                    if (index != -1) {
                        latLonRefSpinner.setSelection(index);
                    }
                }
            } else {
                latLonRefSpinner.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public final void onNegativeButtonClicked(final int action) {
        // Discard in the save-changes dialog closes the screen without saving, using finish rather
        // than finishAfterTransition.
        if (action == 123) {
            finish();
        }
    }

    public final void saveEditedWaypoint() {
        Waypoint waypoint = editingWaypoint;
        // Only latitude and longitude are replaced. The waypoint's location object is changed in
        // place and must be non-null; the store then writes the waypoint and notifies.
        if (waypoint != null) {
            CoordinatePoint coord = currentCoord;
            if (coord != null) {
                WaypointStore store = (WaypointStore) WaypointStore.holder.getInstance(this);
                Location location = waypoint.location;
                location.setLatitude(coord.latitude);
                location.setLongitude(coord.longitude);
                store.updateAndNotify(waypoint);
            }
        }
    }

    /**
     * Cancelling any dialog leaves the screen and its point as they are.
     */
    @Override
    public final void onDialogCancelled(final int action) {
    }

    @Override
    public final void onPositiveButtonClicked(final int action, final Intent data) {
        // Save in the save-changes dialog does not save directly; it opens the name dialog, whose
        // result arrives in onDialogInput.
        if (action == 123) {
            if (currentCoord != null) {
                showSaveDialog(currentCoord);
            }
        }
    }
}
