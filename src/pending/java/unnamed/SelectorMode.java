/*
 * Selects an Entry for a lifecycle state by delegating to the adapter's repository, with the
 * method picked by the mode byte. Mode 0 calls findEntryFor, mode 1 always throws, and any other
 * value, such as 2, calls resolveBlockKey.
 */
package unnamed;

public final class SelectorMode extends Factory {

    public static final SelectorMode MODE_PRIMARY = new SelectorMode((byte) 0);
    public static final SelectorMode MODE_SECONDARY = new SelectorMode((byte) 2);

    public final byte mode;

    public SelectorMode(byte mode) {
        this.mode = mode;
    }

    public static final SelectorMode MODE_UNSUPPORTED = new SelectorMode((byte) 1);

    @Override
    public final Entry select(AdapterState adapterState, LifecycleState lifecycleState) {
        switch (this.mode) {
            case 0: {
                // The repository must be an EntryRepository, or the cast throws.
                return ((EntryRepository) adapterState.repository).findEntryFor(lifecycleState);
            }
            case 1: {
                throw new UnsupportedOperationException("Should not be called");
            }
            default: {
                return ((EntryRepository) adapterState.repository).resolveBlockKey(lifecycleState);
            }
        }
    }
}
