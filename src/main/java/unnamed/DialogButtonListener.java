package unnamed;

import android.content.DialogInterface;

/**
 * Buttons of a {@link BaseActionDialogFragment}: 0 positive, 1 negative, 2 neutral. The dialog's
 * action code goes to the activity when it is a {@link DownloadListener}.
 */
public final class DialogButtonListener implements DialogInterface.OnClickListener {
    public final byte kind;
    public final BaseActionDialogFragment fragment;

    public DialogButtonListener(BaseActionDialogFragment fragment, byte kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (!(fragment.getActivity() instanceof DownloadListener)) {
            return;
        }
        DownloadListener listener = (DownloadListener) fragment.getActivity();
        switch (kind) {
            case 0:
                listener.onPositiveButtonClicked(fragment.getActionCode(), fragment.getReturnData());
                break;
            case 1:
                listener.onNegativeButtonClicked(fragment.getActionCode());
                break;
            default:
                listener.onDialogCancelled(fragment.getActionCode());
                break;
        }
    }
}
