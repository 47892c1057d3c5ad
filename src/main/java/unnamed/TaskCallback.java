package unnamed;

/**
 * A screen that starts a long running task: told how the task does. Bound to the task service
 * through ActivityTaskHelper; the connection itself needs no answer.
 */
public interface TaskCallback extends Listener5 {
    void onTaskProgress(int progress);

    void onTaskStarted();

    void onTaskStatusChanged(int status);

    void onTaskFinished();

    @Override
    default void onEvent() {
    }
}
