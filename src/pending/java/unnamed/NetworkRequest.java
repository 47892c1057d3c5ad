/*
 * Holds a request's URL, method and headers as an immutable value whose equality compares them
 * field by field.
 */
package unnamed;

public final class NetworkRequest {
    public final String url;
    public final String method;
    public final RequestHeaders headers;

    public NetworkRequest(String url, String method, RequestHeaders headers) {
        this.url = url;
        this.method = method;
        this.headers = headers;
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            if (o instanceof NetworkRequest) {
                NetworkRequest other = (NetworkRequest) o;
                if (url.equals(other.url) && RuntimeChecks.areEqual(method, other.method)
                        && headers.equals(other.headers)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int result = url.hashCode() * 31;
        int withMethod = TextUtil.addHash(method, result, 31);
        // Mixes in url, then method through TextUtil.addHash, then the headers' values, scaling by
        // 31 at each step.
        return (headers.values.hashCode() + withMethod) * 31;
    }

    @Override
    public final String toString() {
        // No body is stored, so the text always ends with body=null.
        return "NetworkRequest(url=" + url + ", method=" + method + ", headers=" + headers + ", body=null)";
    }
}
