/*
 * Assembles a ViewComponent from thirteen injected suppliers and modules. Each get() call reads
 * every source once in a fixed order and checks the shared executor and the config for null. It
 * then passes the results, with the shared Executors2 instance, to a new ViewComponent.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

public final class ProviderFactory implements Provider3 {

    public final ContextProvider contextSupplier;

    public final LazyProvider executorSupplier;

    public final LazyProvider scheduledExecutorSupplier;

    /**
     * Read through component.value on each get() rather than through a get() call.
     */
    public final Module configModule;

    /**
     * create() is called on every get(), and each component receives whatever that call returns.
     */
    public final Module stateModule;

    public final LazyProvider listenerSupplier;

    public final LazyProvider loaderSupplier;

    public final Provider3 viewSupplier;

    public final Provider3 callbackTargetSupplier;

    public final LazyProvider trackerSupplier;

    public final LazyProvider monitorSupplier;

    public final LazyProvider reporterSupplier;

    /**
     * Supplies the service through component.service.
     */
    public final ContextModule serviceModule;

    public ProviderFactory(ContextProvider contextSupplier, LazyProvider executorSupplier, LazyProvider scheduledExecutorSupplier, Module configModule, Module stateModule, LazyProvider listenerSupplier, LazyProvider loaderSupplier, Provider3 viewSupplier, Provider3 callbackTargetSupplier, LazyProvider trackerSupplier, LazyProvider monitorSupplier, LazyProvider reporterSupplier, ContextModule serviceModule) {
        this.contextSupplier = contextSupplier;
        this.executorSupplier = executorSupplier;
        this.scheduledExecutorSupplier = scheduledExecutorSupplier;
        this.configModule = configModule;
        this.stateModule = stateModule;
        this.listenerSupplier = listenerSupplier;
        this.loaderSupplier = loaderSupplier;
        this.viewSupplier = viewSupplier;
        this.callbackTargetSupplier = callbackTargetSupplier;
        this.trackerSupplier = trackerSupplier;
        this.monitorSupplier = monitorSupplier;
        this.reporterSupplier = reporterSupplier;
        this.serviceModule = serviceModule;
    }

    @Override
    public Object get() {
        // The context comes from contextSupplier.context() rather than a get() call.
        Context context = contextSupplier.context();
        SharedExecutor sharedExecutor = Executors2.INSTANCE;
        // Checks.checkProvidesNotNull guards values taken from static or module fields, and the
        // casts below throw ClassCastException if a supplier returns another type.
        Checks.checkProvidesNotNull(sharedExecutor);
        Executor executor = (Executor) executorSupplier.get();
        ScheduledExecutorService scheduledExecutor = (ScheduledExecutorService) scheduledExecutorSupplier.get();
        ComponentConfig config = (ComponentConfig) configModule.component.value;
        Checks.checkProvidesNotNull(config);
        ComponentState state = stateModule.create();
        ComponentListener listener = (ComponentListener) listenerSupplier.get();
        ComponentLoader loader = (ComponentLoader) loaderSupplier.get();
        View view = (View) viewSupplier.get();
        CallbackTarget callbackTarget = (CallbackTarget) callbackTargetSupplier.get();
        ComponentTracker tracker = (ComponentTracker) trackerSupplier.get();
        ComponentMonitor monitor = (ComponentMonitor) monitorSupplier.get();
        // Obtained from its provider but not passed to the component.
        ComponentReporter reporter = (ComponentReporter) reporterSupplier.get();
        ComponentService service = (ComponentService) serviceModule.component.service;
        // Arguments are positional, so their order must follow ViewComponent's constructor; a new
        // component is built on every get().
        return new ViewComponent(context, sharedExecutor, executor, scheduledExecutor, config, state, listener, loader, view, callbackTarget, tracker, monitor, service);
    }
}
