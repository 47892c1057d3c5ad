/*
 * Singleton ChangeOperation whose execute reads a value from slot 0 and a BiCallback from slot 1
 * of its arguments, then has the applier apply that callback to the value. It ignores the other
 * three parameters.
 */
package unnamed;

public final class StoreOperation extends ChangeOperation {

    public static final StoreOperation INSTANCE = new StoreOperation(0, 2, 1);

    @Override
    public final void execute(OperationArgs stack, NodeApplier handler, SlotWriter context, RememberTracker scope, OperationContext extras) {
        Object value = stack.getObject(0);
        handler.apply((BiCallback) stack.getObject(1), value);
    }

    public StoreOperation(int a, int b, int c) {
        super(a, b, c);
    }
}
