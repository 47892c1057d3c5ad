/*
 * Decorates a ScheduledExecutorService. Every scheduling call wraps the task, hands the wrapper to
 * the delegate, and returns a ScheduledFutureWrapper that pairs the wrapper with the delegate's
 * future. One-shot tasks use CallableFutureTask and periodic ones use TaskWrapper, and the
 * superclass receives the same service.
 */
package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class ScheduledExecutorWrapper extends Executor2 implements ScheduledExecutorService {
    public final ScheduledExecutorService delegate;

    public ScheduledExecutorWrapper(ScheduledExecutorService scheduledExecutorService) {
        super(scheduledExecutorService);
        this.delegate = scheduledExecutorService;
    }

    @Override
    public final ScheduledFuture schedule(Runnable runnable, long j, TimeUnit timeUnit) {
        // Executors.callable turns the runnable into a Callable that returns null, so both
        // schedule overloads share the CallableFutureTask path.
        CallableFutureTask callableFutureTask = new CallableFutureTask(Executors.callable(runnable, null));
        ScheduledFuture<?> schedule = this.delegate.schedule(callableFutureTask, j, timeUnit);
        return new ScheduledFutureWrapper(callableFutureTask, schedule);
    }

    @Override
    public final ScheduledFuture scheduleAtFixedRate(Runnable runnable, long j, long j2, TimeUnit timeUnit) {
        TaskWrapper taskWrapper = new TaskWrapper(runnable);
        // The delegate repeats the TaskWrapper itself, so every periodic run of the runnable goes
        // through that wrapper.
        ScheduledFuture<?> scheduleAtFixedRate = this.delegate.scheduleAtFixedRate(taskWrapper, j, j2, timeUnit);
        return new ScheduledFutureWrapper(taskWrapper, scheduleAtFixedRate);
    }

    @Override
    public final ScheduledFuture scheduleWithFixedDelay(Runnable runnable, long j, long j2, TimeUnit timeUnit) {
        TaskWrapper taskWrapper = new TaskWrapper(runnable);
        ScheduledFuture<?> scheduleWithFixedDelay = this.delegate.scheduleWithFixedDelay(taskWrapper, j, j2, timeUnit);
        return new ScheduledFutureWrapper(taskWrapper, scheduleWithFixedDelay);
    }

    @Override
    public final ScheduledFuture schedule(Callable callable, long j, TimeUnit timeUnit) {
        CallableFutureTask callableFutureTask = new CallableFutureTask(callable);
        ScheduledFuture<?> schedule = this.delegate.schedule(callableFutureTask, j, timeUnit);
        return new ScheduledFutureWrapper(callableFutureTask, schedule);
    }
}
