package unnamed;

import android.content.Context;

import androidx.preference.PreferenceManager;

import java.util.List;

public final class SharedUtils {
    private SharedUtils() {
    }

    /**
     * The provider whose id is stored as "routeprovider_id", else the last one the app offers,
     * else null (as the route editor's provider info picks it).
     */
    public static RouteProvider getActiveRouteProvider(Context context) {
        List providers = CoroutineScopes.getFeatures(context).getExtraSources();
        if (providers == null || providers.isEmpty()) {
            return null;
        }
        String id = PreferenceManager.getDefaultSharedPreferences(context).getString("routeprovider_id", null);
        for (Object p : providers) {
            if (((RouteProvider) p).id.equals(id)) {
                return (RouteProvider) p;
            }
        }
        return (RouteProvider) providers.get(providers.size() - 1);
    }
}
