/*
 * Shows one stored waypoint whose id arrives in the launching intent. onCreate binds its name,
 * description, icon, coordinates and altitude, wires a map preview and two switches, and fills a
 * fragment container with either the waypoint's first photo file or an animated map. The activity
 * registers with the waypoint store in onCreate and unregisters in onDestroy, so a single-id add
 * batch for the shown waypoint rebinds the views. Menu actions all read the waypoint field. The
 * remove-photo and delete dialogs carry a menu constant under "action", and
 * onPositiveButtonClicked switches on those same constants.
 */
package com.miberen.mapapp;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.miberen.northamerica.free.R;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.snackbar.Snackbar;

import java.io.File;

import kotlin.Unit;
import kotlin.collections.ArraysKt;

import unnamed.ActivityEnhancer;
import unnamed.BaseActionDialogFragment;
import unnamed.BaseActivity3;
import unnamed.ChangeType;
import unnamed.ClassIdMapper;
import unnamed.CollectionUtils;
import unnamed.CompassFormat;
import unnamed.DbItemDialog;
import unnamed.CoroutineLauncher;
import unnamed.CoroutineScopes;
import unnamed.DebugUtils;
import unnamed.DispatcherHolder;
import unnamed.DownloadListener;
import unnamed.FragmentUtils;
import unnamed.ElevationService;
import unnamed.ImageLoader;
import unnamed.LayerUrlCoroutine;
import unnamed.ListDialogListener;
import unnamed.ListSelectDialogFragment;
import unnamed.MapIconEntry;
import unnamed.MapIconProvider;
import unnamed.MapUiUtils;
import unnamed.PaintFactory;
import unnamed.PhotoRecord;
import unnamed.PreferenceListener;
import unnamed.PointOverlay;
import unnamed.ShowOrTakePhotoFragment;
import unnamed.MapTapListener;
import unnamed.StringUtils;
import unnamed.TextSize;
import unnamed.ViewAnimations;
import unnamed.Waypoint;
import unnamed.WaypointClickListener2;
import unnamed.WaypointListener;
import com.miberen.mapapp.lists.WaypointListActivity;
import unnamed.WaypointStore;

/**
 * Waypoint details activity.
 */
