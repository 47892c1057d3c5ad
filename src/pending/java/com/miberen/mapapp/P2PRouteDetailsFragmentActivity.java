package com.miberen.mapapp;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.FragmentManager;

import com.miberen.northamerica.free.R;

import unnamed.ActivityEnhancer;
import unnamed.BaseActivity2;
import unnamed.CoroutineLauncher;
import unnamed.CoroutineScopes;
import unnamed.DebugUtils;
import unnamed.DispatcherContext;
import unnamed.DispatcherHolder;
import unnamed.DispatcherPool;
import unnamed.DownloadListener;
import unnamed.RouteCoroutine;
import unnamed.RouteDatabase;
import unnamed.RouteDetailsFragment;

/**
 * Hosts the route details fragment for the routes passed in the "routeIds" extra.
 */
public final class P2PRouteDetailsFragmentActivity extends BaseActivity2 implements DownloadListener {

    /**
     * -1 means that no route id was passed in; the first id in "routeIds" is the one used.
     */
    public long routeId = -1;

    @Override
    public final void onTabSelected(int position) {
    }

    @Override
    public final void onCreate(Bundle savedState) {
        if (DebugUtils.enabled) {
            ActivityEnhancer.enhance(this);
        }
        super.onCreate(savedState);
        this.setContentView(R.layout.activity_with_fragment);
        if (DebugUtils.enabled) {
            final LinearLayout rootView = this.findViewById(R.id.rootView);
            rootView.getClass();
            DebugUtils.highlight(rootView);
        }

        final Intent intent = this.getIntent();
        Bundle extras = intent.getExtras();
        if (extras != null && extras.containsKey("routeIds")) {
            final long[] routeIds = extras.getLongArray("routeIds");
            if (routeIds != null && routeIds.length != 0) {
                this.routeId = ActivityEnhancer.firstOf(routeIds);
            }
        }

        // The fragment is added only on first creation, because after a restore the fragment
        // manager brings it back itself.
        if (savedState == null) {
            RouteDetailsFragment fragment = new RouteDetailsFragment();
            final Intent startIntent = this.getIntent();
            // The fragment receives the launch extras, including "routeIds", as its arguments.
            fragment.setArguments(startIntent != null ? startIntent.getExtras() : null);

            final FragmentManager fm = this.getSupportFragmentManager();
            fm.getClass();

            final BackStackRecord ft = new BackStackRecord(fm);
            ft.doAddOp(R.id.rootView, fragment, null, 1);
            ft.i();
        }

    }

    @Override
    public final void handleResult(int requestCode, Intent result) {
        // Request code 9 starts a background route task of type 16, and only when a route id is
        // known.
        if (requestCode == 9 && this.routeId != -1L) {
            RouteDatabase routeDatabase = (RouteDatabase) RouteDatabase.routeItemSortKey.get(this);
            DispatcherContext dispatcherContext = DispatcherPool.context;
            final byte taskType = 16;
            CoroutineLauncher.launch(
                    CoroutineScopes.createScope(DispatcherHolder.dispatcher),
                    null,
                    null,
                    new RouteCoroutine(this, routeDatabase, null, taskType),
                    3);
        }

    }

    @Override
    public final void onStatusChanged(int status) {
    }
}
