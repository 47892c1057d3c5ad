/*
 * Reacts to lifecycle events in one of two ways, chosen by kind. Kind 0 treats the target as a
 * back-navigation handler and the argument as an activity; on ON_CREATE it registers the
 * activity's OnBackInvokedDispatcher with the handler. Any other kind treats the target as a
 * registry and, on ON_DESTROY, calls its b with the stored entry. All other events are ignored.
 */
package unnamed;

import android.app.Activity;
import android.window.OnBackInvokedDispatcher;

public final class LifecycleCallback implements po3 {
    public final byte kind;
    public final Object target;
    public final Object argument;

    public LifecycleCallback(Object target, Object argument, byte kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void f(so3 lifecycleOwner, ho3 event) {
        byte kind = this.kind;
        Object obj = this.argument;
        switch (kind) {
            case 0:
                BackNavigationHandler handler = (BackNavigationHandler) this.target;
                Activity activity = (ParcelableConverter) obj;
                if (event == ho3.ON_CREATE) {
                    // getOnBackInvokedDispatcher exists only on Android API level 33 and later.
                    OnBackInvokedDispatcher dispatcher = activity.getOnBackInvokedDispatcher();
                    // getClass() makes a null dispatcher fail here with a NullPointerException.
                    dispatcher.getClass();
                    handler.registerDispatcher(dispatcher);
                    return;
                }
                return;
            default:
                z74 registry = (z74) this.target;
                v84 entry = (v84) obj;
                // getClass() makes a null registry fail here with a NullPointerException, whatever
                // the event.
                registry.getClass();
                if (event == ho3.ON_DESTROY) {
                    registry.b(entry);
                    return;
                }
                return;
        }
    }
}
