package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.miberen.mapapp.ui.ScalableImageView;

// TEMPORARY partial copy of src/pending/java/unnamed/MapGestureListener.java (kind 1, the scalable
// image view, only) until its owner brings the whole file in; the whole file replaces it.

/** Gesture handling chosen by kind; 1: a double tap re-centres a scalable image, long press is consumed. */
public final class MapGestureListener extends GestureDetector.SimpleOnGestureListener {
    public final Object target;
    public final byte kind;

    public MapGestureListener(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public boolean onDoubleTap(MotionEvent motionEvent) {
        final ScalableImageView imageView = (ScalableImageView) target;
        imageView.recenterImage();
        return true;
    }

    @Override
    public void onLongPress(MotionEvent motionEvent) {
        // Long press is deliberately consumed with no action for these targets.
    }
}
