/*
 * Sends autofill enter and exit notifications for one view as focus moves between two layout
 * nodes. The constructor marks the view important for autofill and requires it to already have an
 * AutofillId. a() reports the old node as exited and then the new node as entered. The entered
 * call carries bounds that it reads from the visibleTracker's packed rectangle storage. The result
 * of host.q() receives both platform calls, and each node's b field serves as the virtual id.
 */
package unnamed;

import android.graphics.Rect;
import android.view.autofill.AutofillId;

public final class AutofillViewHelper extends c20 implements o32 {
    public final Rect bounds = new Rect();
    public final oi view;
    public final rv5 clientState;
    public final pd4 viewTracker;
    public final String virtualId;
    public final AutofillId autofillId;
    public final b39 autofillHost;
    public boolean reported;
    public final kd5 visibleTracker;

    public AutofillViewHelper(b39 autofillHost, rv5 semanticsNodeIds, oi androidComposeView, kd5 visibleTracker, String virtualId) {
        this.autofillHost = autofillHost;
        this.clientState = semanticsNodeIds;
        this.view = androidComposeView;
        this.visibleTracker = visibleTracker;
        this.virtualId = virtualId;
        // 1 is View.IMPORTANT_FOR_AUTOFILL_YES, so the platform includes this view when it gathers
        // autofill structure.
        androidComposeView.setImportantForAutofill(1);
        AutofillId autofillId = androidComposeView.getAutofillId();
        // Construction throws with "Required value was null." if the view has no autofill id yet.
        if (autofillId != null) {
            this.autofillId = autofillId;
            viewTracker = new pd4();
        } else {
            throw n21.e("Required value was null.");
        }
    }

    @Override
    public final void a(l42 layoutNode, l42 layoutNode2) {
        oi androidComposeView = this.view;
        b39 host = this.autofillHost;
        yi3 node;
        Rect rect;
        // An exit is sent only when j78.J yields a node whose x() is non-null and passes q27.B. A
        // null old node sends nothing.
        if (layoutNode != null && (node = j78.J(layoutNode)) != null) {
            jv5 config = node.x();
            if (config != null && q27.B(config)) {
                int id = node.b;
                host.q().notifyViewExited(androidComposeView, id);
            }
        }
        if (layoutNode2 != null && (node = j78.J(layoutNode2)) != null) {
            jv5 config = node.x();
            // If the new node fails the same check, nothing is entered, but the exit above has
            // already gone out.
            if (config == null || !q27.B(config)) {
                return;
            }
            int id = node.b;
            kd5 visibleTracker = this.visibleTracker;
            yi3 tracked = (yi3) visibleTracker.a.b(id);
            // The entered call is skipped when the tracker has no entry for the id or the entry's
            // g is -4.
            if (tracked != null && tracked.g != -4) {
                w18 rects = visibleTracker.c;
                int index = visibleTracker.d(tracked);
                // each rectangle is packed as two longs: left/top, then right/bottom
                long[] packed = (long[]) rects.b;
                long topLeft = packed[index];
                long bottomRight = packed[index + 1];
                // The high 32 bits give the x value and the low 32 bits the y value. For example,
                // topLeft (10L << 32) | 20 gives left 10 and top 20.
                rect = new Rect((int) (topLeft >> 32), (int) (topLeft & 4294967295L), (int) (bottomRight >> 32), (int) (bottomRight & 4294967295L));
                host.q().notifyViewEntered(androidComposeView, id, rect);
            }
        }
    }
}
