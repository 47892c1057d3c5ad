package unnamed;

/**
 * Tuning values and marker symbols for a semaphore: MAX_SPIN_CYCLES and SEGMENT_SIZE are read
 * through the named kotlinx.coroutines properties, with 100 and 16 passed as defaults, and the
 * four NamedSymbols act as distinct markers.
 */
public abstract class SemaphoreConstants {
    public static final int MAX_SPIN_CYCLES = SystemProps.getInt("kotlinx.coroutines.semaphore.maxSpinCycles", 100, 12);
    public static final NamedSymbol PERMIT = new NamedSymbol("PERMIT", (byte) 2);
    public static final NamedSymbol TAKEN = new NamedSymbol("TAKEN", (byte) 2);
    public static final NamedSymbol BROKEN = new NamedSymbol("BROKEN", (byte) 2);
    public static final NamedSymbol CANCELLED = new NamedSymbol("CANCELLED", (byte) 2);
    public static final int SEGMENT_SIZE = SystemProps.getInt("kotlinx.coroutines.semaphore.segmentSize", 16, 12);
}
