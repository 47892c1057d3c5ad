/*
 * Returns a value chosen by kind. Some kinds build a new object on every call, such as helpers, a
 * TLS SSLContext, a path-measure wrapper or a range controller. Others return shared singletons,
 * null, or a freshly compiled pattern. Kinds 0 and 4 throw IllegalStateException naming a missing
 * composition local. Nothing is cached between calls.
 */
package unnamed;

import android.graphics.PathMeasure;

import com.miberen.mapapp.jpc.ManageCachedDataActivity;

import java.security.SecureRandom;
import java.util.regex.Pattern;

import javax.net.ssl.SSLContext;

public final class ServiceProvider implements Callback {

    public final byte kind;

    public ServiceProvider(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object get() {
        try {
            switch (kind) {
                case 0:
                    throw new IllegalStateException("CompositionLocal LocalLifecycleOwner not present");
                case 1:
                    return null;
                case 2:
                    return null;
                case 3:
                    LocalKey themeLocal = ThemeLocals.local;
                    return TypeSystemContextImpl.KIND_13;
                case 4:
                    throw new IllegalStateException("CompositionLocal LocalSavedStateRegistryOwner not present");
                case 5:
                    return new ModeApplier(2);
                case 6:
                    // Case-insensitive pattern. Its groups are one or two digits, a letter A to X,
                    // two single letters, one to ten digits, and an optional second run of one to
                    // ten digits, with optional spaces between. Example: "18T WL 12345 67890"
                    // gives 18, T, W, L, 12345 and 67890.
                    return Pattern.compile("([0-9]{1,2}) *([A-X]{1}) *([A-Z]{1}) *([A-Z]{1}) *([0-9]{1,10})(?: *([0-9]{1,10}))?", Pattern.CASE_INSENSITIVE);
                case 7:
                    int defaultValue = ManageCachedDataActivity.defaultValue;
                    return UnitValue.INSTANCE;
                case 8:
                    return new ResourceHelper((byte) 15);
                case 9:
                    return new ResourceHelper((byte) 15);
                case 10:
                    // Kinds 10 and 11 each build a new TLS SSLContext. The null key and trust
                    // manager arguments select the installed defaults, and each context gets a
                    // fresh SecureRandom.
                    SSLContext sslContext12 = SSLContext.getInstance("TLS");
                    sslContext12.init(
                            null,
                            null,
                            new SecureRandom()
                    );
                    return sslContext12;
                case 11:
                    SSLContext sslContext = SSLContext.getInstance("TLS");
                    sslContext.init(
                            null,
                            null,
                            new SecureRandom()
                    );
                    return sslContext;
                case 12:
                    return new ResourceHelper((byte) 15);
                case 13:
                    return new FilePickerHelper();
                case 14:
                    return Defaults6.INSTANCE;
                case 15:
                    return new BasicListFragment();
                case 16:
                    return new MapLayerListFactory();
                case 17:
                    return new TiledLayerMenuSource();
                case 18:
                    // Returns a scope on which CoroutineScopes.cancel has already been called.
                    ContextCoroutineScope contextCoroutineScope2 = CoroutineScopes.createScope(EmptyContext.INSTANCE);
                    CoroutineScopes.cancel(contextCoroutineScope2, null);
                    return contextCoroutineScope2;
                case 19:
                    return EmptyFactory.INSTANCE;
                case 20:
                    SharedFlowHolder flowHolder = new SharedFlowHolder();
                    return new Wrapper(flowHolder);
                case 21:
                    return new Factory2();
                case 22:
                    LocalKey colorLocal = ColorLocals.local;
                    return ColorProvider.INSTANCE;
                case 23:
                    return new PathMeasureWrapper(new PathMeasure());
                case 24:
                    return null;
                case 25:
                    SchedulerDispatcher defaultDispatcher = CoroutineDispatchers.defaultDispatcher;
                    return Dispatcher2.io;
                case 26:
                    return null;
                case 27:
                    return new ListenerRegistry();
                case 28:
                    return new Provider2();
                default:
                    // Any kind outside 0 to 28 gets a new ValueHolder22 wrapping a RangeController
                    // created with the float 0.0.
                    Float valueOf = Float.valueOf(0.0F);
                    Lists2 lists2 = Lists2.floatConverter;
                    return new ValueHolder22(new RangeController(valueOf, lists2, null, 12));
            }
        } catch (Throwable thrown) {
            // Also catches the checked exceptions from the SSLContext kinds and rethrows them
            // unchanged.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
