/*
 * Serves two roles chosen by the constructor, with Object fields whose meaning depends on the
 * role. Each method casts those fields to its own role's types, so it works only on an instance
 * built for that role. Built with an executor, it opens asset streams, tells its listener about
 * compressed assets and posts numbered messages to the executor. Built with the map activity, it
 * runs the search action mode: onCreateActionMode inflates the search bar, attaches the query and
 * suggestion listeners and fades out the toolbar, and onDestroyActionMode ends search mode and
 * clears the controller's reference to the callback.
 */
package unnamed;

import android.content.res.AssetManager;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.appcompat.view.ActionMode;
import androidx.appcompat.widget.SearchView;

import com.miberen.northamerica.free.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.Serializable;
import java.util.concurrent.Executor;

public final class SearchActionModeCallback implements ActionMode.Callback {
    public Object searchView;
    public Object viewFlipper;
    public Object searchTermView;
    public boolean initialized;
    public final Object store;
    public final Object host;
    public final Object contextOrListener;
    public Object cachedResult;

    /**
     * Asset role: host holds the executor, contextOrListener the listener, searchView the name and
     * viewFlipper the file, and initialized stays false; the AssetManager is not kept, so
     * openAssetStream takes one again.
     */
    public SearchActionModeCallback(AssetManager assetManager, Executor executor, AssetListener assetLoadingDownloadTracker, String name, File file) {
        this.initialized = false;
        this.host = executor;
        this.contextOrListener = assetLoadingDownloadTracker;
        this.searchView = name;
        this.viewFlipper = file;
        int i = Build.VERSION.SDK_INT;
        // API level 31 and above gets API_31, 28 to 30 share API_28, 27 and 26 get their own
        // arrays, and anything below 26 leaves store null.
        this.store = i >= 31 ? CoroutineScopes.API_31 : (byte[]) (i == 30 ? CoroutineScopes.API_28 : (i == 29 ? CoroutineScopes.API_28 : (i == 28 ? CoroutineScopes.API_28 : (i == 27 ? CoroutineScopes.API_27 : (i != 26 ? null : CoroutineScopes.API_26)))));
    }

    /**
     * Map role: host is the activity, contextOrListener its application context, and store the
     * SearchManager for that context.
     */
    public SearchActionModeCallback(BaseMapActivity baseMapActivity) {
        this.host = baseMapActivity;
        this.contextOrListener = baseMapActivity.getApplicationContext();
        this.store = SearchManager.instance(baseMapActivity.getApplicationContext());
        this.initialized = true;
    }

    /**
     * openFd works only on assets stored uncompressed. Any FileNotFoundException returns null, and
     * one whose message mentions compression also notifies the listener. Other IOExceptions
     * propagate.
     */
    public final FileInputStream openAssetStream(AssetManager assetManager, String str) throws IOException {
        try {
            return assetManager.openFd(str).createInputStream();
        } catch (FileNotFoundException e) {
            String message = e.getMessage();
            if (message != null && message.contains("compressed")) {
                ((AssetListener) this.contextOrListener).onCompressedAsset();
            }
            return null;
        }
    }

    /**
     * Runs an ExecutorTask2 carrying this callback, the code and the payload on the executor in
     * host, so it needs an instance from the asset constructor.
     */
    public final void postMessage(int i, Serializable serializable) {
        ((Executor) this.host).execute(new ExecutorTask2(this, i, serializable));
    }

    @Override
    public final boolean onActionItemClicked(ActionMode actionMode, MenuItem menuItem) {
        return false;
    }

    @Override
    public final void onDestroyActionMode(ActionMode actionMode) {
        // The cast to the activity holds only in the map role.
        BaseMapActivity baseMapActivity = (BaseMapActivity) this.host;
        baseMapActivity.endSearchMode();
        ActionModeHelper actionModeController = baseMapActivity.actionModeController;
        if (actionModeController != null) {
            actionModeController.actionModeCallback = null;
        }
    }

    @Override
    public final boolean onCreateActionMode(ActionMode actionMode, Menu anchorsInfo) {
        BaseMapActivity baseMapActivity = (BaseMapActivity) this.host;
        View content = LayoutInflater.from(baseMapActivity).inflate(R.layout.actionmode_search, null, false);
        View flipper = content.findViewById(R.id.viewflipper);
        // Calling getClass on each lookup throws NullPointerException at once if the layout lacks
        // that view.
        flipper.getClass();
        this.viewFlipper = (ViewFlipper) flipper;
        View term = content.findViewById(R.id.tvSearchTerm);
        term.getClass();
        this.searchTermView = (TextView) term;
        View search = content.findViewById(R.id.searchview);
        search.getClass();
        this.searchView = (SearchView) search;
        SearchView searchView = (SearchView) this.searchView;
        searchView.setIconifiedByDefault(false);
        SearchView searchView2 = (SearchView) this.searchView;
        if (searchView2 == null) {
            Objects2.throwUninitialized("searchView");
            throw null;
        }
        // Query and suggestion events go to helper objects of kinds 25 and 23, each holding this
        // callback.
        searchView2.setOnQueryTextListener(new AdapterHolder(this, (byte) 25));
        SearchView searchView3 = (SearchView) this.searchView;
        if (searchView3 == null) {
            Objects2.throwUninitialized("searchView");
            throw null;
        }
        searchView3.setOnSuggestionListener(new MultiRoleHolder(this, (byte) 23));
        actionMode.setCustomView(content);
        SearchView searchView4 = (SearchView) this.searchView;
        if (searchView4 == null) {
            Objects2.throwUninitialized("searchView");
            throw null;
        }
        searchView4.requestFocus();
        // The toolbar fades out only after the custom view is set; returning true lets the mode
        // start.
        baseMapActivity.fadeOutToolbar();
        return true;
    }

    @Override
    public final boolean onPrepareActionMode(ActionMode actionMode, Menu anchorsInfo) {
        // Returning false reports that the menu was not changed.
        return false;
    }
}
