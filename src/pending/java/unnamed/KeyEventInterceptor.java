/*
 * Routes key events to optional handler functions, wrapping each event in a KeyEventHolder; the
 * handler's Boolean result says whether the event was consumed.
 */
package unnamed;

import android.view.KeyEvent;

public final class KeyEventInterceptor extends ModifierNode2
        implements KeyEventListener {
    public Function keyHandler;
    public Function preKeyHandler;

    @Override
    public final boolean dispatchKeyEvent(KeyEvent keyEvent) {
        Function function = this.keyHandler;
        if (function != null) {
            return (Boolean) function.invoke(new KeyEventHolder(keyEvent));
        }
        // Without a handler, the event is reported as not consumed.
        return false;
    }

    @Override
    public final boolean dispatchPreKeyEvent(KeyEvent keyEvent) {
        Function function = this.preKeyHandler;
        if (function != null) {
            return (Boolean) function.invoke(new KeyEventHolder(keyEvent));
        }
        return false;
    }
}
