/*
 * Lets the user add a local map file as a new tile layer that is rendered by a tile layer class
 * named in the launching Intent. onCreate reads the file path and class name, instantiates the
 * layer, binds the form views and calls loadSourceFile. loadSourceFile checks the file's extension
 * and validates the file through the layer's database; a valid file fills the label and cache-name
 * fields and starts a preview load in a coroutine. Menu item 1 checks the form, pins the screen
 * orientation and launches a save coroutine with the form values, and createLocalRenderedLayer
 * writes a row to the "layers" table. The fields mapFile, provider, providerName, suffix and bbox
 * are shared by the label builders, the menus and the save step, and canSave decides whether the
 * save item is enabled.
 */
package com.miberen.mapapp;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Menu;
import android.view.WindowManager;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.miberen.northamerica.free.R;

import java.io.File;
import java.io.IOException;
import java.util.Locale;
import java.util.Objects;
import java.util.UUID;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.Dispatchers;

import unnamed.ComposableLambdas;
import unnamed.Objects2;
import unnamed.StringUtils;
import unnamed.DownloadListener;
import unnamed.ModifierUtils;
import unnamed.FilePickerMenuHandler;
import unnamed.LayerDatabaseHelper;
import unnamed.LayerOptions;
import unnamed.LayerDao;
import unnamed.OptionalText;
import unnamed.LocationFix;
import unnamed.TypeSystemContextImpl;
import unnamed.CoroutineScopes;
import unnamed.MarkerPaints;
import unnamed.TaskRunnable;
import unnamed.CoroutineLauncher;
import unnamed.DebugUtils;
import unnamed.StringTransforms;
import unnamed.TileLayer2;
import unnamed.UiUtils;
import unnamed.GeoUtils;
import unnamed.GeoBounds;
import unnamed.ActivityEnhancer;
import unnamed.DispatcherHolder;
import unnamed.ClassIdMapper;
import unnamed.ActionHandler2;
import unnamed.ViewAnimations;
import unnamed.AddLocalRenderedMapCoroutine;
import unnamed.MapProjection2;
import unnamed.BaseActivity3;
import unnamed.StreamUtils;
import unnamed.MapTaskCoroutine;
import unnamed.MapView3;
import androidx.appcompat.app.ActionBar;

/**
 * Activity for adding a local map file that is rendered into tiles by the TileLayer whose class name
 * is passed in the Intent.
 */
public final class AddLocalRenderedMapActivity extends BaseActivity3 implements TileMapViewCallback, DownloadListener {

    public static final int DEFAULT_STATE;

    static {
        DEFAULT_STATE = 0;
    }

    public int state;
    /**
     * The source map file.
     */
    public File mapFile;
    /**
     * Temporary file that is deleted when the activity is destroyed.
     */
    public File tempFile;
    public TextView tvError;
    public EditText labelEdit;
    public EditText cacheNameEdit;
    /**
     * Layer created in onCreate from the class named by the "tc_classname" extra; it stays null
     * when that class cannot be loaded or instantiated.
     */
    public TileLayer2 mapProvider;
    /**
     * Layer accepted by the last successful validation in loadSourceFile; the preview load and the
     * save step use this one, not mapProvider.
     */
    public TileLayer2 provider;
    public View previewGroup;
    public ViewGroup renderConfigGroup;
    public TileMapPreviewFragment mapPreviewFragment;
    public Point resolution;
    public String sourceSrs;
    /**
     * Filled from the preview's visible area by menu item 2, written as the "bbox" column by
     * createLocalRenderedLayer and shown in the details dialog.
     */
    public final GeoBounds bbox = new GeoBounds();
    public final GeoUtils scratchBuffer = new GeoUtils((byte) 16);
    /**
     * Parsed on save, with 0 and 20 passed as the defaults for the minimum and maximum zoom.
     */
    public EditText minZoomEdit, maxZoomEdit;
    /**
     * Set from provider.getName() when a file validates and placed inside both the label and the
     * cache name.
     */
    public String providerName;
    /**
     * Enables the save menu item in onPrepareOptionsMenu; each change is followed by
     * invalidateOptionsMenu so the menu is prepared again.
     */
    public boolean canSave;
    /**
     * Optional extra part of the label and cache name; when null it and its separator are left
     * out.
     */
    public String suffix;

