/*
 * Executor whose mode byte, fixed at construction, decides whether a task goes to the executor in
 * the ServiceLocator's container or runs on the calling thread.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class SwitchingExecutor implements Executor {
    public final byte mode;

    public SwitchingExecutor(byte b) {
        this.mode = b;
    }

    @Override
    public final void execute(Runnable runnable) {
        switch (this.mode) {
            case 0:
                ServiceLocator serviceLocator = ServiceLocator.getInstance();
                serviceLocator.container.executor.execute(runnable);
                return;
            // Any mode other than 0 runs the task synchronously, before execute returns.
            default:
                runnable.run();
                return;
        }
    }
}
