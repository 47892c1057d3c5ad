/*
 * Runs one of three operations on a ProtoConstants target, chosen by the action byte fixed at
 * construction: 0 calls destroy, 1 calls x, and any other value passes the target to the static o.
 */
package unnamed;

public final class ActionRunnable implements Runnable {
    public final ProtoConstants target;
    public final byte action;

    public ActionRunnable(ProtoConstants constants, byte action) {
        this.action = action;
        this.target = constants;
    }

    @Override
    public final void run() {
        byte action = this.action;
        switch (action) {
            case 0:
                this.target.destroy();
                return;
            case 1:
                this.target.x();
                return;
            default:
                ProtoConstants.o(this.target);
                return;
        }
    }
}
