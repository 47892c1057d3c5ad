/*
 * Network helpers around a shared endpoint object. getServer lazily builds a PhotoLinker from the
 * tcVersion resource and caches it in a static field. fetchAsync starts a background JSON request.
 * p2ja and buildCoordsJson turn a point list into request bodies, and postText sends a body and
 * returns the reply text or null.
 */
package unnamed;

// TEMPORARY partial copy of src/pending/java/unnamed/RouteService2.java: only the services'
// addresses (getServer), the JSON request (fetchAsync, AsyncTaskCoroutine kind 6) that the tiled
// online layer wizard's suggestions use and the POST of points (postText) of the track details'
// height fetch; the place and path requests wait with the whole file.

import android.content.Context;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.miberen.northamerica.free.R;

public final class RouteService2 {
    public static PhotoLinker server;
    public static final RouteService2 instance = new RouteService2();

    /**
     * Returns at once. The url, context and both callbacks go to an AsyncTaskCoroutine of kind 6,
     * launched in a scope on DispatcherHolder.dispatcher.
     */
    public static void fetchAsync(Context context, String url, JsonResultHandler callback, ErrorCallback2 errorCallback) {
        CoroutineLauncher.launch(CoroutineScopes.create(DispatcherHolder.dispatcher), null, null, new AsyncTaskCoroutine(errorCallback, callback, context, url, null, (byte) 6), 3);
    }

    public final PhotoLinker getServer(Context ctx) {
        // Fast path without locking. Once server is set, every caller gets the same PhotoLinker,
        // built from the resources of the first context passed in.
        if (server != null) {
            return server;
        }

        synchronized (this) {
            PhotoLinker response = new PhotoLinker(ctx.getResources().getInteger(R.integer.tcVersion));
            server = response;

            return response;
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
            latLonObj.put(0, p.getLatitude2());
            latLonObj.put(1, p.getLongitude());
            coords.put(latLonObj);
        }

        return "latLonCoords=" + coords.toString();
    }

    public static String buildCoordsJson(ArrayList<GeoPoint2> coords, double minDist, int flag) {
        try {
            // Bit 2 of flag suppresses minDist. With minDist 25, flag 2 or 3 leaves the key out,
            // while flag 0 or 1 keeps it.
            if ((flag & 2) != 0) {
                minDist = (double) 0;
            }

            JSONObject params = new JSONObject();
            JSONArray jCoords = new JSONArray();
            for (GeoPoint2 p : coords) {
                JSONArray latLonObj = new JSONArray();
                latLonObj.put(0, p.getLatitude2());
                latLonObj.put(1, p.getLongitude());
                jCoords.put(latLonObj);
            }
            params.put("latLonCoords", jCoords);
            // Zero or negative distances are omitted as well, so minDist is sent only when it is
            // positive.
            if (minDist > (double) 0) {
                params.put("minDist", minDist);
            }

            String result = params.toString();
            return result;
        } catch (Throwable thrown) {
            // JSONException is checked, so sneakyThrow passes it on unchanged without a throws
            // clause.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The connection to the URL; the "service.host" setting names the server (HttpFetcher.serviceUrl).
     * The other versions' connection over the bundled CA certificate waits with the whole file.
     */
    public static HttpURLConnection openSecureConnection(Context ctx, String url) throws IOException {
        return (HttpURLConnection) new URL(HttpFetcher.serviceUrl(url)).openConnection();
    }

    public static String postText(Context ctx, String url, String data, String accept) {
        HttpURLConnection conn = null;

        try {
            conn = RouteService2.openSecureConnection(ctx, url);
            conn.setRequestMethod("POST");
            conn.setDoInput(true);
            conn.setDoOutput(true);
            // With a null accept, no Content-Type or Accept header is set.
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
                    response = kotlin.io.TextStreamsKt.readText(reader);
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
            // Runs on every path, including the early null returns, so an opened connection is
            // always released.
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
