/*
 * Image-load target that ignores the drawable and only runs callbacks: a load start runs the
 * placeholder callback, and a load failure runs the failed callback.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public final class LoadCallbackPair extends TargetAdapter {
    public final Callback failedCallback;
    public final Callback placeholderCallback;

    public LoadCallbackPair(Callback failedCallback, Callback placeholderCallback) {
        this.failedCallback = failedCallback;
        this.placeholderCallback = placeholderCallback;
    }

    @Override
    public final void onLoadStarted(Drawable drawable) {
        Callback callback = this.placeholderCallback;
        // A null callback makes the event a no-op; the failure path uses the same check.
        if (callback != null) {
            callback.invoke();
        }
    }

    @Override
    public final void onLoadFailed(Drawable drawable) {
        Callback callback = this.failedCallback;
        if (callback != null) {
            callback.invoke();
        }
    }
}
