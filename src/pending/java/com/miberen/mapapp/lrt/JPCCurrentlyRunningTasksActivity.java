package com.miberen.mapapp.lrt;

import android.content.Context;
import android.os.Bundle;

import unnamed.ActivityComposeHost;
import unnamed.ActivityEnhancer;
import unnamed.ActivityTaskHelper;
import unnamed.ActivityViewModelSource;
import unnamed.BundleBuilder;
import unnamed.CacheStatusListener;
import unnamed.ComposableContent;
import unnamed.ComposableLambdas;
import unnamed.Composer;
import unnamed.ContentLambda;
import unnamed.CoroutineLauncher;
import unnamed.CurrentlyRunningTasksContent;
import unnamed.LocalResources;
import unnamed.ParcelableConverter;
import unnamed.Reloadable;
import unnamed.ScaffoldLayout;
import unnamed.ScopeUpdate;
import unnamed.SourceViewModel;
import unnamed.StreamUtils;
import unnamed.SuspendTask;
import unnamed.ValueCollector;
import unnamed.ViewModelClassRef;

/**
 * Shows a list of currently running [LongRunningTask] tasks.
 */
public final class JPCCurrentlyRunningTasksActivity extends ParcelableConverter implements Reloadable {

    public final BundleBuilder viewModel = new BundleBuilder(ViewModelClassRef.INSTANCE.get(SourceViewModel.class), new ActivityViewModelSource(this, (byte) 1), new ActivityViewModelSource(this, (byte) 0), new ActivityViewModelSource(this, (byte) 2));
    public final CacheStatusListener sessionCallback = new CacheStatusListener(this, (byte) 2);

    public final SourceViewModel getViewModel() {
        return (SourceViewModel) viewModel.getValue();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate so the enhancement is in place before the base class sets up
        // the activity.
        ActivityEnhancer.enhance(this);
        super.onCreate(savedInstanceState);
        ActivityComposeHost.attach(this, new ComposableContent(520939805, true, new CurrentlyRunningTasksContent(this, (byte) 0)));
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Null until the first onResume has run, hence the check.
        ActivityTaskHelper activityTaskHelper = getViewModel().source;
        if (activityTaskHelper != null) {
            activityTaskHelper.release();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // A new helper is built on every resume because onPause releases the previous one; the
        // view model keeps it so onPause can find it.
        getViewModel().source = new ActivityTaskHelper(this, sessionCallback, this);
    }

    @Override
    public final void reload() {
        SourceViewModel model = getViewModel();
        // The launch runs in the view model's scope, so it survives configuration changes and is
        // cancelled when the model is cleared.
        CoroutineLauncher.launch(StreamUtils.scopeOf(model), null, null, new SuspendTask(model, null, (byte) 15), 3);
    }

    public final void Content(int i, Composer composer) {
        composer.startRestartGroup(514071059);
        // Bit 4 marks this instance as changed and 2 as unchanged, merged with the caller's flags
        // in i.
        int changed = (composer.changedInstance(this) ? 4 : 2) | i;
        // Body is skipped only when nothing changed (low bits equal 2) and the composer allows
        // skipping.
        if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
            Context context = (Context) composer.consume(LocalResources.context);
            ScaffoldLayout.render(ComposableLambdas.rememberLambda(-201150513, new ValueCollector(this, context, (byte) 0), composer), null, ComposableLambdas.rememberLambda(209459853, new CurrentlyRunningTasksContent(this, (byte) 3), composer), ComposableLambdas.rememberLambda(1044167492, new ContentLambda((byte) 28), composer), 0.0f, null, null, composer, 3462, 242);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdate scopeUpdate = composer.endRestartGroup();
        if (scopeUpdate != null) {
            // Registers how to recompose this scope later with the same flags.
            scopeUpdate.block = new CurrentlyRunningTasksContent(this, i);
        }
    }

    public static final int ZERO_VALUE = 0;
}
