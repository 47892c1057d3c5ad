/*
 * Function object whose behaviour is chosen by the kind byte: kind 0 shows the dialog and returns
 * a DialogAction built with kind 1, and any other kind calls e.a() on the dialog and returns
 * t47.a.
 */
package unnamed;

public final class DialogShowAction implements h92 {
    public final byte kind;
    public final ActionDialog dialog;

    public DialogShowAction(ActionDialog dialog, byte kind) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public final Object h(Object arg) {
        switch (this.kind) {
            case 0:
                // A ClassCastException follows if the argument's type does not match the kind.
                mh1 scope = (mh1) arg;
                dialog.show();
                return new DialogAction(
                        this.dialog,
                        (byte) 1);
            default:
                Message2 event = (Message2) arg;
                // getClass() only throws NullPointerException when the dialog's f field is null.
                this.dialog.f.getClass();
                this.dialog.e.a();
                return t47.a;
        }
    }
}
