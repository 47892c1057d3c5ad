/*
 * Cancels a runnable posted to the scheduler's Handler by removing its pending posts; a run that
 * already happened is not affected.
 */
package unnamed;

public final class CallbackCanceller implements Cancellable {

    public final CallbackScheduler scheduler;

    public final Runnable runnable;

    public CallbackCanceller(CallbackScheduler scheduler, Runnable runnable) {
        this.scheduler = scheduler;
        this.runnable = runnable;
    }

    @Override
    public final void cancel() {
        Runnable runnable = this.runnable;
        this.scheduler.handler.removeCallbacks(runnable);
    }
}
