/*
 * Terminal pipeline stage whose execute only flushes the output and ignores the context, frame,
 * listener and options. EMPTY_INSTANCE is one shared instance built with the arguments 0, 0 and 3.
 */
package unnamed;

// Stage that only flushes its output.
public final class FinalStage extends PipelineStage {
    public static final FinalStage EMPTY_INSTANCE;

    static {
        FinalStage leaf = new FinalStage(0, 0, 3);
        EMPTY_INSTANCE = leaf;
    }

    public FinalStage(int i, int i1, int i2) {
        super(i, i1, i2);
    }

    @Override
    public final void execute(ExecutionContext context, Frame frame, Output output, ResultListener listener, RunOptions options) {
        output.flush();
    }
}
