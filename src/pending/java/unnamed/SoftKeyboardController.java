/*
 * Hides or shows the soft keyboard for the held view. It prefers the view's WindowInsetsController
 * and otherwise, or in addition, delegates to TypedHolder. hideKeyboard attaches a
 * ControllableInsetsListener that shares an AtomicBoolean flag. If the flag is still false
 * afterwards, it hides the input method through InputMethodManager, then detaches the listener and
 * hides the IME insets. focusView shows the IME insets when a controller exists and always
 * finishes with the superclass call.
 */
package unnamed;

import android.os.Build;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.view.inputmethod.InputMethodManager;

import java.util.concurrent.atomic.AtomicBoolean;

public final class SoftKeyboardController extends TypedHolder {
    /**
     * May be null; both methods then skip the controller path and rely on the superclass.
     */
    public View view;

    public SoftKeyboardController(final Object o, final byte b) {
        super(o, b);
    }

    @Override public final void hideKeyboard() {
        final View view = this.view;
        WindowInsetsController insetsController = view != null ? view.getWindowInsetsController() : null;
        if (insetsController != null) {
            final AtomicBoolean didNotChange = new AtomicBoolean(false);
            final ControllableInsetsListener listener = new ControllableInsetsListener(didNotChange);
            // The listener is removed later in this same call, so the flag can only change if the
            // listener runs while it is attached during this method.
            insetsController.addOnControllableInsetsChangedListener(listener);
            // fall back to the input method manager when the listener did not set the flag
            if (!didNotChange.get() && view != null) {
                ((InputMethodManager) view.getContext().getSystemService("input_method")).hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
            insetsController.removeOnControllableInsetsChangedListener(listener);
            // The IME insets are hidden whether or not the InputMethodManager fallback ran.
            insetsController.hide(WindowInsets.Type.ime());
            return;
        }
        // Reached only when there is no view or the view has no insets controller.
        super.hideKeyboard();
    }

    @Override public final void focusView() {
        final View view = this.view;
        if (view != null && Build.VERSION.SDK_INT < 33) {
            InputMethodManager inputMethodManager = (InputMethodManager) view.getContext().getSystemService("input_method");
            inputMethodManager.isActive();
        }
        WindowInsetsController insetsController = view != null ? view.getWindowInsetsController() : null;
        if (insetsController != null) {
            insetsController.show(WindowInsets.Type.ime());
        }
        // Runs in every case, after the controller has been asked to show the IME.
        super.focusView();
    }
}
