/*
 * Screen that counts the stored search entries and deletes all of them on request. onCreate binds
 * the entries, question, button and progress views, hides the progress view, wires the button to a
 * ClickDispatcher, gets the SearchManager and then launches SearchHistoryDeleteJob in scope. The
 * two background methods query searchHistory's database, so they depend on onCreate having set it
 * first.
 */
package com.miberen.mapapp.prefs;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.miberen.northamerica.free.R;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;

import unnamed.ClickDispatcher;
import unnamed.CoroutineScopes;
import unnamed.CoroutineLauncher;
import unnamed.BaseActivity2;
import unnamed.SearchHistoryDeleteJob;
import unnamed.DispatcherHolder;
import unnamed.SearchManager;

public final class DeleteSearchHistoryEntriesActivity extends BaseActivity2 {
    public SearchManager searchHistory;
    /**
     * Created in the constructor, so the scope already exists when onCreate launches the job.
     */
    public final CoroutineScope scope;
    public TextView entriesView;
    public Button deleteButton;
    public View progressView;
    public TextView questionView;

    public boolean isDeleting;

    public DeleteSearchHistoryEntriesActivity() {
        CoroutineContext io = Dispatchers.getIO();
        scope = CoroutineScopes.scopeOf(DispatcherHolder.main);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.activity_delete_search_history);
        View view = findViewById(R.id.tv_entries);
        TextView entries = (TextView) view;
        this.entriesView = entries;

        view = findViewById(R.id.tv_question);
        this.questionView = (TextView) view;

        view = findViewById(R.id.bt_delete);
        Button button = (Button) view;
        this.deleteButton = button;

        view = findViewById(R.id.progress);
        View progress = view;
        this.progressView = view;

        progress.setVisibility(View.GONE);

        View deleteView = this.deleteButton;
        if (deleteView != null) {
            byte clickAction = 11;
            deleteView.setOnClickListener(new ClickDispatcher(this, clickAction));
            // Set before the job is launched on the next line; both background methods dereference
            // it.
            this.searchHistory = SearchManager.instance(this);
            CoroutineLauncher.launch(scope, null, null, new SearchHistoryDeleteJob(this, null, (byte) 1), 3);
        } else {
            // No bt_delete view was found, so setup stops with an exception before searchHistory
            // is set or any job is started.
            Intrinsics.throwUninitializedPropertyAccessException("btDelete");
            throw null;
        }
    }

    /** Deletes every stored search term; called off the main thread. */
    public final void deleteEntriesInBackground() {
        searchHistory.searchDatabase.delete("searches", null, null);
    }

    /** The number of stored search terms; called off the main thread. */
    public final int countEntriesInBackground() {
        // The long row count from queryNumEntries is narrowed to int.
        return (int) android.database.DatabaseUtils.queryNumEntries(searchHistory.searchDatabase, "searches");
    }
}
