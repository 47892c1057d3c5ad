/*
 * Searches for places near a point. It builds a GET query against a lazily resolved service URL,
 * fetches it with the instance's HttpFetcher, and turns the JSON reply into SearchItem results.
 * The device location is used as the centre when given; otherwise the centre of the bounding box
 * is used. A blank query returns null and a missing body returns an empty list. A malformed reply
 * or a failing item yields a partial or empty list rather than an error, and checked exceptions
 * such as those from URL encoding are rethrown unwrapped.
 */
package unnamed;

import android.content.Context;
import android.location.Location;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

public final class OsmPoiProvider implements PoiProvider {
    /**
     * Evaluated once, on first use inside search, not at construction.
     */
    public final kotlin.Lazy serviceUrl;
    public final HttpFetcher client = new HttpFetcher();

    public OsmPoiProvider() {
        final UrlSupplier supplier = new UrlSupplier((byte) 24);
        this.serviceUrl = kotlin.LazyKt.lazy(supplier);
    }

    @Override
    public final boolean isOffline() {
        return false;
    }

    @Override
    public final List search(final Context context, final String query, final GeoBounds bbox, final Location location) {
        try {
            final double lat;
            final double lon;
            // A null context, query or bbox throws NullPointerException here before any work; only
            // location may be null.
            context.getClass();
            query.getClass();
            bbox.getClass();
            // A blank query returns null, not an empty list, so callers see two different "no
            // result" values.
            if (StringUtils.isBlank(query)) {
                return null;
            }
            if (location != null) {
                lat = location.getLatitude();
                lon = location.getLongitude();
            } else {
                final LatLon computeCenter = GeoBounds.computeCenter(bbox);
                lat = computeCenter.lat;
                lon = computeCenter.lon;
            }
            // Results are requested in the device's default language, e.g. en.
            final String language = Locale.getDefault().getLanguage();
            final String encodedQuery = URLEncoder.encode(query, "utf-8");
            final StringBuilder append = new StringBuilder((String) this.serviceUrl.getValue()).append("?");
            final GeoDistance distance = GeodesyDefaults.DEFAULT_CALCULATOR;
            // For the query café this ends in &xt=5000&lang=en&limit=25&autoExpand=5&t=caf%C3%A9;
            // the encoded term is always the last parameter.
            final String url = append.append("lat=" + GeoUtils.formatDegrees(lat)).append("&lon=" + GeoUtils.formatDegrees(lon)).append("&xt=5000").append("&lang=" + language).append("&limit=25&autoExpand=5").append("&t=" + encodedQuery).toString();
            "op query: ".concat(url);
            // A null body is treated as no results rather than as an error.
            final String body = HttpFetcher.fetch(this.client, url, 0, 14).body;
            if (body == null) {
                return kotlin.collections.CollectionsKt.emptyList();
            }
            final ArrayList list = new ArrayList<Object>();
            try {
                final JSONObject jsonObject = new JSONObject(body);
                // Items are read only when the reply has success true and a results array;
                // otherwise the empty list is returned.
                if ((jsonObject.has("success") ? jsonObject.getBoolean("success") : false) && jsonObject.has("results")) {
                    final JSONArray jsonArray = jsonObject.getJSONArray("results");
                    for (int length = jsonArray.length(), i = 0; i < length; ++i) {
                        try {
                        final JSONObject result = jsonArray.getJSONObject(i);
                        // A missing name or coordinate throws, and only this item is skipped.
                        final SearchItem osmSearchItem = new SearchItem("Mapwright OSM", Objects.requireNonNull(result.getString("name")), result.getDouble("centerLat"), result.getDouble("centerLon"), null);
                        osmSearchItem.website = ArgUtils.optString("website", result);
                        osmSearchItem.phone = ArgUtils.optString("phone", result);
                        osmSearchItem.openingHours = ArgUtils.optString("openingHours", result);
                        // Every item from this provider gets the category Nearby.
                        osmSearchItem.category = "Nearby";
                        if (result.has("shape")) {
                            try {
                                // A shape that is not a JSON object is ignored, and the item is
                                // kept without one.
                                osmSearchItem.shape = result.getJSONObject("shape").toString();
                            } catch (final Exception ex) {
                            }
                        }
                        if (result.has("rawTags")) {
                            // rawTags holds a JSON object encoded as a string, so it is parsed a
                            // second time and each key is copied into tags. A bad value here drops
                            // the whole item through the per-item catch.
                            final JSONObject rawTags = new JSONObject(result.getString("rawTags"));
                            final Iterator<String> keys = rawTags.keys();
                            keys.getClass();
                            while (keys.hasNext()) {
                                final String key = keys.next();
                                osmSearchItem.tags.put(key, rawTags.getString(key));
                            }
                        }
                        list.add(osmSearchItem);
                        } catch (final Exception ex3) {
                        }
                    }
                }
            } catch (final Exception ex2) {
            }
            // Contains the items parsed before any failure in the reply's overall structure.
            return list;
        } catch (final Throwable thrown) {
            // Rethrows the same Throwable, so checked exceptions escape unwrapped.
            throw rethrow(thrown);
        }
    }

    // passes checked exceptions (e.g. from URL encoding) through unchanged
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(final Throwable thrown) throws T {
        // The unchecked cast lets a checked Throwable leave through a method whose throws clause
        // the compiler takes as unchecked. The RuntimeException return type lets callers write
        // throw rethrow(...) so the branch ends.
        throw (T) thrown;
    }
}
