/*
 * Imports a geodata file given as the starting intent's data URI, then lets the user choose what
 * to import it as: tracks (type 1), waypoints (type 2) or a route (type 4). onCreate passes the
 * URI to the billing manager's runWhenReady in a ChangeNotifier; applyAnalysisResult then sets the
 * name field, radio buttons, import button and the detected-features grid from an AnalysisResult.
 * handleTaskResult removes the task and progress fragments and, on success, replaces this screen
 * with the matching list screen. The analysis result is kept in analysisResult and saved under
 * "ana.tsk.rslt", so a recreated activity reapplies it instead of starting over.
 */
package com.miberen.mapapp.wizard;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.GridLayoutAnimationController;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.miberen.northamerica.free.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import unnamed.AnalysisResult;
import unnamed.BaseActionDialogFragment;
import unnamed.BaseActivity3;
import unnamed.BillingFactory;
import unnamed.BillingManager;
import unnamed.ChangeNotifier;
import unnamed.DebugUtils;
import unnamed.ImportTypeCheckListener;
import unnamed.FileStats;
import unnamed.ImportClickListener;
import unnamed.ModifierUtils;
import unnamed.MultiTypeListAdapter;
import unnamed.NamedFlags;
import unnamed.GoProDialogFragment;
import unnamed.StringUtils;
import unnamed.ImportResult;
import unnamed.ActivityEnhancer;

/**
 * Activity to import Geo data from either .gpx, .kml, .kmz or .tcx.
 *
 */
public final class ImportGeoDataActivity extends BaseActivity3 {

    /**
     * supportedExtensions and allowedExtensions point to this same array object, so changing an
     * element through any of the three names changes all three.
     */
    public static final String[] geoExtensions = {".gpx", ".kml", ".kmz", ".tcx"};
    public static final String[] supportedExtensions = geoExtensions;
    public static final String[] allowedExtensions = supportedExtensions;
    public static final String[] geoJsonExtensions = {".json", ".geojson"};

    public EditText nameEdit;
    public GridView featuresGrid;
    public TextView statusView;
    public RadioButton waypointsRadio;
    public RadioButton trackRadio;
    public RadioButton routeRadio;
    public Button importButton;

    public Uri dataUri;
    /**
     * Set only when restored from the saved state in onCreate; onSaveInstanceState writes it back
     * only when it is non-null.
     */
    public AnalysisResult analysisResult;
    public Fragment analysisTask;
    /**
     * Stays -1 until applyAnalysisResult picks a type; its values 1, 2 and 4 are the type codes
     * that showDetectedFeatures and handleTaskResult switch on.
     */
    public int selectedType = -1;
    /**
     * Read from the "import.PREF_TYPE" extra; a value of 4 preselects the route option, but only
     * when applyAnalysisResult allows routes.
     */
    public int preferredType = -1;

