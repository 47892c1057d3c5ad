/*
 * Tracks a small numeric state in a volatile byte, starting at 1. reportMbsState moves 1 to 2 when
 * enabled and 2 to 1 when disabled, and sends a report task first when a config flag asks for it.
 * State 3 records when it was entered and falls back to 1 once the configured expiry has passed.
 * Every change is a compare-and-set done under lock.
 */
package unnamed;

public final class MbsStateTracker {
    public final Object lock = new Object();
    public volatile byte state = 1;
    public volatile long lastChangeTime = 0L;
    public final Clock clock;
    public final ConfigService configService;

    public MbsStateTracker(Clock clock, ConfigService configService) {
        this.clock = clock;
        this.configService = configService;
    }

    /**
     * The report is sent before the state changes, whether or not the transition then applies.
     */
    public final void reportMbsState(boolean enabled) {
        if (((Boolean) ConfigStore.instance.flags.get(Flags2.REPORT_MBS_STATE)).booleanValue()) {
            DiscardTask discardTask = this.configService.newTask();
            discardTask.put("action", "mbs_state");
            discardTask.put("mbs_state", enabled ? "1" : "0");
            discardTask.send();
        }
        if (enabled) {
            transitionState(1, 2);
        } else {
            transitionState(2, 1);
        }
    }

    public final void expireStaleState() {
        long now = System.currentTimeMillis();
        synchronized (this.lock) {
            // With an expiry of 60000 and state 3 entered at time 1000, any check at 61000 or
            // later resets the state to 1.
            if (this.state == 3 && this.lastChangeTime + ((Long) ConfigStore.instance.flags.get(Flags2.MBS_STATE_EXPIRY)).longValue() <= now) {
                this.state = (byte) 1;
            }
        }
    }

    /**
     * Expires a stale state 3 first, so a transition from 1 can succeed after expiry; nothing
     * happens when the current state is not from.
     */
    public final void transitionState(int from, int to) {
        expireStaleState();
        long now = System.currentTimeMillis();
        synchronized (this.lock) {
            if (this.state == from) {
                this.state = (byte) to;
                // Only entering state 3 refreshes the timestamp that expiry measures from.
                if (this.state == 3) {
                    this.lastChangeTime = now;
                }
            }
        }
    }
}
