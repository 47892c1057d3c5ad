/*
 * Wraps another KeyListener and forwards every call to it. The exception is delete and
 * forward-delete key-downs, which go first to EmojiCompat.handleOnKeyDown so that an emoji next to
 * the cursor can be removed as a whole.
 */
package unnamed;

import android.text.Editable;
import android.text.method.KeyListener;
import android.text.method.MetaKeyKeyListener;
import android.view.KeyEvent;
import android.view.View;

public final class DelegatingKeyListener implements KeyListener {

    public final KeyListener delegate;

    public DelegatingKeyListener(KeyListener delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void clearMetaKeyState(View view, Editable editable, int state) {
        this.delegate.clearMetaKeyState(view, editable, state);
    }

    @Override
    public final int getInputType() {
        return this.delegate.getInputType();
    }

    @Override
    public final boolean onKeyDown(View view, Editable editable, int keyCode, KeyEvent event) {
        boolean handled;
        switch (keyCode) {
            case KeyEvent.KEYCODE_DEL:
                // handleOnKeyDown returns true only when it edited the text itself; otherwise the
                // delegate still gets the key below.
                handled = androidx.emoji2.text.EmojiCompat.handleOnKeyDown(editable, keyCode, event);
                break;
            case KeyEvent.KEYCODE_FORWARD_DEL:
                handled = androidx.emoji2.text.EmojiCompat.handleOnKeyDown(editable, keyCode, event);
                break;
            default:
                handled = false;
                break;
        }

        if (handled) {
            // A consumed key never reaches the delegate, so the meta key state is adjusted here
            // after the keypress.
            MetaKeyKeyListener.adjustMetaAfterKeypress(editable);
            return true;
        }

        return this.delegate.onKeyDown(view, editable, keyCode, event);
    }

    @Override
    public final boolean onKeyOther(View view, Editable editable, KeyEvent event) {
        return this.delegate.onKeyOther(view, editable, event);
    }

    @Override
    public final boolean onKeyUp(View view, Editable editable, int keyCode, KeyEvent event) {
        return this.delegate.onKeyUp(view, editable, keyCode, event);
    }
}
