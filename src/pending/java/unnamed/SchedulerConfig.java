/*
 * Holds a clock and a per-priority delay table and computes retry delays from them, with value
 * equality over both fields.
 */
package unnamed;

import java.util.HashMap;

public final class SchedulerConfig {
    public final NetworkTimeUtils clock;
    public final HashMap values;

    public SchedulerConfig(NetworkTimeUtils networkTimeUtils, HashMap hashMap) {
        this.clock = networkTimeUtils;
        this.values = hashMap;
    }

    /**
     * The map must hold a DelayConfig for the priority, or reading baseDelay throws.
     */
    public final long computeDelay(DeliveryPriority priority, long time, int attempt) {
        // This is the time left until the given time, and it acts as a floor on the delay.
        long now = time - this.clock.now();
        DelayConfig config = (DelayConfig) this.values.get(priority);
        long baseDelay = config.baseDelay;
        int exponent = attempt - 1;
        // On the first attempt the log argument is 0, the ratio becomes -0.0 and factor falls back
        // to 1.
        double factor = Math.max(1.0d, 9.210340371976184d / Math.log((double) ((baseDelay > 1L ? baseDelay : 2L) * exponent)));
        // Example: baseDelay 30000 and attempt 2 give factor max(1, 9.21/ln 30000 ≈ 0.89) = 1 and
        // 3 × 30000 = 90000, then raised to the time left and capped at maxDelay.
        long min = Math.min(Math.max((long) (Math.pow(3.0d, (double) exponent) * baseDelay * factor), now), config.maxDelay);
        return min;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if ((obj instanceof SchedulerConfig) && this.clock.equals(((SchedulerConfig) obj).clock) && this.values.equals(((SchedulerConfig) obj).values)) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        return ((this.clock.hashCode() ^ 1000003) * 1000003) ^ this.values.hashCode();
    }

    @Override
    public String toString() {
        return "SchedulerConfig{clock=" + this.clock + ", values=" + this.values + "}";
    }
}
