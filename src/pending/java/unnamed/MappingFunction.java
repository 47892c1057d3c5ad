/*
 * Function whose behaviour is picked by mode, each mode feeding the input, or something built from
 * it, to the delegate.
 */
package unnamed;

public final class MappingFunction implements Function {

    public final Function delegate;
    public final byte mode;

    @Override
    public final Object apply(Object input) {
        switch (mode) {
            case 0:
                Metrics2 metrics = (Metrics2) input;
                long id;
                // Reading and incrementing nextId under the shared lock gives each entry its own
                // id even across threads.
                synchronized (SnapshotKt.lock) {
                    id = SnapshotKt.nextId++;
                }

                return (Object) (new IdentifiedEntry(id, metrics, this.delegate));
            case 1:
                Function function = delegate;
                Request2 request = (Request2) input;
                request.getClass();
                // Mode 1 returns the text of the delegate's result for the request.
                return (Object) function.apply((Request2) request)
                        .toString();
        }

        // Any other mode uses integer division, so 2,500,000 becomes 2 before the delegate sees
        // it.
        long value = ((Number) input).longValue();
        Function mapper = delegate;
        return (Object) mapper.apply(value / (long) 1000000);
    }

    public MappingFunction(Function delegate, byte mode) {
        super();
        this.mode = mode;
        this.delegate = delegate;
    }
}
