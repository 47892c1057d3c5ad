package unnamed;

public interface ContinuationScheduler {
    void scheduleResume(long j, Continuation2 continuation);

    default DisposableHandle scheduleDelayed(long timeMillis, Runnable block, Evaluator evaluator) {
        return DefaultDispatchers.DEFAULT.scheduleDelayed(timeMillis, block, evaluator);
    }
}
