/*
 * Runnable whose kind byte selects one of two jobs. Kind 0 hands the payload listener to a
 * ResponseMapper; any other kind runs a Callable and stores its outcome in a Task2. Target and
 * payload are untyped, so each kind must be paired with matching types, or run throws
 * ClassCastException.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class TaskRunnable2 implements Runnable {
    public final byte kind;
    public final Object target;
    public final Object payload;

    public TaskRunnable2(Object target, Object payload, byte kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch(this.kind) {
            case 0:
                ResponseMapper mapper = (ResponseMapper)this.target;
                SourceEventListener listener = (SourceEventListener)this.payload;
                mapper.notifyListener(listener);
                break;
            default:
                Callable callable = (Callable)this.payload;
                Task2 task = (Task2)this.target;

                // Exceptions are stored as thrown, while other Throwables such as Errors are
                // wrapped in a RuntimeException, so the task receives an Exception in both cases.
                try {
                    task.setResult(callable.call());
                } catch (Exception exception) {
                    task.setException(exception);
                } catch (Throwable throwable) {
                    task.setException(new RuntimeException(throwable));
                }
        }

    }
}
