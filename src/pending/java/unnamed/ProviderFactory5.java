/*
 * Provider whose switchId picks what get builds from the same three injected providers, each cast
 * to the type that branch needs. switchIds 0 to 3 build a SignalProvider with different
 * constructor arguments, and any other value builds an AppInfoData. Every branch passes the shared
 * Executors2.instance to Checks.checkProvidesNotNull before using it. A field of the wrong type
 * for the chosen branch fails with ClassCastException when get runs.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.widget.FrameLayout;

import java.util.Set;
import java.util.concurrent.ScheduledExecutorService;

public final class ProviderFactory5 implements Provider3 {
    public final byte switchId;
    public final Provider3 first;
    public final BaseProvider second;
    public final BaseProvider third;

    public ProviderFactory5(Provider3 first, BaseProvider second, BaseProvider third, byte switchId) {
        this.switchId = switchId;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    public final SignalProvider createPrimary() {
        Executor executor = Executors2.instance;
        Checks.checkProvidesNotNull(executor);
        // first must hold a ViewContainer whose view is a FrameLayout; second and third supply the
        // Context and the Set.
        ViewContainer container = (ViewContainer) ((ObjectSource) first).value;
        return new SignalProvider(executor, (FrameLayout) container.view, (Context) ((LazyProvider) second).get(), (Set) ((SetProvider) third).get());
    }

    public final SignalProvider createSecondary() {
        // Here first supplies the Context, second the config and third the version info, an order
        // unlike createPrimary.
        Context context = ((ContextProvider) first).getContext();
        Executor executor2 = Executors2.instance;
        Checks.checkProvidesNotNull(executor2);
        AdapterConfig2 configAdapter = ((ContextModule) second).getConfig();
        VersionInfo versions = ((LazyValueProvider) third).getVersionInfo();
        return new SignalProvider(context, executor2, configAdapter, versions);
    }

    public final SignalProvider createTertiary() {
        Executor executor = Executors2.instance;
        Checks.checkProvidesNotNull(executor);
        // first gives the Context, second the version info and third the package name.
        Context context = ((ContextProvider) first).getContext();
        VersionInfo versionInfo = ((LazyValueProvider) second).getVersionInfo();
        String packageName = ((PackageNameProvider) third).getPackageName();
        return new SignalProvider(executor, context, versionInfo, packageName, (byte) 7);
    }

    @Override
    public final Object get() {
        byte sw = this.switchId;
        BaseProvider three = this.third;
        BaseProvider two = this.second;
        Provider3 one = this.first;
        switch (sw) {
            case 0:
                return createPrimary();
            case 1:
                {
                    Executor executor = Executors2.instance;
                    Checks.checkProvidesNotNull(executor);
                    // Case 1 reads first as a config module, second as the PackageInfo, and third
                    // as a factory whose create builds a new binding value on each get.
                    return new SignalProvider(executor, (AdapterConfig2) ((ContextModule) one).getConfig(), (PackageInfo) ((LazyProvider) two).get(), (BindingValue) ((BindingFactory) three).create(), (byte) 5);
                }
            case 2:
                return createSecondary();
            case 3:
                return createTertiary();
            default:
                {
                    // The default branch only checks the payload of first's held config entry and
                    // passes it nowhere; second and third yield the reporter and the scheduled
                    // executor.
                    Checks.checkProvidesNotNull(((ConfigEntry) ((ConfigValueSupplier) one).holder.value).payload);
                    ErrorReporter2 reporter = (ErrorReporter2) ((LazyProvider) two).get();
                    ScheduledExecutorService service = (ScheduledExecutorService) ((LazyProvider) three).get();
                    Executor executor = Executors2.instance;
                    Checks.checkProvidesNotNull(executor);
                    return new AppInfoData(reporter, service, executor);
                }
        }

    }
}
