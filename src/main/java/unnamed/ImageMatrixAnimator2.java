/*
 * Each animation frame, overwrites one entry of a zoom view's image matrix with the animated Float
 * and leaves the other eight values as they were.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.graphics.Matrix;

import com.miberen.mapapp.view.PinchZoomImageView;

public final class ImageMatrixAnimator2 implements ValueAnimator.AnimatorUpdateListener {

    public final PinchZoomImageView zoomView;
    /**
     * Reused on every update together with the matrix, so frames allocate neither.
     */
    public final float[] matrixValues;
    public final Matrix matrix;
    /**
     * Index into the nine row-major values from getValues. Example: 0 is horizontal scale and 2
     * horizontal translation.
     */
    public final byte axis;

    public ImageMatrixAnimator2(PinchZoomImageView zoomView, int axis) {
        this.zoomView = zoomView;
        this.axis = (byte) axis;
        matrixValues = new float[9];
        matrix = new Matrix();
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        PinchZoomImageView localZoomView = zoomView;
        Matrix localMatrix = matrix;
        localMatrix.set(localZoomView.getImageMatrix());
        float[] values = matrixValues;
        localMatrix.getValues(values);
        values[axis] = (Float) animation.getAnimatedValue();
        localMatrix.setValues(values);
        localZoomView.setImageMatrix(localMatrix);
    }
}