    /**
     * Returns the file name without its extension and with an upper-case first letter.
     *
     * @param file The file.
     * @return The capitalized base name.
     */
    public static String getCapitalizedBaseName(File file) {
        // Example: "alps.map" gives "Alps"; a name with no dot is returned as it is, without
        // capitalization.
        String name = file.getName();
        name.getClass();
        int dotIndex = StringUtils.indexOf(name, '.', 0, 6);
        if (dotIndex != -1) {
            String baseName = name.substring(0, dotIndex);
            StringBuilder sb = new StringBuilder(baseName);
            // Locale.ROOT keeps the upper-casing the same on every device locale.
            String firstLetter = baseName.substring(0, 1).toUpperCase(Locale.ROOT);
            firstLetter.getClass();
            sb.replace(0, 1, firstLetter);
            name = sb.toString();
        }
        return name;
    }

    /**
     * Call to rebuild the label after the mapfile or the TileProvider changed.
     *
     * @param f The Mapfile.
     * @return The built label.
     */
    public String buildLabel(File f) {
        // Example: file "alps.map", providerName "Hillshade", suffix "dark" gives "Alps
        // (Hillshade, dark)"; with a null suffix it gives "Alps (Hillshade)".
        String sourceName = getCapitalizedBaseName(f);

        StringBuilder sb = new StringBuilder(StringUtils.trim(sourceName).toString());
        sb.append(" (");
        sb.append(providerName);
        if (suffix != null) {
            sb.append(", ");
            sb.append(suffix);
        }
        sb.append(")");

        return sb.toString();
    }

    /**
     * Call to rebuild the filename after the mapfile or the TileProvider changed.
     *
     * @param f The Mapfile.
     * @return The built filename
     */
    public String buildUniqueCacheName(File f) {
        // The base is built like the label but joined with dashes, so the same example gives
        // "Alps-Hillshade-dark".
        String sourceName = getCapitalizedBaseName(f);

        StringBuilder sb = new StringBuilder(StringUtils.trim(sourceName).toString());
        sb.append("-");
        sb.append(providerName);
        if (suffix != null) {
            sb.append("-");
            sb.append(suffix);
        }
        String result = sb.toString();
        // Counts up until the tile cache directory for the candidate does not exist: if
        // "Alps-Hillshade" and "Alps-Hillshade1" both exist, the loop stops at "Alps-Hillshade2".
        // The first try adds no number.
        int i = 0;
        while (true) {
            sb = new StringBuilder(result);
            if (i > 0) {
                sb.append(String.valueOf(i));
            }
            File file = ModifierUtils.getTileCacheFile(this, sb.toString());
            if (file.exists()) {
                i++;
            } else {
                break;
            }
        }
        result = sb.toString();

        // strip characters that are not allowed in file names
        char[] illegalFilenameChars = TypeSystemContextImpl.ILLEGAL_FILE_NAME_CHARS;
        // Scans the first 14 entries of the illegal-character table; as soon as one occurs in the
        // name, all 14 are removed from it and the scan ends, so a name without any of them is
        // left untouched.
        for (int i2 = 0; i2 < 14; i2++) {
            char c = illegalFilenameChars[i2];
            if (StringUtils.containsChar(result, c)) {
                for (int j = 0; j < 14; j++) {
                    char c2 = illegalFilenameChars[j];
                    result = StringTransforms.replace(result, String.valueOf(c2), "");
                }
                break;
            }
        }

        return result;
    }

