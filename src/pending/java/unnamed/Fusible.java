/*
 * Something that can be fused with a context, a capacity and an overflow policy to produce a new
 * SuspendAction. The static helper fills in defaults for the arguments selected by a bit mask,
 * then calls fuse.
 */
package unnamed;

public interface Fusible extends SuspendAction {
    SuspendAction fuse(
            MapCacheRecord context,
            int capacity,
            OverflowPolicy onBufferOverflow
    );

    // each set bit in mask replaces the matching argument with its default
    static SuspendAction fuseWithDefaults(Fusible fusible, CoroutineDispatcherBase context, int capacity, OverflowPolicy onBufferOverflow, int mask
    ) {
        MapCacheRecord fusedContext = context;
        // Example: mask 6 keeps the given context but uses capacity -3 and SUSPEND; mask 0 passes
        // all three arguments through unchanged.
        if ((mask & 1) != 0) {
            fusedContext = EmptyContext.INSTANCE;
        }

        if ((mask & 2) != 0) {
            capacity = -3;
        }

        if ((mask & 4) != 0) {
            onBufferOverflow = OverflowPolicy.SUSPEND;
        }

        return fusible.fuse(fusedContext, capacity, onBufferOverflow);
    }
}
