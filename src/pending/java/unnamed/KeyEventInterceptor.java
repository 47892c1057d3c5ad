package unnamed;

import kotlin.jvm.functions.Function1;

import android.view.KeyEvent;

public final class KeyEventInterceptor extends ModifierNode2
        implements KeyEventListener {
    public Function1 keyHandler;
    public Function1 preKeyHandler;

    @Override
    public final boolean dispatchKeyEvent(KeyEvent keyEvent) {
        Function1 function = this.keyHandler;
        if (function != null) {
            return (Boolean) function.invoke(new KeyEventHolder(keyEvent));
        }
        return false;
    }

    @Override
    public final boolean dispatchPreKeyEvent(KeyEvent keyEvent) {
        Function1 function = this.preKeyHandler;
        if (function != null) {
            return (Boolean) function.invoke(new KeyEventHolder(keyEvent));
        }
        return false;
    }
}
