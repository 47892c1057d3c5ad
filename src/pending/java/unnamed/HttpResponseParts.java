/*
 * Holds a status code, body, partial flag and headers in two forms: the header list, wrapped
 * read-only, and a name-to-value map. The four-argument constructor derives the map from the list,
 * while the five-argument one stores both as given, so keeping them consistent is up to the
 * caller; toPairList converts a map back into a list.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * A normalized view onto an HTTP response. Specifically, a status code and raw content bytes as
 * well as a case-insensitive map of header key/values.
 */
public final class HttpResponseParts {

    public final int statusCode;
    public final byte[] body;
    public final Map<String,String> headers;
    public final List<HttpHeader> headerList;
    public final boolean partial;

    /**
     * Null stays null and an empty list gives an immutable empty map; otherwise names match
     * ignoring case, and a repeated name keeps its first spelling with its last value. Example:
     * Content-Type then content-type keeps the key Content-Type with the second value.
     */
    private static Map<String,String> caseInsensitiveMap(List<HttpHeader> headers) {
        if (headers == null) {
            return null;
        }
        if (headers.isEmpty()) {
            return Collections.emptyMap();
        }
        Map<String,String> map = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        for (HttpHeader header : headers) {
            map.put(header.name, header.value);
        }
        return map;
    }

    /**
     * Creates one header per entry in the map's iteration order; null stays null and an empty map
     * gives an immutable empty list.
     */
    public static List<HttpHeader> toPairList(Map<String,String> map) {
        if (map == null) {
            return null;
        }
        if (map.isEmpty()) {
            return Collections.emptyList();
        }
        List<HttpHeader> list = new ArrayList<>(map.size());
        for (Map.Entry<String,String> entry : map.entrySet()) {
            list.add(new HttpHeader(entry.getKey(), entry.getValue()));
        }
        return list;
    }

    /**
     * Constructs a new response.
     */
    public HttpResponseParts(
            int statusCode, byte[] body, boolean partial, List<HttpHeader> headerList) {
        this(statusCode, body, caseInsensitiveMap(headerList), headerList, partial);
    }

    public HttpResponseParts(
            int statusCode, byte[] body, Map<String,String> headerMap,
            List<HttpHeader> headerList, boolean partial) {
        this.statusCode = statusCode;
        this.body = body;
        this.headers = headerMap;
        // The read-only wrapper does not copy, so later changes to the caller's list still show
        // through it; the body array is also stored as given.
        this.headerList = headerList == null ? null : Collections.unmodifiableList(headerList);
        this.partial = partial;
    }
}
