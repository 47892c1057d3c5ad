/*
 * Forwards back-press events to one of two targets, and the constructor that ran decides which.
 * The BackHandlerHost form passes false to the superclass and sends only the press to the host's
 * controller, dropping the start, progress and cancel events. The DialogShowAction form passes
 * true and hands the press to the action. It leaves start, progress and cancel to the superclass.
 */
package unnamed;

public final class BackCallbackAdapter extends BackPressCallback {

    // 0: forwards to a BackHandlerHost, otherwise to a DialogShowAction
    public final byte kind;

    /**
     * Cast in handleOnBackPressed to the type that kind implies, so the constructors always set
     * the two together.
     */
    public final Object target;

    public BackCallbackAdapter(BackHandlerHost backHandlerHost) {
        super(false);
        this.target = backHandlerHost;
        this.kind = 0;
    }

    private final void noOpCancelled() {}

    private final void noOpProgressed(BackEventData backEvent) {}

    private final void noOpStarted(BackEventData backEvent) {}

    @Override
    public final void handleOnBackCancelled() {
        // Kind 0 drops the event; every other kind defers to the superclass.
        switch (this.kind) {
            case 0:
                break;
            default:
                super.handleOnBackCancelled();
                break;
        }
    }

    @Override
    public final void handleOnBackPressed() {
        byte kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                ((BackHandlerHost) target).controller.onBack();
                return;
            default:
                ((DialogShowAction) target).dispatchBack(this);
                return;
        }
    }

    @Override
    public final void handleOnBackProgressed(BackEventData backEvent) {
        switch (this.kind) {
            case 0:
                break;
            default:
                super.handleOnBackProgressed(backEvent);
                break;
        }
    }

    @Override
    public final void handleOnBackStarted(BackEventData backEvent) {
        switch (this.kind) {
            case 0:
                break;
            default:
                super.handleOnBackStarted(backEvent);
                break;
        }
    }

    public BackCallbackAdapter(DialogShowAction dialogShowAction) {
        super(true);
        this.target = dialogShowAction;
        this.kind = 1;
    }
}
