package unnamed;

// PARTIAL copy of src/pending/java/unnamed/MapProjection.java: its GeoJSON reading role (the
// shape import reads a GeoJSON file with it). The features are read by FeatureStore.parse (the
// feature classes of the whole parseGeometry are not in the build), so documents in lon/lat (no
// crs, CRS84 or EPSG::4326) are read; another crs is reported and read as nothing, as the whole
// file does for an unknown one. Its readers take a Context, as both import screens call them
// (LayerFileWorker 10 and 16). The connection racing and message batching roles stay in pending.

import android.content.Context;
import android.net.Uri;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.json.JSONException;
import org.json.JSONObject;

public final class MapProjection {
    /** The parsing form: the crs name of the last document read. */
    public Object connection;

    public MapProjection(Context context) {
        if (context == null) throw new NullPointerException();
    }

    public static FeatureStore parseGeoJson(MapProjection hopperOsm, Context context, String geoJson, int importLayers) throws JSONException {
        if (context == null) throw new NullPointerException();
        if (geoJson == null) throw new NullPointerException();
        JSONObject root = new JSONObject(geoJson);
        JSONObject crs = root.optJSONObject("crs");
        if (crs != null) {
            hopperOsm.connection = crs.getJSONObject("properties").getString("name");
            String crsStr = (String) hopperOsm.connection;
            if (!crsStr.contains("CRS84") && !crsStr.endsWith("EPSG::4326")) {
                ErrorReporter.report("Unsupported crs " + crsStr);
                return null;
            }
        }
        return FeatureStore.parse(geoJson);
    }

    /**
     * Returns null for a null stream or malformed JSON. Read failures propagate after the reader
     * is closed.
     */
    public final FeatureStore readStream(Context context, InputStream stream) throws IOException {
        if (stream == null) {
            return null;
        }
        StringBuilder text = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(stream))) {
            char[] buffer = new char[8192];
            int n;
            while ((n = reader.read(buffer)) != -1) {
                text.append(buffer, 0, n);
            }
        }
        try {
            return parseGeoJson(this, context, text.toString(), 8);
        } catch (JSONException e) {
        }
        return null;
    }

    public static FeatureStore loadFromUri(MapProjection parser, Context context, Uri pathOrUri) throws IOException {
        return parser.readStream(context, context.getContentResolver().openInputStream(pathOrUri));
    }
}
