/*
 * A PooledTask whose perform simply runs the JobRunnable given at construction, on whichever
 * thread calls perform.
 */
package unnamed;

public final class ForwardingJob extends PooledTask {

    public final JobRunnable delegate;

    @Override
    public final void perform() {
        this.delegate.run();
    }

    public ForwardingJob(JobRunnable jobRunnable) {
        this.delegate = jobRunnable;
    }
}
