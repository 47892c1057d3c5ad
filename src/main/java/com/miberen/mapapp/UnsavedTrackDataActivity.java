/*
 * Presents a screen for unsaved track data: date, duration and distance text views, plus save,
 * delete and append buttons. Each button has its own TrackDataClickListener, with codes 0, 1 and
 * 2. A map preview fragment is set up from stored preferences, with zoom controls, zoom animation,
 * tap zoom and the map chooser button turned off. Each onResume creates a fresh ErrorTask and
 * launches a LayerUrlCoroutine; onPause stops that ErrorTask. onNavigationReady keeps the
 * presenter as the inherited navigationBinder.
 */
package com.miberen.mapapp;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.miberen.northamerica.free.R;

import unnamed.ActivityEnhancer;
import unnamed.CoroutineLauncher;
import unnamed.CoroutineScopes;
import unnamed.DebugUtils;
import unnamed.DispatcherHolder;
import unnamed.ErrorTask;
import unnamed.LayerUrlCoroutine;
import unnamed.MapPreviewOptions;
import unnamed.TrackOrRoute;
import unnamed.TrackingActivity;
import unnamed.NavigationBinder;
import unnamed.NavigationListener;
import unnamed.TrackDataClickListener;

public final class UnsavedTrackDataActivity extends TrackingActivity implements NavigationListener {

    /**
     * Created in every onResume and stopped in onPause; it stays null until the first resume.
     */
    public ErrorTask locationTracker;

    public TextView dateView;
    public TextView durationView;
    public TextView distanceView;
    public TileMapPreviewFragment mapPreviewFragment;

    @Override
    public final void onNavigationReady(TrackOrRoute presenter) {
        // The cast throws ClassCastException if the presenter is not a NavigationBinder.
        this.navigationBinder = (NavigationBinder) presenter;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        if (DebugUtils.enabled) {
            ActivityEnhancer.enhance(this);
        }
        super.onCreate(bundle);

        setContentView(R.layout.dlg_unsaved_track);

        if (DebugUtils.enabled) {
            View findViewById = findViewById(android.R.id.content);
            DebugUtils.applyTo((ViewGroup) findViewById);
        }
        View findViewById2 = findViewById(R.id.tv_date);
        this.dateView = (TextView) findViewById2;

        View findViewById3 = findViewById(R.id.tv_duration);
        this.durationView = (TextView) findViewById3;

        View findViewById4 = findViewById(R.id.tv_dist);
        this.distanceView = (TextView) findViewById4;

        ((Button) findViewById(R.id.bt_save)).setOnClickListener(new TrackDataClickListener(this, (byte) 0));
        ((Button) findViewById(R.id.bt_delete)).setOnClickListener(new TrackDataClickListener(this, (byte) 1));
        ((Button) findViewById(R.id.bt_append)).setOnClickListener(new TrackDataClickListener(this, (byte) 2));

        // Any exception during preview setup is swallowed, such as a missing or wrongly typed
        // fragment. The screen then shows the preview unconfigured and the buttons still work.
        try {
            Fragment findFragmentById = getSupportFragmentManager().findFragmentById(R.id.mapPreviewFragment);
            this.mapPreviewFragment = (TileMapPreviewFragment) findFragmentById;

            // createFromPreferences can return null; the preview is then left untouched.
            MapPreviewOptions options = TileMapPreviewFragment.createFromPreferences(this, 0.0d, 0.0d, 0);
            if (options != null) {
                options.showZoomControls = false;
                options.showZoomAnimation = false;
                options.tapZoomEnabled = false;
                options.showChooseMapButton = false;
            } else {
                options = null;
            }
            if (options != null) {
                this.mapPreviewFragment.applyPreview(this, options);
            }
        } catch (Exception unused) {
        }
    }

    @Override
    public final void onPause() {
        super.onPause();

        // The local copy and null check cover a pause that comes before any resume has set the
        // field.
        ErrorTask errorTask = this.locationTracker;
        if (errorTask != null) {
            errorTask.stop();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();

        // A new tracker replaces the previous one, which the preceding onPause has already
        // stopped.
        this.locationTracker = new ErrorTask(this, this);
        // This coroutine is launched again on every resume.
        CoroutineLauncher.launch(CoroutineScopes.scopeOf(DispatcherHolder.dispatcher), null, null, new LayerUrlCoroutine(this, null, (byte) 7), 3);
    }
}
