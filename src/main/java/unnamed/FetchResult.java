package unnamed;

/**
 * Outcome of one HTTP GET: the status code and the body text; the body is null when the request
 * failed or the server did not answer 200, and then error holds the server's status line, if it answered.
 */
public final class FetchResult {
    public final int code;
    public final String body;
    public final String error;

    public FetchResult(int code, String body, String error) {
        this.code = code;
        this.body = body;
        this.error = error;
    }
}
