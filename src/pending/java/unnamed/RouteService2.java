/*
 * Client helpers for the map's web services. getServer lazily builds a PhotoLinker from the
 * tcVersion resource and caches it statically, and the URL builders take endpoints from it by
 * index. fetchAsync and reportLayerCheck start coroutines and return at once. fetchText, postText
 * and fetchInterpolatedPath block and return the reply text or null. Each of these blocking
 * requests opens its connection through openSecureConnection, which may build and cache an
 * SSLContext trusting a bundled certificate.
 */
package unnamed;

import android.content.Context;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import com.miberen.northamerica.free.R;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class RouteService2 {
    /**
     * Built on the first getValue call; fetchInterpolatedPath casts its value to PolylineEncoder.
     */
    public static final LazyValue lazyCaContext$delegate = new LazyValue(new ProviderLambda((byte) 25));
    public static final LazyValue lazyAltContext$delegate = new LazyValue(new ProviderLambda((byte) 26));
    /**
     * Stays null until the first openSecureConnection call that needs it, then is reused.
     */
    public static SSLContext sslContext;
    public static PhotoLinker server;
    public static final RouteService2 instance = new RouteService2();

    public final void fetchByLatLon(final Context ctx, double lat, double lon, final ResultCallback callback, final ErrorCallback2 errorHandler) {
        GeoDistance geoDistance = GeodesyDefaults.distance;
        String latStr = GeoUtils.formatDegrees(lat);
        String lonStr = GeoUtils.formatDegrees(lon);
        PhotoLinker pl = getServer(ctx);
        // Appends the query to endpoint 0, giving "<endpoint>?lat=<lat>&lon=<lon>" with both
        // values formatted by GeoUtils.formatDegrees.
        String url = pl.getEndpoint(0).concat("?lat=" + latStr + "&lon=" + lonStr);
        fetchAsync(ctx, url, callback, errorHandler);
    }


    public final void fetchByPoint(Context ctx, final GeoPoint2 location, ResultCallback callback, ErrorCallback2 errorHandler) {
        // Passes the point's latitude and longitude, so the request matches fetchByLatLon's.
        fetchByLatLon(ctx, location.getLatitude(), location.getLongitude(), callback, errorHandler);
    }


    public static void fetchAsync(Context context, String url, ResultCallback callback, ErrorCallback2 errorCallback) {
        DispatcherContext dispatcherContext = DispatcherDefaults.context;
        // Returns immediately. The url and both callbacks go to an AsyncTaskCoroutine of kind 6,
        // launched in a scope on DispatcherHolder.dispatcher.
        CoroutineLauncher.launch(CoroutineScopes.create(DispatcherHolder.dispatcher), null, null, new AsyncTaskCoroutine(errorCallback, callback, context, url, null, (byte) 6), 3);
    }


    public static void reportLayerCheck(Context ctx, String key, String value) {
        // When the layercheck resource is false, no coroutine is started at all.
        if (!ctx.getResources().getBoolean(R.bool.layercheck)) {
            return;
        }
        String packageName = ctx.getApplicationContext().getPackageName();

        DispatcherContext coroutineContext = DispatcherDefaults.context;
        // The key, value and application package name go to an AsyncTaskCoroutine launched on
        // Dispatcher2.instance, and the call does not wait for it.
        CoroutineLauncher.launch(CoroutineScopes.create(Dispatcher2.instance), null, null, new AsyncTaskCoroutine(ctx, key, value, packageName, null), 3);
    }

    public final String buildLdUrl(Context context, String... ids) {
        StringBuilder result = new StringBuilder(getServer(context).getEndpoint(5));

        for (int i = 0; i < ids.length; i++) {
            final String id = ids[i];
            // The first id gets "?" and each later id gets "&", so ids "a" and "b" give "<endpoint
            // 5>?ld=a&ld=b". No ids leave the bare endpoint, and ids are not URL-encoded.
            result.append(i == 0 ? "?" : "&");
            result.append("ld=" + id);
        }

        return result.toString();
    }

    public final String buildLocationUrl(Context context, Waypoint wp) throws UnsupportedEncodingException {
        Location loc = wp.location;
        StringBuilder url = new StringBuilder(getServer(context).getEndpoint(3));
        url.append("?name=");
        // Only the name is URL-encoded as UTF-8, so "North Camp" becomes "North+Camp". A null name
        // throws NullPointerException.
        url.append(URLEncoder.encode(wp.name, "utf-8"));
        url.append("&lat=");
        GeoDistance geoDistance = GeodesyDefaults.distance;
        String formatDegrees = GeoUtils.formatDegrees(loc.getLatitude());
        url.append(formatDegrees);
        url.append("&lon=");
        String formatDegrees2 = GeoUtils.formatDegrees(loc.getLongitude());
        url.append(formatDegrees2);
        String urlStr = url.toString();
        return urlStr;
    }

    public final PhotoLinker getServer(Context ctx) {
        // Unlocked fast path. Once server is set, every caller gets the same PhotoLinker, built
        // from the resources of the first context passed in.
        if (server != null) {
            return server;
        }

        synchronized (this) {
            PhotoLinker response = new PhotoLinker(ctx.getResources().getInteger(R.integer.tcVersion));
            server = response;

            return response;
        }
    }

    public static boolean isOnline(Context ctx) {
        Object connMgr = ctx.getSystemService("connectivity");
        ConnectivityManager cm = (ConnectivityManager) connMgr;
        Network network = cm.getActiveNetwork();
        NetworkCapabilities capabilities = cm.getNetworkCapabilities(network);
        // Online only when the active network has capabilities and uses transport 1, 0, 3, 4 or 6
        // (Wi-Fi, cellular, Ethernet, VPN or LoWPAN in NetworkCapabilities). With no active
        // network the capabilities are null and the result is false.
        return capabilities != null && (capabilities.hasTransport(1)
                || capabilities.hasTransport(0) || capabilities.hasTransport(3)
                || capabilities.hasTransport(4) || capabilities.hasTransport(6));
    }

    /**
     * Judges a reply by its "result" array. A missing key gives false and an empty array gives
     * true. Otherwise only the first element is checked, and it fails if it has an "errorMessage"
     * key. A non-array "result", or a first element that is not an object, throws JSONException.
     */
    public static boolean isResultOk(JSONObject result) throws JSONException {
        if (!result.has("result")) {
            return false;
        } else {
            JSONArray a = result.getJSONArray("result");
            if (a.length() > 0) {
                JSONObject oa = a.getJSONObject(0);
                if (oa != null && oa.has("errorMessage")) {
                    return false;
                }
            }

            return true;
        }
    }

    /**
     * Builds a form-style body. Two points give "latLonCoords=[[lat1,lon1],[lat2,lon2]]", and an
     * empty list gives "latLonCoords=[]".
     */
    public static String p2ja(ArrayList<GeoPoint2> points) throws JSONException {
        JSONArray coords = new JSONArray();

        for (GeoPoint2 p : points) {
            JSONArray latLonObj = new JSONArray();
            latLonObj.put(0, p.getLatitude());
            latLonObj.put(1, p.getLongitude());
            coords.put(latLonObj);
        }

        return "latLonCoords=" + coords.toString();
    }

    public static String buildCoordsJson(ArrayList<GeoPoint2> coords, double minDist, int flag) {
        try {
            // Bit 2 of flag clears minDist. With minDist 25, flag 2 or 3 drops the key, while flag
            // 0 or 1 keeps it.
            if ((flag & 2) != 0) {
                minDist = (double) 0;
            }

            JSONObject params = new JSONObject();
            JSONArray jCoords = new JSONArray();
            for (GeoPoint2 p : coords) {
                JSONArray latLonObj = new JSONArray();
                latLonObj.put(0, p.getLatitude());
                latLonObj.put(1, p.getLongitude());
                jCoords.put(latLonObj);
            }
            params.put("latLonCoords", jCoords);
            // Only a positive distance is sent; zero or negative values leave minDist out.
            if (minDist > (double) 0) {
                params.put("minDist", minDist);
            }

            String result = params.toString();
            return result;
        } catch (Throwable thrown) {
            // Rethrows the checked JSONException unchanged without a throws clause.
            throw sneakyThrow(thrown);
        }
    }

    public static String fetchInterpolatedPath(Context ctx, ArrayList<GeoPoint2> coords) {
        try {
            PolylineEncoder encoder = (PolylineEncoder) lazyCaContext$delegate.getValue();

            // coordinates in 1e-5 degrees, each written as the delta to the previous point
            String encodePolyline;
            // An empty list posts an empty gpoly value.
            if (coords.isEmpty()) {
                encodePolyline = "";
            } else {
                StringBuilder builder = new StringBuilder();
                int size = coords.size();
                int prevLat = 0;
                int prevLon = 0;
                for (int i = 0; i < size; i++) {
                    GeoPoint2 point = coords.get(i);
                    // Floors toward negative infinity and sends the difference from the previous
                    // point, starting from 0. Latitudes 0.5 then 0.75 encode as 50000 then 25000,
                    // and -0.000001 floors to -1.
                    int lat = (int) Math.floor(point.getLatitude() * 100000.0);
                    PolylineEncoder.encodeValue(lat - prevLat, builder);
                    int lon = (int) Math.floor(point.getLongitude() * 100000.0);
                    PolylineEncoder.encodeValue(lon - prevLon, builder);
                    // Both previous values must advance after each point, or every later delta
                    // would be measured from an earlier point.
                    prevLon = lon;
                    prevLat = lat;
                }
                encodePolyline = builder.toString();
            }

            // The encoded string is URL-encoded into a gpoly form field. Because accept is null,
            // no Content-Type or Accept header is set. Any failure, including a non-200 reply,
            // yields null.
            return postText(ctx, "https://203.0.113.10:8443/maps_web/json/InterpolatePath", "gpoly=" + URLEncoder.encode(encodePolyline, "UTF-8"), null);
        } catch (Exception e) {
            return null;
        }
    }

    public static HttpURLConnection openSecureConnection(Context ctx, String url) throws IOException, KeyManagementException, KeyStoreException, NoSuchAlgorithmException, CertificateException {
        if (ctx.getResources().getInteger(R.integer.tcVersion) == 3) {
            return (HttpURLConnection) new URL(url).openConnection();
        } else if (StringTransforms.startsWith(url, "https://tc2", false)) {
            return (HttpURLConnection) new URL(url).openConnection();
        } else {
            // Read once into a local, so the null check and the later socket factory call use the
            // same object.
            SSLContext context = sslContext;
            if (context == null) {
                // trust the CA certificate bundled as a raw resource
                CertificateFactory cf = CertificateFactory.getInstance("X.509");
                InputStream caInput = ctx.getResources().openRawResource(R.raw.tc2);

                X509Certificate ca;
                try {
                    ca = (X509Certificate) cf.generateCertificate(caInput);
                } catch (Throwable t) {
                    MapUiUtils.closeQuietly(caInput, t);
                    throw t;
                }
                caInput.close();

                KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
                // An empty in-memory key store holds only this certificate, so the trust managers
                // accept only servers whose chain leads to it.
                keyStore.load(null, null);
                keyStore.setCertificateEntry("ca", ca);

                String tmfAlgorithm = TrustManagerFactory.getDefaultAlgorithm();
                TrustManagerFactory tmf = TrustManagerFactory.getInstance(tmfAlgorithm);
                tmf.init(keyStore);
                context = SSLContext.getInstance("TLS");
                context.init(null, tmf.getTrustManagers(), null);
                sslContext = context;
            }

            // The URL must be https here, because the connection is cast to HttpsURLConnection.
            // Otherwise a ClassCastException reaches the caller, and fetchText and postText turn
            // it into null.
            HttpsURLConnection connection = (HttpsURLConnection) new URL(url).openConnection();
            connection.setSSLSocketFactory(context.getSocketFactory());
            return connection;
        }

    }

    public static String fetchText(Context ctx, String url) {
        HttpURLConnection conn = null;

        try {
            conn = RouteService2.openSecureConnection(ctx, url);
            // There is no status check: for an error status getInputStream throws IOException,
            // which the catch below turns into null.
            BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));

            String response;
            try {
                response = ResourceUtils.readText(reader);
            } catch (Throwable readError) {
                MapUiUtils.closeQuietly(reader, readError);
                throw readError;
            }

            MapUiUtils.closeQuietly(reader, null);
            return response;
        } catch (Exception e) {
            return null;
        } finally {
            // Releases an opened connection on every path, including the null return.
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    public static String postText(Context ctx, String url, String data, String accept) {
        HttpURLConnection conn = null;

        try {
            conn = RouteService2.openSecureConnection(ctx, url);
            conn.setRequestMethod("POST");
            conn.setDoInput(true);
            conn.setDoOutput(true);
            // With a null accept, no Content-Type or Accept header is sent.
            if (accept != null) {
                conn.setRequestProperty("Content-Type", accept);
                conn.setRequestProperty("Accept", accept);
            }

            OutputStream os = conn.getOutputStream();
            BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, "UTF-8"));

            try {
                writer.write(data);
                writer.flush();
            } catch (Throwable writeError) {
                // Closes the writer but rethrows writeError itself, which the outer catch turns
                // into null.
                MapUiUtils.closeQuietly(writer, writeError);
                throw writeError;
            }

            writer.close();
            // Only 200 counts. Any other status, including other 2xx codes, returns null without
            // reading the body.
            if (conn.getResponseCode() != 200) {
                return null;
            } else {
                BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));

                String response;
                try {
                    response = ResourceUtils.readText(reader);
                } catch (Throwable readError) {
                    MapUiUtils.closeQuietly(reader, readError);
                    throw readError;
                }

                reader.close();
                return response;
            }
        } catch (Exception e) {
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }

        }
    }

    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
