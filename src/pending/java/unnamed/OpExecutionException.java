/*
 * Runtime exception that wraps the failure of one indexed operation together with two buffers and
 * an int list describing its context. Its message is rebuilt on each getMessage call from debug
 * lines that OpDebugLines produces for this exception.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class OpExecutionException extends RuntimeException {
    public final ArrayBuffer primary;
    public final ArrayBuffer secondary;
    public final IntList context;
    public final int opIndex;

    public OpExecutionException(
            final ArrayBuffer primary,
            final ArrayBuffer secondary,
            final IntList context,
            final int opIndex,
            final Exception cause
    ) {
        super(cause);
        this.primary = primary;
        this.secondary = secondary;
        this.context = context;
        this.opIndex = opIndex;
    }

    @Override
    public String getMessage() {
        final Collector coll = KotlinHelpers.iterate(new OpDebugLines(this, null));
        final List debugLines;
        // Zero lines give the shared empty list and one line gives a single-element list. Two or
        // more lines are copied into an ArrayList in iteration order.
        if (!coll.hasNext()) {
            debugLines = DefaultStyle.EMPTY;
        } else {
            final Object next = coll.next();
            if (!coll.hasNext()) {
                debugLines = ListFactory.of(next);
            } else {
                final ArrayList vm = new ArrayList<>();
                vm.add(next);
                while (coll.hasNext()) {
                    vm.add(coll.next());
                }
                debugLines = vm;
            }
        }

        // Only the first 50 debug lines are kept, joined by newlines, so a long context still
        // yields a bounded message.
        final String debugInfo = CollectionUtils.joinToString(CollectionUtils.take(50, debugLines), "\n", null, null, null, 62);

        // trimMargin strips the indentation up to each '|'. For opIndex 3 the message starts
        // "Failed to execute op number 3:" with the debug lines below.
        return Strings.trimMargin("\n            |Failed to execute op number " + opIndex + ":\n            |" + debugInfo + "\n            ");
    }
}
