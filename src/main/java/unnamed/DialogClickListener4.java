/*
 * Routes a confirm dialog's button click back to the component that asked for it. Mode 0 reports a
 * confirmation carrying the owner's action code and return data, and any other mode reports a
 * cancellation with the action code alone. The owner's target fragment is tried first and the
 * hosting activity second, each only when it implements ConfirmResultListener, and the first match
 * ends the call.
 */
package unnamed;

import android.content.DialogInterface;

public final class DialogClickListener4 implements DialogInterface.OnClickListener {
    public final byte mode;
    public final ConfirmDialogFragment2 owner;

    public DialogClickListener4(ConfirmDialogFragment2 owner, byte mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        byte mode = this.mode;
        final ConfirmDialogFragment2 owner = this.owner;
        // Mode is fixed at construction, so one instance always reports the same outcome and the
        // confirm and cancel paths need separate instances.
        switch (mode) {
            case 0:
                androidx.fragment.app.Fragment targetFragment = owner.getTargetFragment();
                if (targetFragment != null && (targetFragment instanceof ConfirmResultListener)) {
                    ((ConfirmResultListener) targetFragment).onConfirmed(owner.getAction(), owner.getReturnData());
                    return;
                }
                androidx.fragment.app.FragmentActivity activity = owner.getActivity();
                if (activity instanceof ConfirmResultListener) {
                    ((ConfirmResultListener) activity).onConfirmed(owner.getAction(), owner.getReturnData());
                    return;
                } else {
                    // With no listener found, a confirmation still reaches a plain target fragment
                    // through onActivityResult, with the action as request code and -1 as result
                    // code. A cancellation has no such fallback and is dropped.
                    if (targetFragment != null) {
                        targetFragment.onActivityResult(owner.getAction(), -1, owner.getReturnData());
                        return;
                    }
                    return;
                }
            default:
                androidx.fragment.app.Fragment targetFragment2 = owner.getTargetFragment();
                if (targetFragment2 != null && (targetFragment2 instanceof ConfirmResultListener)) {
                    ((ConfirmResultListener) targetFragment2).onCancelled(owner.getAction());
                    return;
                } else {
                    if (owner.getActivity() instanceof ConfirmResultListener) {
                        androidx.fragment.app.FragmentActivity activity2 = owner.getActivity();
                        activity2.getClass();
                        ((ConfirmResultListener) activity2).onCancelled(owner.getAction());
                        return;
                    }
                    return;
                }
        }
    }
}
