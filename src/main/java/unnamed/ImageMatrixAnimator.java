/*
 * Animates a PinchZoomImageView's image matrix. On each frame it starts again from the target
 * matrix, adds translation and scale offsets multiplied by the animator's current value, and sets
 * the result on the view.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.graphics.Matrix;

import com.miberen.mapapp.view.PinchZoomImageView;

public final class ImageMatrixAnimator implements ValueAnimator.AnimatorUpdateListener {
    /**
     * Scratch array in Matrix.getValues order, reused every frame. Indexes 0 and 4 hold the X and
     * Y scale, and 2 and 5 the X and Y translation.
     */
    public final float[] values;
    public final float dx;
    public final float dy;
    public final float dScaleX;
    public final float dScaleY;
    public final PinchZoomImageView view;
    public final Matrix targetMatrix;
    public final Matrix tempMatrix;

    public ImageMatrixAnimator(PinchZoomImageView view, Matrix targetMatrix, float dx,
                        float dy, float dScaleX, float dScaleY) {
        this.view = view;
        this.targetMatrix = targetMatrix;
        this.dx = dx;
        this.dy = dy;
        this.dScaleX = dScaleX;
        this.dScaleY = dScaleY;
        // Copied from the view's current matrix, but every update first overwrites it from
        // targetMatrix, so this starting content never reaches the view.
        tempMatrix = new Matrix(view.getImageMatrix());
        values = new float[9];
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // Needs an animator producing Float values. For example, 0.5 with dx 100 shifts the target
        // 50 pixels along X.
        float fraction = (Float) animation.getAnimatedValue();
        this.tempMatrix.set(this.targetMatrix);
        this.tempMatrix.getValues(this.values);
        this.values[2] += this.dx * fraction;
        this.values[5] += this.dy * fraction;
        this.values[0] += this.dScaleX * fraction;
        this.values[4] += this.dScaleY * fraction;
        this.tempMatrix.setValues(this.values);
        this.view.setImageMatrix(this.tempMatrix);
    }
}