    /**
     * Check if the source-file is supported via the selected tile-renderer and if so, add it to the
     * ui. Afterwards the file is loaded with the current provider.
     *
     * @param file The input file (map).
     */
    public void loadSourceFile(File file) {
        // The layer from onCreate is only adopted as provider once the file passes the checks
        // below.
        TileLayer2 provider = this.mapProvider;
        // When any of these checks fails, validation is skipped and only the preview load at the
        // end runs, with the provider from an earlier call.
        if (provider != null && file != null && file.exists() && file.isFile()) {
            String name = file.getName();
            String ext;
            if (name != null) {
                // The extension is everything after the last dot found. It is null when there is
                // no dot, which means the file is skipped. It is empty when the name ends in a
                // dot.
                int dotIndex = name.lastIndexOf('.');
                if (dotIndex != -1) {
                    if (dotIndex == name.length() - 1) {
                        ext = "";
                    } else {
                        ext = name.substring(dotIndex + 1);
                    }
                } else {
                    ext = null;
                }
            } else {
                ext = null;
            }
            if (ext != null) {
                // The layer's required files are extensions with a leading dot, compared with the
                // lower-cased file extension: "Alps.MAP" is checked as ".map". A null list accepts
                // any extension, while a file without a dot is skipped entirely.
                String[] supportedExtensions = provider.getRequiredFiles();
                boolean supported = true;
                if (supportedExtensions != null) {
                    String dotExt = ".".concat(ext.toLowerCase(Locale.ROOT));
                    supported = false;
                    for (String supportedExtension : supportedExtensions) {
                        if (Objects2.areEqual(supportedExtension, dotExt)) {
                            supported = true;
                            break;
                        }
                    }
                }
                if (supported) {
                    LayerDatabaseHelper layerHelper = CoroutineScopes.getHelper(this);
                    Context dbContext = getApplicationContext();
                    dbContext.getClass();
                    Context cacheContext = getApplicationContext();
                    cacheContext.getClass();
                    // Opens the file through the layer with the overlay cache, and validate()
                    // reports the result; a text that is not present means the file is rejected
                    // and its text is the message shown.
                    OptionalText optionalText = provider.openDatabase(dbContext, file, layerHelper.getOverlayCache(cacheContext)).validate();
                    // On rejection the error is shown, the label field is disabled and saving is
                    // turned off, and the method returns before any preview load.
                    if (!optionalText.present) {
                        TextView textView = this.tvError;
                        if (textView == null) {
                            // The view fields are bound in onCreate before loadSourceFile is
                            // called; these branches are only taken if that order is broken.
                            Objects2.throwUninitialized("tvErr");
                            throw null;
                        } else {
                            textView.setText(optionalText.text);
                            View view = this.tvError;
                            if (view != null) {
                                view.setVisibility(View.VISIBLE);
                                EditText labelField = this.labelEdit;
                                if (labelField != null) {
                                    labelField.setEnabled(false);
                                    this.canSave = false;
                                    super.invalidateOptionsMenu();
                                    return;
                                } else {
                                    Objects2.throwUninitialized("etLabel");
                                    throw null;
                                }
                            } else {
                                Objects2.throwUninitialized("tvErr");
                                throw null;
                            }
                        }
                    } else {
                        // providerName must be set before buildLabel and buildUniqueCacheName run,
                        // since both append it.
                        this.canSave = true;
                        super.invalidateOptionsMenu();

                        this.provider = provider;
                        this.mapFile = file;
                        this.providerName = provider.getName();

                        EditText labelField = this.labelEdit;
                        if (labelField != null) {
                            labelField.setText(buildLabel(file));
                            EditText cacheNameField = this.cacheNameEdit;
                            if (cacheNameField != null) {
                                cacheNameField.setText(buildUniqueCacheName(file));
                            } else {
                                Objects2.throwUninitialized("etCacheName");
                                throw null;
                            }
                        } else {
                            Objects2.throwUninitialized("etLabel");
                            throw null;
                        }
                    }
                }
            }
        }
        // Runs after a successful validation and also when the checks were skipped, as long as
        // some provider was accepted before.
        TileLayer2 currentProvider = this.provider;
        if (currentProvider != null) {
            CoroutineContext dCoroutineContext = Dispatchers.getDefault();
            // Loads the file into the preview on the shared dispatcher's scope through
            // MapTaskCoroutine.
            CoroutineLauncher.launch(CoroutineScopes.scopeOf(DispatcherHolder.dispatcher), null, null, new MapTaskCoroutine(this, file, currentProvider), 3);
        }
    }

