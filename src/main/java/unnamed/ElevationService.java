package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The app's online service, asked for JSON by the name of a request ("mf_idx": the index of the
 * offline vector map sources). The request goes through HttpFetcher, so the "service.host" setting
 * names the server; the answer is handed over on the main thread.
 */
public final class ElevationService {
    public static final ElevationService helper = new ElevationService();
    public static final HttpFetcher fetcher = new HttpFetcher();

    /**
     * Remembers a server the user added a layer of, under its kind ("wms"): the preference
     * "servers.KIND" holds the set of their base URLs.
     */
    public static void registerServer(Context context, String baseUrl, String kind) {
        android.content.SharedPreferences prefs = androidx.preference.PreferenceManager.getDefaultSharedPreferences(context);
        java.util.HashSet<String> urls = new java.util.HashSet<>(prefs.getStringSet("servers." + kind, java.util.Collections.emptySet()));
        urls.add(baseUrl);
        prefs.edit().putStringSet("servers." + kind, urls).apply();
    }

    /** The URL of the named request. */
    public final String buildRequest(Context context, String name) {
        return "https://localhost/" + name;
    }

    /**
     * Asks the app's online service for the height of the place ("elevation?lat=..&lon=..",
     * answered as {"elevation": metres}); onError gets the failure's text.
     */
    public static void fetchHeight(Context context, SearchItem item, IHeightFetchCallback callback, Function1<String, Unit> onError) {
        fetchHeight(context, item.lat, item.lon, height -> {
            callback.onHeightFetched(item, height);
            return Unit.INSTANCE;
        }, onError);
    }

    /** The same request for a waypoint's place (the waypoint details' "fetch height"); onHeight gets the metres. */
    public static void fetchHeight(Context context, Waypoint wp, Function1<Float, Unit> onHeight, Function1<String, Unit> onError) {
        fetchHeight(context, wp.getLatitude2(), wp.getLongitude(), onHeight, onError);
    }

    public static void fetchHeight(Context context, double lat, double lon, Function1<Float, Unit> onHeight, Function1<String, Unit> onError) {
        String request = String.format(Locale.US, "elevation?lat=%.6f&lon=%.6f", lat, lon);
        fetch(context, helper.buildRequest(context, request), json -> {
            if (json.has("elevation")) {
                onHeight.invoke((float) json.optDouble("elevation"));
            } else {
                onError.invoke(null);
            }
        }, onError::invoke);
    }

    /** Fetches the URL off the main thread; an answer that is no JSON object counts as an error without text. */
    public static void fetch(Context context, String url, JsonResultListener result, ErrorListener error) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            FetchResult answer = HttpFetcher.fetch(fetcher, url, 0, 2);
            JSONObject json = null;
            if (answer.body != null) {
                try {
                    json = new JSONObject(answer.body);
                } catch (Exception e) {
                    // not JSON: reported as an error below
                }
            }
            JSONObject got = json;
            main.post(() -> {
                if (got != null) {
                    result.onResult(got);
                } else {
                    error.onError(null);
                }
            });
        }, "service-request").start();
    }
}
