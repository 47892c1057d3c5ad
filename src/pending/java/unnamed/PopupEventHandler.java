/*
 * One Function1 class whose kind byte selects what invoke does for a popup layout. Kind 0 applies
 * a new content size and repositions the popup. Kind 1 passes the parent coordinates of a layout
 * node to the popup. Any other kind runs a callback on the popup handler's thread: inline when
 * already on it, otherwise posted. Every kind returns Unit.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

public final class PopupEventHandler implements Function1 {
    public final byte kind;
    public final PopupLayout popupLayout;

    public PopupEventHandler(PopupLayout popupLayout, byte popupId) {
        this.kind = popupId;
        this.popupLayout = popupLayout;
    }

    @Override
    public final Object invoke(Object obj) {
        byte kind = this.kind;
        Unit unit = Unit.INSTANCE;
        PopupLayout popupLayout = this.popupLayout;
        switch (kind) {
            case 0:
                // The position is recomputed right after the size changes, since placement depends
                // on the content size.
                popupLayout.setPopupContentSize_fhxjrPA((PopupSize) obj);
                popupLayout.updatePosition();
                return unit;
            case 1: {
                LayoutNode parentNode = ((LayoutNode) obj).getParentCoordinates();
                popupLayout.updateParentCoordinates(parentNode);
                return unit;
            }
            default: {
                Callback block = (Callback) obj;
                Handler handler = popupLayout.getHandler();
                // With no handler, the handler's looper counts as null, so the callback runs
                // inline only on a thread without a looper; on a looper thread it is not run at
                // all.
                if ((handler != null ? handler.getLooper() : null) == Looper.myLooper()) {
                    block.invoke();
                } else {
                    Handler handler2 = popupLayout.getHandler();
                    if (handler2 != null) {
                        // Off the handler's thread, the callback is wrapped in a Runnable and
                        // posted to that handler.
                        handler2.post(new RunnableAdapter(block, (byte) 2));
                    }
                }
                return unit;
            }
        }
    }
}
