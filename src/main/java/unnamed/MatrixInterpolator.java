package unnamed;

import android.graphics.Matrix;

/**
 * Matrix interpolator.
 */
public final class MatrixInterpolator {
	public float[] srcValues;
	public float[] dstValues;
	public float[] deltas;

	/**
	 * Interpolates between two matrices an input value which should be between 0 and 1.
	 *
	 * @param v - the value we want to use to interpolate between the two matrices.
	 * @param m - the matrix that will house the interpolated values.
	 */
	public final void interpolate(float v, float[] m) {
		m.getClass();
		float[] deltas = this.deltas;
		// computeDeltas must run first; until then this throws.
		if (deltas == null) {
			kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("deltas");
			throw null;
		} else {
			int i = 0;
			for (int n = deltas.length; i < n; i++) {
				float b = deltas[i];
				float a = this.srcValues[i];
				// Linear interpolation per element: with src 2, delta 4 and v 0.25, the result is
				// 3. Values of v outside 0 to 1 are not clamped and extrapolate.
				m[i] = a + v * b;
			}
		}
	}

	/**
	 * Compute the deltas between source and destination matrix.
	 *
	 * @param src - source matrix, that is, first frame.
	 * @param dst - destination matrix, that is, second frame.
	 */
	public final void computeDeltas(Matrix src, Matrix dst) {
		src.getClass();
		dst.getClass();
		// All three arrays are newly allocated on every call, so earlier results are replaced, not
		// updated in place.
		this.srcValues = new float[9];
		src.getValues(this.srcValues);
		this.dstValues = new float[9];
		dst.getValues(this.dstValues);
		this.deltas = new float[9];
		float[] deltas = this.deltas;
		int i = 0;
		for (int n = deltas.length; i < n; i++) {
			float b = this.dstValues[i];
			float a = this.srcValues[i];
			// The delta is dst minus src, so v = 1 reproduces dst exactly.
			deltas[i] = b - a;
		}
	}
}
