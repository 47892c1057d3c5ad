/*
 * Job whose childCancelled always returns false, so a failing child does not cancel this job or
 * the job's other children, in the way a supervisor job behaves.
 */
package unnamed;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobImpl;

public final class SuppressedExceptionHandler extends JobImpl {
    @Override
    public final boolean childCancelled(Throwable exception) {
        return false;
    }

    public SuppressedExceptionHandler(Job parentJob) {
        super(parentJob);
    }
}