    /**
     * Stores the map file as a new row of the "layers" table and returns the row as stored; null when
     * the insert fails or the row cannot be read back.
     */
    public static LayerOptions createLocalRenderedLayer(int minZoom, int maxZoom, TileLayer2 mapSource, AddLocalRenderedMapActivity activity, File file, String layerLabel, String lcName) {
        // The preview fragment must be attached, since its map view supplies the tile layer whose
        // stored tiles are removed first.
        Context appContext = activity.getApplicationContext();
        // Tile data already stored for the preview layer is deleted before the new row is written.
        File tileFile = ModifierUtils.getTileFile(appContext, activity.mapPreviewFragment.getTileMapView().tiledMapLayer);
        if (tileFile != null && tileFile.exists()) {
            TypeSystemContextImpl.deleteRecursively(tileFile);
        }
        String imageExtension = mapSource.getExtension();
        ContentValues values = new ContentValues();
        // The row holds the layer's class name, the absolute source path, the zoom range from the
        // form and a fixed tile size of 256.
        values.put("class", mapSource.getClass().getName());
        values.put("vctrmap_src_fpath", file.getAbsolutePath());
        values.put("user_defined", 1);
        values.put("label", layerLabel);
        values.put("lc_name", lcName);
        // A layer without an image extension is stored with an empty string instead of null.
        values.put("img_ext", imageExtension == null ? "" : imageExtension);
        values.put("min_zoom", minZoom);
        values.put("max_zoom", maxZoom);
        values.put("tilesize", 256);
        values.put("cache_intern", 0);
        values.put("bulkdownload", 1);
        values.put("offline", 1);
        values.put("category", "Local");
        // Each call stores a fresh random UUID, so two saves of the same file give two distinct
        // layers.
        values.put("uuid", UUID.randomUUID().toString());
        // bbox is written as it stands; if menu item 2 was never used it keeps whatever GeoBounds
        // starts with.
        values.put("bbox", activity.bbox.toDelimitedString());
        LayerDao layerDb = (LayerDao) LayerDatabaseHelper.getDatabaseHelper(appContext);
        long rowId = layerDb.database.insert("layers", "_id", values);
        // An insert result of -1 is treated as failure; otherwise the row is read back by its id
        // so the caller gets it as stored.
        if (rowId != -1L) {
            java.util.ArrayList<LayerOptions> list = layerDb.queryLayerRecords("_id=?", new String[]{String.valueOf(rowId)}, "_id ASC");
            if (!list.isEmpty()) {
                return list.get(0);
            }
        }
        return null;
    }

    /**
     * Dialog, map-view and touch callbacks with empty or false-returning bodies leave those events
     * unhandled on this screen.
     */
    @Override
    public void onNegativeButtonClicked(int requestCode) {
    }

    @Override
    public void onDialogCancelled(int requestCode) {
    }

    /**
     * mapFile must be set, since both name builders read its name; each call replaces the suffix
     * and rebuilds both fields.
     */
    public void onSuffixChanged(Context context, String suffix2) {
        suffix = suffix2;

        TileMapPreviewFragment tileMapPreviewFragment = this.mapPreviewFragment;
        if (tileMapPreviewFragment != null) {
            ScreenTileMapView2 tileMapView = tileMapPreviewFragment.mapView;
            if (tileMapView != null) {
                // Clears the shown tiles and stops loading before the 500 ms delayed task on the
                // map view, so the preview is not shown with tiles from the old suffix.
                tileMapView.clearTiles();
                TileMapPreviewFragment tileMapPreviewFragment2 = this.mapPreviewFragment;
                if (tileMapPreviewFragment2 != null) {
                    ScreenTileMapView2 tileMapView2 = tileMapPreviewFragment2.getTileMapView();
                    tileMapView2.stopLoading();
                    View view = previewGroup;
                    if (view != null) {
                        view.postDelayed(new TaskRunnable(tileMapView2, (byte) 3), 500);
                        EditText labelField = this.labelEdit;
                        if (labelField != null) {
                            labelField.setText(buildLabel(mapFile));
                            EditText cacheNameField = this.cacheNameEdit;
                            if (cacheNameField != null) {
                                cacheNameField.setText(buildUniqueCacheName(mapFile));
                                return;
                            } else {
                                Objects2.throwUninitialized("etCacheName");
                                throw null;
                            }
                        } else {
                            Objects2.throwUninitialized("etLabel");
                            throw null;
                        }
                    } else {
                        Objects2.throwUninitialized("groupPreview");
                        throw null;
                    }
                } else {
                    Objects2.throwUninitialized("mapPreviewFragment");
                    throw null;
                }
            } else {
                Objects2.throwUninitialized("mapView");
                throw null;
            }
        } else {
            Objects2.throwUninitialized("mapPreviewFragment");
            throw null;
        }
    }

    @Override
    public void baseScaleChanged(float scale) {
    }

    @Override
    public void headingChanged(float heading) {
    }

    @Override
    public void mapProjectionChanged(MapProjection2 mapProjection) {
        mapProjection.getClass();
    }

