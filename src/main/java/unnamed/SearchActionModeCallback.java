package unnamed;

// TEMPORARY partial copy of src/pending/java/unnamed/SearchActionModeCallback.java: only the role
// of the map's search action mode (the constructor with the map activity), until the whole file
// comes in and replaces it. Mended in this copy: the query listener (AdapterHolder kind 25 in the
// whole file) is this callback, whose submit runs the search through SearchManager (the whole
// file's LayerFileWorker kind 29); the suggestion listener (MultiRoleHolder kind 23) is left out,
// as no suggestions are set on the field; on close the toolbar comes back (showToolbar, for the
// missing endSearchMode) and the controller's references to the mode are cleared.

import android.location.Location;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import androidx.appcompat.view.ActionMode;
import androidx.appcompat.widget.SearchView;
import androidx.lifecycle.LifecycleOwnerKt;

import com.miberen.northamerica.free.R;

import java.util.ArrayList;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;

/**
 * Action-mode callback that swaps the toolbar for a search view; a submitted query is searched
 * in the visible part of the map and near the last known position, and the hits are shown.
 */
public final class SearchActionModeCallback implements ActionMode.Callback, SearchView.OnQueryTextListener {
    public Object searchView;
    public Object viewFlipper;
    public Object searchTermView;
    public boolean initialized;
    public final Object store;
    public final Object host;
    public final Object contextOrListener;
    public ActionMode actionMode;

    public SearchActionModeCallback(BaseMapActivity baseMapActivity) {
        this.host = baseMapActivity;
        this.contextOrListener = baseMapActivity.getApplicationContext();
        this.store = SearchManager.instance(baseMapActivity.getApplicationContext());
        this.initialized = true;
    }

    @Override
    public final boolean onActionItemClicked(ActionMode actionMode, MenuItem menuItem) {
        return false;
    }

    @Override
    public final void onDestroyActionMode(ActionMode actionMode) {
        BaseMapActivity baseMapActivity = (BaseMapActivity) this.host;
        baseMapActivity.showToolbar();
        ActionModeHelper actionModeController = baseMapActivity.actionModeController;
        if (actionModeController != null) {
            actionModeController.searchActionMode = null;
            actionModeController.waypointActionMode = null;
        }
    }

    @Override
    public final boolean onCreateActionMode(ActionMode actionMode, Menu anchorsInfo) {
        BaseMapActivity baseMapActivity = (BaseMapActivity) this.host;
        this.actionMode = actionMode;
        View content = LayoutInflater.from(baseMapActivity).inflate(R.layout.actionmode_search, null, false);
        View flipper = content.findViewById(R.id.viewflipper);
        // getClass() here fails fast with a NullPointerException if the layout lacks the view.
        flipper.getClass();
        this.viewFlipper = (ViewFlipper) flipper;
        View term = content.findViewById(R.id.tvSearchTerm);
        term.getClass();
        this.searchTermView = (TextView) term;
        View search = content.findViewById(R.id.searchview);
        search.getClass();
        this.searchView = (SearchView) search;
        SearchView searchView = (SearchView) this.searchView;
        // Expanded by default so the query field shows at once instead of a search icon.
        searchView.setIconifiedByDefault(false);
        searchView.setOnQueryTextListener(this);
        // The custom view is attached before focus is requested so focus lands on the visible
        // search view.
        actionMode.setCustomView(content);
        searchView.requestFocus();
        baseMapActivity.fadeOutToolbar();
        return true;
    }

    @Override
    public final boolean onPrepareActionMode(ActionMode actionMode, Menu anchorsInfo) {
        // Returning false reports that nothing was changed on prepare.
        return false;
    }

    /** A blank query is not sent; any other shows "searching <term>" while the search runs. */
    @Override
    public final boolean onQueryTextSubmit(String query) {
        if (query == null || StringUtils.isBlank(query)) {
            return true;
        }
        String term = query.trim();
        ((TextView) this.searchTermView).setText(term);
        ((ViewFlipper) this.viewFlipper).setDisplayedChild(1);
        BaseMapActivity activity = (BaseMapActivity) this.host;
        CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(activity), null, null, new Search(this, term, ArgUtils.getLastKnownLocation(activity), null), 3);
        return true;
    }

    @Override
    public final boolean onQueryTextChange(String newText) {
        return false;
    }

    /**
     * Shows the hits of a finished search and closes the mode; with none (or a failed search) the
     * query field comes back with a "nothing found" note.
     */
    public final void showResults(String term, Location location, ArrayList results) {
        BaseMapActivity activity = (BaseMapActivity) this.host;
        if (results == null || results.isEmpty()) {
            ((ViewFlipper) this.viewFlipper).setDisplayedChild(0);
            Toast.makeText(activity, activity.getString(R.string.nothing_found_for_0, term), Toast.LENGTH_LONG).show();
            return;
        }
        activity.showSearchResults(term, location, results);
        ActionMode mode = this.actionMode;
        if (mode != null) {
            mode.finish();
        }
    }

    /**
     * Runs the search off the main thread over the map's visible bounds (SearchManager stores the
     * term in the history when something was found), then shows the results.
     */
    public static final class Search extends SuspendLambda implements Function2<Object, Object, Object> {
        public final SearchActionModeCallback callback;
        public final String term;
        public final Location location;
        public int label;

        public Search(SearchActionModeCallback callback, String term, Location location, Continuation continuation) {
            super(2, continuation);
            this.callback = callback;
            this.term = term;
            this.location = location;
        }

        @Override
        public final Continuation create(Object value, Continuation continuation) {
            return new Search(this.callback, this.term, this.location, continuation);
        }

        @Override
        public final Object invoke(Object scope, Object continuation) {
            return ((Search) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
        }

        @Override
        public final Object invokeSuspend(Object result) {
            Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
            switch (this.label) {
                case 0:
                    ResultKt.throwOnFailure(result);
                    this.label = 1;
                    final SearchManager manager = (SearchManager) this.callback.store;
                    final android.content.Context context = (android.content.Context) this.callback.contextOrListener;
                    final GeoBounds bounds = ((BaseMapActivity) this.callback.host).getMapView().getVisibleBounds(new GeoBounds());
                    final String term = this.term;
                    final Location location = this.location;
                    result = BuildersKt.withContext(Dispatchers.getIO(), (scope, continuation) -> {
                        try {
                            return manager.search(context, term, bounds, location);
                        } catch (Exception e) {
                            return null;
                        }
                    }, this);
                    if (result == suspended) {
                        return suspended;
                    }
                    break;
                case 1:
                    ResultKt.throwOnFailure(result);
                    break;
                default:
                    throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
            }
            this.callback.showResults(this.term, this.location, (ArrayList) result);
            return Unit.INSTANCE;
        }
    }
}
