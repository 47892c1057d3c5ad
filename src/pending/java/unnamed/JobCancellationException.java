/*
 * A CancellationException that records its job and compares by value. Two instances are equal when
 * message, job and cause are equal, and a null job is treated as JobFallback.DEFAULT in equals,
 * hashCode and toString alike. It skips stack trace capture.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public final class JobCancellationException extends CancellationException {
    /**
     * Marked transient, so the job is not written when the exception is serialized.
     */
    public final transient BooleanOption job;

    public JobCancellationException(String message, Throwable cause, BooleanOption job) {
        super(message);
        this.job = job;
        // initCause may be called only once on a throwable, so it runs only when a cause is given.
        if (cause != null) {
            this.initCause(cause);
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (other != this) {
            if (other instanceof JobCancellationException) {
                JobCancellationException that = (JobCancellationException) other;
                if (Intrinsics.areEqual(that.getMessage(), this.getMessage())) {
                    Object thatJob = that.job == null ? JobFallback.DEFAULT : that.job;
                    Object thisJob = this.job == null ? JobFallback.DEFAULT : this.job;
                    if (Intrinsics.areEqual(thatJob, thisJob) && Intrinsics.areEqual(that.getCause(), this.getCause())) {
                        return true;
                    }
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final Throwable fillInStackTrace() {
        // Returns with an empty stack trace instead of walking the call stack.
        this.setStackTrace(new StackTraceElement[0]);
        return this;
    }

    @Override
    public final int hashCode() {
        String message = this.getMessage();
        int result = message.hashCode() * 31;
        Object job = this.job;
        result = ((job == null ? JobFallback.DEFAULT : job).hashCode() + result) * 31;
        Throwable cause = this.getCause();
        return result + (cause != null ? cause.hashCode() : 0);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder().append(super.toString()).append("; job=");
        Object job = this.job;
        return sb.append(job == null ? JobFallback.DEFAULT : job).toString();
    }
}
