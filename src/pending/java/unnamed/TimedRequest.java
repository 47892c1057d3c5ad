/*
 * Pairs a request and callback with an expiry time.
 */
package unnamed;

import android.os.SystemClock;

public final class TimedRequest {
    public final z71 callback;
    public final long expiresAt;
    public final zr3 request;

    public TimedRequest(zr3 request, long delayMillis, z71 callback) {
        this.request = request;
        this.callback = callback;
        callback.getClass();
        // elapsedRealtime counts from boot and ignores wall-clock changes. A delay of 5000 at 1000
        // gives 6000.
        this.expiresAt = SystemClock.elapsedRealtime() + delayMillis;
    }
}