    @SuppressWarnings("all")
    public final void showDetectedFeatures(AnalysisResult result, int selectedType) {
        List<NamedFlags> flags = new ArrayList<>();

        Resources r = getResources();

        switch (selectedType) {

            case 1: {
                int tracks = result.getPrimaryCount();

                // Stay 0 when there are no stats, so the labels read as zero counts instead of
                // failing on a null.
                int segments = 0, points = 0;
                if (result.stats != null) {
                    segments = result.stats.segmentCount;
                    points = result.stats.pointCount;
                }

                flags.add(new NamedFlags(r.getQuantityString(R.plurals.tracks, tracks, tracks),
                        tracks > 0, tracks > 0));

                // Marked present when there are segments or tracks, so a file with 2 tracks but 0
                // counted segments still shows segments as found.
                flags.add(new NamedFlags(r.getQuantityString(R.plurals.segments, segments, segments),
                        segments > 0 || tracks > 0, segments > 0 || tracks > 0));

                flags.add(new NamedFlags(6, r.getQuantityString(R.plurals.points, points, points), false));

                // This and the three flags below are false whenever stats is null.
                flags.add(new NamedFlags(4, getString(R.string.times),
                        result.stats != null && result.stats.hasTimes));

                flags.add(new NamedFlags(4, getString(R.string.altitudes),
                        result.stats != null && result.stats.hasTrackAltitudes));

                flags.add(new NamedFlags(4, getString(R.string.speeds),
                        result.stats != null && result.stats.hasSpeeds));

                flags.add(new NamedFlags(4, getString(R.string.accuracies),
                        result.stats != null && result.stats.hasAccuracies));

            }
            break;
            case 2:
                int waypoints = result.getWaypointCount();

                flags.add(new NamedFlags(r.getQuantityString(R.plurals.waypoints, waypoints, waypoints),
                        waypoints > 0, waypoints > 0));
                flags.add(new NamedFlags(4, getString(R.string.altitudes),
                        result.stats != null && result.stats.hasWaypointAltitudes));
                break;
            case 4:
                // Routes use the same primary count that case 1 uses for tracks.
                int routes = result.getPrimaryCount();
                flags.add(new NamedFlags(6, r.getQuantityString(R.plurals.routes, routes, routes), false));

                int points = 0;
                if (result.stats != null) {
                    points = result.stats.pointCount;
                }
                flags.add(new NamedFlags(6, r.getQuantityString(R.plurals.points, points, points), false));
                break;

        }

        // A new adapter replaces the old one on every call, so the grid shows only the latest
        // selected type.
        MultiTypeListAdapter adapter = new MultiTypeListAdapter(this, getLayoutInflater(), flags);
        featuresGrid.setAdapter(adapter);

    }

    public final void handleTaskResult(int type, ImportResult tr) {
        // Skips the fragment transaction and navigation once the activity is going away.
        if (isFinishing() || isDestroyed()) {
            // nothing to do once the activity is finishing or destroyed
            return;
        }

        FragmentManager fm = getSupportFragmentManager();

        FragmentTransaction ft = fm.beginTransaction();
        // Removing the "task" fragment also ends the back-button block in onBackPressed.
        Fragment frgTask = fm.findFragmentByTag("task");
        if (frgTask != null)
            ft.remove(frgTask);
        Fragment progressFrg = fm.findFragmentByTag("frg_pgr");
        if (progressFrg != null)
            ft.remove(progressFrg);
        ft.commit();

        // Each success case finishes this activity and opens the matching list with CLEAR_TOP;
        // tracks and routes also pass sort order 0, and a failed result or an unknown type
        // navigates nowhere.
        switch (type) {
            case 1: {
                if (tr.success) {
                    finish();
                    Intent i = new Intent().setClassName(this, "com.miberen.mapapp.lists.TrackListActivity");
                    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    i.putExtra("sort.order", 0);
                    startActivity(i);
                }
            }
            break;
            case 2: {
                if (tr.success) {
                    finish();
                    Intent i = new Intent().setClassName(this, "com.miberen.mapapp.lists.WaypointListActivity");
                    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(i);
                }
            }
            break;
            case 4: {
                if (tr.success) {
                    finish();
                    Intent i = new Intent().setClassName(this, "com.miberen.mapapp.lists.RouteListActivity");
                    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    i.putExtra("sort.order", 0);
                    startActivity(i);

                }
            }
            break;
        }

        // On success with a message, finish() has already run, so showError only sets the status
        // text and skips the dialog through its isFinishing check.
        String errMsg = tr.message;
        if (errMsg != null)
            showError(errMsg);
    }

    public final void showError(String errMsg) {
        statusView.setText(errMsg);

        // The dialog gets an error title ending in "!", the message and a hidden negative button.
        BaseActionDialogFragment dlg = new BaseActionDialogFragment();
        Bundle args = new Bundle();
        String errorLabel = getApplicationContext() == null ? "err: frs!" : getApplicationContext().getResources().getString(R.string.error);
        args.putString("title", errorLabel + "!");
        args.putString("msg", errMsg);
        args.putBoolean("bt.neg.visible", false);
        dlg.setArguments(args);
        // Shown under the "dialog" tag, the same tag onCreate removes on recreation before
        // reapplying the result, so an old dialog is not kept alongside a new one.
        if (!isFinishing() && !isDestroyed()) dlg.show(getSupportFragmentManager(), "dialog");

    }

