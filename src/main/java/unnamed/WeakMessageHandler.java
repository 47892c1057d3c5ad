/*
 * The constructor picks between two roles. In mode 0, from the no-argument constructor, what -1,
 * -2 or -3 (the DialogInterface button ids) calls the OnClickListener in obj with the dialog held
 * by ownerRef, and what 1 dismisses the dialog in obj. In mode 1 a message with what 123 becomes a
 * long press, and the gesture handler is held weakly, so a pending message does not keep it alive.
 */
package unnamed;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

public final class WeakMessageHandler extends Handler
{
    public final byte mode;
    public WeakReference ownerRef;

    // Special constructor for touch gesture handler mode (mode=1)
    public WeakMessageHandler(final TouchGestureHandler touchGestureHandler) {
        // Binds to the looper of the constructing thread, which must have one.
        super();
        this.mode = 1;
        this.ownerRef = new WeakReference(touchGestureHandler);
    }

    @Override
    public final void handleMessage(final Message message) {
        switch (this.mode) {
            case 0:
                switch (message.what) {
                    // The no-argument constructor leaves ownerRef null, so it must be set before
                    // these messages arrive.
                    case -3:
                    case -2:
                    case -1:
                        ((DialogInterface.OnClickListener)message.obj).onClick((DialogInterface) this.ownerRef.get(), message.what);
                        break;
                    case 1:
                        ((DialogInterface)message.obj).dismiss();
                        break;
                }
                break;
            default:
                final TouchGestureHandler touchGestureHandler = (TouchGestureHandler)this.ownerRef.get();
                // Messages other than 123, or any arriving after the gesture handler is collected,
                // are ignored; the press position comes from the static downX and downY, not from
                // the message.
                if (touchGestureHandler != null && message.what == 123) {
                    touchGestureHandler.gestureProcessor.onLongPress(TouchGestureHandler.downX, TouchGestureHandler.downY);
                    break;
                }
                break;
        }
    }

    public WeakMessageHandler() {
        this.mode = 0;
    }

}
