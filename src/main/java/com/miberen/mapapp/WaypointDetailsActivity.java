package com.miberen.mapapp;

// TEMPORARY partial copy of src/pending/java/com/miberen/mapapp/WaypointDetailsActivity.java: the
// waypoint's values, the coordinates dialog, the map preview (centred on the waypoint, which its
// overlay shows), the pinned and autostop switches, the edit link, "show on map" and delete;
// the photo (picked by intent, stored on the waypoint, shown in the photo fragment, removed, opened
// in the photo viewer); without the map content fragment, the preview's tap and label, sharing,
// navigation and the altitude lookup. The whole file waits for its ~25 missing listener, dialog
// and coroutine pieces. Obfuscated listener objects are written as lambdas; the picked photo is
// copied on a plain thread (the whole file's coroutine body for it is not in the first commit).

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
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

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.miberen.northamerica.free.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import unnamed.ActivityEnhancer;
import unnamed.BaseActionDialogFragment;
import unnamed.BaseActivity3;
import unnamed.ChangeType;
import unnamed.ClassIdMapper;
import unnamed.CompassFormat;
import unnamed.CoordinatesDialogFragment;
import unnamed.CoroutineScopes;
import unnamed.DebugUtils;
import unnamed.DownloadListener;
import unnamed.FragmentUtils;
import unnamed.ImageLoader;
import unnamed.MapIconEntry;
import unnamed.MapIconProvider;
import unnamed.PhotoRecord;
import unnamed.PointOverlay;
import unnamed.ShowOrTakePhotoFragment;
import unnamed.StringUtils;
import unnamed.TextSize;
import unnamed.Waypoint;
import unnamed.WaypointListener;
import unnamed.WaypointStore;

public final class WaypointDetailsActivity extends BaseActivity3 implements WaypointListener, DownloadListener, ImageLoader {

    public WaypointStore waypointManager;
    public static final int ZERO_VALUE = 0;

    private static final int MENU_OPEN_WAYPOINT_LIST = 1;
    private static final int MENU_TAKE_PHOTO = 2;
    private static final int MENU_REMOVE_PHOTO = 7;
    private static final int MENU_DELETE = 9;

    public Waypoint waypoint;
    public View rootView;
    public ImageView backgroundView;
    public TextView nameView;
    public TextView descView;
    public MapIconProvider mapIcons;
    public TextView altitudeView;
    public ViewFlipper viewFlipper;
    public boolean isFetchingAltitude;
    public CollapsingToolbarLayout collapsingToolbarLayout;

    public final boolean useInternalPhotoViewer = true;
    public final ActivityResultLauncher<PickVisualMediaRequest> resultLauncher =
            registerForActivityResult(new ActivityResultContracts.PickVisualMedia(), this::onPhotoPicked);

    @Override
    public void onBatchRemoved(ChangeType type, long[] ids) {

    }

    @Override
    public void onBatchAdded(ChangeType type, long[] ids) {
        // Only a single-item update of the shown waypoint triggers a rebind; batch updates and
        // other change types are ignored, so the view can go stale after a bulk edit.
        if (type == ChangeType.WAYPOINT && ids.length == 1 && waypoint != null) {
            if (ids[0] == waypoint.id) {
                // Re-reads the waypoint from the store rather than keeping the old instance, so
                // later menu actions see the updated fields.
                waypoint = waypointManager.getWaypoint(ids[0]);
                bindWaypoint(waypoint);
            }
        }
    }

    @Override
    public void onDialogCancelled(int requestCode) {
    }

    @Override
    public void onNegativeButtonClicked(int requestCode) {
    }

    /**
     * Lookup order matters: the map fragment wins over the photo fragment, which wins over the
     * progress fragment. Returns null when none is attached, and callers then only add without
     * removing.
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
     * Show an instance of the ShowOrTakePhotoFragment
     *
     * @param photoUri    The Uri of the photo to show
     */
    public void showPhotoFragment(Uri photoUri) {
        var fm = getSupportFragmentManager();
        var f = fm.findFragmentByTag("frag_photo");
        // Reuses an existing photo fragment and only swaps its image, keeping its scale-type
        // state; a new fragment is created only when none is attached.
        if (f != null && f instanceof ShowOrTakePhotoFragment) {
            var so = (ShowOrTakePhotoFragment) f;
            so.showPhoto(photoUri);
        } else {
            var frag = new ShowOrTakePhotoFragment();
            var args = new Bundle();
            // photoUri must be non-null here; toString() would throw otherwise.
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
        // Always true, so the internal viewer branch runs; it falls back to the generic "photo"
        // title when there is no waypoint or its name is null.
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
        }
    }

