/*
 * Coroutine body with two variants selected by kind. Kind 0 formats a latitude and longitude
 * through a CoordinateFormatter; kind 1 asks the map search service for entries around that point
 * and parses them into SearchResult objects. Each constructor fixes kind and owner. create copies
 * the same coordinates and owner with a new continuation, and invoke builds that copy and runs
 * invokeSuspend on it at once, which returns its result directly.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class MapSearchFetcher extends SuspendLambda implements Function2 {
    public final byte kind;
    public final double lat;
    public final double lon;
    /**
     * Holds a CoordinateFormatter when kind is 0 and a MapSearchService otherwise; create and
     * invokeSuspend cast it according to kind.
     */
    public final Object owner;

    public MapSearchFetcher(double lat, double lon, MapSearchService service, Continuation continuation) {
        super(2, continuation);
        this.kind = (byte) 1;
        this.lat = lat;
        this.lon = lon;
        this.owner = service;
    }

    @Override
    public final Continuation create(Continuation continuation, Object value) {
        byte kind = this.kind;
        Object obj = this.owner;
        switch (kind) {
            case 0:
                return new MapSearchFetcher((CoordinateFormatter) obj, this.lat, this.lon, continuation);
            default:
                return new MapSearchFetcher(this.lat, this.lon, (MapSearchService) obj, continuation);
        }
    }

    @Override
    public final Object invoke(Object value, Object obj2) {
        byte kind = this.kind;
        Unit unit = Unit.INSTANCE;
        ContentSource contentSource = (ContentSource) value;
        Continuation continuation = (Continuation) obj2;
        switch (kind) {
            case 0:
                return ((MapSearchFetcher) create(continuation, contentSource)).invokeSuspend(unit);
            default:
                return ((MapSearchFetcher) create(continuation, contentSource)).invokeSuspend(unit);
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            byte kind = this.kind;
            Object owner = this.owner;
            double lon = this.lon;
            double lat = this.lat;
            switch (kind) {
                case 0:
                    // Rethrows at once if result holds a failure, before any formatting or
                    // fetching.
                    ResultUtil.throwOnFailure(result);
                    CoordinateFormatter coordinateFormatter = (CoordinateFormatter) owner;
                    return coordinateFormatter.format(lat, lon);
                default:
                    ResultUtil.throwOnFailure(result);
                    ArrayList arrayList = new ArrayList();
                    GeoDistance geoDistance = GeodesyDefaults.DEFAULT;
                    // The coordinates go into the query through GeoUtils.formatDegrees rather than
                    // Double.toString.
                    String url = Helpers.concatFour("https://tiles.example/mfi/searchMFM?lat=", GeoUtils.formatDegrees(lat), "&lon=", GeoUtils.formatDegrees(lon));
                    HttpFetcher httpFetcher = ((MapSearchService) owner).httpFetcher;
                    String data = HttpFetcher.fetchDefault(httpFetcher, url, 0, 14).body;
                    // A null body yields an empty list rather than an error.
                    if (data != null) {
                        JSONObject response = new JSONObject(data);
                        // A body that is not valid JSON, or that lacks a results array, throws
                        // JSONException, which escapes through sneakyThrow.
                        JSONArray results = response.getJSONArray("results");
                        int length = results.length();
                        for (int i = 0; i < length; i++) {
                            JSONObject item = results.getJSONObject(i);
                            SearchResult searchResultOrNull = null;
                            // A missing or mistyped field makes getString, getLong or getDouble
                            // throw JSONException. That skips only this item and keeps the rest.
                            try {
                                String string = item.getString("name");
                                String string2 = item.getString("url");
                                long size = item.getLong("size");
                                double minLat = item.getDouble("minLat");
                                double minLon = item.getDouble("minLon");
                                double maxLat = item.getDouble("maxLat");
                                double maxLon = item.getDouble("maxLon");
                                searchResultOrNull = new SearchResult(Objects.requireNonNull(string), Objects.requireNonNull(string2), size, minLat,
                                        minLon, maxLat, maxLon);
                            } catch (JSONException ignored) {
                            }
                            if (searchResultOrNull != null) {
                                arrayList.add(searchResultOrNull);
                            }
                        }
                    }
                    return arrayList;
            }
        } catch (Throwable t) {
            // Rethrows checked exceptions such as JSONException unchanged, without wrapping them.
            throw sneakyThrow(t);
        }
    }

    public MapSearchFetcher(CoordinateFormatter coordinateFormatter, double lat, double lon, Continuation continuation) {
        super(2, continuation);
        this.kind = (byte) 0;
        this.owner = coordinateFormatter;
        this.lat = lat;
        this.lon = lon;
    }

    /**
     * Throws the given throwable through an unchecked generic cast, so checked exceptions need no
     * declaration; it never returns normally.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
