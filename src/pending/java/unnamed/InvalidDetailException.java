package unnamed;

/**
 * The message is required to be non-empty; the check runs after super is called.
 */
public final class InvalidDetailException extends Exception {
    public InvalidDetailException(String detailMessage) {
        super(detailMessage);
        Preconditions3.requireNonEmpty(detailMessage, "Detail message must not be empty");
    }
}
