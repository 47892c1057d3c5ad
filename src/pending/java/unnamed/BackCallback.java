/*
 * Back-gesture callback for Android that forwards onBackInvoked to one of four targets held in
 * weakRef, chosen by kind: 0 a ReturnCallback, skipped when null; 1 a BackController; 2 a
 * Dismissible; and any other value a Task4 that is run.
 */
package unnamed;

import android.window.OnBackInvokedCallback;

public final class BackCallback implements OnBackInvokedCallback {
    public final byte kind;
    public final Object weakRef;

    public BackCallback(Object weakRef, byte kind) {
        this.kind = kind;
        this.weakRef = weakRef;
    }

    @Override
    public final void onBackInvoked() {
        switch (kind) {
            case 0 -> {
                ReturnCallback callback = (ReturnCallback) weakRef;
                if (callback != null) {
                    callback.onBack();
                }
            }
            case 1 -> {
                BackController controller = (BackController) weakRef;
                controller.dispatchBack();
            }
            case 2 -> ((Dismissible) weakRef).dismiss();

            default -> ((Task4) weakRef).run();
        }
    }
}
