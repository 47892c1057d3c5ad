/*
 * Value holder for a response: status code, request and response times, headers, body and
 * delegate. equals compares all six fields, using Objects2.equal for the three object fields, and
 * toString prints them in declaration order.
 */
package unnamed;

public final class NetworkResponse {

    public final int code;

    public final long requestMillis;

    public final long responseMillis;

    public final HeaderMap headers;

    public final ResponseContent body;

    public final ResponseDelegate delegate;

    public NetworkResponse(
            int code,
            long requestMillis,
            long responseMillis,
            HeaderMap headers,
            ResponseContent body,
            ResponseDelegate delegate) {
        this.code = code;
        this.requestMillis = requestMillis;
        this.responseMillis = responseMillis;
        this.headers = headers;
        this.body = body;
        this.delegate = delegate;
    }

    @Override public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof NetworkResponse)) return false;

        NetworkResponse that = (NetworkResponse) other;
        // Primitive fields are compared first, so the object comparisons run only when the code
        // and both times match.
        return code == that.code &&
                requestMillis == that.requestMillis &&
                responseMillis == that.responseMillis &&
                Objects2.equal(headers, that.headers) &&
                Objects2.equal(body, that.body) &&
                Objects2.equal(delegate, that.delegate);
    }

    @Override public int hashCode() {
        int result = code;
        // Folds the 64-bit time into an int by XORing its high and low 32 bits, as Long.hashCode
        // does.
        result = 31 * result + (int) (requestMillis ^ (requestMillis >>> 32));
        result = 31 * result + (int) (responseMillis ^ (responseMillis >>> 32));
        // headers must be non-null here because its map is dereferenced, while body and delegate
        // add 0 when null.
        result = 31 * result + headers.map.hashCode();
        result = 31 * result + (body != null ? body.bytes.hashCode() : 0);
        result = 31 * result + (delegate != null ? delegate.hashCode() : 0);
        return result;
    }

    @Override public String toString() {
        return "NetworkResponse(code="
                + code
                + ", requestMillis="
                + requestMillis
                + ", responseMillis="
                + responseMillis
                + ", headers="
                + headers
                + ", body="
                + body
                + ", delegate="
                + delegate
                + ")";
    }
}
