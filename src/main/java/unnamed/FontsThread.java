/*
 * Runs a given Runnable on a thread named fonts-androidx, setting priority 10 inside run so it
 * applies to that thread itself.
 */
package unnamed;

public final class FontsThread extends Thread {
    public final byte priority;

    public FontsThread(Runnable runnable) {
        super(runnable, "fonts-androidx");
        priority = 10;
    }

    @Override
    public final void run() {
        android.os.Process.setThreadPriority(priority);
        super.run();
    }
}
