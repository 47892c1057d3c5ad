/*
 * Animator evaluator that blends two matrices entry by entry for a given fraction, also recording
 * the fraction on the shared target state.
 */
package unnamed;

import android.animation.TypeEvaluator;
import android.graphics.Matrix;

public final class MatrixEvaluator implements TypeEvaluator {
    public final float[] endValues = new float[9];
    public final float[] startValues = new float[9];
    public final MatrixAnimationState target;
    public final Matrix tempMatrix = new Matrix();

    public MatrixEvaluator(MatrixAnimationState target) {
        this.target = target;
    }

    @Override
    public Object evaluate(float fraction, Object startValue, Object endValue) {
        this.target.fraction = fraction;
        float[] start = this.startValues;
        ((Matrix) startValue).getValues(start);
        float[] end = this.endValues;
        ((Matrix) endValue).getValues(end);
        // Each of the nine entries is passed with its start value and the fraction to
        // scaleDiffPlus, and the result overwrites the end array in place.
        for (int i = 0; i < 9; i++) {
            float endItem = end[i];
            float startItem = start[i];
            end[i] = Helpers.scaleDiffPlus(endItem, startItem, fraction, startItem);
        }
        this.tempMatrix.setValues(end);
        // The same matrix and arrays are reused on every call, so a caller that keeps a result
        // must copy it before the next evaluation.
        return this.tempMatrix;
    }
}
