package unnamed;

/**
 * Outcome of loading the owned purchases: a status and, on error, the store's message.
 */
public final class PurchaseResult {
    public final LoadStatus status;
    public final String message;

    public PurchaseResult(LoadStatus status, String message) {
        this.status = status;
        this.message = message;
    }
}
