/*
 * Packages a callback and its boolean and long arguments as a Runnable. run() reaches the
 * CallbackTarget in one of three ways, chosen by kind.
 */
package unnamed;

public final class CallDispatcher implements Runnable {

    public final Object target;
    public final byte kind;
    public final boolean flag;
    public final long argument;

    public CallDispatcher(Object target, boolean flag, long argument, byte kind) {
        this.kind = kind;
        this.target = target;
        this.flag = flag;
        this.argument = argument;
    }

    @Override
    public final void run() {
        byte kind = this.kind;
        long argument = this.argument;
        boolean flag = this.flag;
        Object target = this.target;
        // kind decides how target is cast before the call is forwarded
        switch (kind) {
            // With 0, target is an OwnerCallbackHolder and its callbackTarget is called.
            case 0:
                ((OwnerCallbackHolder) target).callbackTarget.onCallback(flag, argument);
                return;
            // With 1, target is itself the CallbackTarget.
            case 1:
                ((CallbackTarget) target).onCallback(flag, argument);
                return;
            // Any other kind treats target as a CallbackHolder. A target of the wrong type fails
            // with ClassCastException.
            default:
                break;
        }
        ((CallbackHolder) target).callbackTarget.onCallback(flag, argument);
    }
}