    public final void applyAnalysisResult(AnalysisResult result) {
        if (result.success) {
            FileStats stats = result.stats;

            dataUri = result.dataUri;
            statusView.setText(R.string.data_contained);
            nameEdit.setEnabled(true);
            Application app = getApplication();
            Objects.requireNonNull(app);
            // premiumUnlocked is a static cache: once the billing manager reports premium, later
            // calls skip the query.
            boolean isPremium = ModifierUtils.premiumUnlocked;
            if (!isPremium) {
                Context ctx = app.getApplicationContext();
                BillingManager billingMgr = BillingFactory.holder.getInstance(app);
                isPremium = billingMgr.isPremium(Objects.requireNonNull(ctx));
                if (isPremium) {
                    ModifierUtils.premiumUnlocked = true;
                }
            }

            // Without premium the upgrade dialog is shown and the import button keeps the disabled
            // state set in onCreate.
            if (!isPremium) {
                GoProDialogFragment dlg = new GoProDialogFragment();
                Bundle args = new Bundle();
                args.putBoolean("piap", true);
                dlg.setArguments(args);

                if (!isFinishing() && !isDestroyed()) dlg.show(getSupportFragmentManager(), "dialog");
            } else {
                // Needs stats with at least one waypoint, point or route; null stats keeps the
                // button disabled.
                importButton.setEnabled(stats != null && (stats.waypointCount > 0 || stats.pointCount > 0 || stats.routeCount > 0));
            }

            boolean hasWaypoints = result.getWaypointCount() > 0;
            // Tracks count as present if there is a primary item, any point or any segment, even
            // with a zero primary count.
            boolean hasTracks = result.getPrimaryCount() > 0 || (stats != null ? stats.pointCount : 0) > 0 || (stats != null ? stats.segmentCount : 0) > 0;

            // Waypoints are the default choice; the tracks branch below overrides it.
            selectedType = 2;
            waypointsRadio.setChecked(true);


            if (hasTracks) {
                selectedType = 1;
                // found either only tracks or both, Waypoints and Tracks
                if (stats != null && stats.name != null && !StringUtils.isBlank(stats.name)) {
                    nameEdit.setText(stats.name);
                }

                // With exactly one primary item its route name, when not blank, replaces the name
                // taken from stats.name.
                if (result.getPrimaryCount() == 1) {
                    if (stats != null && stats.routeName != null && !StringUtils.isBlank(stats.routeName)) {
                        nameEdit.setText(stats.routeName);
                    }
                }

                if (!hasWaypoints) {
                    waypointsRadio.setEnabled(false);
                }
                trackRadio.setChecked(true);

                // Routes are offered only when bit 1 of the feature flags is set, there are fewer
                // than 2 segments and exactly one primary item; for example one track with 3
                // segments disables the route option.
                if ((result.getFeatureFlags() & 1) == 0 || (stats != null ? stats.segmentCount : 0) >= 2 || result.getPrimaryCount() != 1) {
                    routeRadio.setEnabled(false);
                } else {
                    if (this.preferredType == 4) {
                        selectedType = 4;
                        routeRadio.setChecked(true);
                    } else {
                        trackRadio.setChecked(true);
                    }
                }

                // One listener serves all three radios, and it is attached only in the tracks
                // branch.
                ImportTypeCheckListener lstnr = new ImportTypeCheckListener(this, result);
                waypointsRadio.setOnCheckedChangeListener(lstnr);
                trackRadio.setOnCheckedChangeListener(lstnr);
                routeRadio.setOnCheckedChangeListener(lstnr);

            } else if (hasWaypoints) {
                // found only Waypoints
                if (stats != null && stats.name != null && !StringUtils.isBlank(stats.name)) {
                    nameEdit.setText(stats.name);
                }

                if (result.getWaypointCount() == 1) {
                    if (stats != null && stats.waypointName != null && !StringUtils.isBlank(stats.waypointName)) {
                        nameEdit.setText(stats.waypointName);
                    }
                }

                // Only a feature flag value of exactly 2 disables the track and route options
                // here; other values leave them as they were.
                if (result.getFeatureFlags() == 2) {
                    trackRadio.setEnabled(false);
                    routeRadio.setEnabled(false);
                }
            }

            // Selecting the suggested name lets typing replace it at once.
            if (nameEdit.isEnabled())
                nameEdit.selectAll();

        } else {

            // A failure without a message shows nothing here and falls through to the check below.
            if (result.message != null) {
                statusView.setText(getApplicationContext() == null ? "err: frs!" : getApplicationContext().getResources().getString(R.string.error));
                showError(result.message);
            }
        }

        // On failure selectedType keeps its earlier value, so a first failed run draws an empty
        // grid; a failure with a message and zero flags is not reported twice because the else-if
        // needs success or a null message.
        if (result.getFeatureFlags() != 0) {
            showDetectedFeatures(result, selectedType);
        } else if (result.success || result.message == null) {
            @SuppressWarnings("ConstantConditions")
            String errMsg = result.message != null ? result.message : getString(R.string.unknown_type);
            showError(errMsg);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        BillingFactory.holder.getInstance(getApplication());
    }

    @Override
    public final void onBackPressed() {
        FragmentManager fm = getSupportFragmentManager();

        Fragment f = fm.findFragmentByTag("task");
        // While the "task" fragment exists, back only shows a toast, so the activity is not closed
        // mid-operation.
        if (f != null) {
            Toast.makeText(this, R.string.op_in_progress, Toast.LENGTH_SHORT).show();
            return;
        }

        super.onBackPressed();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        // Hides the soft keyboard when the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.Import) + " (" + getString(R.string.app_name) + ")");
        setContentView(R.layout.import_data2);

        if (DebugUtils.enabled) {
            ViewGroup v = findViewById(android.R.id.content);
            DebugUtils.applyTo(v);
            ActivityEnhancer.enhance(this);
        }

        nameEdit = findViewById(R.id.et_name);
        featuresGrid = findViewById(R.id.gridview_detected_features);
        Animation fadeInAnim = AnimationUtils.loadAnimation(this, R.anim.fade_in);
        // Grid items fade in, each staggered by a delay of 0.2 of the animation.
        GridLayoutAnimationController controller = new GridLayoutAnimationController(fadeInAnim, 0.2f, 0.2f);
        featuresGrid.setLayoutAnimation(controller);

        statusView = findViewById(R.id.tv_status);
        waypointsRadio = findViewById(R.id.rb_waypoints);
        trackRadio = findViewById(R.id.rb_track);
        routeRadio = findViewById(R.id.rb_route);
        importButton = findViewById(R.id.bt_import);
        // Stays disabled until applyAnalysisResult finds premium access and importable data.
        importButton.setEnabled(false);
        importButton.setOnClickListener(new ImportClickListener(this, (byte) 0));
        findViewById(R.id.bt_cancel).setOnClickListener(new ImportClickListener(this, (byte) 1));

        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey("ana.tsk.rslt")) {
                analysisResult = savedInstanceState.getParcelable("ana.tsk.rslt");
            }
        }

        // A restored result is reapplied without analysing the file again.
        AnalysisResult res = analysisResult;
        if (res != null) {
            Fragment restoredDlg = getSupportFragmentManager().findFragmentByTag("dialog");
            if (restoredDlg != null) {
                getSupportFragmentManager().beginTransaction().remove(restoredDlg).commit();
            }
            applyAnalysisResult(res);
        } else {

            Intent i = getIntent();
            if (i != null) {
                this.preferredType = i.getIntExtra("import.PREF_TYPE", this.preferredType);
                dataUri = i.getData();
                // Without a data URI there is nothing to analyse, so an error is shown and the
                // import button stays disabled.
                if (dataUri == null) {
                    showError(getString(R.string.error_occurred));
                    return;
                }

                BillingFactory.holder.getInstance(getApplication()).runWhenReady(getApplication(), new ChangeNotifier(this, dataUri, (byte) 14));
            }
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        Objects.requireNonNull(outState);

        super.onSaveInstanceState(outState);

        AnalysisResult res = analysisResult;
        if (res != null) {
            outState.putParcelable("ana.tsk.rslt", res);
        }
    }

}
