package unnamed;

/**
 * Signals that a coroutine scope left the composition.
 */
public final class CompositionLeftException extends TrimmedCancellationException {
    public CompositionLeftException(byte b) {
        // Byte 1 chooses the generic scope message; any other value names rememberCoroutineScope.
        super(b == 1 ? "The coroutine scope left the composition" : "rememberCoroutineScope left the composition", (byte) 1);
    }
}