public final class WaypointDetailsActivity extends BaseActivity3 implements WaypointListener, ListDialogListener, DownloadListener,
        ImageLoader, MapTapListener {

    /**
     * Taken from the store's shared holder in onCreate and used by every read and write here. This
     * activity is added as its listener in onCreate and removed in onDestroy.
     */
    public WaypointStore waypointManager;
    /**
     * Minimum photo file length. onCreate only shows a photo whose file is longer than this, so an
     * empty file falls back to the map.
     */
    public static final int ZERO_VALUE = 0;

    /**
     * Item ids for Menu.add, matched in onOptionsItemSelected. MENU_REMOVE_PHOTO and MENU_DELETE
     * also serve as dialog action codes in onPositiveButtonClicked, so the values must stay
     * distinct from each other.
     */
    private static final int MENU_OPEN_WAYPOINT_LIST = 1;
    private static final int MENU_TAKE_PHOTO = 2;
    private static final int MENU_SHARE_WAYPOINT = 5;
    private static final int MENU_SHARE_IMAGE = 6;
    private static final int MENU_REMOVE_PHOTO = 7;
    private static final int MENU_FETCH_HEIGHT_DATA = 8;
    private static final int MENU_DELETE = 9;
    private static final int MENU_LAYER_URL = 11;
    private static final int MENU_SHARE_IMAGE_SCALE_TYPE = 12;
    private static final int MENU_START_NAVIGATION = 14;
    private static final int MENU_USE_WITH_OTHER_APPS = 15;
    /**
     * Checked in onRequestPermissionsResult. A granted result for this code starts takePhoto.
     */
    private static final int REQUEST_CAMERA_PERMISSIONS = 125;

    /**
     * Stays null when the intent has no id or the store has no such waypoint. Menu handlers copy
     * it to a local and test for null before using it, and onBatchAdded may replace it.
     */
    public Waypoint waypoint;
    public View rootView;
    public ImageView backgroundView;
    public TextView nameView;
    public TextView descView;
    public MapIconProvider mapIcons;
    public TextView altitudeView;
    public ViewFlipper viewFlipper;
    /**
     * Set when a menu-started elevation request begins and cleared on success or error.
     * onPrepareOptionsMenu disables the fetch item while it is true.
     */
    public boolean isFetchingAltitude;
    public CollapsingToolbarLayout collapsingToolbarLayout;

    /**
     * Fixed at true, so loadImage always takes its ViewPhotoActivity branch.
     */
    public final boolean useInternalPhotoViewer = true;
    /**
     * Assigned in the constructor because AndroidX requires registerForActivityResult to run
     * before the activity reaches the started state. Picker results are delivered to the
     * PreferenceListener passed there.
     */
    public final ActivityResultLauncher<PickVisualMediaRequest> resultLauncher;

    public WaypointDetailsActivity() {
        super();
        resultLauncher = registerForActivityResult(new ActivityResultContracts.PickVisualMedia(), new PreferenceListener(this, (byte) 2)::onResult);
    }

    /**
     * Removals are ignored, so the screen keeps showing its waypoint even if it is deleted
     * elsewhere.
     */
    @Override
    public void onBatchRemoved(ChangeType type, long[] ids) {

    }

    /**
     * Reacts only to a waypoint batch holding exactly one id equal to the shown waypoint's id. For
     * example, {42} while showing 42 reloads the waypoint, but {42, 43} is ignored even though it
     * contains 42.
     */
    @Override
    public void onBatchAdded(ChangeType type, long[] ids) {
        if (type == ChangeType.WAYPOINT && ids.length == 1 && waypoint != null) {
            if (ArraysKt.first(ids) == waypoint.id) {
                // Re-reads the waypoint from the store so its stored fields replace the held
                // object. bindWaypoint ignores a null result, but the field would still become
                // null.
                waypoint = waypointManager.getWaypoint(ArraysKt.first(ids));
                bindWaypoint(waypoint);
            }
        }
    }

    /**
     * Checks the tags in a fixed order (map, photo, progress) and returns the first match, or
     * null. Both show methods remove that match before adding their own fragment, which keeps one
     * content fragment in the container.
     */
    public static Fragment findContentFragment(FragmentManager fm) {
        Fragment f = fm.findFragmentByTag("frag_map");
        if (f != null) {
            return f;
        }
        f = fm.findFragmentByTag("frag_photo");
        if (f != null) {
            return f;
        }
        f = fm.findFragmentByTag("frag_progress");
        return f;
    }

    /**
     * Show the animated map fragment inside the fragment container.
     */
    public void showMapFragment() {
        var f = new AnimatedMapViewFragment();
        var args = new Bundle();
        args.putDouble("zoomStart", 16.01);
        args.putDouble("zoomEnd", 16.45);
        args.putBoolean("fav_bt_show", true);
        // The fragment's button shows a camera icon when the canTakePhotos resource is true,
        // otherwise an image icon.
        args.putInt("fav_bt_res_id",
                getResources().getBoolean(R.bool.canTakePhotos) ? R.drawable.ic_photo_camera_white_24dp : R.drawable.ic_image_24_white_24dp);
        // Without a loaded waypoint the fragment receives no startWp argument.
        if (waypoint != null) {
            args.putParcelable("startWp", waypoint);
        }
        f.setArguments(args);

        // The fragment's action button does the same as the show-on-map item and a map tap: it
        // opens the waypoint list.
        f.setActionClickListener(v -> openWaypointList());
        var fm = getSupportFragmentManager();
        var ft = fm.beginTransaction();
        // The old fragment is removed in the same transaction as the add, so the swap applies as
        // one step.
        var oldF = findContentFragment(fm);
        if (oldF != null) {
            ft.remove(oldF);
        }
        ft.add(R.id.frag_container, f, "frag_map");
        ft.commit();
    }

    /**
     * Show an instance of the ShowOrTakePhotoFragment
     *
     * @param photoUri    The Uri of the photo to show
     */
    public void showPhotoFragment(Uri photoUri) {
        var fm = getSupportFragmentManager();
        var f = fm.findFragmentByTag("frag_photo");
        if (f != null && f instanceof ShowOrTakePhotoFragment) {
            var so = (ShowOrTakePhotoFragment) f;
            so.showPhoto(photoUri);
        } else {
            var frag = new ShowOrTakePhotoFragment();
            var args = new Bundle();
            args.putString("photo_uri", photoUri.toString());
            frag.setArguments(args);
            var ft = fm.beginTransaction();
            ft.setCustomAnimations(R.anim.fade_in, R.anim.fade_out);
            var oldF = findContentFragment(fm);
            if (oldF != null) {
                ft.remove(oldF);
            }
            ft.add(R.id.frag_container, frag, "frag_photo");
            ft.commit();
        }
    }

    @Override
    public void loadImage(ImageView iv, Uri photoUri, File thumbFile) {
        // Title falls back to the photo string when there is no waypoint or its name is null. The
        // thumbnail path is only passed when the file exists.
        if (useInternalPhotoViewer) {
            var intent = new Intent(WaypointDetailsActivity.this, ViewPhotoActivity.class);
            if (thumbFile != null && thumbFile.exists()) {
                intent.putExtra("thumb_fpath", thumbFile.getAbsolutePath());
            }
            String wpName = waypoint == null ? getString(R.string.photo) : waypoint.name;
            if (wpName == null) {
                wpName = getString(R.string.photo);
            }
            intent.putExtra("title", wpName);
            intent.putExtra("photo_uri", String.valueOf(photoUri));
            startActivity(intent);
        } else {
            // The external-viewer branch needs a Uri. The read-grant flag lets the chosen app open
            // a content Uri from this app's provider.
            if (photoUri == null) {
                return;
            }

            var intent = new Intent(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(photoUri, "image/*");
            intent.putExtra(Intent.EXTRA_STREAM, photoUri);
            startActivity(Intent.createChooser(intent, getString(R.string.view)));
        }
    }

    /**
     * Cancel and negative buttons need no handling because dialog actions only run in
     * onPositiveButtonClicked.
     */
    @Override
    public void onDialogCancelled(int requestCode) {
    }

    @Override
    public void onNegativeButtonClicked(int requestCode) {
    }

    public void openWaypointList() {
        // The field is copied once, so the null check and the use see the same waypoint.
        var wpCpy = waypoint;
        if (wpCpy != null) {
            // The target activity class comes from the feature set, not a fixed class. It receives
            // a one-element id array in "wps_ids".
            var target = CoroutineScopes.getFeatures(this).getLayerClass();
            var intLst = new Intent(this, target);
            intLst.setAction(Intent.ACTION_VIEW);
            intLst.putExtra("com.miberen.view.what", "com.miberen.view.wpoints_ids");
            intLst.putExtra("wps_ids", new long[]{ wpCpy.id });
            startActivity(intLst);
        }
    }

    /**
     * requestCode is not checked. which indexes the scale types in the same order as the labels
     * offered by MENU_SHARE_IMAGE_SCALE_TYPE: which=3 gives FIT_CENTER, and any value outside 0..6
     * falls back to CENTER. The fragment's cache is turned off before the photo is shown again
     * with the new scale type.
     */
    @Override
    public void onListItemSelected(int requestCode, int which) {
        var so = (ShowOrTakePhotoFragment) getSupportFragmentManager().findFragmentByTag("frag_photo");
        if (so != null) {
            ImageView.ScaleType st = switch (which) {
                case 0 -> ImageView.ScaleType.CENTER;
                case 1 -> ImageView.ScaleType.CENTER_CROP;
                case 2 -> ImageView.ScaleType.CENTER_INSIDE;
                case 3 -> ImageView.ScaleType.FIT_CENTER;
                case 4 -> ImageView.ScaleType.FIT_END;
                case 5 -> ImageView.ScaleType.FIT_START;
                case 6 -> ImageView.ScaleType.FIT_XY;
                default -> ImageView.ScaleType.CENTER;
            };
            so.setUseCache(false);
            so.imageView.setScaleType(st);
            var photoUri = so.getPhotoUri();
            if (photoUri != null) {
                so.showPhoto(photoUri);
            }
        }
    }

    /**
     * Opens the system photo picker limited to images rather than a camera. The chosen item goes
     * to the listener registered in the constructor.
     */
    public void takePhoto() {
        resultLauncher.launch(new PickVisualMediaRequest.Builder()
                .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE).build());
    }

    /** The fetched height becomes the waypoint's altitude, stored and shown in place of the fetch button. */
    public void onHeightFetched(Waypoint wp, float height) {
        // Cleared first so the fetch item is enabled again the next time the menu is prepared.
        isFetchingAltitude = false;
        wp.setAltitude(height);
        waypointManager.updateAndNotify(wp);
        altitudeView.setText(CompassFormat.formatDistance(wp.getAltitude(), false, null).format(this, TextSize.NORMAL));
        // Child 0 holds the altitude text. onCreate shows child 1, with the fetch button, when the
        // location has no altitude.
        viewFlipper.setDisplayedChild(0);
    }

    /**
     * A null waypoint is ignored. The icon is looked up by sequence, and a missing icon clears the
     * background image. Coordinates, altitude and switches are not refreshed here; onCreate sets
     * them once.
     */
    public void bindWaypoint(Waypoint wp) {
        if (wp != null) {
            MapIconEntry icon = mapIcons.findIcon(wp.sequence);
            if (icon != null) {
                backgroundView.setImageResource(icon.iconRes);
            } else {
                backgroundView.setImageBitmap(null);
            }
            collapsingToolbarLayout.setTitle(wp.name);
            nameView.setText(wp.name);
            // The null test comes first because isBlank is only reached with a non-null
            // description. A null or blank description shows the null_value string.
            descView.setText((wp.description == null || StringUtils.isBlank(wp.description)) ? getString(R.string.null_value) : wp.description);

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.waypoint_details_activity);
        // The debug helpers run only when DebugUtils.enabled is set.
        if (DebugUtils.enabled) {
            var rootViewGroup = findViewById(android.R.id.content);
            DebugUtils.applyTo((ViewGroup) rootViewGroup);
            ActivityEnhancer.enhance(this);
        }
        collapsingToolbarLayout = findViewById(R.id.collapsing_toolbar);

        // -1 marks a missing extra. The edit-screen listener passes this id on unchanged, even
        // when it is -1.
        final var wpId = getIntent().getLongExtra("wp.id", -1);
        // A tap on the name or description opens the edit screen of the waypoint.
        View.OnClickListener clkName = v -> {
            Intent intent = new Intent(this, EditWaypointActivity.class);
            intent.putExtra("wpId", wpId);
            startActivity(intent);
        };

        rootView = findViewById(R.id.root);
        backgroundView = findViewById(R.id.iv_bg);
        nameView = findViewById(R.id.tv_name);
        nameView.setOnClickListener(clkName);
        descView = findViewById(R.id.tv_desc);
        descView.setOnClickListener(clkName);
        var tvDefaultCoord = (TextView) findViewById(R.id.tv_coords_default);
        altitudeView = findViewById(R.id.tv_alt);
        viewFlipper = findViewById(R.id.viewflipper);

        var tb = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(tb);

        var ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
        }

        mapIcons = new MapIconProvider(this);

        // The listener is registered before the lookup, and onDestroy undoes it unconditionally,
        // so this pairing holds even when no waypoint is found.
        waypointManager = (WaypointStore) WaypointStore.holder.getInstance(this);
        waypointManager.addListener(this);

        // With id -1 no lookup happens. The waypoint stays null and the whole block below is
        // skipped, leaving the views unbound and the container empty.
        final var wp = ((wpId != -1) ? waypointManager.getWaypoint(wpId) : null);
        this.waypoint = wp;
        if (wp != null) {
            var wpLoc = wp.location;
            bindWaypoint(wp);

            var appContext = getApplicationContext();
            // Coordinates are formatted through the application context's formatter, with a single
            // space between latitude and longitude.
            tvDefaultCoord.setText(ClassIdMapper.forContext(appContext).formatLatLon(wpLoc.getLatitude(), wpLoc.getLongitude(), " "));
            tvDefaultCoord.setOnClickListener(new WaypointClickListener2(this, wp, (byte) 0));
            var savedInstanceNull = (savedInstanceState == null);

            // Content is only chosen on first creation. After recreation the fragment manager
            // restores the previous content fragment, and adding another would stack a second one.
            if (savedInstanceNull) {
                final var photos = waypointManager.findPhotos(wp.id);
                File wpPhoto = null;
                if (!photos.isEmpty()) {
                    // Only the first photo record is considered, and it is used only if its file
                    // exists with a length above zero.
                    final var firstRec = (PhotoRecord) CollectionUtils.first((Iterable) photos);
                    var photoFile = new File(firstRec.localPath);
                    if (photoFile.exists() && photoFile.length() > ZERO_VALUE) {
                        wpPhoto = photoFile;
                    }
                }

                if (wpPhoto != null) {
                    try {
                        // The provider authority is the targetPackage string plus
                        // ".SharedFilesProvider". FileProvider.getUriForFile throws when the file
                        // is outside the provider's configured paths, and that case falls back to
                        // the map.
                        var packageName = getString(R.string.targetPackage);
                        var authority = packageName + ".SharedFilesProvider";
                        showPhotoFragment(FileProvider.getUriForFile(this, authority, wpPhoto));
                    } catch (Exception e) {
                        showMapFragment();
                    }
                } else {
                    showMapFragment();
                }
            }

            // The altitude line is shown when the location carries an altitude. Otherwise the
            // flipper switches to the fetch button.
            if (wpLoc.hasAltitude()) {
                altitudeView.setText(CompassFormat.formatDistance(wp.getAltitude(), false, null).format(this, TextSize.NORMAL));
            } else {
                viewFlipper.setDisplayedChild(1);
                var bt = findViewById(R.id.bt_fetch_altitude);
                bt.setOnClickListener(new WaypointClickListener2(this, wp, (byte) 1));
            }

            // The layout's map fragment is cast to TileMapPreviewFragment and centred on the
            // waypoint at zoom 12. When no options come back from preferences, no preview is
            // applied, but the toggle visibility is still set.
            var f = getSupportFragmentManager().findFragmentById(R.id.map);
            var mf = (TileMapPreviewFragment) f;
            var mapOptions = TileMapPreviewFragment.createFromPreferences(this, wpLoc.getLatitude(), wpLoc.getLongitude(), 12);
            if (mapOptions != null) {
                mapOptions.interactive = true;
                mapOptions.showLabel = true;
                mf.applyPreview(this, mapOptions);
                mf.setLayerCallback(WaypointDetailsActivity.this);
            }
            mf.setToggleButtonVisible(mf.getResources().getBoolean(R.bool.showLayerToggleInDetails));

            var ctx = mf.getContext();
            if (ctx != null) {
                // A point overlay is created only if the fragment has none yet; an existing one is
                // reused.
                if (mf.getWaypointOverlay() == null) {
                    var r = ctx.getResources();
                    var sp12 = r.getDimension(R.dimen.sp12);
                    var po = new PointOverlay(ctx, sp12);
                    mf.mapView.addOverlay(po, null);
                    mf.setWaypointOverlay(po);
                }
                // The waypoint is added to the overlay only once the map is ready. postInvalidate
                // then schedules a redraw from any thread.
                mf.runWhenMapReady(mapView -> {
                    mf.getWaypointOverlay().addWaypoint(wp);
                    mapView.postInvalidate();
                });
            }

            // Each switch writes straight into the waypoint object and stores only that one field.
            // It uses updatePinned or updateAutostop rather than updateAndNotify.
            var swPinned = (SwitchCompat) findViewById(R.id.switch_pinned);
            swPinned.setChecked(wp.isPinned);
            swPinned.setOnCheckedChangeListener((button, checked) -> {
                wp.isPinned = checked;
                waypointManager.updatePinned(wp);
            });

            findViewById(R.id.info_pinned).setOnClickListener(v -> Snackbar.make(swPinned, R.string.info_pinned, Snackbar.LENGTH_LONG).show());

            var swAutoStop = (SwitchCompat) findViewById(R.id.switch_autostop);
            swAutoStop.setChecked(wp.autostop);
            swAutoStop.setOnCheckedChangeListener((button, checked) -> {
                wp.autostop = checked;
                waypointManager.updateAutostop(wp);
            });

            findViewById(R.id.info_autostop).setOnClickListener(v -> Snackbar.make(swPinned, R.string.info_autostop, Snackbar.LENGTH_LONG).show());
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.getClass();
        var mi = menu.add(0, MENU_OPEN_WAYPOINT_LIST, 0, R.string.show_on_map);
        mi.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);

        // A Unicode ellipsis is appended to the label to show that a picker follows.
        mi = menu.add(0, MENU_TAKE_PHOTO, 0, getString(R.string.photo) + "\u2026");
        mi.setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);

        menu.add(0, MENU_REMOVE_PHOTO, 0, R.string.remove_photo);
        menu.add(0, MENU_FETCH_HEIGHT_DATA, 0, R.string.fetch_height_data);

        var smShare = menu.addSubMenu(R.string.share);
        smShare.add(0, MENU_SHARE_WAYPOINT, 0, R.string.waypoint);
        smShare.add(0, MENU_SHARE_IMAGE, 0, R.string.image);
        menu.add(0, MENU_USE_WITH_OTHER_APPS, 0, R.string.use_with_other_apps);

        // Items added without setShowAsAction appear only in the overflow menu.
        menu.add(0, MENU_START_NAVIGATION, 0, R.string.start_google_navigation);
        mi = menu.add(0, MENU_DELETE, 0, R.string.delete);
        mi.setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
        return true;
    }

    /**
     * Undoes the addListener call made in onCreate.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        waypointManager.removeListener(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        item.getClass();
        // Cases that break because the waypoint or photo is missing reach the final return true,
        // so the item still counts as handled. Unknown ids go to the superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;

            case MENU_OPEN_WAYPOINT_LIST:
                openWaypointList();
                return true;

            case MENU_SHARE_WAYPOINT: {
                var wpCpy = waypoint;
                if (wpCpy != null) {
                    var siDlg = new DbItemDialog();
                    var args = PaintFactory.dialogArgs(0, "dbItemType");
                    // The share dialog receives a one-element array holding the shown waypoint's
                    // id.
                    args.putLongArray("dbItemIDs", new long[]{wpCpy.id});
                    siDlg.setArguments(args);
                    FragmentUtils.showDialog(this, siDlg, "dialog");
                    return true;
                }
                break;
            }

            case MENU_SHARE_IMAGE: {
                var fa = (ShowOrTakePhotoFragment) getSupportFragmentManager().findFragmentByTag("frag_photo");
                // Sharing needs a photo fragment that holds a Uri. The MIME type is always
                // image/jpeg.
                if (fa != null && fa.getPhotoUri() != null) {
                    var shareDlgTitle = getString(R.string.image);
                    MapUiUtils.shareFile(this, fa.getPhotoUri(), shareDlgTitle, null, null, "image/jpeg");
                    return true;
                }
                break;
            }

            case MENU_TAKE_PHOTO: {
                takePhoto();
                return true;
            }

            case MENU_REMOVE_PHOTO: {
                // The confirmation dialog carries MENU_REMOVE_PHOTO as its action. Nothing is
                // removed until onPositiveButtonClicked receives that code.
                BaseActionDialogFragment bdf = new BaseActionDialogFragment();
                var args = new Bundle();
                args.putString("title", getString(R.string.remove_photo));
                args.putString("msg", getString(R.string.dlg_delete_confirm_msg));
                args.putString("bt.pos.txt", getString(R.string.delete));
                args.putInt("action", MENU_REMOVE_PHOTO);
                bdf.setArguments(args);
                FragmentUtils.showDialog(this, bdf, "dialog");
                return true;
            }

            case MENU_DELETE: {
                BaseActionDialogFragment bdf = new BaseActionDialogFragment();
                var args = new Bundle();
                args.putString("title", getString(R.string.delete));
                args.putString("msg", getString(R.string.dlg_delete_confirm_msg));
                args.putString("bt.pos.txt", getString(R.string.delete));
                args.putInt("action", MENU_DELETE);
                bdf.setArguments(args);
                FragmentUtils.showDialog(this, bdf, "dialog");
                return true;
            }

            case MENU_FETCH_HEIGHT_DATA: {
                var wpCpy = waypoint;
                if (wpCpy != null) {
                    isFetchingAltitude = true;
                    // Both callbacks return Unit.INSTANCE as Kotlin function types require.
                    // Success goes through onHeightFetched with the copied waypoint; an error only
                    // clears the flag.
                    ElevationService.fetchHeight(this, wpCpy, height -> {
                        onHeightFetched(wpCpy, height);
                        return Unit.INSTANCE;
                    }, error -> {
                        isFetchingAltitude = false;
                        return Unit.INSTANCE;
                    });
                    return true;
                }
                break;
            }

            case MENU_START_NAVIGATION: {
                var mi = waypoint;
                if (mi != null) {
                    // Returns true even when there is no waypoint, so the tap is consumed without
                    // any action.
                    ClassIdMapper.startNavigation(mi, this);
                }
                return true;
            }

            case MENU_USE_WITH_OTHER_APPS: {
                var wpCpy = waypoint;
                if (wpCpy != null) {
                    ClassIdMapper.shareWaypoint(wpCpy, this);
                    return true;
                }
                break;
            }

            case MENU_SHARE_IMAGE_SCALE_TYPE: {
                var listSelDlg = new ListSelectDialogFragment();
                var args = new Bundle();
                // The label order must match the switch in onListItemSelected, which maps list
                // positions to scale types.
                args.putStringArray("slct.arr", new String[]{
                        "Center", "Center_Crop", "Center_Inside", "Fit_Center", "Fit_End", "Fit_Start", "Fit_XY"});
                listSelDlg.setArguments(args);
                FragmentUtils.showDialog(this, listSelDlg, "dialog");
                return true;
            }

            case MENU_LAYER_URL: {
                // Each selection creates a new scope on the shared dispatcher and launches
                // LayerUrlCoroutine in it.
                var scope = CoroutineScopes.create(DispatcherHolder.dispatcher);
                CoroutineLauncher.launch(scope, null, null, new LayerUrlCoroutine(this, null, (byte) 10), 3);
                return true;
            }

            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        menu.getClass();
        // Photo-dependent items are enabled only while a fragment tagged frag_photo exists. Each
        // findItem result is null-checked before use.
        var isDisplayingPhoto = (getSupportFragmentManager().findFragmentByTag("frag_photo") != null);

        var mi = menu.findItem(MENU_REMOVE_PHOTO);
        if (mi != null) {
            mi.setEnabled(isDisplayingPhoto);
        }

        mi = menu.findItem(MENU_SHARE_IMAGE);
        if (mi != null) {
            mi.setEnabled(isDisplayingPhoto);
        }

        mi = menu.findItem(MENU_FETCH_HEIGHT_DATA);
        if (mi != null) {
            mi.setEnabled(!isFetchingAltitude);
        }

        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        permissions.getClass();
        grantResults.getClass();
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first grant result is checked, and 0 is PackageManager.PERMISSION_GRANTED. An
        // empty result array is skipped.
        if (!(grantResults.length == 0) && ArraysKt.first(grantResults) == 0) {
            if (requestCode == REQUEST_CAMERA_PERMISSIONS) {
                takePhoto();
            }
        }
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent event) {
        openWaypointList();
        return true;
    }

    @Override
    public void onPositiveButtonClicked(int requestCode, Intent data) {
        // requestCode is the action constant the confirmation dialog was given.
        switch (requestCode) {
            case MENU_REMOVE_PHOTO: {
                var wp = waypoint;
                if (wp != null) {
                    // All photos of the waypoint are deleted, and then the map replaces the photo
                    // content.
                    waypointManager.deletePhotos(wp.id);
                    showMapFragment();
                }
                break;
            }

            case MENU_DELETE: {
                var wp = waypoint;
                if (wp != null) {
                    // shortened display name; the result is not used further
                    var wpName = wp.name;
                    if (wpName != null && wpName.length() > 16) {
                        var head = wpName.substring(0, 15);
                        int blankIdx = StringUtils.indexOf(head, ' ', 0, 6);
                        if (blankIdx != -1 && blankIdx >= 8) {
                            wpName.substring(0, blankIdx).concat("\u2026");
                        } else {
                            head.concat("\u2026");
                        }
                    }
                    // Deletion runs on a coroutine on the shared dispatcher. The static
                    // pendingRefresh flag on WaypointListActivity is raised, and the activity
                    // finishes without waiting for the deletion to complete.
                    CoroutineLauncher.launch(CoroutineScopes.create(DispatcherHolder.dispatcher), null, null,
                            (scope, continuation) -> {
                                waypointManager.deleteWaypoints(new long[]{wp.id});
                                return Unit.INSTANCE;
                            }, 3);
                    WaypointListActivity.pendingRefresh = true;
                    finish();
                }
                break;
            }

            default:
                break;
        }
    }
}
