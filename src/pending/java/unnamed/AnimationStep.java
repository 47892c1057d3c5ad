/*
 * Step contract: resolve against a holder, block and continuation, map a fraction, report
 * finished. Repeatable and interruptible default to true.
 */
package unnamed;

public interface AnimationStep {

    Object resolve(StepHolder holder, StepBlock block, ContinuationBase continuation);

    float mapValue(float fraction);

    public default boolean isRepeatable() {
        return true;
    }

    public default boolean isInterruptible() {
        return true;
    }

    public boolean isFinished();
}
