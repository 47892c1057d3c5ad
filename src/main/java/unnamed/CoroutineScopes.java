package unnamed;

import android.content.Context;

import com.miberen.mapapp.NorthamericaMapAppSpecifics;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.JobKt;
import kotlinx.coroutines.SupervisorKt;

/**
 * Coroutine scopes of the app: one scope for the application's lifetime and plain scopes over a
 * context.
 */
public final class CoroutineScopes {
    private static CoroutineScopes appScopes;
    private static LayerDatabaseHelper features;
    private static AppComponents components;
    public static MainActivityProvider instance;

    public final CoroutineScope scope;

    private CoroutineScopes(CoroutineScope scope) {
        this.scope = scope;
    }

    /** The scope tied to the application; cancelled when the application terminates. */
    public static synchronized CoroutineScopes forContext(Context context) {
        if (appScopes == null) {
            appScopes = new CoroutineScopes(CoroutineScopeKt.CoroutineScope(
                    SupervisorKt.SupervisorJob(null).plus(Dispatchers.getDefault())));
        }
        return appScopes;
    }

    /** The app specifics (the features of this app), made once. */
    public static synchronized LayerDatabaseHelper getFeatures(Context context) {
        if (features == null) {
            features = new NorthamericaMapAppSpecifics();
        }
        return features;
    }

    public static LayerDatabaseHelper getHelper(Context context) {
        return getFeatures(context);
    }

    public static CoroutineScope scopeOf(CoroutineContext context) {
        return CoroutineScopeKt.CoroutineScope(context);
    }

    public static CoroutineScope createScope(CoroutineContext context) {
        return scopeOf(context);
    }

    public static CoroutineScope create(CoroutineContext context) {
        return scopeOf(context);
    }

    /** The app specifics of the running map app (ads, layers, billing provider). */
    public static LayerDatabaseHelper getMapApp(Context context) {
        return getFeatures(context);
    }

    /** The app specifics an activity asks for its providers. */
    public static LayerDatabaseHelper forActivity(Context context) {
        return getFeatures(context);
    }

    /** The app's components (its billing manager), over the app specifics. */
    public static synchronized AppComponents getAppComponents(Context context) {
        if (components == null) {
            components = new AppComponents(getFeatures(context));
        }
        return components;
    }

    /** The main map screen now in front; set when it resumes, cleared when it is destroyed. */
    public static synchronized void attach(MainActivityProvider activity) {
        instance = activity;
    }

    /** Cancels every coroutine started in this scope. */
    public void cancelAll() {
        JobKt.cancelChildren(scope.getCoroutineContext(), null);
    }
}
