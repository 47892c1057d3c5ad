/*
 * Builds a signals request from fixed inputs. collectSignals makes a bundle future through the
 * factory and wraps it in a SIGNALS stage. requestSignals fills the request bundle, collects the
 * signals, and joins them with the signing future into two combined futures over the same list. It
 * returns a REQUEST_PARCEL stage that holds both combined futures.
 */
package unnamed;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class SignalsRequest {
    public final SignalCollector collector;

    public final VersionInfo signalsSource;

    public final ApplicationInfo appInfo;

    public final String packageName;

    public final ArrayList signatureList;

    public final PackageInfo packageInfo;

    public final SigningSource signingSource;

    public final String callerId;

    public final SignalBundleFactory bundleFactory;

    public final SignalsHolder signalsHolder;

    public final SessionInfo sessionInfo;

    public final ResettableSetHolder policy;

    public final int targetSdk;

    public SignalsRequest(SignalCollector collector, VersionInfo signalsSource, ApplicationInfo appInfo, String packageName, ArrayList signatureList, PackageInfo packageInfo, SigningSource signingSource, SignalsHolder signalsHolder, String callerId, SignalBundleFactory bundleFactory, SessionInfo sessionInfo, ResettableSetHolder policy, int targetSdk) {
        this.collector = collector;
        this.signalsSource = signalsSource;
        this.appInfo = appInfo;
        this.packageName = packageName;
        this.signatureList = signatureList;
        this.packageInfo = packageInfo;
        this.signingSource = signingSource;
        this.callerId = callerId;
        this.bundleFactory = bundleFactory;
        this.signalsHolder = signalsHolder;
        this.sessionInfo = sessionInfo;
        this.targetSdk = targetSdk;
        this.policy = policy;
    }

    /**
     * policy.notifyChanged runs before anything is built. The factory receives two new empty
     * bundles as a pair, the caller's bundle, and whether targetSdk is exactly 2.
     */
    public final SignalFuture collectSignals(Bundle bundle) {
        this.policy.notifyChanged();

        Bundle first = new Bundle();
        Bundle second = new Bundle();
        BundlePair pair = new BundlePair(first, second);

        boolean isSdk2 = this.targetSdk == 2;
        CombinedFuture signalsFuture = this.bundleFactory.create(pair, bundle, isSdk2);

        SignalCollector collector = this.collector;
        return new PageRepository(collector, SignalStage.SIGNALS, null, SignalCollector.COMPLETED, Collections.EMPTY_LIST, signalsFuture).build();
    }

    public final SignalFuture requestSignals() {
        Bundle bundle = new Bundle();

        // Session extras are copied only when the config flag is on. "ls" is written afterwards,
        // so it is false even if the extras held another value.
        if (((Boolean) ConfigStore.instance.flags.get(Flags2.includeSessionExtras)).booleanValue()) {
            Bundle extras = this.sessionInfo.extras;
            if (extras != null) {
                bundle.putAll(extras);
            }
            bundle.putBoolean("ls", false);
        }

        SignalFuture signals = collectSignals(bundle);

        // The order is signals future first, then signing future.
        ExecutableFuture[] tasks = new ExecutableFuture[]{signals, (ExecutableFuture) this.signingSource.getFuture()};
        SignalCollector collector = this.collector;
        collector.getClass();

        List taskList = Arrays.asList(tasks);
        TaskCallable callback = new TaskCallable(this, signals, bundle, (byte) 6);
        FutureListSource defaultList = FutureList.DEFAULT;
        taskList.getClass();

        FutureList futures = FutureList.copyOf(taskList);

        SignalFunction func = new SignalFunction((byte) 8);
        Executor2 executor2 = Executors2.DIRECT;

        // The first combined future runs SignalFunction on the direct executor.
        CombinedFuture signalsTask = new CombinedFuture(futures, true, false);
        CombinedTask combinedTask = new CombinedTask(signalsTask, func, executor2);
        signalsTask.task = combinedTask;
        signalsTask.start();

        // The second runs TaskCallable, which holds the same bundle, on the collector's executor.
        // Each combined future is given its task before start is called.
        CombinedFuture parcelTask = new CombinedFuture(futures, true, false);
        CombinedTask parcelCombinedTask = new CombinedTask(parcelTask, callback, collector.executor);
        parcelTask.task = parcelCombinedTask;
        parcelTask.start();

        return new PageRepository(collector, SignalStage.REQUEST_PARCEL, null, signalsTask, taskList, parcelTask).build();
    }
}
