package unnamed;

// PARTIAL copy of src/pending/java/unnamed/DispatchTask.java: kinds 0 (the route lists' bitmap
// cache), 2 (the altitude settings screen's close button) and 9 (the routing engine test
// screen's request), mended against the built classes (ComposeLambda1 -> Function0, run -> invoke,
// t47 -> Unit; also a Callback for LazyValue, provide -> invoke; RouteController ->
// BRouterViewModel, its request/loading/routing/error -> routerService/busy/connected/result,
// ch1 -> DispatcherHolder). The other kinds stay in the pending file.

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.MutableLiveData;

import com.miberen.brouter.BRouterTestActivity;
import com.miberen.mapapp.jpc.AltitudeSettingsActivity;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.MainCoroutineDispatcher;

/**
 * Runs one of several unrelated actions chosen by kind against target; the cast in each branch
 * fixes what target must be for that kind, and a mismatched pair fails with ClassCastException at
 * run time.
 */
public final class DispatchTask implements Function0, Callback {
    public final byte kind;
    public final Object target;

    public DispatchTask(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object provide() {
        return invoke();
    }

    @Override
    public final Object invoke() {
            byte kind = this.kind;
            Unit unit = Unit.INSTANCE;
            Object target = this.target;
            switch (kind) {
                case 0: {
                    Context applicationContext = ((Application) target).getApplicationContext();
                    return new BitmapCache(Objects.requireNonNull(applicationContext));
                }
                case 2: {
                    Activity activity2 = (AltitudeSettingsActivity) target;
                    int defaultValue = AltitudeSettingsActivity.DEFAULT_VALUE;
                    activity2.finish();
                    return unit;
                }
                case 9: {
                    BRouterTestActivity brouterTestActivity = (BRouterTestActivity) target;
                    int flags = BRouterTestActivity.$stable;
                    BRouterViewModel y = brouterTestActivity.getViewModel();
                    IBRouterService g = y.routerService;
                    // With no pending request nothing is launched and the routing flag is cleared
                    // instead of loading being set.
                    if (g != null) {
                        try {
                            y.busy.setValue(Boolean.TRUE);
                            // Fixed request parameters: two coordinate pairs given as parallel
                            // lats and lons arrays, so both arrays must keep the same length.
                            Bundle bundle = new Bundle();
                            bundle.putInt("fast", 0);
                            bundle.putString("trackFormat", "gpx");
                            bundle.putString("v", "bicycle");
                            bundle.putDoubleArray("lats", new double[]{50.925835, 50.925869});
                            bundle.putDoubleArray("lons", new double[]{7.030177, 7.039211});
                            bundle.putInt("timode", 3);
                            MainCoroutineDispatcher dispatcher = DispatcherHolder.main;
                            CoroutineLauncher.launch(CoroutineScopes.scopeOf(DispatcherHolder.main), null, null, new RouteTask(y, g, bundle, null, (byte) 7), 3);
                        } catch (Exception e) {
                            MutableLiveData e1 = y.result;
                            Context applicationContext = y.getApplication().getApplicationContext();
                            applicationContext.getClass();
                            e1.setValue(StreamUtils.toMessage(e, applicationContext));
                        }
                    } else {
                        y.connected.setValue(Boolean.FALSE);
                    }
                    return unit;
                }
                default:
                    throw new IllegalStateException("DispatchTask kind " + kind + " is not built");
            }
    }
}
