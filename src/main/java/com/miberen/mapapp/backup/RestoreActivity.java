/*
 * Runs the view-based restore screen. A ViewFlipper pages between states, and four checkboxes
 * choose the waypoint, track and route databases and the waypoint photos; the restore button is
 * enabled only while a usable database box is checked. A backup URI from a picker result, the
 * intent extra or saved state goes to loadBackupFile, which shows page 2 and reads the file in a
 * coroutine. Confirming dialog request 5 launches RestoreCoroutine with the chosen options.
 * importArchive streams the zip, swapping each chosen database in through a temporary file and
 * copying photo entries into the photo folder, while an ErrorTask lives from onResume to onPause.
 */
package com.miberen.mapapp.backup;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.RemoteException;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.ViewAnimator;
import android.widget.ViewFlipper;

import com.miberen.mapapp.util.ProcessPhoenix;
import com.miberen.northamerica.free.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import kotlin.io.ByteStreamsKt;
import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import unnamed.ActivityEnhancer;
import unnamed.BaseActivity2;
import unnamed.BillingFactory;
import unnamed.BillingManager;
import unnamed.CoroutineLauncher;
import unnamed.CoroutineScopes;
import unnamed.DebugUtils;
import unnamed.DispatcherHolder;
import unnamed.DownloadListener;
import unnamed.ErrorTask;
import unnamed.TextListener;
import unnamed.TrackOrRoute;
import unnamed.NavigationListener;
import unnamed.MultiTaskCoroutine;
import unnamed.RestoreClickListener;
import unnamed.RestoreCoroutine;

/**
 * Registers itself in onCreate as the change listener of all four category boxes. The other
 * callbacks arrive through the implemented listener interfaces and BaseActivity2.
 */
public final class RestoreActivity extends BaseActivity2 implements NavigationListener, CompoundButton.OnCheckedChangeListener, DownloadListener {
    public static final int unsetValue;
    /**
     * The view fields are set once in onCreate. Each read below checks for null first and throws
     * the Kotlin uninitialized-property exception with a short name for the view.
     */
    public ViewFlipper viewFlipper;
    public TextView tvBackupApp;
    public TextView tvBackupVersion;
    public TextView tvBackupTime;
    public CheckBox waypointsCheckBox;
    public TextView waypointsCBTV;
    public CheckBox waypointPhotosCheckBox;
    public TextView waypointPhotosCBTV;
    public CheckBox tracksCheckBox;
    public TextView tracksCBTV;
    public CheckBox routesCheckBox;
    public TextView routesCBTV;
    public Button restoreButton;
    /**
     * Saved by onSaveInstanceState and read by the request-5 confirmation, which does nothing
     * while it is null.
     */
    public Uri backupFileUri;
    /**
     * Replaced by a new task in every onResume and stopped in onPause.
     */
    public ErrorTask restoreJob;

    static {
        unsetValue = 0;
    }

    public final void loadBackupFile(Uri uri) {
        ViewAnimator flipper = this.viewFlipper;
        if (flipper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewFlipper");
            throw null;
        }
        // Page 2 is shown before the null check, so a null uri still switches the flipper but
        // starts no work.
        flipper.setDisplayedChild(2);
        if (uri == null) {
            return;
        }
        // progress starts empty and is shared with the coroutine by reference.
        Ref.ObjectRef progress = new Ref.ObjectRef();
        
        CoroutineDispatcher io = Dispatchers.getIO();
        
        // The coroutine is launched on a scope built from the main dispatcher holder and carries
        // this activity, progress and uri.
        CoroutineLauncher.launch(CoroutineScopes.scopeOf(DispatcherHolder.main), null, null, 
            new MultiTaskCoroutine(this, progress, uri, null, (byte) 12),
            3);
    }

