package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

/**
 * An Executor that forwards commands to an ExecutorService. The one-argument constructor sets kind
 * 0, which wraps each command in a TaskRunnable before submitting it; the two-argument constructor
 * sets kind 1, which submits commands as given.
 */
public final class WrappingExecutor implements Executor {

    /** 0 wraps each command before handing it on, 1 hands it on directly. */
    public final byte kind;

    public final ExecutorService service;

    public WrappingExecutor(ExecutorService service, ExecutorOwner owner) {
        this.kind = (byte) 1;
        this.service = service;
    }

    @Override
    public final void execute(Runnable command) {
        switch (this.kind) {
            case 0:
                // A new wrapper is made for every command, so the same Runnable submitted twice
                // gets two wrappers.
                TaskRunnable wrapped = new TaskRunnable(command, (byte) 15);
                service.execute(wrapped);
                return;
            default:
                // Kind 1, and any other value, hands the command to the service as is.
                service.execute(command);
                return;
        }
    }

    public WrappingExecutor(ExecutorService service) {
        this.kind = (byte) 0;
        this.service = service;
    }
}
