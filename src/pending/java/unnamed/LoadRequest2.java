/*
 * Abstract load request carrying its loader, options, key and keepAlive flag, plus cancelled and
 * pending status flags. The target is held through a TargetReference registered on the loader's
 * referenceQueue. The result callbacks do nothing here, and subclasses override them.
 */
package unnamed;

import android.graphics.Bitmap;

import java.lang.ref.Reference;

public abstract class LoadRequest2 {
    // Request-setup params
    public final PhotoLoader request;
    public final RequestOptions options;
    public final TargetReference targetRef;
    public final boolean keepAlive;
    public final String key;

    // Status
    public boolean cancelled;
    public boolean pending;
    public final LoadRequest2 self;

    public LoadRequest2(PhotoLoader request, Object target, RequestOptions options, String requestKey, boolean keepAlive) {
        this.request = request;
        this.options = options;
        // No reference is made for a null target. The reference is tied to this request and to the
        // loader's queue.
        this.targetRef = (target == null) ? null : new TargetReference(this, target, request.referenceQueue);
        this.keepAlive = keepAlive;
        this.key = requestKey;
        this.self = this;
    }

    /**
     * Only sets the flag; nothing is stopped here.
     */
    public void cancel() {
        this.cancelled = true;
    }

    public void onBitmapLoaded(Bitmap loaded, int a) {
    }

    public void onBitmapFailed(Exception e) {
    }

    public final Object getTarget() {
        Reference ref = this.targetRef;
        // Null both when no target was given and when the reference's get returns null.
        return (ref == null) ? null : ref.get();
    }
}