    /**
     * Copies the current zip entry into file. Any exception, including a failed open, is
     * rethrown unchecked, so the caller can tell whether the file was written.
     */
    public static void extractZipToFile(ZipInputStream stream, File file) {
        try {
            FileOutputStream stream1 = new FileOutputStream(file);
            try {
                // copyTo stops at the end of the current entry, where ZipInputStream reports end
                // of stream. The zip stream is left open so the caller's loop can move on to the
                // next entry.
                ByteStreamsKt.copyTo(stream, stream1, 8192);
            } catch (Throwable ex) {
                try {
                    throw ex;
                } catch (Throwable ex2) {
                    // closeFinally closes the output while keeping the copy failure as the
                    // exception that propagates.
                    CloseableKt.closeFinally(stream1, ex);
                    throw ex2;
                }
            }
            // Reached only after a full copy; a failure to close here also becomes the
            // RuntimeException below.
            stream1.close();
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    /**
     * Replaces the chosen databases with those of the backup and copies the waypoint photos into
     * photoDir. The old database files (with their journal files) are deleted once the new one is
     * extracted; the app is
     * restarted afterwards, so no open helper keeps the replaced files. A failure is logged and
     * thrown on to the caller, which tells the user.
     */
    public final void importArchive(Uri uri, boolean restoreWaypoints, boolean restoreTracks, boolean restoreRoutes, boolean restorePhotos, File photoDir) throws java.io.IOException {
        // Delegates to the static version with this activity as the Context.
        importArchive(this, uri, restoreWaypoints, restoreTracks, restoreRoutes, restorePhotos, photoDir);
    }

    /** The import of {@link #importArchive(Uri, boolean, boolean, boolean, boolean, File)} for any screen (the Compose one too). */
    public static void importArchive(Context context, Uri uri, boolean restoreWaypoints, boolean restoreTracks, boolean restoreRoutes, boolean restorePhotos, File photoDir) throws java.io.IOException {
        // try-with-resources closes the zip and the content stream under it on every path,
        // including the rethrow below.
        try (ZipInputStream zip = new ZipInputStream(context.getContentResolver().openInputStream(uri))) {
            ZipEntry entry;
            while ((entry = zip.getNextEntry()) != null) {
                String name = entry.getName();
                // Names must match exactly, so an entry stored as x/tracks.db is not taken for a
                // database. A database whose flag is false falls through to the photo test and is
                // ignored there too.
                boolean chosen = ("waypoints.db".equals(name) && restoreWaypoints)
                        || ("tracks.db".equals(name) && restoreTracks)
                        || ("routes.db".equals(name) && restoreRoutes);
                if (chosen) {
                    // The parent folder is created in case no database has been opened yet.
                    File dbFile = context.getDatabasePath(name);
                    dbFile.getParentFile().mkdirs();
                    // Extracting to name.restore first means a failed copy throws before anything
                    // is deleted, leaving the current database in place.
                    File tmpFile = new File(dbFile.getPath() + ".restore");
                    extractZipToFile(zip, tmpFile);
                    // The empty suffix removes the database itself. The -wal, -shm and -journal
                    // files are SQLite side files that, if left, could be applied to the new
                    // database.
                    for (String suffix : new String[]{"", "-wal", "-shm", "-journal"}) {
                        new File(dbFile.getPath() + suffix).delete();
                    }
                    // renameTo reports failure only by returning false, so the failure becomes an
                    // IOException the caller sees.
                    if (!tmpFile.renameTo(dbFile)) {
                        throw new java.io.IOException("rename failed: " + dbFile);
                    }
                } else if (restorePhotos && photoDir != null && name.startsWith("wp_photos/") && name.length() > 10) {
                    File outFile = new File(photoDir, name.substring(10));
                    // An entry name climbing out of the photo folder is skipped.
                    if (outFile.getCanonicalPath().startsWith(photoDir.getCanonicalPath() + File.separator)) {
                        photoDir.mkdirs();
                        extractZipToFile(zip, outFile);
                    }
                }
            }
        } catch (Exception e) {
            android.util.Log.e("RestoreActivity", "restore failed", e);
            throw e;
        }
    }

    // Enables the restore button when at least one enabled category is checked.
    public final void updateRestoreButton() {
        View restoreButtonView = restoreButton;
        if (restoreButtonView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("restoreBT");
            throw null;
        }
        CheckBox waypoints = waypointsCheckBox;
        if (waypoints == null) {
            Intrinsics.throwUninitializedPropertyAccessException("waypointsCB");
            throw null;
        }
        boolean enabled;
        // Boxes are tested in the order waypoints, tracks, routes, stopping at the first usable
        // one. The photo box is never consulted, so photos alone never enable the button. A
        // checked but disabled box does not count.
        if (waypoints.isEnabled() && waypoints.isChecked()) {
            enabled = true;
        } else {
            CheckBox tracks = tracksCheckBox;
            if (tracks == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tracksCB");
                throw null;
            }
            if (tracks.isEnabled() && tracks.isChecked()) {
                enabled = true;
            } else {
                CheckBox routes = routesCheckBox;
                if (routes == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("routesCB");
                    throw null;
                }
                enabled = routes.isEnabled() && routes.isChecked();
            }
        }
        restoreButtonView.setEnabled(enabled);
    }

    /**
     * Only the enabled state and the label change; the box keeps its checked value, which is why
     * the readers also test isEnabled. Example: present with backup version 5 and database version
     * 5 enables the box.
     */
    public static void setCheckBoxState(CheckBox box, TextView view, boolean checked, int backupVersion, int dbVersion, String text) {
        box.setEnabled(checked && backupVersion >= dbVersion);
        view.setText(categoryText(checked, backupVersion, dbVersion, text));
    }

    /** The text beside a category box: why it can't be chosen, else text. */
    public static String categoryText(boolean present, int backupVersion, int dbVersion, String text) {
        if (!present) {
            return "DB file not present.";
        }
        // Example: backupVersion 3 and dbVersion 4 give "DB versions not matching (4 > 3)"; an
        // equal or higher backup version returns text unchanged.
        return backupVersion >= dbVersion ? text : "DB versions not matching (" + dbVersion + " > " + backupVersion + ")";
    }

    @Override
    public final void onDialogCancelled(int i) {
    }

    @Override
    public final void onNavigationReady(TrackOrRoute state) {
        try {
            if (false) {
                throw (RemoteException) null;
            }
            // Any non-zero tracking state shows page 3 and returns; zero leaves the current page.
            if (state.getTrackingState() != 0) {
                ViewAnimator flipper = this.viewFlipper;
                if (flipper == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewFlipper");
                    throw null;
                }
                flipper.setDisplayedChild(3);
                return;
            }
        } catch (RemoteException ex) {
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK. Only requests 1 and 2 that come with an intent lead to
        // loadBackupFile, which also copes with a null getData().
        if (resultCode == -1 && (requestCode == 1 || requestCode == 2) && data != null) {
            loadBackupFile(data.getData());
        }
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // The new checked value is not used, since updateRestoreButton reads every box again.
        button.getClass();
        updateRestoreButton();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.restore);
        if (DebugUtils.DEBUG_MODE) {
            ViewGroup contentView = (ViewGroup) findViewById(android.R.id.content);
            contentView.getClass();
            DebugUtils.adjustContentView(contentView);
            ActivityEnhancer.apply(contentView);
        }
        View flipperView = findViewById(R.id.viewflipper);
        // getClass() on each found view throws NullPointerException if the layout lacks that id,
        // so a missing view fails here in onCreate.
        flipperView.getClass();
        viewFlipper = (ViewFlipper) flipperView;
        View backupAppView = findViewById(R.id.tv_backup_app);
        backupAppView.getClass();
        tvBackupApp = (TextView) backupAppView;
        View backupVersionView = findViewById(R.id.tv_backup_version);
        backupVersionView.getClass();
        tvBackupVersion = (TextView) backupVersionView;
        View backupTimeView = findViewById(R.id.tv_backup_time);
        backupTimeView.getClass();
        tvBackupTime = (TextView) backupTimeView;
        View waypointsView = findViewById(R.id.cb_restore_waypoints);
        waypointsView.getClass();
        (waypointsCheckBox = (CheckBox) waypointsView).setOnCheckedChangeListener(this);
        View waypointPhotosView = findViewById(R.id.cb_restore_waypoint_photos);
        waypointPhotosView.getClass();
        (waypointPhotosCheckBox = (CheckBox) waypointPhotosView).setOnCheckedChangeListener(this);
        View tracksView = findViewById(R.id.cb_restore_tracks);
        tracksView.getClass();
        (tracksCheckBox = (CheckBox) tracksView).setOnCheckedChangeListener(this);
        View routesView = findViewById(R.id.cb_restore_routes);
        routesView.getClass();
        (routesCheckBox = (CheckBox) routesView).setOnCheckedChangeListener(this);
        View waypointsTextView = findViewById(R.id.tv_cb_restore_waypoints);
        waypointsTextView.getClass();
        waypointsCBTV = (TextView) waypointsTextView;
        View waypointPhotosTextView = findViewById(R.id.tv_cb_restore_waypoint_photos);
        waypointPhotosTextView.getClass();
        waypointPhotosCBTV = (TextView) waypointPhotosTextView;
        // Without the hasWaypointPhotos flag, the photo box and its label are hidden. The box
        // still exists, so later reads of its checked state stay valid.
        if (!getResources().getBoolean(R.bool.hasWaypointPhotos)) {
            View photosBox = waypointPhotosCheckBox;
            if (photosBox == null) {
                Intrinsics.throwUninitializedPropertyAccessException("waypointPhotosCB");
                throw null;
            }
            photosBox.setVisibility(View.GONE);
            View photosLabel = waypointPhotosCBTV;
            if (photosLabel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("waypointPhotosCBTV");
                throw null;
            }
            photosLabel.setVisibility(View.GONE);
        }
        View tracksTextView = findViewById(R.id.tv_cb_restore_tracks);
        tracksTextView.getClass();
        tracksCBTV = (TextView) tracksTextView;
        View routesTextView = findViewById(R.id.tv_cb_restore_routes);
        routesTextView.getClass();
        routesCBTV = (TextView) routesTextView;
        ((Button) findViewById(R.id.bt_pick_file)).setOnClickListener(new RestoreClickListener(this, (byte) 0));
        View restoreView = findViewById(R.id.bt_restore);
        restoreView.getClass();
        (restoreButton = (Button) restoreView).setOnClickListener(new RestoreClickListener(this, (byte) 1));
        // Only on first creation: the BillingManager gets a TextListener tagged 23, and a URI
        // passed in the intent is loaded at once. On recreation, the saved URI comes back through
        // onRestoreInstanceState instead.
        if (savedInstanceState == null) {
            Application app = getApplication();
            app.getClass();
            BillingManager flags = BillingFactory.holder.getInstance(app);
            Application app2 = getApplication();
            app2.getClass();
            flags.runWhenReady(app2, new TextListener(this, (byte) 23));
            if (getIntent().hasExtra("backup_file_uri")) {
                loadBackupFile((Uri) getIntent().getParcelableExtra("backup_file_uri"));
            }
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Stops the task made in the matching onResume; the field keeps the stopped task until the
        // next onResume replaces it.
        ErrorTask task = restoreJob;
        if (task != null) {
            task.getClass();
            task.stop();
        }
    }

    @Override
    public final void onRestoreInstanceState(Bundle bundle) {
        bundle.getClass();
        super.onRestoreInstanceState(bundle);
        
        String backupFileUri = "backup_file_uri";
        
        // The key is present only when onSaveInstanceState had a non-null backupFileUri to save.
        if (bundle.containsKey(backupFileUri)) {
            loadBackupFile((Uri) bundle.getParcelable(backupFileUri));
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        
        // A new ErrorTask each time, receiving this activity for both of its arguments.
        restoreJob = new ErrorTask(this, this);
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        bundle.getClass();

        super.onSaveInstanceState(bundle);
        
        Uri uri = backupFileUri;

        if (uri != null) {
            bundle.putParcelable("backup_file_uri", uri);
        }
    }

    @Override
    public final void onNegativeButtonClicked(int requestCode) {
        // Request 6 restarts the whole process through ProcessPhoenix, request 7 closes the
        // screen, and any other code does nothing.
        if (requestCode != 6) {
            if (requestCode == 7) {
                finish();
                return;
            }
            return;
        }

        ProcessPhoenix.triggerRebirth(this);
    }

    @Override
    public final void onPositiveButtonClicked(int requestCode, Intent intent) {
        // Only request 5 starts a restore, and only while a backup URI is set.
        if (requestCode == 5) {
            Uri uri = backupFileUri;
            if (uri == null) {
                return;
            }
            CheckBox waypoints = waypointsCheckBox;
            if (waypoints == null) {
                Intrinsics.throwUninitializedPropertyAccessException("waypointsCB");
                throw null;
            }
            // Databases count only when their box is enabled and checked, as in
            // updateRestoreButton. Photos follow the checked state alone, so a hidden photo box
            // still counts if it is checked.
            boolean restoreWaypoints = waypoints.isEnabled() && waypoints.isChecked();
            CheckBox waypointPhotos = waypointPhotosCheckBox;
            if (waypointPhotos == null) {
                Intrinsics.throwUninitializedPropertyAccessException("waypointPhotosCB");
                throw null;
            }
            boolean restoreWaypointPhotos = waypointPhotos.isChecked();
            CheckBox tracks = tracksCheckBox;
            if (tracks == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tracksCB");
                throw null;
            }
            boolean restoreTracks = tracks.isEnabled() && tracks.isChecked();
            CheckBox routes = routesCheckBox;
            if (routes == null) {
                Intrinsics.throwUninitializedPropertyAccessException("routesCB");
                throw null;
            }
            boolean restoreRoutes = routes.isEnabled() && routes.isChecked();
            Context applicationContext = getApplicationContext();
            applicationContext.getClass();
            // getExternalFilesDir can return null when shared storage is unavailable;
            // importArchive skips every photo entry when given a null folder.
            File picturesDir = applicationContext.getExternalFilesDir(Environment.DIRECTORY_PICTURES);

            CoroutineDispatcher io = Dispatchers.getIO();

            // The restore runs in RestoreCoroutine on a main-dispatcher scope. The options are
            // passed in the order waypoints, tracks, routes, photos, then the folder.
            CoroutineLauncher.launch(CoroutineScopes.scopeOf(DispatcherHolder.main), null, null,
                    new RestoreCoroutine(this, uri, restoreWaypoints, restoreTracks, restoreRoutes, restoreWaypointPhotos, picturesDir, null),
                    3);
        }
    }
}