    public void takePhoto() {
        resultLauncher.launch(new PickVisualMediaRequest.Builder()
                .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE).build());
    }

    /** The picked image is copied into the app's pictures folder, stored as the waypoint's photo and shown. */
    public void onPhotoPicked(Uri uri) {
        var wp = waypoint;
        if (uri == null || wp == null) {
            return;
        }
        // The file name is prefixed with the row id, as insertWaypoint names waypoint photos; the
        // time keeps it apart from the photo it replaces, which savePhoto deletes.
        var target = new File(getExternalFilesDir(android.os.Environment.DIRECTORY_PICTURES),
                wp.id + "_" + System.currentTimeMillis() + ".jpg");
        new Thread(() -> {
            try (InputStream in = getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(target)) {
                kotlin.io.ByteStreamsKt.copyTo(in, out, 8192);
            } catch (Exception e) {
                target.delete();
                return;
            }
            runOnUiThread(() -> {
                waypointManager.savePhoto(wp.id, target);
                showStoredPhoto(target);
            });
        }).start();
    }

    /** Shows the photo file through the shared files provider; returns false when it can't. */
    public boolean showStoredPhoto(File photoFile) {
        try {
            var authority = getString(R.string.targetPackage) + ".SharedFilesProvider";
            showPhotoFragment(FileProvider.getUriForFile(this, authority, photoFile));
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public void openWaypointList() {
        // Copied to a local so the null check and the id read refer to the same object even if the
        // field is replaced by an update callback.
        var wpCpy = waypoint;
        if (wpCpy != null) {
            var target = CoroutineScopes.getFeatures(this).getLayerClass();
            var intLst = new Intent(this, target);
            intLst.setAction(Intent.ACTION_VIEW);
            intLst.putExtra("com.miberen.view.what", "com.miberen.view.wpoints_ids");
            intLst.putExtra("wps_ids", new long[]{ wpCpy.id });
            startActivity(intLst);
        }
    }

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
            // A null or blank description shows the placeholder string instead of an empty line.
            descView.setText((wp.description == null || StringUtils.isBlank(wp.description)) ? getString(R.string.null_value) : wp.description);

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.waypoint_details_activity);
        if (DebugUtils.enabled) {
            var rootViewGroup = findViewById(android.R.id.content);
            DebugUtils.applyTo((ViewGroup) rootViewGroup);
            ActivityEnhancer.enhance(this);
        }
        collapsingToolbarLayout = findViewById(R.id.collapsing_toolbar);

        // -1 marks a missing id; with no waypoint, most of the screen is left unbound and no
        // content fragment is shown.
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

        waypointManager = (WaypointStore) WaypointStore.holder.getInstance(this);
        // Registered here and removed in onDestroy; every addListener needs a matching
        // removeListener or the store keeps this activity alive.
        waypointManager.addListener(this);

        final var wp = ((wpId != -1) ? waypointManager.getWaypoint(wpId) : null);
        this.waypoint = wp;
        if (wp != null) {
            var wpLoc = wp.location;
            bindWaypoint(wp);

            var appContext = getApplicationContext();
            tvDefaultCoord.setText(ClassIdMapper.forContext(appContext).formatLatLon(wpLoc.getLatitude(), wpLoc.getLongitude(), " "));
            // A tap on the coordinates opens the dialog that lists them (PointDialogFragment in the
            // whole file, the dialog reading "gpoint").
            tvDefaultCoord.setOnClickListener(v -> {
                var dialogFragment = new CoordinatesDialogFragment();
                var bundle = new Bundle();
                bundle.putParcelable("gpoint", wp.toMapPoint());
                dialogFragment.setArguments(bundle);
                FragmentUtils.showDialog(this, dialogFragment, "dialog");
            });

            // The photo is chosen only on first creation; after a restore the fragment manager
            // already holds it. An empty or missing photo file counts as no photo.
            if (savedInstanceState == null) {
                var photos = waypointManager.findPhotos(wp.id);
                if (!photos.isEmpty()) {
                    var photoFile = new File(((PhotoRecord) photos.get(0)).localPath);
                    if (photoFile.exists() && photoFile.length() > ZERO_VALUE) {
                        showStoredPhoto(photoFile);
                    }
                }
            }

            if (wpLoc.hasAltitude()) {
                altitudeView.setText(CompassFormat.formatDistance(wp.getAltitude(), false, null).format(this, TextSize.NORMAL));
            } else {
                // Child 1 of the flipper holds the fetch button shown when the location has no
                // altitude.
                viewFlipper.setDisplayedChild(1);
            }

            var f = getSupportFragmentManager().findFragmentById(R.id.map);
            var mf = (TileMapPreviewFragment) f;
            // Preview centred on the waypoint at zoom 12; when no options can be built from
            // preferences, the map is not set up.
            var mapOptions = TileMapPreviewFragment.createFromPreferences(this, wpLoc.getLatitude(), wpLoc.getLongitude(), 12);
            if (mapOptions != null) {
                mapOptions.tapZoomEnabled = true;
                mf.applyPreview(this, mapOptions);
            }
            mf.setToggleButtonVisible(mf.getResources().getBoolean(R.bool.showLayerToggleInDetails));

            var ctx = mf.getContext();
            if (ctx != null) {
                // The overlay is added only once, so re-running this on the same fragment does not
                // stack duplicate markers.
                if (mf.getWaypointOverlay() == null) {
                    var r = ctx.getResources();
                    var sp12 = r.getDimension(R.dimen.sp12);
                    var po = new PointOverlay(ctx, sp12);
                    mf.mapView.addOverlay(po, null);
                    mf.setWaypointOverlay(po);
                }
                mf.runWhenMapReady(mapView -> {
                    mf.getWaypointOverlay().addWaypoint(wp);
                    mapView.postInvalidate();
                });
            }

            var swPinned = (SwitchCompat) findViewById(R.id.switch_pinned);
            swPinned.setChecked(wp.isPinned);
            swPinned.setOnCheckedChangeListener((button, checked) -> {
                wp.isPinned = checked;
                waypointManager.updatePinned(wp);
            });

            var swAutoStop = (SwitchCompat) findViewById(R.id.switch_autostop);
            swAutoStop.setChecked(wp.autostop);
            swAutoStop.setOnCheckedChangeListener((button, checked) -> {
                wp.autostop = checked;
                waypointManager.updateAutostop(wp);
            });
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Photo actions are enabled only while the photo fragment is attached.
        var mi = menu.findItem(MENU_REMOVE_PHOTO);
        if (mi != null) {
            mi.setEnabled(getSupportFragmentManager().findFragmentByTag("frag_photo") != null);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.getClass();
        var mi = menu.add(0, MENU_OPEN_WAYPOINT_LIST, 0, R.string.show_on_map);
        mi.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);

        mi = menu.add(0, MENU_TAKE_PHOTO, 0, getString(R.string.photo) + "\u2026");
        mi.setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);

        menu.add(0, MENU_REMOVE_PHOTO, 0, R.string.remove_photo);

        mi = menu.add(0, MENU_DELETE, 0, R.string.delete);
        mi.setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        waypointManager.removeListener(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        item.getClass();
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;

            case MENU_OPEN_WAYPOINT_LIST:
                openWaypointList();
                return true;

            case MENU_TAKE_PHOTO: {
                takePhoto();
                return true;
            }

            case MENU_REMOVE_PHOTO: {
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

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onPositiveButtonClicked(int requestCode, Intent data) {
        switch (requestCode) {
            // Request codes equal the "action" values that were put into the confirm dialogs'
            // arguments.
            case MENU_REMOVE_PHOTO: {
                var wp = waypoint;
                if (wp != null) {
                    waypointManager.deletePhotos(wp.id);
                    // The map content fragment is not in this copy, so the emptied photo view is
                    // only taken away.
                    var f = getSupportFragmentManager().findFragmentByTag("frag_photo");
                    if (f != null) {
                        getSupportFragmentManager().beginTransaction().remove(f).commit();
                    }
                }
                break;
            }

            case MENU_DELETE: {
                var wp = waypoint;
                if (wp != null) {
                    waypointManager.deleteWaypoints(new long[]{wp.id});
                    finish();
                }
                break;
            }

            default:
                break;
        }
    }
}
