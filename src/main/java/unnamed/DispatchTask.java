/*
 * Runs one of four actions picked by the kind byte given at construction, against a target whose
 * type that kind fixes. Kind 0 builds a BitmapCache from an Application's context, and kind 2
 * closes an AltitudeSettingsActivity. Kind 9 sends a fixed routing request through a
 * BRouterTestActivity's view model. Kind 28 copies a help PDF from the assets into the cache
 * directory and hands the file to the UI thread. Both invoke() and provide() reach the same
 * switch, any other kind throws IllegalStateException, and a target of the wrong type fails with
 * ClassCastException.
 */
package unnamed;

// PARTIAL copy of src/pending/java/unnamed/DispatchTask.java: kinds 0 (the route lists' bitmap
// cache), 2 (the altitude settings screen's close button) and 9 (the routing engine test
// screen's request), mended against the built classes (ComposeLambda1 -> Function0, run -> invoke,
// t47 -> Unit; also a Callback for LazyValue, provide -> invoke; RouteController ->
// BRouterViewModel, its request/loading/routing/error -> routerService/busy/connected/result,
// ch1 -> DispatcherHolder) and 28 (the help screen's print job: its file copy with kotlin's
// copyTo/closeFinally, the suffix check with StringUtils.endsWith). The other kinds stay in the
// pending file.

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.AssetManager;
import android.os.Bundle;

import androidx.lifecycle.MutableLiveData;

import com.miberen.brouter.BRouterTestActivity;
import com.miberen.mapapp.HelpActivity;
import com.miberen.mapapp.jpc.AltitudeSettingsActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Locale;
import java.util.Objects;

import kotlin.Unit;
import kotlin.io.ByteStreamsKt;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.MainCoroutineDispatcher;

public final class DispatchTask implements Function0, Callback {
    /**
     * Selects the switch branch in invoke(); it is set once in the constructor and never changed.
     */
    public final byte kind;
    /**
     * Object the chosen branch acts on; its required runtime type depends on kind, e.g.
     * Application for 0 or HelpActivity for 28.
     */
    public final Object target;

    public DispatchTask(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object provide() {
        // Callback entry point; it delegates so both interfaces share one switch and one result.
        return invoke();
    }

    @Override
    public final Object invoke() {
        // Every branch runs inside this try so checked exceptions thrown below pass out through
        // sneakyThrow unchanged.
        try {
            byte kind = this.kind;
            Unit unit = Unit.INSTANCE;
            Object target = this.target;
            switch (kind) {
                case 0: {
                    Context applicationContext = ((Application) target).getApplicationContext();
                    // requireNonNull makes a null application context fail here with
                    // NullPointerException rather than inside BitmapCache; the new cache is the
                    // value returned.
                    return new BitmapCache(Objects.requireNonNull(applicationContext));
                }
                case 2: {
                    Activity activity = (AltitudeSettingsActivity) target;
                    int defaultValue = AltitudeSettingsActivity.DEFAULT_VALUE;
                    // finish() only asks the activity to close, and Unit is returned at once.
                    activity.finish();
                    return unit;
                }
                case 9: {
                    BRouterTestActivity brouterTestActivity = (BRouterTestActivity) target;
                    int flags = BRouterTestActivity.$stable;
                    BRouterViewModel viewModel = brouterTestActivity.getViewModel();
                    IBRouterService routerService = viewModel.routerService;
                    // Without a router service no request is sent, and connected is set to false
                    // instead.
                    if (routerService != null) {
                        try {
                            // busy is raised before the launch, and nothing in this branch lowers
                            // it again.
                            viewModel.busy.setValue(Boolean.TRUE);
                            // Request parameters: a bicycle profile, GPX output, fast set to 0,
                            // timode 3, and two points whose latitude and longitude share an index
                            // in the lats and lons arrays.
                            Bundle bundle = new Bundle();
                            bundle.putInt("fast", 0);
                            bundle.putString("trackFormat", "gpx");
                            bundle.putString("v", "bicycle");
                            bundle.putDoubleArray("lats", new double[]{50.925835, 50.925869});
                            bundle.putDoubleArray("lons", new double[]{7.030177, 7.039211});
                            bundle.putInt("timode", 3);
                            MainCoroutineDispatcher dispatcher = DispatcherHolder.main;
                            // The request runs as a RouteTask coroutine in a scope on the main
                            // dispatcher, so this call returns without waiting for the route; the
                            // two nulls and the trailing 3 pass to launch unchanged.
                            CoroutineLauncher.launch(CoroutineScopes.scopeOf(DispatcherHolder.main), null, null, new RouteTask(viewModel, routerService, bundle, null, (byte) 7), 3);
                        } catch (Exception e) {
                            // Only failures while building or launching the request land here; the
                            // exception becomes a message, made with the application context, and
                            // is posted to result.
                            MutableLiveData result = viewModel.result;
                            Context applicationContext = viewModel.getApplication().getApplicationContext();
                            applicationContext.getClass();
                            result.setValue(StreamUtils.toMessage(e, applicationContext));
                        }
                    } else {
                        viewModel.connected.setValue(Boolean.FALSE);
                    }
                    return unit;
                }
                case 28: {
                    HelpActivity helpActivity = (HelpActivity) target;
                    int defaultMode = HelpActivity.DEFAULT_MODE;
                    AssetManager assets = helpActivity.getApplicationContext().getAssets();
                    // The asset path comes from the device language; e.g. language de gives
                    // help/help_de, which becomes help/help_de.pdf below.
                    String prefix = ConcatHelpers.concatStrings("help/help_", Locale.getDefault().getLanguage());
                    StringBuilder stringBuilder = new StringBuilder(prefix);
                    // Appends .pdf only when the built name does not already end with it.
                    if (!StringUtils.endsWith(prefix, ".pdf", false)) {
                        stringBuilder.append(".pdf");
                    }
                    String fileName = stringBuilder.toString();
                    assets.getClass();
                    try {
                        // Opening and closing at once only probes for the language's asset; if it
                        // is missing, open throws and the generic help/help.pdf is used.
                        assets.open(fileName).close();
                    } catch (Exception e) {
                        fileName = "help/help.pdf";
                    }
                    File cacheDir = helpActivity.getCacheDir();
                    // The copy always goes to the same help.pdf in the cache directory, so each
                    // run overwrites the previous copy.
                    File file = new File(cacheDir, "help.pdf");
                    AssetManager activityAssets = helpActivity.getAssets();
                    InputStream inputStream = activityAssets.open(fileName);
                    inputStream.getClass();

                    try {
                        // try-with-resources closes the output stream, and copyTo moves the bytes
                        // in 8192-byte chunks.
                        try (FileOutputStream out = new FileOutputStream(file)) {
                            ByteStreamsKt.copyTo(inputStream, out, 8192);
                        }
                    } catch (Throwable cause) {
                        try {
                            throw cause;
                        } finally {
                            CloseableKt.closeFinally(inputStream, cause);
                        }
                    }
                    // Reached only after a successful copy, so the input stream is closed exactly
                    // once on either path.
                    inputStream.close();

                    // The copied file goes to a SwitchRunnable of kind 12 on the UI thread; this
                    // method returns without waiting for it.
                    helpActivity.runOnUiThread(new SwitchRunnable(file, helpActivity, (byte) 12));
                    return unit;
                }
                default:
                    // Every kind other than 0, 2, 9 and 28 ends here.
                    throw new IllegalStateException("DispatchTask kind " + kind + " is not built");
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    // Lets checked exceptions leave invoke() without a throws clause.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
