/*
 * Runs a request's deferred step on the given executor, but only once the request carries a
 * payload. The two constructors differ only in the provider type stored in lock and in the kind
 * they record. That kind selects the byte codes handed to TaskStep and ResultCloser in execute.
 * The enabled flag is read once, at construction, from the global flag map, so an existing handler
 * does not see later flag changes.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.Executor;

public final class DeferredTaskHandler implements BackgroundTask3 {
	public final byte kind;
	public final Context context;
	public final AdapterConfig2 fileSystem;
	public final Object lock;
	public final Executor executor;
	public final VersionInfo requestQueue;
	public final TaskScheduler taskScheduler;
	public final SessionManager configStore;
	public final boolean enabled;
	public final TaskCallbacks callbacks;
	public final TaskLogger logger;
	public final ConfigService metrics;

	public DeferredTaskHandler(Context context, VersionInfo requestQueue, AdapterConfig2 fileSystem, Executor executor, ServiceGraph configProvider, TaskScheduler taskScheduler, SessionManager sessionManager, TaskCallbacks callbacks, TaskLogger logger, ConfigService metrics) {
		this.kind = 0;
		this.context = context;
		this.fileSystem = fileSystem;
		this.lock = configProvider;
		this.executor = executor;
		this.requestQueue = requestQueue;
		this.taskScheduler = taskScheduler;
		this.configStore = sessionManager;
		ExperimentFlag flag = Flags2.enabledFlag;
		// Unboxing assumes the flag map holds a Boolean for this flag; a missing entry throws
		// NullPointerException.
		this.enabled = ((Boolean) ConfigStore.instance.flags.get(flag)).booleanValue();
		this.callbacks = callbacks;
		this.logger = logger;
		this.metrics = metrics;
	}

	public DeferredTaskHandler(Context context, VersionInfo requestQueue, AdapterConfig2 fileSystem, Executor executor, AdComponent configProvider, TaskScheduler taskScheduler, SessionManager sessionManager, TaskCallbacks callbacks, TaskLogger logger, ConfigService metrics) {
		// Kind 1 selects the default branches in isEligible and execute.
		this.kind = 1;
		this.context = context;
		this.fileSystem = fileSystem;
		this.lock = configProvider;
		this.executor = executor;
		this.requestQueue = requestQueue;
		this.taskScheduler = taskScheduler;
		this.configStore = sessionManager;
		ExperimentFlag flag = Flags2.enabledFlag;
		this.enabled = ((Boolean) ConfigStore.instance.flags.get(flag)).booleanValue();
		this.callbacks = callbacks;
		this.logger = logger;
		this.metrics = metrics;
	}

	@Override
	public final boolean isEligible(AdLoadContext context, AdRequestInfo request) {
		switch (kind) {
			default: {
				RequestExtras extras = request.extras;
				if (extras == null) return false;
				var value2 = extras.payload;
				if (value2 == null) return false;
				return true;
			}

			case 0: {
				RequestExtras extras = request.extras;
				if (extras == null) return false;
				var value2 = extras.payload;
				if (value2 == null) return false;
				return true;
			}
		}
	}

	@Override
	public final ExecutableFuture execute(AdLoadContext context, AdRequestInfo request) {
		switch (kind) {
			default: {
				// The same holder is passed to both the step and the closer.
				ResultHolder future = new ResultHolder((byte) 24);

				var minSdkVersion = ImmediateFuture.NONE;

				var future2 = new TaskStep(this, request, context, future, (byte) 9);
				var future3 = ResourceHelperBase.submit(
						minSdkVersion,
						future2,
						executor
				);
				// The closer is registered on the same executor, to run when the submitted future
				// completes.
				future3.addListener(new ResultCloser(future, (byte) 8), executor);
				return future3;
			}

			case 0: {
				ResultHolder future = new ResultHolder((byte) 24);

				var minSdkVersion = ImmediateFuture.NONE;

				// Kind 0 passes code 7 to both the step and the closer, whereas kind 1 passes 9
				// and 8.
				var future2 = new TaskStep(this, request, context, future, (byte) 7);
				var future3 = ResourceHelperBase.submit(
						minSdkVersion,
						future2,
						executor
				);
				future3.addListener(new ResultCloser(future, (byte) 7), executor);
				return future3;
			}
		}
	}
}
