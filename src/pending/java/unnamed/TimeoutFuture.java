/*
 * Links an input future with a scheduled delay future for a timeout. Once done, it releases both
 * links, and while pending it describes the input and any remaining delay.
 */
package unnamed;

import java.util.concurrent.Future;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class TimeoutFuture extends AbstractPolicy {
    public ExecutableFuture inputFuture;
    public ScheduledFuture delayFuture;

    @Override
    public final void afterDone() {
        this.propagateCancellation(this.inputFuture);
        Future<?> delayFuture = this.delayFuture;
        if (delayFuture != null) delayFuture.cancel(false);
        this.inputFuture = null;
        this.delayFuture = null;
    }

    @Override
    public final String pendingToString() {
        ExecutableFuture futureRef = this.inputFuture;
        ScheduledFuture delayFutureRef = this.delayFuture;
        if (futureRef == null) return null;
        String msg = ConcatHelpers.concat3Strings("inputFuture=[", futureRef.toString(), "]");
        if (delayFutureRef == null) return msg;
        long delayValue = delayFutureRef.getDelay(TimeUnit.MILLISECONDS);
        if (delayValue <= 0L) return msg;
        msg = new StringBuilder(msg).append(", remaining delay=[").append(delayValue).append(" ms]").toString();
        return msg;
    }
}
