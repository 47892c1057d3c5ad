/*
 * Stateless stack operation, kept as one shared instance, that pushes slot 0 of the current frame
 * onto the output sink.
 */
package unnamed;

public final class StackLoadOp extends StackOperation {
    public static final StackLoadOp INSTANCE;

    @Override
    public final void execute(StackFrame frame, ExecEnv env, OutputSink sink, LabelTable labels, ExecOptions options) {
        sink.push(frame.get(0));
    }

    public StackLoadOp(int popCount, int pushCount, int args) {
        super(popCount, pushCount, args);
    }

    static {
        INSTANCE = new StackLoadOp(0, 1, 1);
    }
}
