/*
 * Holds request bookkeeping for one tag and URL: a clock, a tracker, a queue of pending items, an
 * attempt counter, times and an interval that start at -1, and a separate lock object.
 */
package unnamed;

import java.util.LinkedList;

public final class Session {
    public final LinkedList pending;
    public final SessionTracker listener;
    public final String url;
    public long lastRequestTime = -1L;
    public long lastSuccessTime = -1L;
    public final Clock clock;
    public final String tag;
    public long attempts = 0L;
    public long nextDeadline = -1L;
    public long minInterval = -1L;
    public final Object lock = new Object();

    public Session(Clock clock, SessionTracker listener, String tag, String url) {
        this.clock = clock;
        this.listener = listener;
        this.tag = tag;
        this.url = url;
        this.pending = new LinkedList();
    }
}
