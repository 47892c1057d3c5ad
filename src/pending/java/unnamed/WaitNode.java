package unnamed;

public final class WaitNode {
    public static final WaitNode UNSET;
    public volatile Thread waiter;

    public volatile WaitNode next;

    static {
        // UNSET uses the thread-free constructor, so it never records a waiter thread.
        UNSET = new WaitNode(0);
    }

    public WaitNode() {
        Thread thread = Thread.currentThread();
        FailedFuture2.atomicHelper.putThread(this, thread);
    }

    // Placeholder node that is not bound to any thread.
    public WaitNode(int marker) {
    }
}
