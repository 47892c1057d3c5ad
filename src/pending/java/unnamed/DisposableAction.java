package unnamed;

/**
 * Dispose hook whose kind picks the cleanup. Kind 0 releases the target as a ReleasableResource.
 * Any other kind treats the target as a CallbackTarget and closes its session, doing nothing when
 * either the target or its session is null.
 */
public final class DisposableAction implements DisposeHook {
    public final byte kind;
    public final Object target;

    public DisposableAction(Object target, byte b) {
        this.kind = b;
        this.target = target;
    }

    @Override
    public final void dispose() {
        byte b = this.kind;
        Object obj = this.target;
        switch (b) {
            case 0:
                ((ReleasableResource) obj).release();
                return;
            default:
                CallbackTarget callbackTarget = (CallbackTarget) obj;
                if (callbackTarget != null) {
                    SessionHandle session = callbackTarget.getSession();
                    if (session != null) {
                        session.close();
                    }
                }
                return;
        }
    }
}
