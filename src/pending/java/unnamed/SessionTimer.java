/*
 * Records the session start time from the system clock at construction. lastTime starts at the
 * same value and every counter starts at zero.
 */
package unnamed;

public final class SessionTimer {

    public final LeafElements history;
    public final long startTime;
    public long lastTime;
    public int eventCount;
    public int errorCount;
    public int skipCount;

    public SessionTimer() {

        history = new LeafElements();

        eventCount = 0;
        errorCount = 0;
        skipCount = 0;

        AdsRuntime.clock.getClass();
        startTime = System.currentTimeMillis();
        lastTime = startTime;

    }


}
