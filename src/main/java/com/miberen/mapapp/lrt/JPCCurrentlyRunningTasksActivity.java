/*
 * An activity that shows a Compose screen of running tasks and is backed by a SourceViewModel it
 * gets through a delegate. Each onResume installs a new ActivityTaskHelper as the view model's
 * source, built from the activity and sessionCallback. Each onPause calls unbindLmdService on that
 * helper if one is set, so the source follows the activity's visible lifetime. reload starts a
 * coroutine in the view model's scope. Content draws a scaffold from three remembered lambdas and
 * registers itself to be run again on recomposition.
 */
package com.miberen.mapapp.lrt;

import android.content.Context;
import android.os.Bundle;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.lifecycle.ViewModelKt;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import unnamed.ActivityComposeHost;
import unnamed.ActivityEnhancer;
import unnamed.ActivityTaskHelper;
import unnamed.BranchingLambda;
import unnamed.BundleBuilder;
import unnamed.CacheStatusListener;
import unnamed.ComposableContent;
import unnamed.CoroutineLauncher;
import unnamed.CurrentlyRunningTasksContent;
import unnamed.ParcelableConverter;
import unnamed.Reloadable;
import unnamed.ScaffoldLayout;
import unnamed.SourceViewModel;
import unnamed.StateFactory;
import unnamed.SuspendTask;
import unnamed.ViewModelClassRef;
import unnamed.ViewModelSupplier;

/**
 * Shows a list of currently running [LongRunningTask] tasks.
 */
public final class JPCCurrentlyRunningTasksActivity extends ParcelableConverter implements Reloadable {

    /**
     * getViewModel casts this delegate's getValue result to SourceViewModel, so every read of the
     * view model goes through here.
     */
    public final BundleBuilder viewModel = new BundleBuilder(ViewModelClassRef.factory.kotlinClassOf(SourceViewModel.class), new ViewModelSupplier(this, (byte) 1), new ViewModelSupplier(this, (byte) 0), new ViewModelSupplier(this, (byte) 2));
    /**
     * Handed to each ActivityTaskHelper that onResume creates.
     */
    public final CacheStatusListener sessionCallback = new CacheStatusListener(this, (byte) 2);

    public final SourceViewModel getViewModel() {
        return (SourceViewModel) viewModel.getValue();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        ActivityEnhancer.enhance(this);
        super.onCreate(savedInstanceState);
        ActivityComposeHost.setContent(this, new ComposableContent(520939805, true, new CurrentlyRunningTasksContent(this, (byte) 0)));
    }

    @Override
    public final void onPause() {
        super.onPause();
        // The null check covers a view model whose source has not been assigned yet.
        ActivityTaskHelper activityTaskHelper = getViewModel().source;
        if (activityTaskHelper != null) {
            activityTaskHelper.unbindLmdService();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Replaces any earlier helper on each resume; the earlier one was already unbound in the
        // onPause before it.
        getViewModel().source = new ActivityTaskHelper(this, sessionCallback, this);
    }

    @Override
    public final void reload() {
        SourceViewModel model = getViewModel();
        // The SuspendTask with tag 15 is the coroutine body; it runs in viewModelScope, so it is
        // cancelled when the view model is cleared.
        CoroutineLauncher.launch(ViewModelKt.getViewModelScope(model), null, null, new SuspendTask(model, null, (byte) 15), 3);
    }

    public final void Content(int changed, Composer composer) {
        composer.startRestartGroup(514071059);
        // Bit 4 marks this instance as changed and 2 as unchanged, merged with the caller's flags
        // in changed.
        int dirty = (composer.changedInstance(this) ? 4 : 2) | changed;
        // With an unchanged instance and changed = 0, dirty is 2 and dirty & 3 is 2, so the body
        // runs only if shouldExecute decides to force it based on dirty & 1.
        if (composer.shouldExecute((dirty & 3) != 2, dirty & 1)) {
            Context context = composer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
            // The scaffold gets one lambda built from the activity and the local Context, one that
            // renders CurrentlyRunningTasksContent with tag 3, and the shared no-actions content
            // from StateFactory.
            ScaffoldLayout.render((Function2) ComposableLambdaKt.rememberComposableLambda(-201150513, true, new BranchingLambda(this, context, (byte) 0), composer, 54), null, (Function2) ComposableLambdaKt.rememberComposableLambda(209459853, true, new CurrentlyRunningTasksContent(this, (byte) 3), composer, 54), (Function3) ComposableLambdaKt.rememberComposableLambda(1044167492, true, StateFactory.getNoActions(), composer, 54), 0.0f, null, null, composer, 3462, 242);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scopeUpdate = composer.endRestartGroup();
        if (scopeUpdate != null) {
            // The restart callback runs Content again with the caller's original changed flags,
            // not with dirty.
            scopeUpdate.updateScope(new CurrentlyRunningTasksContent(this, changed));
        }
    }

    public static final int ZERO_VALUE = 0;
}
