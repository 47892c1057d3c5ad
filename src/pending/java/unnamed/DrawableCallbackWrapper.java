/*
 * Passes Drawable callbacks on to a delegate but reports the owning ForwardingDrawable as their
 * source, so the delegate sees invalidation and scheduling as coming from the owner.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public final class DrawableCallbackWrapper implements Drawable.Callback {

    public final Drawable.Callback delegate;

    public final ForwardingDrawable owner;

    public DrawableCallbackWrapper(ForwardingDrawable owner, Drawable.Callback delegate) {
        this.owner = owner;
        this.delegate = delegate;
    }

    @Override
    public final void invalidateDrawable(Drawable who) {
        // The drawable passed in is ignored; every request is attributed to owner.
        this.delegate.invalidateDrawable(this.owner);
    }

    @Override
    public final void scheduleDrawable(Drawable who, Runnable what, long when) {
        this.delegate.scheduleDrawable(this.owner, what, when);
    }

    @Override
    public final void unscheduleDrawable(Drawable who, Runnable what) {
        this.delegate.unscheduleDrawable(this.owner, what);
    }
}
