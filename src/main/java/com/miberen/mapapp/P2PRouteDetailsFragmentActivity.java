/*
 * Reads the first id of the "routeIds" extra into routeId, then on a fresh start adds a
 * RouteDetailsFragment to rootView with the full start extras as its arguments. Dialog callbacks
 * arrive through DownloadListener. Only a positive click for request 9 with a known route does
 * anything: it launches a RouteCoroutine with task type 16 on a scope built from
 * DispatcherHolder.dispatcher. The cancel and negative callbacks are empty.
 */
package com.miberen.mapapp;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.miberen.northamerica.free.R;

import unnamed.ActivityEnhancer;
import unnamed.BaseActivity2;
import unnamed.CoroutineLauncher;
import unnamed.CoroutineScopes;
import unnamed.DebugUtils;
import unnamed.DispatcherHolder;
import unnamed.DownloadListener;
import unnamed.RouteCoroutine;
import unnamed.RouteDatabase;
import unnamed.RouteDetailsFragment;

/**
 * Hosts the route details fragment for the routes passed in the "routeIds" extra.
 */
public final class P2PRouteDetailsFragmentActivity extends BaseActivity2 implements DownloadListener {

    /**
     * -1 means no route; it is replaced only from a non-empty "routeIds" array and is checked in
     * onPositiveButtonClicked.
     */
    public long routeId = -1;

    @Override
    public final void onDialogCancelled(int position) {
    }

    @Override
    public final void onCreate(Bundle savedState) {
        if (DebugUtils.enabled) {
            // Enhancement runs before super.onCreate, while the debug styling below waits for
            // setContentView because rootView must exist first.
            ActivityEnhancer.enhance(this);
        }
        super.onCreate(savedState);
        this.setContentView(R.layout.activity_with_fragment);
        if (DebugUtils.enabled) {
            final LinearLayout rootView = this.findViewById(R.id.rootView);
            rootView.getClass();
            DebugUtils.applyTo(rootView);
        }

        final Intent intent = this.getIntent();
        Bundle extras = intent.getExtras();
        if (extras != null && extras.containsKey("routeIds")) {
            final long[] routeIds = extras.getLongArray("routeIds");
            // A missing or empty array leaves routeId at -1, so later positive clicks launch
            // nothing.
            if (routeIds != null && routeIds.length != 0) {
                this.routeId = routeIds[0];
            }
        }

        // Only on first creation: after recreation the FragmentManager restores the fragment it
        // had, and adding another would stack a second copy in rootView.
        if (savedState == null) {
            RouteDetailsFragment fragment = new RouteDetailsFragment();
            final Intent startIntent = this.getIntent();
            // The fragment gets the same extras as the activity, including the whole routeIds
            // array, not only the first id.
            fragment.setArguments(startIntent != null ? startIntent.getExtras() : null);

            final FragmentManager fm = this.getSupportFragmentManager();
            fm.getClass();

            final FragmentTransaction ft = fm.beginTransaction();
            ft.add(R.id.rootView, fragment, null);
            ft.commit();
        }

    }

    @Override
    public final void onPositiveButtonClicked(int requestCode, Intent result) {
        // Both conditions are needed: other request codes, or a start without route ids, fall
        // through with no work.
        if (requestCode == 9 && this.routeId != -1L) {
            RouteDatabase routeDatabase = (RouteDatabase) RouteDatabase.holder.get(this);
            final byte taskType = 16;
            // The RouteCoroutine gets the activity and the RouteDatabase from its holder, with
            // task type 16, and runs on a scope made from the shared dispatcher.
            CoroutineLauncher.launch(
                    CoroutineScopes.scopeOf(DispatcherHolder.dispatcher),
                    null,
                    null,
                    new RouteCoroutine(this, routeDatabase, null, taskType),
                    3);
        }

    }

    @Override
    public final void onNegativeButtonClicked(int status) {
    }
}
