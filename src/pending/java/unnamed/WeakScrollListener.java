/*
 * The view goes to the base class with code 8 and is read back from holder as a WeakReference. The
 * listener is held only weakly, so this object does not keep it alive. attachTo must be called for
 * scroll events to arrive.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;
import android.view.ViewTreeObserver.OnScrollChangedListener;

import java.lang.ref.WeakReference;

// Forwards scroll changes to a weakly held listener and unregisters itself once that listener is gone.
public final class WeakScrollListener extends AbstractPlayer implements OnScrollChangedListener {
    public final WeakReference listenerRef;

    public WeakScrollListener(View view, OnScrollChangedListener onScrollChangedListener) {
        super(view, (byte) 8);
        this.listenerRef = new WeakReference(onScrollChangedListener);
    }

    public final void attachTo(ViewTreeObserver viewTreeObserver) {
        viewTreeObserver.addOnScrollChangedListener(this);
    }

    @Override
    public final void onScrollChanged() {
        OnScrollChangedListener onScrollChangedListener = (OnScrollChangedListener) this.listenerRef.get();
        if (onScrollChangedListener != null) {
            onScrollChangedListener.onScrollChanged();
            return;
        }
        // Once the listener is gone, this object removes itself from the view's current observer,
        // but only if the view still exists and that observer is alive. Otherwise it stays
        // registered and tries again on the next scroll event.
        Object ref = this.holder;
        View view = (View) ((WeakReference) ref).get();
        ViewTreeObserver viewTreeObserver = view != null ? view.getViewTreeObserver() : null;
        if (viewTreeObserver != null && !viewTreeObserver.isAlive()) {
            viewTreeObserver = null;
        }
        if (viewTreeObserver != null) {
            viewTreeObserver.removeOnScrollChangedListener(this);
        }
    }
}