    @Override
    public void mapViewInited(MapView3 mapView) {
        // Once the map view is ready, a task for this activity is posted on the preview group with
        // a 250 ms delay.
        mapView.getClass();
        View view = previewGroup;
        if (view != null) {
            view.postDelayed(new TaskRunnable(this, (byte) 4), 250);
        } else {
            Objects2.throwUninitialized("groupPreview");
            throw null;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A result is forwarded only when the accepted provider's overlay holds a file-picker
        // handler in highlightShadowPaint, the result is RESULT_OK and an Intent came back.
        TileLayer2 tileLayer = this.provider;
        if (tileLayer != null) {
            MarkerPaints overlay = tileLayer.getOverlay();
            if (overlay != null) {
                FilePickerMenuHandler filePickerMenuHandler = (FilePickerMenuHandler) overlay.highlightShadowPaint;
                if (filePickerMenuHandler != null && resultCode == Activity.RESULT_OK && intent != null) {
                    filePickerMenuHandler.filePickerHelper.getValue().onActivityResult(this, requestCode, resultCode, intent, new ActionHandler2(filePickerMenuHandler, this, (byte) 12));
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        Class<?> tileLayerClass;
        super.onCreate(bundle);
        // Keeps the soft keyboard hidden when the screen opens, even though the form has text
        // fields.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        setContentView(R.layout.add_local_map);
        if (DebugUtils.enabled) {
            ViewGroup contentView = (ViewGroup) findViewById(android.R.id.content);
            contentView.getClass();
            DebugUtils.applyTo(contentView);
            ActivityEnhancer.enhance(this);
        }
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }
        Intent intent = getIntent();
        if (intent != null) {
            if (intent.hasExtra("fpath")) {
                // requireNonNull fails fast if the "fpath" extra is present but holds no string.
                this.mapFile = new File(Objects.requireNonNull(getIntent().getStringExtra("fpath")));
            }
            if (intent.hasExtra("tc_classname")) {
                String className = intent.getStringExtra("tc_classname");
                if (className != null) {
                    try {
                        // A class that cannot be loaded leaves tileLayerClass null, so mapProvider
                        // stays null and loadSourceFile skips validation.
                        tileLayerClass = Class.forName(className);
                    } catch (Exception e) {
                        tileLayerClass = null;
                    }
                } else {
                    tileLayerClass = null;
                }
            } else {
                tileLayerClass = null;
            }
        } else {
            tileLayerClass = null;
        }
        CoroutineScopes.getHelper(this);
        if (tileLayerClass != null) {
            try {
                // instantiate() does not declare these checked exceptions
                if (false) {
                    throw (IllegalAccessException) null;
                }
                if (false) {
                    throw (InstantiationException) null;
                }
                // Instantiation errors are swallowed and leave mapProvider null, with the same
                // effect as a missing class.
                this.mapProvider = (TileLayer2) LayerDatabaseHelper.instantiate(tileLayerClass);
            } catch (IllegalAccessException | InstantiationException e) {
            }
        }
        // Each getClass() call dereferences the lookup result, so a view or fragment missing from
        // the layout fails here with a NullPointerException. All views are bound before
        // loadSourceFile, which writes to the error, label and cache-name fields.
        View findViewById = findViewById(R.id.tv_error);
        findViewById.getClass();
        this.tvError = (TextView) findViewById;
        View findViewById2 = findViewById(R.id.et_label);
        findViewById2.getClass();
        this.labelEdit = (EditText) findViewById2;
        View findViewById3 = findViewById(R.id.et_lcname);
        findViewById3.getClass();
        this.cacheNameEdit = (EditText) findViewById3;
        View findViewById4 = findViewById(R.id.et_min_zoom);
        findViewById4.getClass();
        this.minZoomEdit = (EditText) findViewById4;
        View findViewById5 = findViewById(R.id.et_max_zoom);
        findViewById5.getClass();
        this.maxZoomEdit = (EditText) findViewById5;
        Fragment findFragmentById = getSupportFragmentManager().findFragmentById(R.id.map);
        findFragmentById.getClass();
        this.mapPreviewFragment = (TileMapPreviewFragment) findFragmentById;
        View findViewById6 = findViewById(R.id.group_preview);
        findViewById6.getClass();
        this.previewGroup = findViewById6;
        View findViewById7 = findViewById(R.id.group_render_config);
        findViewById7.getClass();
        this.renderConfigGroup = (ViewGroup) findViewById7;
        // A missing or non-existent file shows a toast and finishes the activity; an exception
        // from loadSourceFile only shows its message as a toast and the activity stays open.
        try {
            File file = this.mapFile;
            if (file != null && file.exists()) {
                loadSourceFile(file);
                return;
            }
            Toast.makeText(this, getString(R.string.O_does_not_exist, getString(R.string.file)), Toast.LENGTH_LONG).show();
            finish();
        } catch (Exception e) {
            Toast.makeText(this, StreamUtils.errorMessage("", e), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.getClass();
        // The item ids 1 and 2 are the ones onOptionsItemSelected handles; the save item starts in
        // whatever state onPrepareOptionsMenu sets from canSave.
        menu.add(0, 1, 0, R.string.add).setIcon(R.drawable.jk_tb_save_state).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        menu.add(0, 2, 0, R.string.set_bounds_from_mapview).setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the temporary file or directory with everything under it once the activity is
        // destroyed.
        File file = this.tempFile;
        if (file != null && file.exists()) {
            try {
                // deleteRecursively() does not declare this checked exception
                if (false) {
                    throw (IOException) null;
                }
                TypeSystemContextImpl.deleteRecursively(this.tempFile);
            } catch (IOException e) {
            }
        }
    }

    @Override
    public boolean onLongPress(float x, float y) {
        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        menuItem.getClass();
        int itemId = menuItem.getItemId();
        if (itemId == 1) {
            EditText minZoomField = this.minZoomEdit;
            if (minZoomField != null) {
                // Both zoom values are read before any check, so the defaults 0 and 20 apply
                // whenever the fields cannot be parsed.
                int minZoom = ComposableLambdas.parseIntOrDefault(minZoomField, 0);
                EditText maxZoomField = this.maxZoomEdit;
                if (maxZoomField != null) {
                    int maxZoom = ComposableLambdas.parseIntOrDefault(maxZoomField, 20);
                    EditText labelField = this.labelEdit;
                    if (labelField != null) {
                        String label = UiUtils.textOf(labelField);
                        EditText cacheNameField = this.cacheNameEdit;
                        if (cacheNameField != null) {
                            String localCacheName = UiUtils.textOf(cacheNameField);
                            // An empty cache name or one whose tile cache directory already exists
                            // is reported on the field, and true is returned so the activity stays
                            // open for correction.
                            if (localCacheName.length() == 0) {
                                EditText nameField = this.cacheNameEdit;
                                if (nameField != null) {
                                    nameField.setError(getString(R.string.err_field_must_not_be_empty));
                                    return true;
                                }
                                Objects2.throwUninitialized("etCacheName");
                                throw null;
                            }
                            Context ctx = getApplicationContext();
                            ctx.getClass();
                            File localTileRoot = ModifierUtils.getTileCacheFile(ctx, localCacheName);
                            if (localTileRoot.exists()) {
                                String errdir = getString(R.string.err_dir_0_already_exists, localTileRoot.getAbsolutePath());
                                errdir.getClass();
                                EditText nameField = this.cacheNameEdit;
                                if (nameField != null) {
                                    nameField.setError(errdir);
                                    return true;
                                }
                                Objects2.throwUninitialized("etCacheName");
                                throw null;
                            }
                            EditText nameField = this.cacheNameEdit;
                            if (nameField != null) {
                                // The old error is cleared once the name has passed both checks.
                                nameField.setError(null);
                                TileLayer2 tileLayer = this.provider;
                                // Without an accepted provider or an existing map file, nothing is
                                // launched, but the item still counts as handled.
                                if (tileLayer != null) {
                                    File file = this.mapFile;
                                    if (file != null && file.exists()) {
                                        // When the requested orientation follows the sensor, the
                                        // user or the activity behind, it is pinned to the current
                                        // configuration: portrait to portrait, landscape to
                                        // landscape, square to unspecified. Any other requested
                                        // orientation is set again unchanged.
                                        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED || getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_BEHIND || getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_USER) {
                                            int orientation = getResources().getConfiguration().orientation;
                                            if (orientation != Configuration.ORIENTATION_PORTRAIT) {
                                                if (orientation != Configuration.ORIENTATION_LANDSCAPE) {
                                                    if (orientation == Configuration.ORIENTATION_SQUARE) {
                                                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                                                    }
                                                } else {
                                                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                                                }
                                            } else {
                                                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                                            }
                                        } else {
                                            setRequestedOrientation(getRequestedOrientation());
                                        }
                                        CoroutineContext dCoroutineContext = Dispatchers.getDefault();
                                        // Hands the zoom range, provider, file, label and cache
                                        // name to the save coroutine on the shared dispatcher's
                                        // scope.
                                        CoroutineLauncher.launch(CoroutineScopes.scopeOf(DispatcherHolder.dispatcher), null, null, new AddLocalRenderedMapCoroutine(minZoom, maxZoom, tileLayer, this, file, label, localCacheName), 3);
                                    }
                                }
                                return true;
                            }
                            Objects2.throwUninitialized("etCacheName");
                            throw null;
                        }
                        Objects2.throwUninitialized("etCacheName");
                        throw null;
                    }
                    Objects2.throwUninitialized("etLabel");
                    throw null;
                }
                Objects2.throwUninitialized("etMaxZoom");
                throw null;
            }
            Objects2.throwUninitialized("etMinZoom");
            throw null;
        } else if (itemId == 2) {
            TileMapPreviewFragment tileMapPreviewFragment = this.mapPreviewFragment;
            if (tileMapPreviewFragment != null) {
                // Copies the preview's visible area into bbox, which the save step and the details
                // dialog then use.
                tileMapPreviewFragment.getTileMapView().getVisibleBounds(bbox);
                return true;
            }
            Objects2.throwUninitialized("mapPreviewFragment");
            throw null;
        } else if (itemId == 10) {
            // Item 10 builds a details text: resolution and source SRS when set, then the bbox
            // corners north-west and south-east via the coordinate formatter. mapFile must not be
            // null, since its name becomes the dialog title.
            StringBuilder sb = new StringBuilder();
            if (this.resolution != null) {
                sb.append(getString(R.string.resolution));
                sb.append(":\n");
                Point point = this.resolution;
                point.getClass();
                sb.append(String.valueOf(point.x));
                sb.append(" x ");
                Point point2 = this.resolution;
                point2.getClass();
                sb.append(String.valueOf(point2.y));
                sb.append("\n");
            }
            if (this.sourceSrs != null) {
                sb.append("\nSource SRS:\n");
                sb.append(this.sourceSrs);
                sb.append("\n");
            }
            LocationFix fmt = ClassIdMapper.resolveCoordinates(this);
            Objects.requireNonNull(bbox);
            StringBuilder details = sb.append("\nBBox:\n").append(fmt.format(bbox.north, bbox.west, " ")).append(" - ").append(fmt.format(bbox.south, bbox.east, " "));

            File sourceFile = this.mapFile;
            String name = sourceFile.getName();
            name.getClass();
            String message = details.toString();
            message.getClass();
            ViewAnimations.showDialog(this, ViewAnimations.newMessageDialog(name, message), "dialog");
            return true;
        } else if (itemId != android.R.id.home) {
            return super.onOptionsItemSelected(menuItem);
        } else {
            finish();
            return true;
        }
    }

    @Override
    public boolean preOnTouchEvent(MotionEvent motionEvent) {
        motionEvent.getClass();
        return false;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        menu.getClass();
        // The save item may be absent from the menu, so it is only updated when found.
        MenuItem findItem = menu.findItem(1);
        if (findItem != null) {
            findItem.setEnabled(this.canSave);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onRestoreInstanceState(Bundle bundle) {
        bundle.getClass();
        super.onRestoreInstanceState(bundle);
        // Runs after onCreate, so a restored file is validated again with the mapProvider created
        // there; a file that has since been deleted is ignored.
        if (bundle.containsKey("vctr.map.fpath")) {
            File file = new File(Objects.requireNonNull(bundle.getString("vctr.map.fpath")));
            if (file.exists()) {
                loadSourceFile(file);
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        bundle.getClass();
        super.onSaveInstanceState(bundle);
        File file = this.mapFile;
        // The absolute path is stored under the same key onRestoreInstanceState reads.
        if (file != null) {
            file.getClass();
            bundle.putString("vctr.map.fpath", file.getAbsolutePath());
        }
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent motionEvent) {
        motionEvent.getClass();
        return false;
    }

    @Override
    public void overZoomFactorChanged(float factor) {
    }

    @Override
    public void postOnTouchEvent(MotionEvent motionEvent) {
        motionEvent.getClass();
    }

    @Override
    public void onPositiveButtonClicked(int requestCode, Intent intent) {
        // Only a positive answer to the dialog with request code 4711 closes the activity; other
        // codes are ignored.
        if (requestCode != 4711) {
            return;
        }
        finish();
    }

    @Override
    public void zoomLevelChanged(int zoomLevel) {
    }
}
