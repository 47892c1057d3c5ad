package unnamed;

/**
 * Outcome of one HTTP GET: the status code and the body text; the body is null when the request
 * failed or the server did not answer 200.
 */
public final class FetchResult {
    public final int code;
    public final String body;

    public FetchResult(int code, String body) {
        this.code = code;
        this.body = body;
    }
}
