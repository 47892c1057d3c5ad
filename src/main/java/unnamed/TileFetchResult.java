package unnamed;

/**
 * Outcome of the test tile fetch of the tiled online layer wizard: the URL asked, the HTTP status
 * and message and whether an image came back; or the failure; or nothing asked (no URL).
 */
public final class TileFetchResult {
    public final String url;
    public final int status;
    public final String message;
    public final boolean success;
    public final Throwable error;

    public TileFetchResult(String url, int status, String message, boolean success) {
        this.url = url;
        this.status = status;
        this.message = message;
        this.success = success;
        this.error = null;
    }

    public TileFetchResult() {
        this(null, -1, null, false);
    }

    public TileFetchResult(String message, Throwable error) {
        this.url = null;
        this.status = -1;
        this.message = message;
        this.success = false;
        this.error = error;
    }
}
