/*
 * Runnable whose mode byte chooses the target method: g_2 for mode 0, and a_3 for any other value.
 */
package unnamed;

public final class DelayedRunner implements Runnable {
    public final byte mode;
    public final wq7 target;

    public DelayedRunner(dq7 owner, wq7 target, byte mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                target.g_2();
                break;
            default:
                target.a_3();
                break;
        }
    }
}
