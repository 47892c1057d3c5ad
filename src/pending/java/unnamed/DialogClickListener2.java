/*
 * Dialog click handler whose mode picks how it treats its untyped target. It can record the
 * clicked button index, run an action, open a fixed URI, fail a download, or cancel a JavaScript
 * prompt.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.webkit.JsPromptResult;

import java.util.concurrent.atomic.AtomicInteger;

public final class DialogClickListener2 implements DialogInterface.OnClickListener {
    public final byte mode;
    public final Object target;

    public DialogClickListener2(Object target, byte mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The target must match the mode's type, or the cast throws ClassCastException; any mode
        // other than 0 to 3 cancels a JsPromptResult.
        switch (this.mode) {
            case 0:
                ((AtomicInteger) target).set(which);
                return;
            case 1:
                ((DialogAction) target).run();
                return;
            case 2: {
                AdUtil util = AdServices.instance.util;
                AdUtil.openUri((Context) target, Uri.parse("https://support.google.com/dfp_premium/answer/7160685#push"));
                return;
            }
            case 3:
                ((DownloadTask) target).fail("User canceled the download.");
                return;
            default:
                ((JsPromptResult) target).cancel();
        }

    }
}
