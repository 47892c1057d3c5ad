/*
 * Turns each pinch step into zoom on the scalable view: its matrix is post-scaled about the
 * gesture focus, its running scale takes the same factor, any scale listener hears the new value,
 * and the view redraws.
 */
package unnamed;

import android.view.ScaleGestureDetector;

import com.miberen.mapapp.ui.ScalableImageView;

/** Pinch zoom of a scalable image: scales around the gesture focus and reports the new scale. */
public final class PinchScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    public final ScalableImageView view;

    public PinchScaleListener(ScalableImageView view) {
        this.view = view;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        float factor = detector.getScaleFactor();
        synchronized (view.imageMatrix) {
            view.imageMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
        }
        // Steps compound: factors 1.1 then 1.2 take a scale of 1.0 to 1.32.
        view.scale *= factor;
        ScaleChangeListener listener = view.scaleListener;
        if (listener != null) {
            listener.onScaleChanged(view.scale);
        }
        view.invalidate();
        return true;
    }
}
