/*
 * Dependency provider whose variant byte decides what provide builds from two value sources and a
 * context provider. Variant 0 builds a ScheduledTaskRunner from the executor in the first source.
 * Variant 1 builds a SignalCollector from the context, an error reporter, an executor and a shared
 * lightweight executor. Any other variant builds AppInfoData. The three-argument constructor fixes
 * the variant at 2, so instances built that way always yield AppInfoData.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import java.util.concurrent.ScheduledExecutorService;

public final class ServiceFactory implements Provider2 {
    public final ValueSource firstProvider;
    public final ValueSource secondProvider;
    public final ContextProvider contextProvider;
    public final byte variant;

    public ServiceFactory(ValueSource dependencyProvider, ValueSource serviceProvider, ContextProvider contextProvider) {
        variant = 2;
        this.firstProvider = dependencyProvider;
        this.secondProvider = serviceProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public Object provide() {
        switch (this.variant) {
            case 0: {
                this.contextProvider.getContext();
                ScheduledExecutorService service = (ScheduledExecutorService) this.firstProvider.get();
                SmartProxy proxy = (SmartProxy) this.secondProvider.get();
                return new ScheduledTaskRunner(service);
            }
            case 1: {
                Context context = this.contextProvider.getContext();
                ErrorReporter2 reporter = (ErrorReporter2) this.firstProvider.get();
                ScheduledExecutorService service = (ScheduledExecutorService) this.secondProvider.get();
                Executor2 lightweightExecutor = Executors2.INSTANCE;
                // Checks that the shared executor is not null before it is passed into the
                // collector.
                Checks.checkProvidesNotNull(lightweightExecutor);
                return new SignalCollector(context, reporter, service, lightweightExecutor);
            }
            default:

                return createAppInfo();

        }
    }

    /**
     * What each source must supply depends on the variant, as read in provide.
     */
    public ServiceFactory(ContextProvider contextProvider, ValueSource firstProvider, ValueSource secondProvider, byte variant) {
        this.variant = variant;
        this.contextProvider = contextProvider;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
    }

    /**
     * The first source must supply an ApplicationInfo and the second a PackageInfo; otherwise the
     * casts fail.
     */
    public final AppInfoData createAppInfo() {
        ApplicationInfo a = (ApplicationInfo) this.firstProvider.get();
        PackageInfo b = (PackageInfo) this.secondProvider.get();
        Context c = this.contextProvider.getContext();
        return new AppInfoData(a, b, c, (byte) 2);
    }
}
