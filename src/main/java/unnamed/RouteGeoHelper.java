package unnamed;

// TEMPORARY partial copy of src/pending/java/unnamed/RouteGeoHelper.java: only the reverse lookup
// role (constructor with a Context, format, buildReverseGeocodeUrl), until the whole file comes in
// and replaces it. Its HTTP client is HttpFetcher (HttpHelper in the whole file) and coordinates are
// written by GeoUtils.formatDegrees (Coords.format).

import android.content.Context;

import com.miberen.northamerica.free.R;

import org.json.JSONObject;

/**
 * One class serving many unrelated roles; which role an instance plays depends on the constructor
 * used and what is stored in primary and secondary.
 */
public class RouteGeoHelper implements CoordinateFormatter {

    public Object primary;
    public Object secondary;

    /**
     * Returns the display_name of a reverse lookup. Any failure, including network errors, a
     * missing key or bad JSON, yields null instead of throwing.
     */
    @Override
    public final String format(double latitude, double longitude) {
        try {
            String url = buildReverseGeocodeUrl(latitude, longitude);
            String body = HttpFetcher.fetch((HttpFetcher) this.primary, url, 2500, 8).body;
            if (body != null) {
                return new JSONObject(body).getString("display_name");
            }
            return null;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Coordinates are formatted through GeoUtils.formatDegrees. The contact value stored in
     * secondary is appended as the email parameter.
     */
    public final String buildReverseGeocodeUrl(double latitude, double longitude) {
        return "https://nominatim.openstreetmap.org/reverse?format=json&lat=" + GeoUtils.formatDegrees(latitude) + "&lon=" + GeoUtils.formatDegrees(longitude) + "&zoom=18&addressdetails=1&email=" + ((String) this.secondary);
    }

    /**
     * The contact string is built from the app name and is used by buildReverseGeocodeUrl.
     */
    public RouteGeoHelper(Context context) {
        primary = new HttpFetcher();
        secondary = new StringBuilder(context.getString(R.string.app_name)).append("@maps.example").toString();
    }
}
