package unnamed;

/**
 * Receives results one at a time, then one finish signal.
 */
public interface ResultListener4 {
    void onResult(AbstractComponentHolder result);
    void onFinished();
}
